/*
 * Shows stored video entries as rows, each with a poster, a title and an optional progress bar,
 * and opens a player activity when the row's click area or its poster is tapped. onBindViewHolder
 * reads a shared-preferences flag to choose between two poster loaders. driveImageLoad tries the
 * drive horizontal image with Glide and falls back to the plain horizontal image with Picasso.
 * myDataLoad loads only the plain image with Glide. The adapter and every holder share one list
 * and one Activity. Binding and both click listeners look up an entry by its position in that
 * list, so the list must stay in step with what the RecyclerView was last told.
 */
package scanner.converterall.docscanner.Movies.Recent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Player.DrivePlayer;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.Player.Youtube;
import scanner.converterall.docscanner.R;

public class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.RecyclerViewHolder> {
    /**
     * Held by reference and handed to every holder, so later changes to this list are seen by both
     * binding and clicks.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Used as the Glide context, to read shared preferences during binding, and by the holders to
     * start player activities.
     */
    private final Activity ctx;

    public RecentListAdapter(Activity ctx, List<JustAddedMessages> productList) {
        this.productList = productList;
        this.ctx = ctx;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_layout, parent, false);
        // The holder gets the Activity and the list so its click listeners can find the tapped
        // entry when the tap happens, not when the row is created.
        return new RecyclerViewHolder(view, ctx, productList);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A null entry leaves the row untouched: no poster load, no title and no progress change.
        final JustAddedMessages product = productList.get(position);
        if (product != null) {
            if (ctx != null) {
                try {
                    // Stops a poster fallback still loading for the row's previous item.
                    Picasso.get().cancelRequest(holder.imageView);
                    // The same preference file holds the "recentAllList" JSON that
                    // WatchLaterActivity reads to build this adapter's list.
                    SharedPreferences preferences = ctx.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    // The flag is stored as a string. A missing flag (null) or "true" in any
                    // letter case chooses the drive image path, and any other value such as
                    // "false" uses myDataLoad.
                    String imageCheck = preferences.getString("driveImageShowOrNot", null);
                    if (imageCheck != null) {
                        if (imageCheck.equalsIgnoreCase("true")) {
                            driveImageLoad(product, holder);
                        } else {
                            myDataLoad(product, holder);
                        }

                    } else {
                        driveImageLoad(product, holder);
                    }
                } catch (IllegalArgumentException | NullPointerException exception) {
                    exception.printStackTrace();
                }

            }

            // "FALSE" is matched case-sensitively here, unlike the activity check below. When it
            // matches, the title view is left empty.
            holder.movieName.setText("");
            // The movie name and category are dereferenced outside any try here, so both must be
            // non-null. Otherwise binding throws.
            if (!product.getMovieName().equals("FALSE")) {
                String nameInput = product.getMovieName();
                // The adult check ignores case, and the prefix is added before the length check,
                // so its six characters count toward the 62-character limit.
                if (product.getCatergory().equalsIgnoreCase("Adult")) {
                    nameInput = "[+18] " + nameInput;
                }
                // A 70-character title keeps its first 62 characters and gets "..." added, 65 in
                // all. A title of exactly 62 characters is shown unchanged.
                if (nameInput.length() > 62) {
                    StringBuilder nameOutput = new StringBuilder();
                    for (int i = 0; i < 62; i++) {
                        nameOutput.append(nameInput.charAt(i));
                    }
                    nameInput = nameOutput + "...";
                }
                holder.movieName.setText(nameInput);
            }
            // When the activity value is "false" in any case, the bar is not touched at all and
            // keeps whatever visibility the recycled row last had.
            if (!product.getActivity().equalsIgnoreCase("false")) {
                if (holder.bar != null) {
                    // Only activity "1" can show progress. Both times are parsed as whole numbers.
                    // For example, total "5400" and current "1200" give a bar with max 5400 and
                    // progress 1200, about 22 percent full.
                    if (product.getActivity().equalsIgnoreCase("1")) {
                        try {
                            int total = Integer.parseInt(product.getTotalTime());
                            int current = Integer.parseInt(product.getCurrentTime());
                            // A current time of 0 or a non-positive total hides the bar, so an
                            // unstarted item shows no empty bar.
                            if (total > 0 && current > 0) {
                                holder.bar.setVisibility(View.VISIBLE);
                                holder.bar.setMax(total);
                                holder.bar.setProgress(current);
                            } else {
                                holder.bar.setVisibility(View.GONE);
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every activity other than "1" and "false" hides the bar.
                        holder.bar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Loads the drive horizontal image with Glide, with the banner drawable as placeholder. If
     * that load fails, the listener starts a Picasso load of the plain horizontal image into the
     * same ImageView, resized to 400 by 400. Glide has no error drawable here, so until the
     * fallback finishes, the placeholder remains.
     */
    private void driveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try {
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {

                            // Fall back to the non-drive poster when the drive image fails
                            try {
                                Picasso.get().load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            } catch (IllegalArgumentException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                            // Returning true tells Glide the failure was handled, so Glide does
                            // not pass the failure to its target, and the Picasso result is not
                            // overwritten by it.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the ImageView
                            // as usual.
                            return false;
                        }
                    })
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException exception) {
            exception.printStackTrace();

        }

    }

    /**
     * Loads only the plain horizontal image with Glide. The banner drawable is used both while
     * loading and on failure, and no second source is tried.
     */
    private void myDataLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
        try {
            Glide.with(ctx).
                    load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .error(R.drawable.banner_hoirzontal_image)
                            .placeholder(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException exception) {
            exception.printStackTrace();

        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Finds the row's views once and registers both click listeners in the constructor. Each
     * listener resolves its entry from the shared list at tap time, using the holder's current
     * adapter position.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView movieName;
        private final ProgressBar bar;


        public RecyclerViewHolder(View itemView, final Activity ctx, final List<JustAddedMessages> productList) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            movieName = itemView.findViewById(R.id.movieName);
            bar = itemView.findViewById(R.id.progressBar);
            // Tints only the indeterminate drawable red. The determinate progress set during
            // binding uses the bar's other drawable. The layout must contain the progressBar view,
            // since it is dereferenced here.
            bar.getIndeterminateDrawable()
                    .setColorFilter(android.graphics.Color.RED, PorterDuff.Mode.SRC_IN);

            // The whole click area and the poster image below get listeners with the same routing,
            // so a tap on either opens the same player.
            LinearLayout imageClick = itemView.findViewById(R.id.imageClick);
            imageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder is not bound or is being
                    // removed. Returning early avoids reading the list at index -1.
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    // The list lookup sits outside the try below, so an index error from it is not
                    // caught there.
                    final JustAddedMessages product_ = productList.get(getAdapterPosition());
                    if (product_ != null) {
                        try {
                            // An entry with a null key or a null activity value ignores the tap.
                            if (product_.getKey() != null) {
                                if (product_.getActivity() != null) {
                                    // The switch matches exact, case-sensitive strings. "1" opens
                                    // VideoPlayer, "2" opens Youtube, and any other value, "false"
                                    // included, opens DrivePlayer.
                                    switch (product_.getActivity()) {
                                        case "1": {
                                            // The VideoPlayer intent carries a smaller set of
                                            // links: no urlSecond, no download URLs and no
                                            // directLinkFirst. It is the only branch that sends
                                            // catergoryFlag 0. Both "episode" and "latest" carry
                                            // getLatest().
                                            Intent intent = new Intent(ctx, VideoPlayer.class);
                                            intent.putExtra("url", product_.getVideoUrl());
                                            intent.putExtra("movieName", product_.getMovieName());
                                            intent.putExtra("flag", 0);
                                            intent.putExtra("key", product_.getKey());
                                            intent.putExtra("path", product_.getPath());
                                            intent.putExtra("episode", product_.getLatest());
                                            intent.putExtra("imageHorizontalPoster", product_.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", product_.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", product_.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", product_.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", product_.getCatergory());
                                            intent.putExtra("activity", product_.getActivity());
                                            intent.putExtra("rating", product_.getRating());
                                            intent.putExtra("Industry", product_.getIndustry());
                                            intent.putExtra("latestCatergory", product_.getLatestCatergory());
                                            intent.putExtra("latest", product_.getLatest());
                                            intent.putExtra("catergoryFlag", 0);

                                            intent.putExtra("directLinkSecond", product_.getDirectLinkSecond());
                                            intent.putExtra("htmlFile", product_.getHtmlFile());
                                            // currentTime goes through as the stored string. The
                                            // player receives it unparsed, unlike the integer
                                            // check used for the progress bar.
                                            intent.putExtra("currentTime", product_.getCurrentTime());
                                            // With FLAG_ACTIVITY_CLEAR_TOP, if the player is
                                            // already in the task, the activities above it are
                                            // closed and it is brought forward instead of being
                                            // stacked again.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "2": {
                                            // Youtube gets the full set of first and second URLs,
                                            // download URLs and direct links, but no
                                            // catergoryFlag.
                                            Intent intent = new Intent(ctx, Youtube.class);
                                            intent.putExtra("url", product_.getVideoUrl());
                                            intent.putExtra("urlSecond", product_.getVideoUrlSecond());
                                            intent.putExtra("downloadUrlFirst", product_.getDownloadUrlFirst());
                                            intent.putExtra("downloadUrlSecond", product_.getDownloadUrlSecond());
                                            intent.putExtra("directLinkFirst", product_.getDirectLinkFirst());
                                            intent.putExtra("directLinkSecond", product_.getDirectLinkSecond());
                                            intent.putExtra("movieName", product_.getMovieName());
                                            intent.putExtra("flag", 0);
                                            intent.putExtra("key", product_.getKey());
                                            intent.putExtra("path", product_.getPath());
                                            intent.putExtra("episode", product_.getLatest());
                                            intent.putExtra("imageHorizontalPoster", product_.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", product_.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", product_.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", product_.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", product_.getCatergory());
                                            intent.putExtra("activity", product_.getActivity());
                                            intent.putExtra("rating", product_.getRating());
                                            intent.putExtra("Industry", product_.getIndustry());
                                            intent.putExtra("latestCatergory", product_.getLatestCatergory());
                                            intent.putExtra("latest", product_.getLatest());

                                            intent.putExtra("htmlFile", product_.getHtmlFile());
                                            intent.putExtra("currentTime", product_.getCurrentTime());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        default: {
                                            // DrivePlayer receives the same extras as the Youtube
                                            // branch. This branch also catches every activity
                                            // value that is neither "1" nor "2".
                                            Intent intent = new Intent(ctx, DrivePlayer.class);
                                            intent.putExtra("url", product_.getVideoUrl());
                                            intent.putExtra("urlSecond", product_.getVideoUrlSecond());
                                            intent.putExtra("downloadUrlFirst", product_.getDownloadUrlFirst());
                                            intent.putExtra("downloadUrlSecond", product_.getDownloadUrlSecond());
                                            intent.putExtra("directLinkFirst", product_.getDirectLinkFirst());
                                            intent.putExtra("directLinkSecond", product_.getDirectLinkSecond());
                                            intent.putExtra("movieName", product_.getMovieName());
                                            intent.putExtra("flag", 0);
                                            intent.putExtra("key", product_.getKey());
                                            intent.putExtra("path", product_.getPath());
                                            intent.putExtra("episode", product_.getLatest());
                                            intent.putExtra("imageHorizontalPoster", product_.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", product_.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", product_.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", product_.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", product_.getCatergory());
                                            intent.putExtra("activity", product_.getActivity());
                                            intent.putExtra("rating", product_.getRating());
                                            intent.putExtra("Industry", product_.getIndustry());
                                            intent.putExtra("latestCatergory", product_.getLatestCatergory());
                                            intent.putExtra("latest", product_.getLatest());

                                            intent.putExtra("htmlFile", product_.getHtmlFile());
                                            intent.putExtra("currentTime", product_.getCurrentTime());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                    }


                                }
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException exception) {
                            exception.printStackTrace();
                        }
                    }

                }
            });
            // Repeats the routing of the click-area listener so a tap landing on the poster itself
            // still opens the player. Only the order of the extras differs, and the order does not
            // matter in an Intent.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the other listener: a position of -1 means the holder is not
                    // bound to a list entry.
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    final JustAddedMessages product_ = productList.get(getAdapterPosition());
                    if (product_ != null) {
                        try {
                            if (product_.getKey() != null) {
                                if (product_.getActivity() != null) {
                                    switch (product_.getActivity()) {
                                        // As in the other listener, only this branch sends
                                        // catergoryFlag and leaves out the second URL, the
                                        // download URLs and directLinkFirst.
                                        case "1": {
                                            Intent intent = new Intent(ctx, VideoPlayer.class);
                                            intent.putExtra("url", product_.getVideoUrl());
                                            intent.putExtra("movieName", product_.getMovieName());
                                            intent.putExtra("flag", 0);
                                            intent.putExtra("catergoryFlag", 0);
                                            intent.putExtra("key", product_.getKey());
                                            intent.putExtra("path", product_.getPath());
                                            intent.putExtra("episode", product_.getLatest());
                                            intent.putExtra("imageHorizontalPoster", product_.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", product_.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", product_.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", product_.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", product_.getCatergory());
                                            intent.putExtra("activity", product_.getActivity());
                                            intent.putExtra("rating", product_.getRating());
                                            intent.putExtra("Industry", product_.getIndustry());
                                            intent.putExtra("latestCatergory", product_.getLatestCatergory());
                                            intent.putExtra("latest", product_.getLatest());
                                            intent.putExtra("directLinkSecond", product_.getDirectLinkSecond());
                                            intent.putExtra("htmlFile", product_.getHtmlFile());
                                            intent.putExtra("currentTime", product_.getCurrentTime());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        case "2": {
                                            Intent intent = new Intent(ctx, Youtube.class);
                                            intent.putExtra("url", product_.getVideoUrl());
                                            intent.putExtra("urlSecond", product_.getVideoUrlSecond());
                                            intent.putExtra("downloadUrlFirst", product_.getDownloadUrlFirst());
                                            intent.putExtra("downloadUrlSecond", product_.getDownloadUrlSecond());
                                            intent.putExtra("directLinkFirst", product_.getDirectLinkFirst());
                                            intent.putExtra("directLinkSecond", product_.getDirectLinkSecond());
                                            intent.putExtra("movieName", product_.getMovieName());
                                            intent.putExtra("flag", 0);
                                            intent.putExtra("key", product_.getKey());
                                            intent.putExtra("path", product_.getPath());
                                            intent.putExtra("episode", product_.getLatest());
                                            intent.putExtra("htmlFile", product_.getHtmlFile());
                                            intent.putExtra("imageHorizontalPoster", product_.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", product_.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", product_.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", product_.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", product_.getCatergory());
                                            intent.putExtra("activity", product_.getActivity());
                                            intent.putExtra("rating", product_.getRating());
                                            intent.putExtra("Industry", product_.getIndustry());
                                            intent.putExtra("latestCatergory", product_.getLatestCatergory());
                                            intent.putExtra("latest", product_.getLatest());
                                            intent.putExtra("currentTime", product_.getCurrentTime());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                        default: {
                                            Intent intent = new Intent(ctx, DrivePlayer.class);
                                            intent.putExtra("url", product_.getVideoUrl());
                                            intent.putExtra("urlSecond", product_.getVideoUrlSecond());
                                            intent.putExtra("downloadUrlFirst", product_.getDownloadUrlFirst());
                                            intent.putExtra("downloadUrlSecond", product_.getDownloadUrlSecond());
                                            intent.putExtra("directLinkFirst", product_.getDirectLinkFirst());
                                            intent.putExtra("directLinkSecond", product_.getDirectLinkSecond());
                                            intent.putExtra("movieName", product_.getMovieName());
                                            intent.putExtra("flag", 0);
                                            intent.putExtra("key", product_.getKey());
                                            intent.putExtra("path", product_.getPath());
                                            intent.putExtra("episode", product_.getLatest());
                                            intent.putExtra("imageHorizontalPoster", product_.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", product_.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", product_.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", product_.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", product_.getCatergory());
                                            intent.putExtra("activity", product_.getActivity());
                                            intent.putExtra("rating", product_.getRating());
                                            intent.putExtra("Industry", product_.getIndustry());
                                            intent.putExtra("latestCatergory", product_.getLatestCatergory());
                                            intent.putExtra("latest", product_.getLatest());

                                            intent.putExtra("htmlFile", product_.getHtmlFile());
                                            intent.putExtra("currentTime", product_.getCurrentTime());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                            break;
                                        }
                                    }

                                }
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException exception) {
                            // Errors are logged and the tap is ignored, the same as in the
                            // click-area listener.
                            exception.printStackTrace();
                        }
                    }


                }
            });

        }

    }


}
