/*
 * Binds a list of JustAddedMessages items into RecyclerView rows that each show a poster, a title,
 * a category and a rating, and opens a detail screen when a row is tapped. For each row, a
 * shared-preference flag picks where the poster comes from: the drive URL through Glide with a
 * Picasso fallback to the plain URL, or the plain URL through Glide alone. The adapter hands its
 * list, activity, back flag and click flag to each holder at creation time. The holder's click
 * listeners read the item at the holder's current adapter position from that list and choose
 * between WebDetailActivity and DetailActivity.
 */
package scanner.converterall.docscanner.Adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holders keep the list reference they were given when created, so items should be changed
     * inside this list; assigning a new list to the field leaves existing holders reading the old
     * one.
     */
    public List<JustAddedMessages> productList;
    private final Activity ctx;
    /**
     * Sent only to DetailActivity as the "backFlag" extra; the web-series route always sends a
     * fixed 4 as "recentBackFlag" instead.
     */
    private final int backFlag;
    /**
     * Read once per holder in onCreateViewHolder; when false, no click listeners are attached and
     * rows do not respond to taps.
     */
    private boolean clickFlag = true;

    /**
     * Leaves clickFlag at its default of true, so every row opens a detail screen when tapped.
     */
    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }

    /**
     * Same as the other constructor, but the caller decides whether rows react to taps.
     */
    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag, boolean flag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
        this.clickFlag = flag;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The click flag is fixed when the holder is created, so changing it after rows exist
        // would not reach recycled holders.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.see_more_list, viewGroup, false);
        return new RecyclerViewHolder(itemView, ctx, productList, backFlag, clickFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Rows are recycled, so every view below is reset on each bind; any branch that skips a
        // view would let it keep the previous item's content.
        JustAddedMessages justAddedMessages = productList.get(i);
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
        // With no activity, no poster request is started, but the text fields below are still
        // bound.
        if (ctx != null) {
            try {

                // Stops a poster fallback still loading for the row's previous item.
                Picasso.get().cancelRequest(recyclerViewHolder.imageView);
                // The "driveImageShowOrNot" value is a string, not a boolean, so it is compared as
                // text.
                SharedPreferences preferences = ctx.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                String value = preferences.getString("driveImageShowOrNot", null);
                // A missing value and any case of "true" both use the drive image; only other
                // strings such as "false" use the plain URL. For example, null goes to
                // driveImageLoad, "TRUE" goes to driveImageLoad, and "false" goes to myDataLoad.
                if (value != null) {
                    if (value.equalsIgnoreCase("true")) {
                        driveImageLoad(justAddedMessages, recyclerViewHolder);
                    } else {
                        myDataLoad(justAddedMessages, recyclerViewHolder);
                    }
                } else {
                    driveImageLoad(justAddedMessages, recyclerViewHolder);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                // A failed image request is only logged; the text fields are still bound below.
                e.printStackTrace();
            }
        }
        // A name of "FALSE" leaves the title view empty.
        recyclerViewHolder.movieName.setText("");
        if (!justAddedMessages.getMovieName().equalsIgnoreCase("FALSE")) {
            String name;
            // Short movies are never truncated; every other industry goes through the length check
            // below.
            if (justAddedMessages.getIndustry().equalsIgnoreCase("short movie")) {
                if (justAddedMessages.getCatergory().equalsIgnoreCase("Adult")) {
                    name = justAddedMessages.getMovieName();
                    // The "[+18] " prefix adds six characters and is added before the length
                    // check, so it counts toward the 50-character limit.
                    name = "[+18] " + name;
                    recyclerViewHolder.movieName.setText(name);

                } else {
                    name = justAddedMessages.getMovieName();
                    recyclerViewHolder.movieName.setText(name);

                }
            } else {
                if (justAddedMessages.getCatergory().equalsIgnoreCase("Adult")) {
                    name = justAddedMessages.getMovieName();
                    name = "[+18] " + name;
                } else {
                    name = justAddedMessages.getMovieName();
                }
                // Names of 51 characters or more are cut to their first 45 characters plus "....";
                // for example, a 60-character name becomes 49 characters. Names of 46 to 50
                // characters are kept whole, so 45 is always in range when this branch runs.
                if (name.length() > 50) {
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < 45; j++) {
                        builder.append(name.charAt(j));
                    }
                    name = builder + "....";
                }
                recyclerViewHolder.movieName.setText(name);
            }
        }

        // The category view is hidden for "FALSE", so a recycled row must be made visible again in
        // the else branch.
        if (justAddedMessages.getCatergory().equalsIgnoreCase("FALSE")) {
            recyclerViewHolder.catergory.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.catergory.setVisibility(View.VISIBLE);
            // The "Fantacy" spelling check comes before the latest-category check, so a Fantacy
            // item with latest category "webSeries" still shows "Fantasy".
            if (justAddedMessages.getCatergory().equalsIgnoreCase("Fantacy")) {
                recyclerViewHolder.catergory.setText("Fantasy");
            } else if (justAddedMessages.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                recyclerViewHolder.catergory.setText("Web Series");
            } else {
                recyclerViewHolder.catergory.setText(justAddedMessages.getCatergory());
            }
        }
        // With a null industry, the whole rating block is skipped and the rating view keeps
        // whatever the recycled row last showed.
        if (justAddedMessages.getIndustry() != null) {
            try {
                if (justAddedMessages.getRating().equalsIgnoreCase("FALSE")) {
                    recyclerViewHolder.rating.setVisibility(View.GONE);
                } else {
                    recyclerViewHolder.rating.setVisibility(View.VISIBLE);
                    // Every branch shows the rating text except the one where the industry is
                    // "webSeries" and the rating is neither "Hindi" nor "English". For example,
                    // industry "webSeries" with rating "7.5" hides the view, while industry
                    // "webSeries" with rating "Hindi" shows "Hindi".
                    if (justAddedMessages.getIndustry().equalsIgnoreCase("Adult")) {
                        recyclerViewHolder.rating.setText(justAddedMessages.getRating());
                    } else if (justAddedMessages.getRating().equalsIgnoreCase("Hindi")) {
                        recyclerViewHolder.rating.setText(justAddedMessages.getRating());
                    } else if (justAddedMessages.getRating().equalsIgnoreCase("English")) {
                        recyclerViewHolder.rating.setText(justAddedMessages.getRating());
                    } else if (justAddedMessages.getIndustry().equalsIgnoreCase("webSeries")) {
                        recyclerViewHolder.rating.setVisibility(View.GONE);
                    } else {
                        recyclerViewHolder.rating.setText(justAddedMessages.getRating());
                    }
                }
            } catch (NullPointerException e) {
                // A null rating or industry lands here, and the rating view keeps the state set
                // before the exception.
                e.printStackTrace();
            }
        }
    }

    /**
     * Glide loads the drive horizontal URL and shows the banner placeholder while it waits. If the
     * load fails, the listener loads the plain horizontal URL into the same view with Picasso
     * instead. This is why onBindViewHolder cancels Picasso on the view before starting a new
     * load.
     */
    private void driveImageLoad(final JustAddedMessages justAddedMessages, final RecyclerViewHolder recyclerViewHolder) {
        try {
            Glide.with(ctx).load(justAddedMessages.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // The fallback is scaled to 200 by 200 and shows the same banner
                                // drawable as both its placeholder and its error image.
                                Picasso.get().load(justAddedMessages.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(recyclerViewHolder.imageView);
                            } catch (IllegalArgumentException | NullPointerException ex) {
                                ex.printStackTrace();
                            }
                            // Returning true tells Glide the failure has been handled, so Glide
                            // does not show its own error result over the Picasso image.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(recyclerViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal URL, with no fallback; a failed load leaves the Glide
     * placeholder or error handling as the only result.
     */
    private void myDataLoad(final JustAddedMessages justAddedMessages, final RecyclerViewHolder recyclerViewHolder) {
        try {
            Glide.with(ctx).load(justAddedMessages.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(recyclerViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing.
        return productList == null ? 0 : productList.size();
    }

    //View Holder
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once in the constructor and reused on every bind of this holder.
         */
        private final RoundRectCornerImageView imageView;
        private final TextView movieName, catergory, rating;
        private final LinearLayout imageLayout;

        /**
         * The listeners close over the activity, list and back flag passed in, not over adapter
         * fields, so they use the values current when this holder was created.
         */
        public RecyclerViewHolder(@NonNull View itemView, final Activity ctx, final List<JustAddedMessages> productList, final int backFlag, final boolean clickFlag) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            // Marking the poster clickable lets it take its own taps; it gets a listener identical
            // to the layout's below.
            imageView.setClickable(true);

            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.catergory);
            rating = itemView.findViewById(R.id.rating);
            LinearLayout imageClick = itemView.findViewById(R.id.imageClick);
            imageLayout = itemView.findViewById(R.id.cardView);
            // Both listeners are attached only here, so a holder built with clickFlag false never
            // navigates.
            if (clickFlag) {
                imageClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // getAdapterPosition returns NO_POSITION (-1) while a row is being
                            // removed or is not yet laid out. get(-1) then throws
                            // IndexOutOfBoundsException, which the catch below logs, and the tap
                            // is ignored.
                            JustAddedMessages justAddedMessages = productList.get(getAdapterPosition());
                            // An item without a key opens nothing.
                            if (justAddedMessages != null && justAddedMessages.getKey() != null) {
                                // Web series, or any item whose activity is "FALSE", go to
                                // WebDetailActivity; all other items go to DetailActivity. For
                                // example, industry "Hindi" with activity "FALSE" still takes the
                                // web route.
                                if (justAddedMessages.getIndustry().equalsIgnoreCase("webSeries") || justAddedMessages.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    // In this route, "url" carries the horizontal image URL; the
                                    // DetailActivity route uses the same key for the video URL.
                                    intent.putExtra("url", justAddedMessages.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl", justAddedMessages.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage", justAddedMessages.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage", justAddedMessages.getDriveImageUrlVertical());
                                    intent.putExtra("key", justAddedMessages.getKey());
                                    // A latest value of "FALSE" opens episode "1"; any other value
                                    // is passed through unchanged as the episode number.
                                    if (justAddedMessages.getLatest().equalsIgnoreCase("FALSE")) {
                                        intent.putExtra("episodeNo", "1");
                                    } else {
                                        intent.putExtra("episodeNo", justAddedMessages.getLatest());
                                    }
                                    intent.putExtra("activity", justAddedMessages.getActivity());
                                    intent.putExtra("videoUrl", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("fullName", justAddedMessages.getMovieName());
                                    intent.putExtra("season", justAddedMessages.getPath());
                                    // The web route always sends 4 here and never uses the
                                    // adapter's backFlag.
                                    intent.putExtra("recentBackFlag", 4);
                                    // With CLEAR_TOP, if the target activity is already in the
                                    // task, the activities above it are closed instead of stacking
                                    // another copy on top.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    intent.putExtra("movieName", justAddedMessages.getMovieName());
                                    intent.putExtra("imbd", justAddedMessages.getImbd());
                                    intent.putExtra("imageHorizontalPoster", justAddedMessages.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", justAddedMessages.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", justAddedMessages.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", justAddedMessages.getDriveImageUrlVertical());
                                    // For short movies, the "Catergory" extra carries the industry
                                    // string rather than the item's category.
                                    if (justAddedMessages.getIndustry().equalsIgnoreCase("short movie")) {
                                        intent.putExtra("Catergory", justAddedMessages.getIndustry());
                                    } else {
                                        intent.putExtra("Catergory", justAddedMessages.getCatergory());
                                    }
                                    intent.putExtra("activity", justAddedMessages.getActivity());
                                    intent.putExtra("shareUrl", justAddedMessages.getHtmlFile());
                                    intent.putExtra("rating", justAddedMessages.getRating());
                                    intent.putExtra("Industry", justAddedMessages.getIndustry());
                                    intent.putExtra("latest", justAddedMessages.getLatest());
                                    intent.putExtra("key", justAddedMessages.getKey());
                                    intent.putExtra("path", justAddedMessages.getPath());
                                    intent.putExtra("latestCatergory", justAddedMessages.getLatestCatergory());
                                    // This is the only place the adapter's backFlag leaves the
                                    // adapter.
                                    intent.putExtra("backFlag", backFlag);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }

                });

                // Repeats the layout listener exactly, so a tap on the poster or on the
                // surrounding layout leads to the same screen; any change to the extras has to be
                // made in both listeners.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Same position lookup as the layout listener, including the -1 case
                            // caught below.
                            JustAddedMessages justAddedMessages = productList.get(getAdapterPosition());
                            if (justAddedMessages != null && justAddedMessages.getKey() != null) {
                                // Same routing rule as the layout listener: web series or activity
                                // "FALSE" go to WebDetailActivity.
                                if (justAddedMessages.getIndustry().equalsIgnoreCase("webSeries") || justAddedMessages.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url", justAddedMessages.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl", justAddedMessages.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage", justAddedMessages.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage", justAddedMessages.getDriveImageUrlVertical());
                                    intent.putExtra("key", justAddedMessages.getKey());
                                    // A latest value of "FALSE" again becomes episode "1".
                                    if (justAddedMessages.getLatest().equalsIgnoreCase("FALSE")) {
                                        intent.putExtra("episodeNo", "1");
                                    } else {
                                        intent.putExtra("episodeNo", justAddedMessages.getLatest());
                                    }
                                    intent.putExtra("activity", justAddedMessages.getActivity());
                                    intent.putExtra("videoUrl", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("fullName", justAddedMessages.getMovieName());
                                    intent.putExtra("season", justAddedMessages.getPath());
                                    intent.putExtra("recentBackFlag", 4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    intent.putExtra("movieName", justAddedMessages.getMovieName());
                                    intent.putExtra("imbd", justAddedMessages.getImbd());
                                    intent.putExtra("imageHorizontalPoster", justAddedMessages.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", justAddedMessages.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", justAddedMessages.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", justAddedMessages.getDriveImageUrlVertical());
                                    // Short movies again send their industry as the "Catergory"
                                    // extra.
                                    if (justAddedMessages.getIndustry().equalsIgnoreCase("short movie")) {
                                        intent.putExtra("Catergory", justAddedMessages.getIndustry());
                                    } else {
                                        intent.putExtra("Catergory", justAddedMessages.getCatergory());
                                    }
                                    intent.putExtra("activity", justAddedMessages.getActivity());
                                    intent.putExtra("shareUrl", justAddedMessages.getHtmlFile());
                                    intent.putExtra("rating", justAddedMessages.getRating());
                                    intent.putExtra("Industry", justAddedMessages.getIndustry());
                                    intent.putExtra("latest", justAddedMessages.getLatest());
                                    intent.putExtra("key", justAddedMessages.getKey());
                                    intent.putExtra("path", justAddedMessages.getPath());
                                    intent.putExtra("latestCatergory", justAddedMessages.getLatestCatergory());
                                    intent.putExtra("backFlag", backFlag);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            // Null fields or a stale position are only logged, so a failed tap
                            // does nothing visible.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
