/*
 * Shows search results as a scrolling list of rows, each with a horizontal poster, a name, a
 * category and a rating, and opens a detail screen when a row is tapped. The adapter inflates each
 * row and gives its holder the same item list and back flag it was built with. Binding reads a
 * stored preference to choose between two ways of loading the poster, then fills the text views.
 * The holder's tap handlers look up the tapped item by adapter position and start one of two
 * detail activities, passing the item's fields as intent extras. Field values equal to "FALSE"
 * (any case) mark parts to hide, blank or route differently.
 */
package scanner.converterall.docscanner.Movies.Search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

import scanner.converterall.docscanner.Lib.RoundRectCornerImageView;
import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;
import scanner.converterall.docscanner.R;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by binding and, through the reference each holder captures, by the tap handlers;
     * holders keep the list object they were created with, so only in-place changes reach existing
     * rows.
     */
    public List<JustAddedMessages> productList;
    private final Activity ctx;
    /**
     * Forwarded unchanged as the "backFlag" extra to DetailActivity only; web series taps send a
     * fixed value instead.
     */
    private final int backFlag;

    public SearchListAdapter(Activity context, List<JustAddedMessages> productList,int backFlag) {
        this.productList = productList;
        this.ctx = context;
        this.backFlag = backFlag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list, parent, false);
        // The holder gets the list and flag here, once per created view, not per bind.
        return new RecyclerViewHolder(view,ctx,productList,backFlag);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JustAddedMessages m = productList.get(position);
        final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        // Image loading is wrapped so a failing load is only logged, and the name, category and
        // rating below are still bound.
        // Stops a poster fallback still loading for the row's previous item.
        Picasso.get().cancelRequest(viewHolder.imageView);
        try{
            // The preference is read again on every bind, so a changed value takes effect on the
            // next rows bound without rebuilding the adapter.
            SharedPreferences sharedPreferences = ctx.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot",null);
            // A missing value takes the same path as "true"; only a stored value other than "true"
            // selects the plain horizontal URL through myDataLoad.
            if (driveImageShowOrNot != null) {
                if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                    driveImageLoad(m,viewHolder);
                }else{
                    myDataLoad(m,viewHolder);
                }
            }else{
                driveImageLoad(m,viewHolder);
            }
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
        // A name of "FALSE" leaves the TextView empty.
        viewHolder.movieName.setText("");
        if (!m.getMovieName().equalsIgnoreCase("FALSE")) {
            String name;
            // Short movies keep their full name with no length cap; only the other branch shortens
            // long names.
            if (m.getIndustry().equalsIgnoreCase("short movie")) {
                name = m.getMovieName();
                if (m.getCatergory().equalsIgnoreCase("Adult")) {
                    name = "[+18] " + name;
                }
            } else {
                name = m.getMovieName();
                if (m.getCatergory().equalsIgnoreCase("Adult")) {
                    name = "[+18] " + name;
                }
                // The "[+18] " prefix is added first, so it counts toward the limit; for example,
                // a 60-character name becomes its first 45 characters plus "...." (49 in all),
                // while names of 46 to 50 characters are left whole.
                if (name.length() > 50) {
                    StringBuilder stringToShow = new StringBuilder();
                    for (int i = 0; i < 45; i++) {
                        stringToShow.append(name.charAt(i));
                    }
                    stringToShow.append("....");
                    name = stringToShow.toString();
                }
            }
            viewHolder.movieName.setText(name);
        }

        // Category "FALSE" hides the view with GONE, so the row closes up instead of keeping an
        // empty slot.
        if (m.getCatergory().equalsIgnoreCase("FALSE")) {
            viewHolder.catergory.setVisibility(View.GONE);
        } else {
            viewHolder.catergory.setVisibility(View.VISIBLE);
            // The misspelled category is checked before the web series test, so a web series whose
            // category is "Fantacy" shows "Fantasy" rather than "Web Series".
            if (m.getCatergory().equalsIgnoreCase("Fantacy")){
                viewHolder.catergory.setText("Fantasy");
            }
            else if (m.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                viewHolder.catergory.setText("Web Series");
            } else {
                viewHolder.catergory.setText(m.getCatergory());
            }
        }
        // When the industry is null, the rating view's text and visibility are not touched by this
        // bind.
        if (m.getIndustry()!=null) {

            try {
                // The order of tests decides visibility: an Adult industry always shows the
                // rating, a rating of "Hindi" or "English" is shown for any industry, and
                // otherwise a webSeries industry hides it; for example, webSeries with "Hindi" is
                // shown but webSeries with "7.5" is hidden.
                if (m.getRating().equalsIgnoreCase("FALSE")) {
                    viewHolder.rating.setVisibility(View.GONE);
                } else {
                    viewHolder.rating.setVisibility(View.VISIBLE);
                    if (m.getIndustry().equalsIgnoreCase("Adult")) {
                        viewHolder.rating.setText(m.getRating());
                    } else if (m.getRating().equalsIgnoreCase("Hindi") || m.getRating().equalsIgnoreCase("English")) {
                        viewHolder.rating.setText(m.getRating());
                    } else if (m.getIndustry().equalsIgnoreCase("webSeries")) {
                        viewHolder.rating.setVisibility(View.GONE);
                    } else {
                        viewHolder.rating.setText(m.getRating());
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries the drive-hosted horizontal poster with Glide first and falls back to the regular
     * horizontal URL through Picasso when that load fails, keeping the banner placeholder in view
     * meanwhile.
     */
    private void driveImageLoad(final JustAddedMessages m, final RecyclerViewHolder viewHolder) {
        try{
            Glide.with(ctx)
                    .load(m.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // The fallback image is resized to 200 by 200 pixels, and the
                                // banner drawable shows while it loads and if it fails too.
                                Picasso.get()
                                        .load(m.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(viewHolder.imageView);
                            } catch (IllegalArgumentException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                            // Returning true marks the failure as handled, so Glide does not apply
                            // its own failure handling to the target and the Picasso result stays
                            // in place.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the
                            // ImageView as usual.
                            return false;
                        }
                    })
                    .into(viewHolder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Loads only the regular horizontal poster URL with Glide, with no second source if it fails.
     */
    private void myDataLoad(final JustAddedMessages m, final RecyclerViewHolder viewHolder) {
        try{
            Glide.with(ctx)
                    .load(m.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image))
                    .into(viewHolder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than causing an error.
        return (null != productList ? productList.size() : 0);
    }

    /**
     * Holds one row's views and wires both tap targets to the same navigation based on the item at
     * the row's current adapter position.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Activity passed in, used as the Intent context and to start the detail screens.
         */
        Context ctx;
        RoundRectCornerImageView imageView;
        TextView movieName, catergory, rating;
        LinearLayout layout, firstLayout, imageLayout;

        public RecyclerViewHolder(View view, final Activity ctx, final List<JustAddedMessages> productList,final int flag) {
            super(view);
            this.ctx = ctx;
            imageView = view.findViewById(R.id.image);
            movieName = view.findViewById(R.id.movieName);
            catergory = view.findViewById(R.id.catergory);
            rating = view.findViewById(R.id.rating);
            // The row's outer clickable layout; a tap on it or on the poster image runs the same
            // routing.
            layout = view.findViewById(R.id.imageClick);
            firstLayout = view.findViewById(R.id.firstLayout);
            imageLayout = view.findViewById(R.id.cardView);

            // Any change to this routing must be repeated in the poster listener below, since the
            // two are kept as separate copies.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // While the row is pending layout or already removed, getAdapterPosition
                        // returns -1, so get throws IndexOutOfBoundsException, which the catch
                        // below absorbs and nothing opens.
                        JustAddedMessages model = productList.get(getAdapterPosition());
                        if (model != null) {
                            // Items without a key are ignored on tap.
                            if (model.getKey() != null) {
                                // Only items that are not webSeries and whose activity is not
                                // "FALSE" open DetailActivity; for example, an industry of "movie"
                                // with activity "FALSE" still opens WebDetailActivity.
                                if (!model.getIndustry().equalsIgnoreCase("webSeries") && !model.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent i = new Intent(ctx, DetailActivity.class);
                                    i.putExtra("url", model.getVideoUrl());
                                    i.putExtra("urlSecond", model.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                    i.putExtra("movieName", model.getMovieName());
                                    i.putExtra("imbd", model.getImbd());
                                    i.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                    // For short movies the "Catergory" extra carries the industry
                                    // text instead of the category.
                                    if (model.getIndustry().equalsIgnoreCase("short movie")) {
                                        i.putExtra("Catergory", model.getIndustry());
                                    } else {
                                        i.putExtra("Catergory", model.getCatergory());
                                    }
                                    i.putExtra("activity", model.getActivity());
                                    i.putExtra("shareUrl", model.getHtmlFile());
                                    i.putExtra("rating", model.getRating());
                                    i.putExtra("Industry", model.getIndustry());
                                    i.putExtra("latest", model.getLatest());
                                    i.putExtra("key", model.getKey());
                                    i.putExtra("path", model.getPath());
                                    i.putExtra("latestCatergory", model.getLatestCatergory());
                                    // Passes on the back flag the adapter was built with, so the
                                    // detail screen can tell which list it came from.
                                    i.putExtra("backFlag",flag);
                                    // If DetailActivity is already in the task, the activities
                                    // above it are cleared and that instance is brought forward
                                    // instead of stacking another.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(i);
                                } else {
                                    Intent i = new Intent(ctx, WebDetailActivity.class);
                                    // Under this key the web detail screen receives the horizontal
                                    // image URL; the video URL goes under "videoUrl" further down.
                                    i.putExtra("url", model.getImageUrlHorizontal());
                                    i.putExtra("DriveUrl", model.getDriveImageUrlHorizontal());
                                    i.putExtra("verticalImage", model.getImageUrlVertical());
                                    i.putExtra("driveVerticalImage", model.getDriveImageUrlVertical());
                                    i.putExtra("key", model.getKey());
                                    // A latest value of "FALSE" is sent as episode "1"; any other
                                    // value is passed on as the episode number.
                                    if (model.getLatest().equalsIgnoreCase("FALSE")) {
                                        i.putExtra("episodeNo", "1");
                                    } else {
                                        i.putExtra("episodeNo", model.getLatest());
                                    }
                                    i.putExtra("activity", model.getActivity());
                                    i.putExtra("videoUrl", model.getVideoUrl());
                                    i.putExtra("urlSecond", model.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                    i.putExtra("flag", "1");
                                    i.putExtra("fullName", model.getMovieName());
                                    // The item's path is sent as the season.
                                    i.putExtra("season", model.getPath());
                                    // Web series always send 4 here and ignore the adapter's back
                                    // flag.
                                    i.putExtra("recentBackFlag",4);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(i);
                                }
                            }
                        }
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same lookup and routing as the row listener, so taps on the poster image open the
            // same screen.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A stale position raises IndexOutOfBoundsException and a null industry,
                        // activity or latest raises NullPointerException; both are caught below
                        // and nothing is opened.
                        JustAddedMessages model = productList.get(getAdapterPosition());
                        if (model != null) {
                            if (model.getKey() != null) {
                                if (!model.getIndustry().equalsIgnoreCase("webSeries") && !model.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent i = new Intent(ctx, DetailActivity.class);
                                    i.putExtra("url", model.getVideoUrl());
                                    i.putExtra("urlSecond", model.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                    i.putExtra("movieName", model.getMovieName());
                                    i.putExtra("imbd", model.getImbd());
                                    i.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                    if (model.getIndustry().equalsIgnoreCase("short movie")) {
                                        i.putExtra("Catergory", model.getIndustry());
                                    } else {
                                        i.putExtra("Catergory", model.getCatergory());
                                    }
                                    i.putExtra("activity", model.getActivity());
                                    i.putExtra("shareUrl", model.getHtmlFile());
                                    i.putExtra("rating", model.getRating());
                                    i.putExtra("Industry", model.getIndustry());
                                    i.putExtra("latest", model.getLatest());
                                    i.putExtra("key", model.getKey());
                                    i.putExtra("path", model.getPath());
                                    i.putExtra("latestCatergory", model.getLatestCatergory());
                                    i.putExtra("backFlag",flag);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(i);
                                } else {
                                    Intent i = new Intent(ctx, WebDetailActivity.class);
                                    i.putExtra("url", model.getImageUrlHorizontal());
                                    i.putExtra("DriveUrl", model.getDriveImageUrlHorizontal());
                                    i.putExtra("verticalImage", model.getImageUrlVertical());
                                    i.putExtra("driveVerticalImage", model.getDriveImageUrlVertical());
                                    i.putExtra("key", model.getKey());
                                    // Same episode rule as the row listener: "FALSE" becomes "1".
                                    if (model.getLatest().equalsIgnoreCase("FALSE")) {
                                        i.putExtra("episodeNo", "1");
                                    } else {
                                        i.putExtra("episodeNo", model.getLatest());
                                    }
                                    i.putExtra("activity", model.getActivity());
                                    i.putExtra("videoUrl", model.getVideoUrl());
                                    i.putExtra("urlSecond", model.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", model.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", model.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", model.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", model.getDirectLinkSecond());
                                    i.putExtra("flag", "1");
                                    i.putExtra("fullName", model.getMovieName());
                                    i.putExtra("season", model.getPath());
                                    // Fixed at 4 here as well, matching the row listener.
                                    i.putExtra("recentBackFlag",4);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(i);
                                }
                            }
                        }
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
