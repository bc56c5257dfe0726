package scanner.converterall.docscanner.Movies.Player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * Plays a single URL with ExoPlayer. It also handles the gestures that show or hide the controls
 * and the bottom sheet, and shows rewarded or interstitial ads before or during playback.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {


    private RewardedVideoAd mRewardedVideoAd;

    private RelativeLayout tollbarLayout,bottomLayout, layout, centerLayout;
    private RelativeLayout bottomSheet;
    private TextView showAdText;
    private CoordinatorLayout rootLayout;
    private CircularProgressBar progressBar;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private Dialog main_dialog;
    private BottomSheetBehavior bottomSheetBehavior;

    private List<JustAddedMessages> productList;
    private ProgressDialog progressDialog;
    private InterstitialAd FirstInterstitialAd;
    private CountDownTimer firstDownTimer;
    /**
     * betweenAdShow selects the ad flow during playback. videoShowOrNot stops a closed pre-play ad
     * from starting playback a second time. bottomSheetFlag gates tap toggling of the controls.
     */
    private boolean bottomSheetFlag = true, betweenAdShow = false, rewardandForwardFlag = false, videoShowOrNot = false;
    private int catergoryFlag = 0;
    private boolean visbilityBottomSheetOrNot = false;
    private List<String> audioList = new ArrayList<>(), subtitleList = new ArrayList<>();
    /**
     * Static, so every instance shares the last value set. It must be set before getMediaSource is
     * called, because Uri.parse is given this value directly.
     */
    private static String url;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void showCustomDialogBox() {

        int width = dpToPx(60);
        int height = dpToPx(80);
        try {
            @SuppressLint("InflateParams")
            View dialogView = LayoutInflater.from(this).inflate(R.layout.audio_subtitles_layout, null);
            main_dialog = new Dialog(this, R.style.CustomAlertDialog);
            main_dialog.setContentView(dialogView);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(main_dialog.getWindow());
                lp.copyFrom(main_dialog.getWindow().getAttributes());
            }
            Objects.requireNonNull(main_dialog.getWindow()).setBackgroundDrawableResource(R.color.light_black_color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(main_dialog.getWindow()).setAttributes(lp);
            }
            // show() throws BadTokenException if the activity window is gone. The exception is
            // caught here, so the listeners below are still attached.
            try {
                main_dialog.show();
            } catch (WindowManager.BadTokenException exception) {
                exception.printStackTrace();
            }
            // Runs on back press or an outside tap. It restores the controls and restarts the
            // auto-hide timer that was paused while the dialog was open.
            main_dialog.setOnCancelListener(dialog -> {
                layoutGoneorVisible();
                timerStart();
            });

            final TextView subtitleText = dialogView.findViewById(R.id.subtitleText);
            TextView audioText = dialogView.findViewById(R.id.audioText);
            RelativeLayout subtitleLayout = dialogView.findViewById(R.id.subtitleLayout);
            RelativeLayout audioLayout = dialogView.findViewById(R.id.audioLayout);
            final TextView instructionText = dialogView.findViewById(R.id.instructionText);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewAudioList);
            subtitleText.setTextColor(getResources().getColor(R.color.white_light));
            subtitleLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
            audioText.setTextColor(getResources().getColor(R.color.holo_light_primary));
            audioLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // The audio list appears only if it has entries and the player reports an audio
            // format. player must not be null here, because only BadTokenException is caught.
            if (audioList.size() != 0 && player.getAudioFormat() != null) {
                recyclerView.setVisibility(View.VISIBLE);
                instructionText.setVisibility(View.GONE);
                // Flag 0 builds the adapter for audio tracks. Flag 1 builds it for subtitles.
                recyclerView.setAdapter(new AudioSubtitleList(this, audioList, 0));
            } else {
                recyclerView.setVisibility(View.GONE);
                instructionText.setVisibility(View.VISIBLE);
                instructionText.setText("No Audio Present in this Video");
            }
            subtitleLayout.setOnClickListener(view -> {
                subtitleText.setTextColor(getResources().getColor(R.color.holo_light_primary));
                subtitleLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
                audioText.setTextColor(getResources().getColor(R.color.white_light));
                audioLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
                // The subtitle tab checks only the list size, unlike the audio tab, which also
                // checks the player's audio format.
                if (subtitleList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    instructionText.setVisibility(View.VISIBLE);
                    instructionText.setText("No Subtitle Present in this Video");
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    instructionText.setVisibility(View.GONE);
                    AudioSubtitleList subtitleList1 = new AudioSubtitleList(this, subtitleList, 1);
                    recyclerView.setAdapter(subtitleList1);
                }
            });
            audioLayout.setOnClickListener(view -> {
                subtitleText.setTextColor(getResources().getColor(R.color.white_light));
                subtitleLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
                audioText.setTextColor(getResources().getColor(R.color.holo_light_primary));
                audioLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
                if (audioList.size() == 0 || player.getAudioFormat() == null) {
                    recyclerView.setVisibility(View.GONE);
                    instructionText.setVisibility(View.VISIBLE);
                    instructionText.setText("No Audio Present in this Video");
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    instructionText.setVisibility(View.GONE);
                    AudioSubtitleList audioSubtitleList = new AudioSubtitleList(this, audioList, 0);
                    recyclerView.setAdapter(audioSubtitleList);
                }
            });
        } catch (WindowManager.BadTokenException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uses the system display density and truncates the result. For example, 60 dp at density 2.0
     * gives 120 px, and at 1.5 gives 90 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density));
    }
    public MediaSource getMediaSource(int index) {
        Uri uri = Uri.parse(url);
        return buildMediaSource(uri);
    }

    private MediaSource buildMediaSource(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Doc Scanner"), bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The null handler and listener mean no load events are reported for this source.
        return new ExtractorMediaSource(
                uri, dataSourceFactory, extractorsFactory, null, null);
    }
    public class OnSwipeTouchListener implements View.OnTouchListener {
        private final GestureDetector gestureDetector;

        /**
         * Creating the listener registers it on playTouch, so no separate setOnTouchListener call
         * is needed.
         */
        OnSwipeTouchListener(Context context, View playTouch) {
            gestureDetector = new GestureDetector(context, new GestureListener());
            playTouch.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        public class GestureListener extends GestureDetector.SimpleOnGestureListener {

            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes the touch listener consume it, so the
                // detector receives the rest of the gesture; returning false would stop taps and
                // flings from reaching this listener.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                try {
                    if(bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    // While bottomSheetFlag is false, taps only collapse the sheet and do not
                    // toggle the controls.
                    if(bottomSheetFlag) {
                        if (layout.getVisibility() == View.GONE) {
                            layout.setVisibility(View.VISIBLE);
                            if(!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            timerStart();
                        } else {
                            // Hiding the controls also stops the auto-hide timer, so it cannot
                            // fire on views that are already gone.
                            rewardandForwardFlag = false;
                            layout.setVisibility(View.GONE);
                            bottomSheet.setVisibility(View.GONE);
                            timerStop();
                        }
                    }
                }catch(NullPointerException exception){
                    exception.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // The larger axis decides the swipe direction, and both distance and speed
                    // must pass 100 (pixels, pixels per second). Short or slow flings return false
                    // and are not consumed.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        // A horizontal swipe is consumed but triggers nothing
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            result = true;
                        }

                    }
                    else if(Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // A positive diffY is a downward swipe. It collapses the sheet only if the
                        // sheet is expanded, then restarts the auto-hide timer. An upward swipe
                        // expands the sheet and stops the timer so the controls stay up.
                        if (diffY > 0) {
                            if(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                if(!visbilityBottomSheetOrNot) {
                                    bottomSheet.setVisibility(View.VISIBLE);
                                }
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                timerStart();
                            }
                        } else {
                            if(!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            timerStop();
                        }
                        result = true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any mode other than FIT switches back to FIT. Only FIT switches to FILL.
                if(playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    Toast.makeText(VideoPlayer.this,"Zoomed to Fill", Toast.LENGTH_LONG).show();
                } else{
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    Toast.makeText(VideoPlayer.this,"Original", Toast.LENGTH_LONG).show();
                }
                return super.onDoubleTap(e);
            }
        }
    }

    public abstract static class DoubleClickListener implements View.OnClickListener {
        long lastClickTime = 0;
        private static final long DOUBLE_CLICK_TIME_DELTA = 300;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            // Two clicks less than 300 ms apart count as a double click. The first click has
            // already fired onSingleClick, so a double click produces both callbacks.
            if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
                onDoubleClick(v);
                lastClickTime = 0;
            } else {
                onSingleClick(v);
            }
            lastClickTime = clickTime;
        }
        public abstract void onDoubleClick(View v);
        public abstract void onSingleClick(View v);
    }

    @Override
    public void preparePlayback() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // betweenAdShow marks an ad during playback. Playback pauses, the controls hide, the root
        // is disabled and the handler stops before the countdown runs. Otherwise the ad is shown
        // as soon as it loads.
        if(betweenAdShow){
            // Views are touched only when a player exists. The handler, progress bar and countdown
            // run either way.
            if(player != null) {
                player.setPlayWhenReady(false);
                layout.setVisibility(View.VISIBLE);
                if(!visbilityBottomSheetOrNot) {
                    bottomSheet.setVisibility(View.GONE);
                }
                tollbarLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                centerLayout.setVisibility(View.GONE);
                rootLayout.setEnabled(false);
                timerStop();
            }
            HandlerStop();
            progressBar.setVisibility(View.VISIBLE);
            showAdText.setVisibility(View.VISIBLE);
            // Ticks every 100 ms for 6 seconds. The bar gets the remaining time in seconds, for
            // example 4500 ms gives 4.5. The ad is shown only in onFinish.
            new CountDownTimer(6000, 100) {
                public void onTick(long millisUntilFinished) {
                    progressBar.setProgress(millisUntilFinished / 1000f);
                }
                public void onFinish() {
                    progressBar.setProgress(1);
                    progressBar.setVisibility(View.GONE);
                    showAdText.setVisibility(View.GONE);
                    mRewardedVideoAd.show();
                }
            }.start();
        } else {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Applies only to the ad shown before playback. Once that ad opens, the first timer and
        // the loading dialog are no longer needed.
        if(!betweenAdShow) {
            try {
                if (firstDownTimer != null) {
                    firstDownTimer.cancel();
                }
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            } catch (IllegalArgumentException exception){
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reverses every step taken in onRewardedVideoAdLoaded for an ad during playback. If the
        // ad came before playback and the video has not started yet, playback starts here.
        if(betweenAdShow) {
            player.setPlayWhenReady(true);
            layout.setVisibility(View.VISIBLE);
            if(!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            rootLayout.setEnabled(true);
            tollbarLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.VISIBLE);
            timerStart();
            HandlerStart();
        } else if(!videoShowOrNot){
            playVideoIfAdNotShow();
        }

    }

    @Override
    public void onRewarded(RewardItem rewardItem) { }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // If the rewarded ad fails to load, an interstitial is requested instead.
        // FirstInterstitialAd must be set before any rewarded ad is requested.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() { }
    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder> {
        private List<String> productList;
        private int catergoryFlag;
        private int count = 0;
        private String[] str = {"hin", "eng", "spa", "ben", "swe", "tur", "dut", "chi", "fre", "ger", "guj", "ind",
                "kor", "mal", "mni", "mar", "jpn", "tel", "tam", "kan", "nep", "rus", "urd", "ara", "tha", "vie", "rum",
                "por", "pol", "hun", "fin", "gre", "dan", "cze", "amh", "und"};

        AudioSubtitleList(Activity activity, List<String> productList, int catergoryFlag) {
            this.productList = productList;
            this.catergoryFlag = catergoryFlag;
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audiolistlayout, parent, false);
            return new RecyclerViewHolder(view, catergoryFlag);
        }


    }
}
