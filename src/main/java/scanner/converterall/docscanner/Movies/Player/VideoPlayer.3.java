package scanner.converterall.docscanner.Movies.Player;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import scanner.converterall.docscanner.PlayerActivity;
import scanner.converterall.docscanner.R;

public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer,
        RewardedVideoAdListener {


    //player theme layouts
    private RelativeLayout bottomLayout, tollbarLayout, centerLayout;

    //BottomSheet
    private RelativeLayout bottomSheet;

    private static int flag = 0;

    //Player init
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters currentParameters;
    /**
     * A single meter per activity keeps bandwidth estimates across player rebuilds for adaptive
     * track selection.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private long playbackPosition;
    private String currentTime;

    private boolean crossFlag = true;
    private ImageView play, pause;
    private Runnable seekBarRunnable;
    private Handler seekBarhandler;
    private ProgressBar bar;
    private TextView showAdText;
    //popup menu flag
    private boolean showpopupmenuFlag = false;
    private Dialog main_dialog;
    private RelativeLayout layout;
    private RelativeLayout forward;
    private RelativeLayout rewind;
    private CoordinatorLayout rootLayout;

    // internet
    private boolean internetconnectedFlag = false;
    private BroadcastReceiver broadcastReceiver, mReceiver;
    private RelativeLayout internetLayout;
    private TextView internetLayoutText;

    //first, between and handler interstitial ad with count  down timer
    private CircularProgressBar progressBar;
    private CountDownTimer firstDownTimer;
    private TextView forwardText, rewardText;
    private boolean firstTimeVideoPlayOrNot = true;

    // first ad for ad timer
    private ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;
    private boolean betweenAdShow = false;
    private boolean videoShowOrNot = false;
    //advance features
    private static boolean firstTimeCount = true;
    private CountDownTimer AutoPlaytimer;
    private BottomSheetBehavior bottomSheetBehavior;
    private boolean visbilityBottomSheetOrNot = false;
    private RelativeLayout suggestionListLayout;

    //ad
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd FirstInterstitialAd;
    private InterstitialAdListener interstitialAdListener;
    private com.facebook.ads.InterstitialAd interstitialAd;

    //function for player full screen
    private void hideSystemUi() {
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    //checking Internet Connected or not
    public void checkInternet() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only mobile and Wi-Fi connections count as online.
                if (isNetworkAvailable(context, new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})) {
                    internetLayout.setBackgroundColor(getResources().getColor(R.color.Green));
                    internetLayoutText.setText("Internet is Connected");
                    // After reconnecting, the green banner stays for 5000 ms before it is hidden
                    // and the bottom sheet comes back collapsed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            internetLayout.setVisibility(View.GONE);
                        }
                    }, 5000);
                    internetconnectedFlag = false;

                } else {
                    // While offline, playback is paused, the seek and buffering controls are
                    // hidden and only the play button remains.
                    internetconnectedFlag = true;
                    internetLayout.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    bottomSheet.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    bar.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.GONE);
                    rewind.setVisibility(View.GONE);
                    forwardText.setVisibility(View.GONE);
                    rewardText.setVisibility(View.GONE);
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                    internetLayout.setBackgroundColor(getResources().getColor(R.color.Red));
                    internetLayoutText.setText("Internet is not Connected");
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * This returns true on the first listed network type that is CONNECTED. A missing service or
     * any exception counts as offline.
     */
    private boolean isNetworkAvailable(final Context context, final int[] netType) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            for (int aNetType : netType) {
                NetworkInfo networkInfo = null;
                if (cm != null) {
                    networkInfo = cm.getNetworkInfo(aNetType);
                }
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    @Override
    protected void onStart() {
        checkInternet();
        // From API 24 the player lives from onStart to onStop, so it keeps playing while the
        // activity is visible but paused, as in multi-window. Nothing is created here until the
        // first initializePlayer() call has cleared firstTimeVideoPlayOrNot.
        if (!firstTimeVideoPlayOrNot && Util.SDK_INT > 23) {
            initializePlayer();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Immersive flags are cleared by the system when focus is lost, so they are reapplied on
        // every resume.
        hideSystemUi();
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        getApplicationContext()
                .registerReceiver(mReceiver, filter);

        // On API 23 and below the player lives from onResume to onPause instead. Exactly one of
        // this check and the one in onStart fires for a given SDK level.
        if (!firstTimeVideoPlayOrNot && Util.SDK_INT <= 23) {
            initializePlayer();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // This mirrors the onResume branch: on API 23 and below the player is released on pause
        // and rebuilt in onResume.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
            HandlerStop();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        try {
            // This mirrors onStart: on API 24+ the player is released here, not in onPause.
            if (Util.SDK_INT > 23) {
                releasePlayer();
            }
            if (main_dialog != null && main_dialog.isShowing()) {
                main_dialog.dismiss();
            }
            try {
                if (mRewardedVideoAd != null) {
                    mRewardedVideoAd.destroy();
                }
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                if (firstDownTimer != null) {
                    firstDownTimer.cancel();
                }
                HandlerStop();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // super.onStop() appears in both the normal path and the IllegalArgumentException
            // path, so the framework call is still made when cleanup throws.
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
        try {
            // checkInternet() registers a new receiver on every onStart, so it is unregistered on
            // every onStop. The catch covers the IllegalArgumentException thrown when it is not
            // registered.
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            crossFlag = false;
            if (AutoPlaytimer != null) {
                AutoPlaytimer.cancel();
            }
            if (player != null) {
                player.release();
                player = null;
            }

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy();
            }
            if (firstDownTimer != null) {
                firstDownTimer.cancel();
            }
            // firstTimeCount is static, so it is reset here to let the next instance start fresh.
            firstTimeCount = true;
            if (seekBarhandler != null && seekBarRunnable != null) {
                seekBarhandler.removeCallbacks(seekBarRunnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the suggestion list is open, back closes it instead of leaving. The player must be
        // non-null here because it is read without a check.
        if (suggestionListLayout.getVisibility() == View.VISIBLE) {
            showpopupmenuFlag = false;
            // At or past the end of the video, the controls come back with play disabled and the
            // auto-hide timer stopped.
            if (player.getCurrentPosition() >= player.getDuration()) {
                layout.setVisibility(View.VISIBLE);
                if (!visbilityBottomSheetOrNot) {
                    bottomSheet.setVisibility(View.VISIBLE);
                }
                play.setVisibility(View.VISIBLE);
                bar.setVisibility(View.GONE);
                pause.setVisibility(View.GONE);
                play.setEnabled(false);
                timerStop();
            } else {
                layoutGoneorVisible();
                timerStart();
            }
        } else {
            crossFlag = false;
            // When the static flag is 1, back returns to PlayerActivity with CLEAR_TOP instead of
            // popping this activity.
            if (flag == 1) {
                Intent intent = new Intent(VideoPlayer.this, PlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                if (player != null) {
                    player.release();
                    player = null;
                }
                super.onBackPressed();
            }

        }
    }

    //listeners for first and between interstitial ads
    private void FirstadManage() {
        if (FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // betweenAdShow separates the mid-playback ad from the ad shown before the
                        // video starts.
                        FirstInterstitialAd.show();
                        if (betweenAdShow) {
                            // For a mid-playback ad, playback is paused, the controls are hidden
                            // and touches on the root layout are disabled until the ad closes.
                            if (player != null) {
                                player.setPlayWhenReady(false);
                                layout.setVisibility(View.VISIBLE);
                                if (!visbilityBottomSheetOrNot) {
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
                            // The 6000 ms countdown ticks every 100 ms and passes the remaining
                            // time in seconds. For example, 3500 ms left gives 3.5f.
                            new CountDownTimer(6000, 100) {
                                @Override
                                public void onTick(long l) {
                                    progressBar.setProgress(l / 1000f);
                                }

                                @Override
                                public void onFinish() {
                                    progressBar.setProgress(1f);
                                    progressBar.setVisibility(View.GONE);
                                    showAdText.setVisibility(View.GONE);
                                    FirstInterstitialAd.show();

                                }
                            }.start();
                        } else {
                            FirstInterstitialAd.show();
                        }


                    }

                    @Override
                    public void onAdOpened() {
                        // For the first ad, the waiting timer and progress dialog are dropped once
                        // the ad is on screen, so they cannot start the video underneath it.
                        if (!betweenAdShow) {
                            try {
                                if (firstDownTimer != null) {
                                    firstDownTimer.cancel();
                                }
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing a mid-playback ad undoes the pause in onAdLoaded: playback
                        // resumes, the controls return and the root layout accepts touches again.
                        if (betweenAdShow) {
                            if (player != null) {
                                player.setPlayWhenReady(true);
                                layout.setVisibility(View.VISIBLE);
                                if (!visbilityBottomSheetOrNot) {
                                    bottomSheet.setVisibility(View.VISIBLE);
                                }
                                rootLayout.setEnabled(true);
                                tollbarLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                centerLayout.setVisibility(View.VISIBLE);
                                timerStart();

                            }
                            HandlerStart();
                        } else {
                            // Closing the first ad starts the video unless the fallback path
                            // already did.
                            if (!videoShowOrNot) {
                                playVideoIfAdNotShow();
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }
                });
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (interstitialAd != null) {
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    if (!betweenAdShow) {
                        try {
                            if (firstDownTimer != null) {
                                firstDownTimer.cancel();
                            }
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (betweenAdShow) {
                        if (player != null) {
                            player.setPlayWhenReady(true);
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            rootLayout.setEnabled(true);
                            tollbarLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            centerLayout.setVisibility(View.VISIBLE);
                            timerStart();
                        }
                        HandlerStart();
                    } else {
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }

                }

                // An ad error is handled like a dismissal, so playback resumes or starts even when
                // no ad is shown.
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (betweenAdShow) {
                        if (player != null) {
                            player.setPlayWhenReady(true);
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            rootLayout.setEnabled(true);
                            tollbarLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            centerLayout.setVisibility(View.VISIBLE);
                            timerStart();
                        }
                        HandlerStart();
                    } else {
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Same pause-and-countdown handling as the other ad listener. Here the
                    // countdown only hides the progress indicator when it finishes.
                    if (betweenAdShow) {
                        if (player != null) {
                            player.setPlayWhenReady(false);
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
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
                        new CountDownTimer(6000, 100) {
                            @Override
                            public void onTick(long l) {
                                progressBar.setProgress(l / 1000f);
                            }

                            @Override
                            public void onFinish() {
                                progressBar.setProgress(1f);
                                progressBar.setVisibility(View.GONE);
                                showAdText.setVisibility(View.GONE);
                            }
                        }.start();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
        }
    }

    /**
     * videoShowOrNot is set before anything else, so when both the ad close callback and the
     * fallback path arrive, the video starts only once. The progress dialog and first-ad timer are
     * dismissed first so neither fires after playback begins.
     */
    private void playVideoIfAdNotShow() {
        videoShowOrNot = true;
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            if (firstDownTimer != null) {
                firstDownTimer.cancel();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        initializePlayer();
    }

    //Player initialization method
    private void initializePlayer() {
        // Clearing this flag first lets the onStart/onResume branches rebuild the player after
        // later lifecycle changes.
        firstTimeVideoPlayOrNot = false;
        // If a player already exists, it is only moved back to playbackPosition and left paused.
        if (player == null) {
            TrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            // The allocator trims its memory on reset and hands out 64 * 1024 = 65536-byte
            // segments.
            DefaultAllocator mAllocator = new DefaultAllocator(true, 64 * 1024);
            // Buffer settings in milliseconds: keep at least 300000 (5 min) and at most 600000 (10
            // min) buffered. Playback starts after 2500, or after 5000 following a rebuffer. A
            // target of -1 leaves the byte budget to the player, and true makes the time
            // thresholds win over the size limit.
            LoadControl mLoadControl = new DefaultLoadControl(mAllocator, 300000, 600000, 2500, 5000, -1, true);
            currentParameters = trackSelector.getParameters();
            // Video is capped at SD resolution, with Hindi audio and English text tracks preferred
            // when the media offers them.
            DefaultTrackSelector.Parameters newParameters = currentParameters
                    .buildUpon()
                    .setMaxVideoSizeSd()
                    .setPreferredAudioLanguage("hi")
                    .setPreferredTextLanguage("en")
                    .build();

            trackSelector.setParameters(newParameters);
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON), trackSelector, mLoadControl);
            // The "video_type" extra defaults to 101 when absent. A null source ends in the toast
            // below and leaves the player unattached to the view.
            MediaSource mediaSource = getMediaSource(getIntent().getIntExtra("video_type", 101));

            if (mediaSource != null) {
                // currentTime must be non-null and numeric. "0" resumes from playbackPosition. Any
                // other value is parsed as a start position in milliseconds.
                if (currentTime.equalsIgnoreCase("0")) {
                    player.getDuration();
                    // prepare() resets the position, so the start position is applied afterwards
                    // with seekTo().
                    player.prepare(mediaSource, true, false);
                    player.addListener(new PlayerEventListener());
                    playerView.setPlayer(player);
                    playerView.setHorizontalFadingEdgeEnabled(true);
                    playerView.setHorizontalScrollBarEnabled(true);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    player.seekTo(playbackPosition);
                    player.setPlayWhenReady(true);
                } else {
                    long mCurrentTime = Long.parseLong(currentTime);
                    // A parsed value of zero or less skips preparing and attaching. The player is
                    // created but nothing plays.
                    if (mCurrentTime > 0) {
                        player.getDuration();
                        player.prepare(mediaSource, true, false);
                        player.addListener(new PlayerEventListener());
                        playerView.setPlayer(player);
                        playerView.setHorizontalFadingEdgeEnabled(true);
                        playerView.setHorizontalScrollBarEnabled(true);
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        player.seekTo(mCurrentTime);
                        player.setPlayWhenReady(true);
                    }
                }
            } else {
                Toast.makeText(this, "Something Wrong please try again Later", Toast.LENGTH_LONG).show();
            }

        } else {
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(false);
        }
    }

}
