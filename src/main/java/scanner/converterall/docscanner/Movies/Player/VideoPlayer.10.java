package scanner.converterall.docscanner.Movies.Player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import es.claucookie.miniequalizerlibrary.EqualizerView;
import java.util.Date;
import java.util.List;

import scanner.converterall.docscanner.Lib.PhonecallReceiver;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * Full-screen player activity. It owns one SimpleExoPlayer, which may be null once it is released
 * before another title starts. The boolean fields below control how suggestion taps act.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private ImageView pause;
    private ImageView play;
    private RelativeLayout bottomLayout;
    private RelativeLayout suggestionListLayout;
    private RelativeLayout forward;
    private RelativeLayout rewind;
    private TextView rewardText;
    private TextView forwardText;
    private ProgressBar bar;
    private RelativeLayout layout;
    private RelativeLayout bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    private SimpleExoPlayer player;
    /**
     * Gate for taps on suggestion rows. While false, every row tap is ignored.
     */
    private boolean bottomSheetClickableFlag = false;
    /**
     * Starts true, so the first tap on the current episode resumes playback instead of collapsing
     * the sheet.
     */
    private boolean bottomSheetFlag = true;
    /**
     * When true, resuming from a row-body tap leaves bottomSheet hidden.
     */
    private boolean visbilityBottomSheetOrNot = false;
    private List<JustAddedMessages> productList;
    private String movieName;
    private String catergory;
    private String rating;


    // Suggestion list in the player: a tap resumes the current episode or opens the chosen title.
    class playerSuggestionList extends RecyclerView.Adapter<playerSuggestionList.RecyclerViewHolder> {

        private Activity ctx;
        private List<JustAddedMessages> productList;
        /**
         * When true, the row at episodeNo - 1 is the episode now playing.
         */
        private boolean innerSeasonFlag;
        /**
         * 1-based episode number, compared against 0-based adapter positions.
         */
        private int episodeNo;

        public class RecyclerViewHolder extends RecyclerView.ViewHolder {

            Context ctx;
            TextView movieName;
            ImageView imageView;
            TextView catergory;
            TextView rating;
            ImageView star;
            RelativeLayout rootlayout;
            LinearLayout innerLayout;
            RelativeLayout bottomLayout;
            TextView episodeText;
            View seasonBackgroundView;
            EqualizerView equalizerView;


            /**
             * seasonContentFlag 0 sets up a title row: the rating bar is shown and the episode
             * text, season background and equalizer are hidden. Any other value sets up an episode
             * row, and the equalizer keeps its layout visibility. Both click listeners read
             * productList and episodeNo from these final parameters.
             */
            RecyclerViewHolder(View itemView, final Activity ctx, final List<JustAddedMessages> productList, final int seasonContentFlag,final int episodeNo) {
                super(itemView);
                this.ctx = ctx;
                this.imageView = itemView.findViewById(R.id.image);
                this.imageView.setClickable(true);
                this.movieName = itemView.findViewById(R.id.movieName);
                this.catergory = itemView.findViewById(R.id.catergory);
                this.rating = itemView.findViewById(R.id.rating);
                this.star = itemView.findViewById(R.id.star);
                this.rootlayout = itemView.findViewById(R.id.imageClick);
                this.innerLayout = itemView.findViewById(R.id.innerLayout);
                this.bottomLayout = itemView.findViewById(R.id.bottomLayout);
                this.episodeText = itemView.findViewById(R.id.episodeText);
                this.seasonBackgroundView = itemView.findViewById(R.id.seasonBackgroundView);
                this.equalizerView = itemView.findViewById(R.id.equalizer_view);
                if (seasonContentFlag == 0) {

                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.episodeText.setVisibility(View.GONE);
                    this.seasonBackgroundView.setVisibility(View.GONE);
                    this.equalizerView.setVisibility(View.GONE);

                } else {
                    this.bottomLayout.setVisibility(View.GONE);
                    this.episodeText.setVisibility(View.VISIBLE);
                    this.seasonBackgroundView.setVisibility(View.VISIBLE);

                }
                innerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps on a row do nothing until bottomSheetClickableFlag is true. It
                        // starts false.
                        if (bottomSheetClickableFlag) {
                            // The row comes from the productList passed to the holder's
                            // constructor, not from the adapter's field of the same name.
                            JustAddedMessages productMessage = productList.get(getAdapterPosition());
                            try {
                                // Rows with a null message or null key are ignored.
                                if (productMessage != null && productMessage.getKey() != null) {


                                    // The match ignores case, so "WebSeries" counts too. Only web
                                    // series take the episode path.
                                    if (productMessage.getIndustry().equalsIgnoreCase("webSeries")) {
                                        // episodeNo is 1-based and adapter positions are 0-based,
                                        // so episodeNo 3 matches row 2. Only with innerSeasonFlag
                                        // set does a tap on the current episode resume it instead
                                        // of reloading it.
                                        if (innerSeasonFlag && (episodeNo - 1) == getAdapterPosition()) {
                                            // While bottomSheetFlag is false, the first tap only
                                            // collapses the sheet and calls timerStart(). Playback
                                            // resumes on a later tap, once the flag is true.
                                            if (!bottomSheetFlag) {
                                                bottomSheetFlag = true;
                                                if (bottomSheetBehavior != null) {
                                                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                }
                                                timerStart();
                                            } else {
                                                    // Needs a live player. A null player throws here
                                                    // before any view changes, and the catch below ends
                                                    // the tap.
                                                    player.setPlayWhenReady(true);
                                                    suggestionListLayout.setVisibility(View.GONE);
                                                    layout.setVisibility(View.VISIBLE);
                                                    if (!visbilityBottomSheetOrNot) {
                                                        bottomSheet.setVisibility(View.VISIBLE);
                                                    }
                                                    bar.setVisibility(View.GONE);
                                                    play.setVisibility(View.GONE);
                                                    pause.setVisibility(View.VISIBLE);
                                                    forward.setVisibility(View.VISIBLE);
                                                    rewind.setVisibility(View.VISIBLE);
                                                    forwardText.setVisibility(View.GONE);
                                                    rewardText.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // The current player is released before the next
                                            // VideoPlayer starts, so two players never hold the
                                            // decoder at once. Nulling it lets the null checks
                                            // here treat it as gone.
                                            if (player != null) {
                                                player.release();
                                                player = null;
                                            }

                                            Intent intent = new Intent(ctx, VideoPlayer.class);

                                            intent.putExtra("url", productMessage.getVideoUrl());
                                            intent.putExtra("key", productMessage.getKey());
                                            intent.putExtra("path", productMessage.getPath());
                                            // The episode extra is the 1-based row number as a
                                            // string: row 0 is sent as "1". This matches the
                                            // episodeNo - 1 test above.
                                            intent.putExtra("episode", Integer.toString(getAdapterPosition() + 1));
                                            intent.putExtra("movieName", productMessage.getMovieName());
                                            intent.putExtra("imageHorizontalPoster", productMessage.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", productMessage.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", productMessage.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", productMessage.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", productMessage.getCatergory());
                                            intent.putExtra("activity", productMessage.getActivity());
                                            intent.putExtra("rating", productMessage.getRating());
                                            intent.putExtra("Industry", productMessage.getIndustry());
                                            intent.putExtra("directLinkSecond", productMessage.getDirectLinkSecond());
                                            // Web-series launches send catergoryFlag 1 and flag 0.
                                            // Other titles send 0 and 3. The started activity
                                            // reads these values, so keep both listeners in step.
                                            intent.putExtra("catergoryFlag", 1);
                                            intent.putExtra("htmlFile",productMessage.getHtmlFile());
                                            intent.putExtra("flag",0);
                                            // CLEAR_TOP clears any activities above an existing
                                            // VideoPlayer in the task, so new players do not pile
                                            // up on the back stack.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);

                                        }
                                    } else {
                                        // A title that is not a web series always starts a fresh
                                        // player, even when it is the title already playing.
                                        if (player != null) {
                                            player.release();
                                            player = null;
                                        }

                                        Intent intent = new Intent(ctx, VideoPlayer.class);



                                        intent.putExtra("url", productMessage.getVideoUrl());
                                        intent.putExtra("key", productMessage.getKey());
                                        intent.putExtra("path", productMessage.getPath());
                                        intent.putExtra("movieName", productMessage.getMovieName());
                                        intent.putExtra("imageHorizontalPoster", productMessage.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", productMessage.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", productMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", productMessage.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", productMessage.getCatergory());
                                        intent.putExtra("activity", productMessage.getActivity());
                                        intent.putExtra("rating", productMessage.getRating());
                                        intent.putExtra("Industry", productMessage.getIndustry());
                                        intent.putExtra("directLinkSecond", productMessage.getDirectLinkSecond());
                                        intent.putExtra("catergoryFlag", 0);
                                        intent.putExtra("htmlFile",productMessage.getHtmlFile());
                                        intent.putExtra("flag",3);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);

                                    }
                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });
                // This mirrors the row-body listener, so changes to launch extras must be made in
                // both places.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomSheetClickableFlag) {
                            JustAddedMessages productMessage = productList.get(getAdapterPosition());
                            try {
                                if (productMessage != null && productMessage.getKey() != null) {


                                    if (productMessage.getIndustry().equalsIgnoreCase("webSeries")) {
                                        if (innerSeasonFlag && (episodeNo - 1) == getAdapterPosition()) {
                                            if (!bottomSheetFlag) {
                                                bottomSheetFlag = true;
                                                if (bottomSheetBehavior != null) {
                                                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                }
                                                timerStart();
                                            } else {
                                                    player.setPlayWhenReady(true);
                                                    suggestionListLayout.setVisibility(View.GONE);
                                                    // This path differs from the row-body tap: it shows
                                                    // the row's own rootlayout instead of the activity's
                                                    // layout and leaves bottomSheet alone.
                                                    rootlayout.setVisibility(View.VISIBLE);
                                                    bar.setVisibility(View.GONE);
                                                    play.setVisibility(View.GONE);
                                                    pause.setVisibility(View.VISIBLE);
                                                    forward.setVisibility(View.VISIBLE);
                                                    rewind.setVisibility(View.VISIBLE);
                                                    forwardText.setVisibility(View.GONE);
                                                    rewardText.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (player != null) {
                                                player.release();
                                                player = null;
                                            }
                                            Intent intent = new Intent(ctx, VideoPlayer.class);



                                            intent.putExtra("url", productMessage.getVideoUrl());
                                            intent.putExtra("key", productMessage.getKey());
                                            intent.putExtra("path", productMessage.getPath());
                                            intent.putExtra("episode", Integer.toString(getAdapterPosition() + 1));
                                            intent.putExtra("movieName", productMessage.getMovieName());
                                            intent.putExtra("imageHorizontalPoster", productMessage.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", productMessage.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", productMessage.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", productMessage.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", productMessage.getCatergory());
                                            intent.putExtra("activity", productMessage.getActivity());
                                            intent.putExtra("rating", productMessage.getRating());
                                            intent.putExtra("Industry", productMessage.getIndustry());
                                            intent.putExtra("directLinkSecond", productMessage.getDirectLinkSecond());
                                            intent.putExtra("catergoryFlag", 1);
                                            intent.putExtra("htmlFile",productMessage.getHtmlFile());
                                            intent.putExtra("flag",0);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);

                                        }
                                    } else {
                                        if (player != null) {
                                            player.release();
                                            player = null;
                                        }

                                        Intent intent = new Intent(ctx, VideoPlayer.class);


                                        intent.putExtra("url", productMessage.getVideoUrl());
                                        intent.putExtra("key", productMessage.getKey());
                                        intent.putExtra("path", productMessage.getPath());
                                        intent.putExtra("movieName", productMessage.getMovieName());
                                        intent.putExtra("imageHorizontalPoster", productMessage.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", productMessage.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", productMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", productMessage.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", productMessage.getCatergory());
                                        intent.putExtra("activity", productMessage.getActivity());
                                        intent.putExtra("rating", productMessage.getRating());
                                        intent.putExtra("Industry", productMessage.getIndustry());
                                        intent.putExtra("directLinkSecond", productMessage.getDirectLinkSecond());
                                        intent.putExtra("catergoryFlag", 0);
                                        intent.putExtra("htmlFile",productMessage.getHtmlFile());
                                        intent.putExtra("flag",3);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Only an incoming call that rings or is missed pauses playback. Answering or ending a call
     * and outgoing calls change nothing, and nothing resumes playback after a call.
     */
    public class CallReceiver extends PhonecallReceiver {
        @Override
        protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
        }

        @Override
        protected void onIncomingCallReceived(Context ctx, String number, Date start) {
            // Needs a non-null player. There is no check here, unlike the release paths in the
            // suggestion list.
            player.setPlayWhenReady(false);
        }

        @Override
        protected void onIncomingCallAnswered(Context ctx, String number, Date start) {
        }

        @Override
        protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
        }

        @Override
        protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
        }

        @Override
        protected void onMissedCall(Context ctx, String number, Date start) {
            // A missed call also pauses playback, and playback stays paused until the user resumes
            // it.
            player.setPlayWhenReady(false);
        }
    }
}
