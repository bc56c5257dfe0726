package scanner.converterall.docscanner.Movies.Player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

public class VideoPlayer extends AppCompatActivity
        implements
        PlaybackPreparer,
        RewardedVideoAdListener {
    private DefaultTrackSelector trackSelector;
    private Dialog main_dialog;
    private SimpleExoPlayer player;
    private DefaultTrackSelector.Parameters currentParameters;
    private String movieName;
    /**
     * This holds the volume saved when the mute entry is chosen, and it is restored when another
     * audio row is chosen.
     */
    private float currentVolume;
    private List<String> audioList = new ArrayList<>(), subtitleList = new ArrayList<>();

    private List<JustAddedMessages> productList;
    private int catergoryFlag = 0;
    private static int flag = 0;

    /**
     * This adapter lists audio choices when catergoryFlag is 0 and subtitle choices otherwise.
     * Each list's last row turns that track off.
     */
    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder> {
        private List<String> productList;
        private int catergoryFlag;

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows are bound.
            return (productList == null) ? 0 : productList.size();
        }

        class RecyclerViewHolder extends RecyclerView.ViewHolder {

            RadioButton radioButton;

            /**
             * The click handler uses the flag passed in here, not the adapter's field. Callers
             * must pass the same value.
             */
            RecyclerViewHolder(final View itemView, final int catergoryFlag) {
                super(itemView);

                radioButton = itemView.findViewById(R.id.radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String language;
                        if (catergoryFlag == 0) {
                            try {
                                // The last row of the audio list is the mute entry. Choosing it
                                // saves the current volume so that choosing any other row can
                                // restore it.
                                if (getAdapterPosition() == audioList.size() - 1) {
                                    currentVolume = player.getVolume();
                                    player.setVolume(0f);
                                } else {
                                    language = trackSelector.getParameters().preferredTextLanguage;
                                    if (language != null) {
                                        // This branch runs only when a preferred text language is
                                        // set. Rebuilding from currentParameters carries that
                                        // subtitle language over, so changing the audio does not
                                        // drop the subtitles.
                                        player.setVolume(currentVolume);
                                        DefaultTrackSelector.Parameters parameters =
                                                currentParameters
                                                        .buildUpon()
                                                        .setMaxVideoSizeSd()
                                                        .setPreferredAudioLanguage(audioList.get(getAdapterPosition()))
                                                        .setPreferredTextLanguage(language)
                                                        .build();
                                        // Applying new parameters makes the selector re-pick the
                                        // tracks: here the chosen audio language, with video
                                        // capped at SD.
                                        trackSelector.setParameters(parameters);

                                    }
                                }
                                layoutGoneorVisible();
                                main_dialog.dismiss();
                            } catch (ArrayIndexOutOfBoundsException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            try {
                                // As with audio, the last subtitle row is the off entry, so the
                                // list must keep that entry at its end.
                                if (getAdapterPosition() == subtitleList.size() - 1) {
                                    // Last entry hides subtitles: disable the text renderer
                                    trackSelector.setRendererDisabled(
                                            2,
                                            true);
                                    trackSelector.clearSelectionOverrides();
                                } else {
                                    // Re-enable the text renderer
                                    trackSelector.setRendererDisabled(
                                            2,
                                            false);

                                    // Apply the chosen subtitle language while keeping the current audio language
                                    language = Objects.requireNonNull(player.getAudioFormat()).language;
                                    // requireNonNull throws a NullPointerException when no audio
                                    // format is playing yet. The catch below absorbs it, and
                                    // nothing is changed.
                                    if (language != null) {
                                        DefaultTrackSelector.Parameters parameters;
                                        parameters =
                                                currentParameters
                                                        .buildUpon()
                                                        .setMaxVideoSizeSd()
                                                        .setPreferredTextLanguage(subtitleList.get(getAdapterPosition()))
                                                        .setPreferredAudioLanguage(language)
                                                        .build();

                                        // This keeps the language of the audio now playing while
                                        // switching the subtitle language, again capped at SD
                                        // video.
                                        trackSelector.setParameters(parameters);
                                    }
                                }
                                layoutGoneorVisible();
                                main_dialog.dismiss();
                            } catch (ArrayIndexOutOfBoundsException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }


    class playerSuggestionList extends RecyclerView.Adapter<playerSuggestionList.RecyclerViewHolder> {
        private List<JustAddedMessages> productList;
        private Activity ctx;
        private int flag, episodeNo;
        private boolean innerSeasonFlag;

        /**
         * A flag of 0 binds rows as titles with name, category and rating. Any other flag binds
         * numbered episode rows.
         */
        playerSuggestionList(Activity ctx, List<JustAddedMessages> productList, int flag) {
            this.productList = productList;
            this.ctx = ctx;
            this.flag = flag;
            this.episodeNo = 0;
        }

        playerSuggestionList(Activity ctx, List<JustAddedMessages> productList, int flag, int episodeNo, boolean innerSeasonFlag) {
            this.productList = productList;
            this.ctx = ctx;
            this.flag = flag;
            this.episodeNo = episodeNo;
            this.innerSeasonFlag = innerSeasonFlag;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_suggestion_list, parent, false);

            return new RecyclerViewHolder(view, ctx, productList, flag, episodeNo);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            JustAddedMessages product = productList.get(position);

            if (product != null) {
                if (flag == 0) {
                    // A name of "FALSE" in any case skips setting the text, so the recycled view
                    // keeps its previous text.
                    if (!product.getMovieName().equalsIgnoreCase("FALSE")) {


                        String getName = product.getMovieName();

                        if (product.getCatergory().equalsIgnoreCase("Adult")) {
                            getName = "[+18] " + getName;
                        }

                        // Names longer than 35 characters become their first 30 characters plus
                        // "....". For example, a 40-character name is shown as 34 characters, and
                        // a 33-character name is shown whole. The "[+18] " prefix counts toward
                        // the length.
                        if (getName.length() > 35) {
                            StringBuilder getName1 = new StringBuilder();
                            for (int i = 0; i < 30; i++) {
                                getName1.append(getName.charAt(i));
                            }
                            getName1.append("....");
                            holder.movieName.setText(getName1.toString());
                        } else {
                            holder.movieName.setText(getName);
                        }
                    }

                    if (ctx != null) {
                        try {

                            // If the key is absent or "true", the drive image loads first. Any
                            // other stored value loads only the plain horizontal image URL.
                            SharedPreferences prefsGet = ctx.getSharedPreferences("MonkeyPhoneAllValues", Activity.MODE_PRIVATE);

                            String getDriveImageStoreOrNot = prefsGet.getString("driveImageShowOrNot", null);

                            if (getDriveImageStoreOrNot != null) {
                                if (getDriveImageStoreOrNot.equalsIgnoreCase("true"))
                                    horizontalDriveImageLoad(product, holder);
                                else {
                                    horizontalMyDataLoad(product, holder);
                                }
                            } else {
                                horizontalDriveImageLoad(product, holder);
                            }

                        } catch (IllegalArgumentException | NullPointerException exception) {
                            exception.printStackTrace();
                        }
                    }

                    // The category is matched ignoring case. Only "Fantacy" and "webSeries" are
                    // relabelled; any other value is shown as stored.
                    if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                        holder.catergory.setText("Fantasy");
                    } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                        holder.catergory.setText("Web Series");
                    } else {
                        holder.catergory.setText(product.getCatergory());
                    }
                    // A rating of "FALSE" in any case hides both the rating and the star. The else
                    // branch must show them again for recycled rows.
                    if (product.getRating().equalsIgnoreCase("FALSE")) {
                        holder.rating.setVisibility(View.GONE);
                        holder.star.setVisibility(View.GONE);
                    } else {
                        holder.rating.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.VISIBLE);
                        holder.rating.setText(product.getRating());
                    }
                } else {
                    if (ctx != null) {
                        try {

                            SharedPreferences prefsGet = ctx.getSharedPreferences("MonkeyPhoneAllValues", Activity.MODE_PRIVATE);

                            String getDriveImageStoreOrNot = prefsGet.getString("driveImageShowOrNot", null);

                            if (getDriveImageStoreOrNot != null) {
                                if (getDriveImageStoreOrNot.equalsIgnoreCase("true"))
                                    horizontalDriveImageLoad(product, holder);
                                else {
                                    horizontalMyDataLoad(product, holder);
                                }
                            } else {
                                horizontalDriveImageLoad(product, holder);
                            }

                        } catch (IllegalArgumentException | NullPointerException exception) {
                            exception.printStackTrace();
                        }
                    }
                    // episodeNo is 1-based: position 0 is "Episode- 1". The three-argument
                    // constructor sets it to 0, which never matches, so no row is marked as
                    // playing.
                    if ((position + 1) == episodeNo) {
                        // The current episode gets "Now Playing" and the animated bars only with
                        // innerSeasonFlag set. Otherwise it is labelled like every other row.
                        if (innerSeasonFlag) {
                            holder.episodeText.setText("Now Playing");
                            // Visibility is set on every branch because recycled holders may still
                            // show the bars from an earlier row.
                            holder.equalizerView.setVisibility(View.VISIBLE);
                            holder.equalizerView.animateBars();
                        } else {
                            holder.episodeText.setText("Episode- " + (position + 1));
                            holder.equalizerView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.episodeText.setText("Episode- " + (position + 1));
                        holder.equalizerView.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * This tries the drive URL through Glide. If that load fails, Picasso loads the other
         * horizontal URL into the same view, resized to 200x200.
         */
        private void horizontalDriveImageLoad(JustAddedMessages product, final RecyclerViewHolder holder) {
            try {
                Glide.with(ctx)
                        .load(product.getDriveImageUrlHorizontal())
                        .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    Picasso
                                            .get()
                                            .load(product.getImageUrlHorizontal())
                                            .error(R.drawable.banner_hoirzontal_image)
                                            .resize(200, 200)
                                            .placeholder(R.drawable.banner_hoirzontal_image)
                                            .into(holder.imageView);
                                } catch (IllegalArgumentException | NullPointerException exception) {
                                    exception.printStackTrace();
                                }
                                // Returning true marks the failure as handled, so Glide does not
                                // put its own error result into the view that Picasso is filling.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                    dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded drawable into the view
                                // as usual.
                                return false;
                            }

                        }).into(holder.imageView);
            } catch (IllegalArgumentException | NullPointerException exception) {
                exception.printStackTrace();
            }
        }

        private void horizontalMyDataLoad(JustAddedMessages product, final RecyclerViewHolder holder) {
            try {
                Glide.with(ctx)
                        .load(product.getImageUrlHorizontal())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.banner_hoirzontal_image))
                        .into(holder.imageView);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return (productList == null) ? 0 : productList.size();
        }
    }


}
