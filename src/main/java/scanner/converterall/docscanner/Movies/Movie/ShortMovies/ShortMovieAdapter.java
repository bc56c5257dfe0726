/*
 * Binds a list of JustAddedMessages items to RecyclerView rows, each showing a poster and a
 * cleaned-up title, and opens a player or a detail screen when a row is tapped. During binding the
 * title is cleaned by PlayerActivity.validMovieName, shortened and capitalised. The poster source
 * depends on a stored preference: either a drive image loaded with Glide, falling back to the
 * plain image through Picasso, or the plain image through Glide alone. Each view holder gets the
 * adapter's activity, list and flag when it is created. Its click listeners read the list by
 * adapter position at tap time, so the adapter and all holders share the same list.
 */
package scanner.converterall.docscanner.Movies.Movie.ShortMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import scanner.converterall.docscanner.Movies.Player.DrivePlayer;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.Player.Youtube;
import scanner.converterall.docscanner.PlayerActivity;
import scanner.converterall.docscanner.R;

/**
 * Uses a single view type, so every holder it creates and binds is a RecyclerViewHolder.
 */
public class ShortMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object is handed to every holder, and clicks look items up in it by adapter
     * position. It must therefore stay in step with what the adapter has been told about its size
     * and order.
     */
    private final List<JustAddedMessages> productList;
    private final Activity ctx;
    /**
     * Used by this class only to pass on to DetailActivity as the "backFlag" extra when the detail
     * button is pressed.
     */
    private final int backFlag;

    public ShortMovieAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, which adds
        // it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_movie_layout, parent, false);
        // Every holder receives the same activity, list and flag, since its listeners are wired
        // once here and not on each bind.
        return new RecyclerViewHolder(view,ctx,productList,backFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        JustAddedMessages product = productList.get(position);
        // The cast holds because onCreateViewHolder returns nothing but RecyclerViewHolder.
        final RecyclerViewHolder tempHolder = (RecyclerViewHolder) holder;

        // A name equal to "FALSE" in any case is not shown.
        tempHolder.movieName.setText("");
        // The title was cleared just above, so a recycled row skipped by this check does not keep
        // the previous item's name.
        if (!product.getMovieName().equalsIgnoreCase("FALSE")) {
            String movieName = PlayerActivity.validMovieName(product.getMovieName());
            // Names longer than 45 characters are cut to their first 40 plus "....", so a
            // 50-character name shows as 44 characters. Names of 41 to 45 characters are kept
            // whole.
            if (movieName.length() > 45) {
                movieName = movieName.substring(0, 40) + "....";
            }
            // Capitalising happens after truncation, so the "...." suffix stays attached to the
            // last word and is unchanged by case conversion.
            tempHolder.movieName.setText(firstLetterCaps(movieName));
        }

        try {
            // Stops a poster fallback still loading for the row's previous item.
            Picasso.get().cancelRequest(tempHolder.imageView);
            // The preference is read on every bind, so a change to it affects rows as they are
            // next bound, without recreating the adapter.
            SharedPreferences sharedPreferences = ctx.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);
            if (driveImageShowOrNot != null) {
                // "true" in any case selects the drive image, and any other stored string selects
                // the plain image. A missing key (null) also selects the drive image, so drive
                // loading is the default.
                if (driveImageShowOrNot.equalsIgnoreCase("true"))
                    driveImageLoad(product, tempHolder);
                else myDataLoad(product, tempHolder);
            } else driveImageLoad(product, tempHolder);
        } catch (IllegalArgumentException | NullPointerException e) {
            // Exceptions from the preference read or from starting an image load are printed and
            // swallowed, leaving the row with whatever image it had.
            e.printStackTrace();
        }
    }

    /**
     * Loads the drive horizontal poster with Glide into the row's image view and, if that load
     * fails, loads the plain horizontal poster with Picasso into the same view.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder tempHolder) {

        try {
            // Glide is bound to the activity, so these requests follow the activity's lifecycle.
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image)
                            .error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {
                                // The fallback uses the plain horizontal URL and resizes it to 400
                                // by 400 pixels. It is the request that the Picasso cancel in
                                // onBindViewHolder stops when the row is rebound.
                                Picasso.get()
                                        .load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(tempHolder.imageView);
                            } catch (IllegalArgumentException | NullPointerException e) {
                                e.printStackTrace();
                            }

                            // Returning true marks the failure as handled, so Glide does not put
                            // its error drawable on the target and the Picasso request fills the
                            // view instead.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into the view
                            // as usual.
                            return false;
                        }
                    })
                    .into(tempHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal poster with Glide and has no fallback. On failure the banner
     * error drawable stays shown.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder tempHolder) {

        try {
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image)
                            .error(R.drawable.banner_hoirzontal_image))
                    .into(tempHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        return (productList == null) ? 0 : productList.size();
    }


    /**
     * Holds the poster and title views and sets up both click targets once, when the holder is
     * created.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final RoundRectCornerImageView imageView;
        private final TextView movieName;

        public RecyclerViewHolder(View view, final Activity ctx, final List<JustAddedMessages> productList,
                                  final int backFlag) {
            super(view);
            imageView = view.findViewById(R.id.image);
            // Makes sure the poster receives taps even if the layout does not declare it
            // clickable.
            imageView.setClickable(true);
            movieName = view.findViewById(R.id.name);
            RelativeLayout detailButton = view.findViewById(R.id.detailButton);

            // The item is looked up when the tap happens, not when the holder is created, so a
            // recycled holder opens the item it currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // If the holder has no valid position at tap time, getAdapterPosition
                        // returns -1 and get throws IndexOutOfBoundsException, which the catch
                        // below absorbs.
                        JustAddedMessages product = productList.get(getAdapterPosition());
                        // A switch on a null String throws NullPointerException, so an item with
                        // no activity value ends in the catch and opens nothing.
                        switch (product.getActivity()) {
                            case "1":
                                // Value "1" opens VideoPlayer. It passes the key, path and
                                // catergoryFlag 0, but not the second video URL or the download
                                // links and first direct link sent to the other players.
                                ctx.startActivity(new Intent(ctx, VideoPlayer.class)
                                        .putExtra("url", product.getVideoUrl())
                                        .putExtra("movieName", product.getMovieName())
                                        .putExtra("key", product.getKey())
                                        .putExtra("path", product.getPath())
                                        .putExtra("flag", 0)
                                        .putExtra("imageHorizontalPoster", product.getImageUrlHorizontal())
                                        .putExtra("imageVericalPoster", product.getImageUrlVertical())
                                        .putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal())
                                        .putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical())
                                        .putExtra("Catergory", product.getCatergory())
                                        .putExtra("activity", product.getActivity())
                                        .putExtra("rating", product.getRating())
                                        .putExtra("Industry", product.getIndustry())
                                        .putExtra("directLinkSecond", product.getDirectLinkSecond())
                                        .putExtra("catergoryFlag", 0)
                                        .putExtra("htmlFile", product.getHtmlFile())
                                );
                                break;
                            case "2":
                                // Value "2" opens Youtube with both video URLs and all download
                                // and direct links, plus flag 0.
                                ctx.startActivity(new Intent(ctx, Youtube.class)
                                        .putExtra("url", product.getVideoUrl())
                                        .putExtra("urlSecond", product.getVideoUrlSecond())
                                        .putExtra("downloadUrlFirst", product.getDownloadUrlFirst())
                                        .putExtra("downloadUrlSecond", product.getDownloadUrlSecond())
                                        .putExtra("directLinkFirst", product.getDirectLinkFirst())
                                        .putExtra("directLinkSecond", product.getDirectLinkSecond())
                                        .putExtra("movieName", product.getMovieName())
                                        .putExtra("flag", 0)
                                        .putExtra("imageHorizontalPoster", product.getImageUrlHorizontal())
                                        .putExtra("imageVericalPoster", product.getImageUrlVertical())
                                        .putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal())
                                        .putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical())
                                        .putExtra("Catergory", product.getCatergory())
                                        .putExtra("activity", product.getActivity())
                                        .putExtra("rating", product.getRating())
                                        .putExtra("Industry", product.getIndustry())
                                        .putExtra("htmlFile", product.getHtmlFile())
                                );
                                break;

                            default:
                                // Any other value opens DrivePlayer, with the same set of extras
                                // as the Youtube branch.
                                ctx.startActivity(new Intent(ctx, DrivePlayer.class)
                                        .putExtra("url", product.getVideoUrl())
                                        .putExtra("urlSecond", product.getVideoUrlSecond())
                                        .putExtra("downloadUrlFirst", product.getDownloadUrlFirst())
                                        .putExtra("downloadUrlSecond", product.getDownloadUrlSecond())
                                        .putExtra("directLinkFirst", product.getDirectLinkFirst())
                                        .putExtra("directLinkSecond", product.getDirectLinkSecond())
                                        .putExtra("flag", 0)
                                        .putExtra("movieName", product.getMovieName())
                                        .putExtra("imageHorizontalPoster", product.getImageUrlHorizontal())
                                        .putExtra("imageVericalPoster", product.getImageUrlVertical())
                                        .putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal())
                                        .putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical())
                                        .putExtra("Catergory", product.getCatergory())
                                        .putExtra("activity", product.getActivity())
                                        .putExtra("rating", product.getRating())
                                        .putExtra("Industry", product.getIndustry())
                                        .putExtra("htmlFile", product.getHtmlFile())

                                );
                                break;
                        }
                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The detail button always opens DetailActivity, whatever the item's activity value.
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        JustAddedMessages product = productList.get(getAdapterPosition());

                        // The category is sent as the fixed text "short movie" rather than the
                        // item's own category. The HTML file goes out under "shareUrl", and the
                        // adapter's backFlag is passed along.
                        ctx.startActivity(new Intent(ctx, DetailActivity.class)
                                .putExtra("url", product.getVideoUrl())
                                .putExtra("urlSecond", product.getVideoUrlSecond())
                                .putExtra("downloadUrlFirst", product.getDownloadUrlFirst())
                                .putExtra("downloadUrlSecond", product.getDownloadUrlSecond())
                                .putExtra("directLinkFirst", product.getDirectLinkFirst())
                                .putExtra("directLinkSecond", product.getDirectLinkSecond())
                                .putExtra("movieName", product.getMovieName())
                                .putExtra("imbd", product.getImbd())
                                .putExtra("imageHorizontalPoster", product.getImageUrlHorizontal())
                                .putExtra("imageVericalPoster", product.getImageUrlVertical())
                                .putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal())
                                .putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical())
                                .putExtra("Catergory", "short movie")
                                .putExtra("activity", product.getActivity())
                                .putExtra("shareUrl", product.getHtmlFile())
                                .putExtra("rating", product.getRating())
                                .putExtra("Industry", product.getIndustry())
                                .putExtra("latest", product.getLatest())
                                .putExtra("key", product.getKey())
                                .putExtra("path", product.getPath())
                                .putExtra("latestCatergory", product.getLatestCatergory())
                                .putExtra("backFlag", backFlag)

                        );


                    } catch (NullPointerException | IndexOutOfBoundsException e) {
                        // A stale position or a missing field is printed and ignored, so the tap
                        // does nothing.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private String firstLetterCaps(String data) {
        // Splits on spaces and skips empty words. Each word gets its first character upper-cased
        // and the rest lower-cased, so "the DARK  knight" becomes "The Dark Knight". An empty
        // input returns "".
        StringBuilder s = new StringBuilder();
        for (String word : data.split(" ")) {
            if (word.length() > 0) {
                if (s.length() > 0) {
                    s.append(" ");
                }
                // Lower-casing the rest of each word also changes inner capitals, so "McQueen"
                // becomes "Mcqueen".
                s.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase());
            }
        }
        return s.toString();
    }

}
