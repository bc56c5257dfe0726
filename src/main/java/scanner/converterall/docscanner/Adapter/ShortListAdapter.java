/*
 * Shows a list of JustAddedMessages as poster cards sized to a third of the screen width, each
 * with a shortened title, a category, season or part label and a rating, and opens a detail screen
 * when a card is tapped. onBindViewHolder reads the "driveImageShowOrNot" preference on every bind
 * to pick the poster loader, then fills the texts from the item. The three constructor flags are
 * handed to each RecyclerViewHolder when it is created and decide the card size and how the label
 * is built. Both click listeners look up the item by adapter position at tap time and route on its
 * industry: "webSeries" opens WebDetailActivity, anything else opens DetailActivity, with the
 * item's fields copied into intent extras.
 */
package scanner.converterall.docscanner.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ShortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by reference with every holder's click listeners, so taps always read the same list
     * the rows were bound from. A null list yields zero rows, so onBindViewHolder is never reached
     * with it.
     */
    private final List<JustAddedMessages> productList;
    private final Activity activity;
    /**
     * Forwarded only to DetailActivity as the "backFlag" extra. The web series intent always sends
     * a fixed "recentBackFlag" of 2 instead.
     */
    private final int backFlag;
    /**
     * When true, the label shows the season taken from the path and the category text is ignored.
     * It also narrows each card by 20 dp instead of 15.
     */
    private boolean webSeasonFlag = false;
    /**
     * When true, cards are 210 dp tall instead of 200. The label reads "Part- " plus the path, but
     * only if the season flag is off and the category is neither "Fantacy" nor "webSeries",
     * because those branches are checked first.
     */
    private boolean moviePartsFlag = false;
 
    /**
     * Both flags keep their default of false with this constructor.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
    }

    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
    }

    /**
     * The list is stored by reference, so later changes to it show up after the adapter is
     * notified.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag, boolean moviePartsFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
        this.moviePartsFlag = moviePartsFlag;

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View productView = LayoutInflater.from(activity).inflate(R.layout.short_list_layout, parent
                , false);
        // The flags are read here once per holder, so each card's size and click setup are fixed
        // when the holder is created.
        return new RecyclerViewHolder(productView, activity, productList, backFlag, webSeasonFlag,moviePartsFlag);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final JustAddedMessages product = productList.get(position);
        // The cast holds because every holder comes from onCreateViewHolder.
        final RecyclerViewHolder userViewHolder = (RecyclerViewHolder) holder;
        userViewHolder.bottomLayout.setVisibility(View.VISIBLE);
        userViewHolder.innerLayout.setVisibility(View.VISIBLE);
        // Stops a poster fallback still loading for the row's previous item.
        Picasso.get().cancelRequest(userViewHolder.imageView);
        try {
            // Decides the poster source. A missing preference (null) or "true" in any letter case
            // loads the drive image with a fallback. Any other stored string, for example "false",
            // loads only the regular vertical image.
            String driveImageFlag = activity.getSharedPreferences("MonkeyPhoneAllValues",
                    Context.MODE_PRIVATE).getString("driveImageShowOrNot", null);
            if (driveImageFlag != null) {
                if (driveImageFlag.equalsIgnoreCase("true")) {
                    driveImageLoad(product, userViewHolder);
                } else {
                    myDataLoad(product, userViewHolder);
                }

            } else {
                driveImageLoad(product, userViewHolder);
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // "FALSE" is a sentinel for no name. In that case, as with a null name, the title
            // is left empty on this bind.
            userViewHolder.movieName.setText("");
            if (product.getMovieName() != null) {
                if (!product.getMovieName().equals("FALSE")) {
                    String movieFullName = product.getMovieName();
                    // A null category throws here. The catch at the end logs it, and the rest of
                    // this bind, labels included, is skipped.
                    if (product.getCatergory().equalsIgnoreCase("Adult")) {
                        movieFullName = "[+18] " + movieFullName;
                    }
                    // Names longer than 13 characters are cut to 13 and given "...". For example,
                    // the adult title "Midnight Run" becomes "[+18] Midnight Run" (18 characters)
                    // and is shown as "[+18] Midnigh...". A name of exactly 13 characters stays
                    // whole.
                    if (movieFullName.length() > 13) {
                        String substring = "";
                        // Builds the same text as movieFullName.substring(0, 13), one character at
                        // a time.
                        for (int i = 0; i < 13; i++) {
                            substring = substring + movieFullName.charAt(i);
                        }
                        movieFullName = substring + "...";
                    }
                    userViewHolder.movieName.setText(movieFullName);
                }
            }
            // In season mode the category text is ignored. The season label is always shown, the
            // rating unless it is "FALSE".
            if (webSeasonFlag) {
                userViewHolder.rating.setVisibility(product.getRating().equalsIgnoreCase("FALSE") ? View.GONE : View.VISIBLE);
                userViewHolder.catergory.setVisibility(View.VISIBLE);
                // The season digit is the second character of the path, e.g. "S2" gives "Season-
                // 2". Only one character is taken, so "S12" gives "Season- 1". "Complete" is shown
                // as it is.
                String season = product.getPath();
                // If the path has fewer than two characters, charAt throws, the exception is
                // logged, and num stays a space, so the label reads "Season-  ". A null path
                // throws a NullPointerException instead, which only the outer catch handles.
                char num = ' ';
                try {
                    num = season.charAt(1);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // The rating text is set even when the view was just hidden for "FALSE".
                userViewHolder.rating.setText(product.getRating());
                userViewHolder.catergory.setText(season.equalsIgnoreCase("Complete") ? season : "Season- " + num);
            } else {
                userViewHolder.rating.setVisibility(View.VISIBLE);
                // The stored spelling "Fantacy" is shown as "Fantasy". Because this check comes
                // first, Fantacy items in a parts list still show "Fantasy" rather than a part
                // label.
                if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                    userViewHolder.catergory.setText("Fantasy");
                } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                    // Web series items outside season mode use the same season rule as above. Here
                    // charAt is only tried when the path is not "Complete".
                    if (product.getPath().equalsIgnoreCase("Complete")) {
                        userViewHolder.catergory.setText(product.getPath());
                    } else {
                        String season = product.getPath();
                        char num = ' ';
                        try {
                            num = season.charAt(1);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        userViewHolder.catergory.setText("Season- " + num);
                    }
                } else if (moviePartsFlag) {
                    // The whole path is used as the part number, so a path of "2" gives "Part- 2".
                    userViewHolder.catergory.setText("Part- " + product.getPath());
                } else {
                    userViewHolder.catergory.setText(product.getCatergory());
                }
                // The rating text is only set when an industry is present; "FALSE" hides it.
                if (product.getIndustry() != null) {
                    // This inner catch means a null rating only affects the rating view. When the
                    // industry is null, this block is skipped and the rating stays visible with
                    // whatever text the view already holds.
                    try {
                        if (product.getRating().equalsIgnoreCase("FALSE")) {
                            userViewHolder.rating.setVisibility(View.GONE);
                        } else {
                            userViewHolder.rating.setVisibility(View.VISIBLE);
                            userViewHolder.rating.setText(product.getRating());
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the drive vertical poster with Glide, showing the banner placeholder while it loads.
     * If that load fails, the listener loads the regular vertical poster into the same view with
     * Picasso, resized to 200x200 with the banner as error image. Returning true from onLoadFailed
     * tells Glide the failure is handled, so Glide does not apply its own failure handling to the
     * view. Returning false from onResourceReady lets Glide set the drawable as usual. The Picasso
     * request is cancelled at the start of the next bind of this row.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder userViewHolder) {
        try {
            Glide.with(activity)
                    .load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Picasso.get().load(product.getImageUrlVertical())
                                    .error(R.drawable.bannerimage)
                                    .resize(200, 200)
                                    .placeholder(R.drawable.bannerimage)
                                    .into(userViewHolder.imageView);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(userViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

    }
    /**
     * Loads only the regular vertical poster through Glide, showing the banner both while loading
     * and on failure. There is no second source.
     */
    private void myDataLoad(final JustAddedMessages product, final RecyclerViewHolder userViewHolder) {
        try {

            Glide.with(activity)
                    .load(product.getImageUrlVertical())
                    .apply(new RequestOptions()
                            .error(R.drawable.bannerimage)
                            .placeholder(R.drawable.bannerimage)
                    )
                    .into(userViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Holds the row's views and installs both click listeners once, at creation. The listeners
     * resolve the item from the adapter position when tapped, so they follow whatever item the row
     * is bound to at that moment.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final RoundRectCornerImageView imageView;
        private final TextView movieName, catergory, rating;
        private final LinearLayout bottomLayout, innerLayout;

        /**
         * These parameters shadow the adapter's fields of the same names and carry the same values
         * passed in from onCreateViewHolder.
         */
        RecyclerViewHolder(View itemView, final Activity ctx, final List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag, boolean moviePartsFlag) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.movieCatergory);
            rating = itemView.findViewById(R.id.rating);
            LinearLayout buttonLayout = itemView.findViewById(R.id.imageClick);
            LinearLayout rootLayout = itemView.findViewById(R.id.rootLayout);
            bottomLayout = itemView.findViewById(R.id.bottomLayout);
            innerLayout = itemView.findViewById(R.id.innerLayout);

            // Card width is derived in dp and then converted back to pixels. For example, a 1080
            // px wide screen at density 3 gives 360 dp; divided by 3 that is 120 dp, minus 15 is
            // 105 dp, or 315 px wide. With a height of 200 dp, the card is 600 px tall. In season
            // mode the subtraction is 20 dp, giving 100 dp.
            int screenwidth = pxToDp(activity.getWindowManager().getDefaultDisplay().getWidth());
            screenwidth = screenwidth / 3;
            if (webSeasonFlag) {
                screenwidth = screenwidth - 20;
            } else {
                screenwidth = screenwidth - 15;
            }
            if (moviePartsFlag) {
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(screenwidth), dpToPx(210)));
            } else {
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(screenwidth), dpToPx(200)));
            }
            // getAdapterPosition returns -1 while the holder is being removed or not yet laid out.
            // Together with the checks below, this means a tap opens a screen only for an index
            // from 0 to size minus 1. A position above the size is clamped to the size, which the
            // second check then rejects.
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (getAdapterPosition() > productList.size()) {
                        position = productList.size();
                    }
                    if (position >= 0) {
                        if (position < productList.size()) {
                            try {
                                JustAddedMessages currentPosition = null;
                                currentPosition = productList.get(position);
                                if (currentPosition == null) {
                                    return;
                                }
                                // A null industry throws here. The catch logs it, and no screen is
                                // opened.
                                if (currentPosition.getIndustry().equalsIgnoreCase("webSeries")) {
                                    Intent goToOpenWebSeriesDetailActivity = new Intent(ctx, WebDetailActivity.class);

                                    // In the web series intent, "url" carries the horizontal
                                    // image. In the movie intent, the same key carries the video
                                    // URL.
                                    goToOpenWebSeriesDetailActivity.putExtra("url", currentPosition.getImageUrlHorizontal());
                                    goToOpenWebSeriesDetailActivity.putExtra("DriveUrl", currentPosition.getDriveImageUrlHorizontal());
                                    goToOpenWebSeriesDetailActivity.putExtra("verticalImage", currentPosition.getImageUrlVertical());
                                    goToOpenWebSeriesDetailActivity.putExtra("driveVerticalImage", currentPosition.getDriveImageUrlVertical());
                                    goToOpenWebSeriesDetailActivity.putExtra("key", currentPosition.getKey());
                                    // A latest value of "FALSE" starts the web series at episode
                                    // "1". Any other value is passed through as the episode
                                    // number. A null latest throws and is caught below.
                                    if(currentPosition.getLatest().equalsIgnoreCase("FALSE")){
                                        goToOpenWebSeriesDetailActivity.putExtra("episodeNo", "1");
                                    }else {
                                        goToOpenWebSeriesDetailActivity.putExtra("episodeNo", currentPosition.getLatest());
                                    }
                                    goToOpenWebSeriesDetailActivity.putExtra("activity", currentPosition.getActivity());
                                    goToOpenWebSeriesDetailActivity.putExtra("videoUrl", currentPosition.getVideoUrl());
                                    goToOpenWebSeriesDetailActivity.putExtra("urlSecond", currentPosition.getVideoUrlSecond());
                                    goToOpenWebSeriesDetailActivity.putExtra("downloadUrlFirst", currentPosition.getDownloadUrlFirst());
                                    goToOpenWebSeriesDetailActivity.putExtra("downloadUrlSecond", currentPosition.getDownloadUrlSecond());
                                    goToOpenWebSeriesDetailActivity.putExtra("directLinkFirst", currentPosition.getDirectLinkFirst());
                                    goToOpenWebSeriesDetailActivity.putExtra("directLinkSecond", currentPosition.getDirectLinkSecond());
                                    goToOpenWebSeriesDetailActivity.putExtra("flag", "1");
                                    goToOpenWebSeriesDetailActivity.putExtra("fullName", currentPosition.getMovieName());
                                    goToOpenWebSeriesDetailActivity.putExtra("season", currentPosition.getPath());
                                    goToOpenWebSeriesDetailActivity.putExtra("recentBackFlag", 2);
                                    // CLEAR_TOP closes any activities above an existing instance
                                    // of the target in the task, so repeated taps do not stack
                                    // detail screens on top of it.
                                    goToOpenWebSeriesDetailActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(goToOpenWebSeriesDetailActivity);
                                } else {
                                    Intent goToOpenMovieDetailActivity = new Intent(ctx, DetailActivity.class);
                                    goToOpenMovieDetailActivity.putExtra("url", currentPosition.getVideoUrl());
                                    goToOpenMovieDetailActivity.putExtra("urlSecond", currentPosition.getVideoUrlSecond());
                                    goToOpenMovieDetailActivity.putExtra("downloadUrlFirst", currentPosition.getDownloadUrlFirst());
                                    goToOpenMovieDetailActivity.putExtra("downloadUrlSecond", currentPosition.getDownloadUrlSecond());
                                    goToOpenMovieDetailActivity.putExtra("directLinkFirst", currentPosition.getDirectLinkFirst());
                                    goToOpenMovieDetailActivity.putExtra("directLinkSecond", currentPosition.getDirectLinkSecond());
                                    goToOpenMovieDetailActivity.putExtra("movieName", currentPosition.getMovieName());
                                    goToOpenMovieDetailActivity.putExtra("imbd", currentPosition.getImbd());
                                    goToOpenMovieDetailActivity.putExtra("imageHorizontalPoster", currentPosition.getImageUrlHorizontal());
                                    goToOpenMovieDetailActivity.putExtra("imageVericalPoster", currentPosition.getImageUrlVertical());
                                    goToOpenMovieDetailActivity.putExtra("driveImageHorizontalPoster", currentPosition.getDriveImageUrlHorizontal());
                                    goToOpenMovieDetailActivity.putExtra("driveImageVerticalPoster", currentPosition.getDriveImageUrlVertical());
                                    goToOpenMovieDetailActivity.putExtra("Catergory", currentPosition.getCatergory());
                                    goToOpenMovieDetailActivity.putExtra("activity", currentPosition.getActivity());
                                    // The share URL extra is filled from the item's HTML file
                                    // field.
                                    goToOpenMovieDetailActivity.putExtra("shareUrl", currentPosition.getHtmlFile());
                                    goToOpenMovieDetailActivity.putExtra("rating", currentPosition.getRating());
                                    goToOpenMovieDetailActivity.putExtra("Industry", currentPosition.getIndustry());
                                    goToOpenMovieDetailActivity.putExtra("latest", currentPosition.getLatest());
                                    goToOpenMovieDetailActivity.putExtra("key", currentPosition.getKey());
                                    goToOpenMovieDetailActivity.putExtra("path", currentPosition.getPath());
                                    goToOpenMovieDetailActivity.putExtra("latestCatergory", currentPosition.getLatestCatergory());
                                    goToOpenMovieDetailActivity.putExtra("backFlag", backFlag);
                                    goToOpenMovieDetailActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(goToOpenMovieDetailActivity);
                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            // Follows the same routing as the listener above but without the explicit range
            // checks. A position of -1, or one clamped to the size, makes productList.get throw
            // IndexOutOfBoundsException. That is logged, currentPosition stays null, and the tap
            // is ignored.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (getAdapterPosition() > productList.size()) {
                        position = productList.size();
                    }
                    JustAddedMessages currentPosition = null;
                    try {
                        currentPosition = productList.get(position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    if (currentPosition == null) {
                        return;
                    }
                    try {
                        // A null industry throws a NullPointerException here, which the catch
                        // logs, so nothing opens.
                        if (currentPosition.getIndustry().equalsIgnoreCase("webSeries")) {
                            Intent goToOpenWebSeriesDetailActivity = new Intent(ctx, WebDetailActivity.class);
                            goToOpenWebSeriesDetailActivity.putExtra("url", currentPosition.getImageUrlHorizontal());
                            goToOpenWebSeriesDetailActivity.putExtra("DriveUrl", currentPosition.getDriveImageUrlHorizontal());
                            goToOpenWebSeriesDetailActivity.putExtra("verticalImage", currentPosition.getImageUrlVertical());
                            goToOpenWebSeriesDetailActivity.putExtra("driveVerticalImage", currentPosition.getDriveImageUrlVertical());
                            goToOpenWebSeriesDetailActivity.putExtra("key", currentPosition.getKey());
                            // As in the other listener, "FALSE" maps to episode "1" and any other
                            // latest value is sent unchanged.
                            if(currentPosition.getLatest().equalsIgnoreCase("FALSE")){
                                goToOpenWebSeriesDetailActivity.putExtra("episodeNo", "1");
                            }else {
                                goToOpenWebSeriesDetailActivity.putExtra("episodeNo", currentPosition.getLatest());
                            }
                            goToOpenWebSeriesDetailActivity.putExtra("activity", currentPosition.getActivity());
                            goToOpenWebSeriesDetailActivity.putExtra("videoUrl", currentPosition.getVideoUrl());
                            goToOpenWebSeriesDetailActivity.putExtra("urlSecond", currentPosition.getVideoUrlSecond());
                            goToOpenWebSeriesDetailActivity.putExtra("downloadUrlFirst", currentPosition.getDownloadUrlFirst());
                            goToOpenWebSeriesDetailActivity.putExtra("downloadUrlSecond", currentPosition.getDownloadUrlSecond());
                            goToOpenWebSeriesDetailActivity.putExtra("directLinkFirst", currentPosition.getDirectLinkFirst());
                            goToOpenWebSeriesDetailActivity.putExtra("directLinkSecond", currentPosition.getDirectLinkSecond());
                            goToOpenWebSeriesDetailActivity.putExtra("flag", "1");
                            goToOpenWebSeriesDetailActivity.putExtra("fullName", currentPosition.getMovieName());
                            goToOpenWebSeriesDetailActivity.putExtra("season", currentPosition.getPath());
                            goToOpenWebSeriesDetailActivity.putExtra("recentBackFlag", 2);
                            goToOpenWebSeriesDetailActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(goToOpenWebSeriesDetailActivity);
                        } else {
                            // Carries the same set of extra keys as the movie intent in the other
                            // listener, only in a different order.
                            Intent goToOpenMovieDetailActivity = new Intent(ctx, DetailActivity.class);
                            goToOpenMovieDetailActivity.putExtra("url", currentPosition.getVideoUrl());
                            goToOpenMovieDetailActivity.putExtra("urlSecond", currentPosition.getVideoUrlSecond());
                            goToOpenMovieDetailActivity.putExtra("downloadUrlFirst", currentPosition.getDownloadUrlFirst());
                            goToOpenMovieDetailActivity.putExtra("downloadUrlSecond", currentPosition.getDownloadUrlSecond());
                            goToOpenMovieDetailActivity.putExtra("directLinkFirst", currentPosition.getDirectLinkFirst());
                            goToOpenMovieDetailActivity.putExtra("directLinkSecond", currentPosition.getDirectLinkSecond());
                            goToOpenMovieDetailActivity.putExtra("movieName", currentPosition.getMovieName());
                            goToOpenMovieDetailActivity.putExtra("imbd", currentPosition.getImbd());
                            goToOpenMovieDetailActivity.putExtra("imageHorizontalPoster", currentPosition.getImageUrlHorizontal());
                            goToOpenMovieDetailActivity.putExtra("imageVericalPoster", currentPosition.getImageUrlVertical());
                            goToOpenMovieDetailActivity.putExtra("driveImageHorizontalPoster", currentPosition.getDriveImageUrlHorizontal());
                            goToOpenMovieDetailActivity.putExtra("driveImageVerticalPoster", currentPosition.getDriveImageUrlVertical());
                            goToOpenMovieDetailActivity.putExtra("Catergory", currentPosition.getCatergory());
                            goToOpenMovieDetailActivity.putExtra("activity", currentPosition.getActivity());
                            goToOpenMovieDetailActivity.putExtra("shareUrl", currentPosition.getHtmlFile());
                            goToOpenMovieDetailActivity.putExtra("rating", currentPosition.getRating());
                            goToOpenMovieDetailActivity.putExtra("latest", currentPosition.getLatest());
                            goToOpenMovieDetailActivity.putExtra("latestCatergory", currentPosition.getLatestCatergory());
                            goToOpenMovieDetailActivity.putExtra("Industry", currentPosition.getIndustry());
                            goToOpenMovieDetailActivity.putExtra("key", currentPosition.getKey());
                            goToOpenMovieDetailActivity.putExtra("path", currentPosition.getPath());
                            goToOpenMovieDetailActivity.putExtra("backFlag", backFlag);
                            goToOpenMovieDetailActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ctx.startActivity(goToOpenMovieDetailActivity);
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * The result is truncated, not rounded. For example, 105 dp at density 2.75 gives 288.75,
         * which becomes 288 px. The density comes from system resources, not from the activity.
         */
        private int dpToPx(int dp) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return (int) (dp * density);
        }
        /**
         * Dividing an int by a float density gives a float, and the cast truncates it. For
         * example, 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
         */
        private int pxToDp(int px) {
            return (int) ((px / Resources.getSystem().getDisplayMetrics().density));
        }
    }
}
