package scanner.converterall.docscanner.Movies.Player;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import es.claucookie.miniequalizerlibrary.EqualizerView;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import scanner.converterall.docscanner.Lib.PhonecallReceiver;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.PlayerActivity;
import scanner.converterall.docscanner.R;

/**
 * The activity is its own rewarded-ad listener, so the onRewarded callbacks near the end of the
 * class run on this instance and share its player, flags and views. preparePlayback, required by
 * PlaybackPreparer, is left empty, so nothing in this class reacts to a retry request from a
 * player view.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {
    /**
     * The intent extra read under this key is handed to getMediaSource, which builds the same
     * progressive source from url whatever number arrives; SIMPLE_VIDEO is only the default used
     * when the extra is absent.
     */
    public static final String VIDEO_TYPE = "video_type";
    public static final int SIMPLE_VIDEO = 101;
    /**
     * Each activity instance gets its own meter despite the constant-style name, because the field
     * is not static. A single meter per activity keeps bandwidth estimates across player rebuilds
     * for adaptive track selection.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Replaced with a new selector each time a player is built, either by initializePlayer or by
     * the play button's rebuild after an offline error. The audio and subtitle adapter reads and
     * updates whichever selector is current through this field, so code that changes tracks must
     * go through it rather than a copy.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Snapshot of the selector's parameters taken before the SD cap and language preferences are
     * applied. The subtitle choice in the track dialog rebuilds from this snapshot instead of the
     * live parameters, adding back the SD cap, the chosen text language and the current audio
     * language.
     */
    private DefaultTrackSelector.Parameters currentParameters;
    /**
     * Null until initializePlayer builds it, and set back to null when another title is launched,
     * in onDestroy and by the HTTP 429 rebuild. releasePlayer only pauses it and keeps it. Many
     * handlers test for null, but forward, rewind, the overlay tap, back with the overlay open and
     * layoutGoneorVisible call it directly, so they may only run once a player exists.
     */
    private SimpleExoPlayer player;

    /**
     * Views found once in onCreate. bottomLayout, tollbarLayout and centerLayout are the groups
     * hidden while a mid-roll ad counts down and restored when it closes.
     */
    private RelativeLayout bottomLayout, bottomSheet, seasonLayout, bottomSheetBackGroundLayout, bottomSeasonLayout, autoPlayLayout;
    private RelativeLayout tollbarLayout;
    private RelativeLayout centerLayout;
    private RelativeLayout forward;
    private RelativeLayout rewind;
    private RelativeLayout suggestionListLayout;
    private RelativeLayout layout;
    private RelativeLayout autoPlayRootLayout;
    /**
     * Labels for the autoplay title, the elapsed and total times, the rewind skip amount and the
     * ten-second rewind hint.
     */
    private TextView playmovieName, currentDurationText, totalDurationText, rewardText, rewindTenTxt;
    private ImageView forwardImage;
    private SeekBar seekBar;
    /**
     * Created anew by startHandlerForSeekBar on every READY state. The runnable reposts itself
     * every 500 ms while player is non-null; starting a seek-bar drag removes it, and a later
     * READY starts a fresh one.
     */
    private Handler seekBarhandler;
    private Runnable seekBarRunnable;
    private TextView seasonText;
    /**
     * The once-a-second mid-roll poll built by HandlerStart; HandlerStop removes it from handler.
     */
    private Runnable runnable;
    /**
     * The audio and subtitle dialog built by showCustomDialogBox. Track rows dismiss it after
     * applying a choice, and onStop dismisses it if it is still showing.
     */
    private Dialog main_dialog;
    /**
     * While true, the six-second autoplay countdown launches the next title when it finishes. Only
     * the initializer sets it to true; rewind, back, the autoplay card, the autoplay cross and
     * onDestroy set it false, after which this instance's countdown ends without launching
     * anything.
     */
    private boolean crossFlag = true;
    /**
     * Suggestion and episode rows react to taps only while this is true. The sheet reaching its
     * expanded state and the episode button set it, and the collapsed state clears it, so rows in
     * a collapsed sheet do nothing when tapped.
     */
    private boolean bottomSheetClickableFlag = false;
    /**
     * Starts true, so the first tap on the current episode resumes playback instead of collapsing
     * the sheet. It also gates tap toggling of the controls.
     */
    private boolean bottomSheetFlag = true;
    /**
     * Records that the user pressed pause. layoutGoneorVisible keeps the video paused while it is
     * set and resumes otherwise. The play button and the auto-hide timer's finish clear it, and
     * the autoplay cross sets it.
     */
    private boolean pauseFlag = false;
    /**
     * Set when a season popup has been built. The next tap on the episode button then only
     * dismisses that popup and clears the flag instead of opening the list. The cross button and
     * back also clear it.
     */
    private boolean showpopupmenuFlag = false;
    /**
     * These two lists start empty and non-null, as does seasonMessage. The other list fields stay
     * null until assigned.
     * They hold the audio and subtitle language codes, one per adapter row by position. When the
     * player is muted (audio) or renderer 2 is disabled (subtitles), the adapter checks the last
     * entry.
     */
    private List<String> audioList = new ArrayList<>();
    private List<String> subtitleList = new ArrayList<>();
    /**
     * Handler for the mid-roll poll; HandlerStart replaces it with a new instance each time it
     * runs.
     */
    private Handler handler;
    /**
     * The static fields url, flag and firstTimeCount are shared by every VideoPlayer instance.
     * They outlive activity recreation within the same process. Each onCreate overwrites url and
     * flag with the latest launch's extras; url must be set before getMediaSource is called,
     * because Uri.parse is given this value directly, and flag decides the branch at the end of
     * onCreate.
     */
    private static String url;
    private static int flag;
    /**
     * One-based episode number of the current video as text, empty for movies. Because the
     * suggestion list is zero-based, the same number also serves as the index of the next episode
     * in allSuggestionList.
     */
    private String episode;
    /**
     * Readable season label built from path in onCreate; for example path "S2" gives "Season 2".
     * The season popups compare the chosen title against it to tell whether the chosen season is
     * the one playing.
     */
    private String seasonFullName;
    /**
     * Title key shared by all rows of a series; webSeriesSuggestion keeps only rows whose key
     * equals this one, ignoring case.
     */
    private String key;
    /**
     * Season header rows: web-series entries with this key whose video URL is "FALSE". Every
     * webSeriesSuggestion call rebuilds it. Its size sets how many "Season N" items the popups
     * offer, and when it is empty the season selectors hide themselves on tap.
     */
    private List<JustAddedMessages> seasonMessage = new ArrayList<>();
    /**
     * This is set to true only once, when the class loads. Any later reset must happen in code.
     * Once the first READY state clears it, later instances start with it already false.
     */
    private static boolean firstTimeCount = true;

    private PlayerView playerView;
    private ImageView play, pause;
    private CircularProgressBar progressBar, playProgressBar;
    private ProgressBar bar;
    private String rating;
    private PopupMenu popup;
    private ImageView rewindImage;
    /**
     * internetLayout is the coloured connectivity banner; showAdText is the notice shown during
     * the six-second countdown before a mid-roll ad.
     */
    private TextView internetLayoutText, showAdText;
    private RelativeLayout internetLayout;
    private CoordinatorLayout rootLayout;
    /**
     * Set true by the connectivity receiver when neither a mobile nor a Wi-Fi network is
     * connected, and false when one is. onPlayerError and the play button read it to choose
     * between showing a final error and waiting for the network.
     */
    private boolean internetconnectedFlag = false;

    /**
     * suggestionList holds the list parsed from cached JSON. allSuggestionList is the list the
     * next button and autoplay index into: active recommendations for movies, or the playing
     * season's episodes. allSuggestionList stays null when no list was built, and both next paths
     * then do nothing.
     */
    private List<JustAddedMessages> suggestionList, allSuggestionList;

    /**
     * FirstInterstitialAd is the interstitial loaded only after a rewarded ad fails to load;
     * interstitialAd is the second interstitial type, created in onCreate and destroyed in onStop
     * and onDestroy.
     */
    private InterstitialAd FirstInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    /**
     * Set when a playback error arrives while offline. The next play tap, once the network is
     * back, builds a new player and resumes from playbackPosition instead of simply resuming.
     */
    private boolean playbuttoninternetConnectedFlag = false;
    /**
     * Trailer URL from the extras; null or "FALSE" in any case hides the trailer button.
     */
    private String trailerLink;
    /**
     * While true, a READY state sends a view count. VideoViewCount and onPlayerError clear it, so
     * at most one count is attempted per instance and none after an error.
     */
    private boolean firstTimeCall = true;
    /**
     * Code identifying the title. It is sent with view counts and error reports, and matched
     * against stored error codes so the same title is not recorded twice.
     */
    private String htmlFile;
    /**
     * Keeps onStart and onResume from building the player before the startup ad wait is over.
     * initializePlayer clears it the first time it runs, after which those lifecycle callbacks may
     * rebuild or resume playback.
     */
    private boolean firstTimeVideoPlayOrNot = true;
    /**
     * Connectivity receiver; checkInternet creates and registers a new one on every onStart, and
     * onStop unregisters it.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Selects the ad flow during playback.
     */
    private boolean betweenAdShow = false;
    /**
     * Resume point in milliseconds, as text. "0" makes initializePlayer seek to playbackPosition
     * instead; any other value must parse as a number, and only a positive one starts playback.
     */
    private String currentTime;
    private String horizontalImage, verticalImage, activity, driveHorizontalImage, driveVerticalImage;
    /**
     * True while the mid-roll poll is stopped. The play-state listener starts the poll only when
     * this is true, so repeated playWhenReady events do not start extra loops.
     */
    private boolean handerFlag = true;
    /**
     * Becomes true once the current auto-hide countdown has ticked; timerStart cancels the old
     * countdown only when it is set, and the countdown's finish clears it.
     */
    private boolean timerFlag = false;
    /**
     * Last position saved by releasePlayer or by a playback error that happened offline, in
     * milliseconds. initializePlayer and the offline rebuild seek to it.
     */
    private long playbackPosition;
    /**
     * Industry label from the extras, compared ignoring case against values such as "webSeries",
     * "short movie" and "Bollywood" to pick season selectors, recent-watch categories and audio
     * names.
     */
    private String Industry;
    private List<JustAddedMessages> productList;
    /**
     * Set by forward and rewind so the READY that follows the seek keeps the controls on screen; a
     * tap that hides the controls clears it.
     */
    private boolean rewardandForwardFlag = false;
    /**
     * Stops a closed pre-play ad from starting playback a second time.
     */
    private boolean videoShowOrNot = false;
    /**
     * Candidates matching the category or industry, before getRandomList samples them.
     */
    private List<JustAddedMessages> catergoryListAdapter;
    /**
     * Seconds shown in the skip labels. Each tap adds 10 and every READY resets both to 0, so two
     * forward taps before the player is ready again show "+ 20 seconds".
     */
    private int forwardCount = 0;
    private int rewardCount = 0;
    /**
     * 0 selects the movie autoplay path, and any other value selects the episode path. The inner
     * adapter declares its own catergoryFlag, so this field is not the one its bind code reads.
     */
    private int catergoryFlag = 0;
    private String movieName;
    private String catergory;
    private TextView forwardText, recommendedText, suggestionText;
    private LinearLayoutManager horizontalManager;
    /**
     * Volume saved before muting through the audio list's last row, and restored when a language
     * row is chosen. The first READY also sets it from the player.
     */
    private float currentVolume;
    /**
     * Shown from onCreate until the three-second startup timer ends, an ad opens, or
     * playVideoIfAdNotShow runs.
     */
    private ProgressDialog progressDialog;
    private BroadcastReceiver mReceiver;
    /**
     * Pauses playback on incoming or missed calls; a new one is created and registered in every
     * onStart.
     */
    private CallReceiver callReceiver;
    private boolean Microphone_Plugged_in = false;
    /**
     * Season code from the extras, such as "S2". onCreate turns it into the season label, and
     * webSeriesSuggestion matches episode rows against it ignoring case.
     */
    private String path;
    private LinearLayout nextEpisodeLayout;
    /**
     * Stored in the recent-watch record. recentListAdd replaces the "FALSE" default with the
     * episode number before writing.
     */
    private String latest;
    private String latestCatergory;
    private LinearLayoutManager bottomHorizontalManager;
    /**
     * Created only when an interstitial unit id is stored in preferences, together with
     * FirstInterstitialAd. Its failure to load is what triggers the interstitial load.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * When true, the bottom sheet stays hidden whenever the play, pause, forward or end-state code
     * shows the controls, and resuming from a row-body tap leaves it hidden.
     */
    private boolean visbilityBottomSheetOrNot = false;

    /**
     * The overlay list and the bottom-sheet list. Every build gives them two separate adapter
     * instances over the same list.
     */
    private RecyclerView RecyclerViewSuggestionList, slidingRecyclerView;
    private TextView bottomSeasonText;
    /**
     * Controls the suggestions sheet. Its callback in onCreate ties the expanded and collapsed
     * states to bottomSheetFlag, bottomSheetClickableFlag and the auto-hide timer.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * countDownTimer hides the controls after 7 s, firstDownTimer waits 3 s for a pre-play ad, and
     * AutoPlaytimer counts 6 s before opening the next title.
     */
    private CountDownTimer countDownTimer, firstDownTimer, AutoPlaytimer;

    /**
     * One flag per mid-roll slot, set when that slot's ad request is made so each slot requests
     * once. generateRandomTime allocates it with the same size as the slot list it stores.
     */
    private boolean[] checkAdShowArray;
    /**
     * True until the first READY lists the audio and subtitle tracks; the HTTP 429 rebuild sets it
     * again so the new player's tracks are listed afresh.
     */
    private boolean audioSubtitleFlag = true;

    /**
     * Reads the launch extras, binds every view and listener, then starts the three-second
     * pre-play wait; the player itself is built later by playVideoIfAdNotShow. The final branch
     * builds a recommended list for flag 3 and the movie or episode list for any other flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen window flag is set before the content view, so the first layout already
        // runs without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.hplib_activity_video_player);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Missing keys take the defaults given here. The "false" and "0" defaults are sentinels
        // that later code compares case-insensitively. With no extras at all the instance fields
        // stay null, while the static url and flag keep the previous launch's values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                url = bundle.getString("url", "");
                flag = bundle.getInt("flag", 0);
                catergoryFlag = bundle.getInt("catergoryFlag", 0);
                movieName = bundle.getString("movieName", "");
                key = bundle.getString("key", "");
                path = bundle.getString("path", "");
                episode = bundle.getString("episode", "");
                horizontalImage = bundle.getString("imageHorizontalPoster", "");
                verticalImage = bundle.getString("imageVericalPoster", "");
                driveHorizontalImage = bundle.getString("driveImageHorizontalPoster", "");
                driveVerticalImage = bundle.getString("driveImageVerticalPoster", "");
                catergory = bundle.getString("Catergory", "");
                activity = bundle.getString("activity", "");
                rating = bundle.getString("rating", "");
                Industry = bundle.getString("Industry", "");
                htmlFile = bundle.getString("htmlFile", "");
                // latest, latestCatergory and directLinkSecond fall back to "false", which
                // recentListAdd and the trailer button treat as "not set".
                latest = bundle.getString("latest", "false");
                latestCatergory = bundle.getString("latestCatergory", "false");
                trailerLink = bundle.getString("directLinkSecond", "false");
                currentTime = bundle.getString("currentTime", "0");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {
            seasonText = findViewById(R.id.seasonText);
            bottomSeasonText = findViewById(R.id.bottomSeasonText);
            try {
                // An empty path leaves both season labels as the layout defines them. For "S2",
                // inserting "eason" at index 1 gives "Season2" and a space at index 6 gives
                // "Season 2"; "S12" gives "Season 12".
                if (!path.equalsIgnoreCase("")) {
                    StringBuilder stringBuilder = new StringBuilder(path);
                    stringBuilder.insert(1, "eason");
                    stringBuilder.insert(6, " ");
                    seasonFullName = stringBuilder.toString();
                    seasonText.setText(seasonFullName);
                    bottomSeasonText.setText(seasonFullName);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            recommendedText = findViewById(R.id.recommendedTxt);
            suggestionText = findViewById(R.id.suggestionText);
            seasonLayout = findViewById(R.id.seasonLayout);
            bottomSeasonLayout = findViewById(R.id.bottomSeasonLayout);
            // The sheet's season selector is shown only while the sheet is dragged or expanded for
            // a web series; the sheet callback below switches it.
            bottomSeasonLayout.setVisibility(View.GONE);
            ImageView crossImage = findViewById(R.id.crossImage);
            suggestionListLayout = findViewById(R.id.suggestionListLayout);
            suggestionListLayout.setVisibility(View.GONE);
            showAdText = findViewById(R.id.showAdText);
            showAdText.setVisibility(View.GONE);
            LinearLayout episodeLayout = findViewById(R.id.episodeLayout);
            LinearLayout audioandsubtitleLayout = findViewById(R.id.audioandsubtitleLayout);
            internetLayout = findViewById(R.id.internetLayout);
            internetLayoutText = findViewById(R.id.internetLayoutText);
            internetLayout.setVisibility(View.GONE);
            tollbarLayout = findViewById(R.id.toolBarLayout);
            bottomLayout = findViewById(R.id.bottomLayout);
            centerLayout = findViewById(R.id.centerLayout);
            tollbarLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            seekBar = findViewById(R.id.seekBar);
            currentDurationText = findViewById(R.id.currentDuration);
            totalDurationText = findViewById(R.id.totalDuration);
            RelativeLayout backButton = findViewById(R.id.backButton);
            TextView movieNameText = findViewById(R.id.movieName);
            forwardText = findViewById(R.id.forwardText);
            rewardText = findViewById(R.id.rewindText);
            forwardImage = findViewById(R.id.forwardImage);
            rewindImage = findViewById(R.id.rewindImage);
            rootLayout = findViewById(R.id.rootLayout);
            play = findViewById(R.id.play);
            pause = findViewById(R.id.pause);
            forward = findViewById(R.id.forward);
            rewind = findViewById(R.id.rewind);
            nextEpisodeLayout = findViewById(R.id.nextEpisodeButton);
            RelativeLayout trailerLayout = findViewById(R.id.trailerLayout);
            TextView nextEpisodeText = findViewById(R.id.nextEpisodeText);
            autoPlayLayout = findViewById(R.id.autoPlayLayout);
            playProgressBar = findViewById(R.id.play_progress_bar);
            autoPlayRootLayout = findViewById(R.id.autoPlayRootLayout);
            autoPlayRootLayout.setVisibility(View.GONE);
            autoPlayRootLayout.setClickable(false);
            rewindTenTxt = findViewById(R.id.rewindTenTxt);
            rewindTenTxt.setVisibility(View.GONE);
            playmovieName = findViewById(R.id.playmovieName);
            bottomSheetBackGroundLayout = findViewById(R.id.bottomSheetBackGroundLayout);
            bottomSheetBackGroundLayout.setVisibility(View.GONE);
            if (AutoPlaytimer != null) {
                AutoPlaytimer.cancel();
            }
            // catergoryFlag 0 means a movie, so the next button names a movie; any other value
            // names an episode.
            if (catergoryFlag == 0) {
                nextEpisodeText.setText("Next Movie");
            } else {
                nextEpisodeText.setText("Next Episode");
            }
            // The trailer button shows only for a trailer link other than "FALSE"; null also hides
            // it.
            if (trailerLink != null) {
                if (!trailerLink.equalsIgnoreCase("FALSE")) {
                    trailerLayout.setVisibility(View.VISIBLE);
                } else {
                    trailerLayout.setVisibility(View.GONE);
                }
            } else {
                trailerLayout.setVisibility(View.GONE);
            }
            rewindImage.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.GONE);
            layout = findViewById(R.id.layout);
            layout.setVisibility(View.VISIBLE);
            bar = findViewById(R.id.progressBar);
            // Tints the loading spinner by multiplying its drawable with the light white colour.
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
            playerView = findViewById(R.id.player_view);
            bottomSheet = findViewById(R.id.bottom_sheet);
            bottomSheet.setVisibility(View.GONE);
            // Registering a listener makes the sheet clickable, so touches landing on it are
            // consumed by the sheet instead of being passed on to views behind it.
            bottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Hideable lets the offline handler set STATE_HIDDEN; fit-to-contents makes the
            // expanded sheet only as tall as its content.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setDraggable(true);
            // Dragging shows the controls and stops auto-hide. Expanding makes rows tappable and
            // stops screen taps from toggling the controls. Collapsing reverses both and restarts
            // the seven-second auto-hide.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            layout.setVisibility(View.VISIBLE);
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            // Only web-series titles get a season selector inside the sheet.
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            timerStop();
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            // bottomSheetFlag false means a single tap on the video only collapses
                            // the sheet, and a tap on the playing episode's row collapses it
                            // instead of resuming.
                            bottomSheetFlag = false;
                            bottomSheetClickableFlag = true;
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            bottomSheetBackGroundLayout.setVisibility(View.GONE);
                            bottomSheetFlag = true;
                            bottomSheetClickableFlag = false;
                            bottomSeasonLayout.setVisibility(View.GONE);
                            // The controls hide again seven seconds after the sheet settles
                            // collapsed.
                            timerStart();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
            // Both lists scroll horizontally. webSeriesSuggestion scrolls the two managers to keep
            // the playing episode in view.
            slidingRecyclerView = findViewById(R.id.slidingRecyclerView);
            bottomHorizontalManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            slidingRecyclerView.setLayoutManager(bottomHorizontalManager);
            RecyclerViewSuggestionList = findViewById(R.id.suggestionList);
            horizontalManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            RecyclerViewSuggestionList.setLayoutManager(horizontalManager);
            progressBar = findViewById(R.id.progress_bar);
            // Both rings show six-second countdowns whose ticks set the seconds left, so a maximum
            // of 6 maps 4500 ms left to 4.5 of 6.
            progressBar.setProgress(0.0f);
            progressBar.setMaximum(6);
            progressBar.setVisibility(View.GONE);
            playProgressBar = findViewById(R.id.play_progress_bar);
            playProgressBar.setProgress(0.0f);
            playProgressBar.setMaximum(6);
            playProgressBar.setVisibility(View.GONE);
            // Not cancellable by touching outside; it stays until the startup timer finishes, an
            // ad opens, or playback starts.
            progressDialog = new ProgressDialog(VideoPlayer.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please Wait Video Fetching...");
            progressDialog.show();
            // For movies the next and suggestion buttons appear only if either preference is
            // exactly "true"; otherwise visbilityBottomSheetOrNot keeps the sheet hidden for the
            // whole session. Episode launches skip this check and keep the buttons as the layout
            // sets them.
            if (catergoryFlag == 0) {
                SharedPreferences pref = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                Objects.requireNonNull(pref);
                String suggestionListShowOrNot = pref.getString("suggestionListShowOrNot", "");
                String playerSuggestionList = pref.getString("playerSugggestionList", "");
                if (suggestionListShowOrNot != null) {
                    if (suggestionListShowOrNot.equals("true") || playerSuggestionList.equals("true")) {
                        episodeLayout.setVisibility(View.VISIBLE);
                        nextEpisodeLayout.setVisibility(View.VISIBLE);
                        bottomSheetBehavior.setHideable(true);
                        bottomSheet.setVisibility(View.GONE);
                    } else {
                        visbilityBottomSheetOrNot = true;
                        episodeLayout.setVisibility(View.GONE);
                        nextEpisodeLayout.setVisibility(View.GONE);
                    }
                }
            }
            // The constructor attaches the listener to the root layout, so no reference to it
            // needs to be kept.
            new OnSwipeTouchListener(VideoPlayer.this, findViewById(R.id.rootLayout));
            try {
                if (movieName != null) {
                    // "false" in any case blanks the title. Names longer than 85 characters are
                    // cut to their first 80 plus "....", so a 90-character name shows 84
                    // characters; names of 81 to 85 characters show whole.
                    if (movieName.equalsIgnoreCase("false")) {
                        movieNameText.setText("");
                    } else {
                        String shownName = movieName;
                        if (shownName.length() > 85) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < 80; i++) {
                                stringBuilder.append(shownName.charAt(i));
                            }
                            stringBuilder.append("....");
                            shownName = stringBuilder.toString();
                        }
                        movieNameText.setText(shownName);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // An empty listener makes the autoplay overlay clickable, so taps on it are consumed
            // by the overlay instead of reaching views behind it.
            autoPlayRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Movies take the first suggestion; episodes take the entry at the current episode
            // number, as the comment below explains. The player is released before the launch so
            // the two screens never play at the same time.
            nextEpisodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null list does nothing at all; an empty one shows an error toast.
                    if (allSuggestionList != null) {
                        if (allSuggestionList.size() > 0) {
                            if (catergoryFlag == 0) {
                                Intent intent = new Intent(VideoPlayer.this, VideoPlayer.class);
                                intent.putExtra("url", (allSuggestionList.get(0).getVideoUrl()));
                                intent.putExtra("key", (allSuggestionList.get(0).getKey()));
                                intent.putExtra("path", (allSuggestionList.get(0).getPath()));
                                intent.putExtra("movieName", (allSuggestionList.get(0).getMovieName()));
                                intent.putExtra("imageHorizontalPoster", (allSuggestionList.get(0).getImageUrlHorizontal()));
                                intent.putExtra("imageVericalPoster", (allSuggestionList.get(0).getImageUrlVertical()));
                                intent.putExtra("driveImageHorizontalPoster", (allSuggestionList.get(0).getDriveImageUrlHorizontal()));
                                intent.putExtra("driveImageVerticalPoster", (allSuggestionList.get(0).getDriveImageUrlVertical()));
                                intent.putExtra("Catergory", (allSuggestionList.get(0).getCatergory()));
                                intent.putExtra("activity", (allSuggestionList.get(0).getActivity()));
                                intent.putExtra("rating", (allSuggestionList.get(0).getRating()));
                                intent.putExtra("Industry", (allSuggestionList.get(0).getIndustry()));
                                intent.putExtra("directLinkSecond", (allSuggestionList.get(0).getDirectLinkSecond()));
                                // catergoryFlag 0 with flag 3 makes the new instance build a
                                // recommended list from the title's category instead of an episode
                                // list.
                                intent.putExtra("catergoryFlag", 0);
                                intent.putExtra("htmlFile", (allSuggestionList.get(0).getHtmlFile()));
                                intent.putExtra("flag", 3);
                                // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
                                // VideoPlayer in the task when the new one starts.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                if (player != null) {
                                    player.release();
                                    player = null;
                                }
                                startActivity(intent);
                            } else {
                                try {
                                    // The episode number is used directly as a list index, so the
                                    // list is read as 0-based and episodes as 1-based. For
                                    // example, episode "3" opens entry 3 (the fourth) and passes
                                    // "4" as its episode. An empty or non-numeric episode, or
                                    // the list's last one, is caught below, and nothing opens
                                    // while this player keeps playing.
                                    int i = Integer.parseInt(episode);
                                    Intent intent = new Intent(VideoPlayer.this, VideoPlayer.class);
                                    intent.putExtra("url", (allSuggestionList.get(i).getVideoUrl()));
                                    intent.putExtra("key", (allSuggestionList.get(i).getKey()));
                                    intent.putExtra("path", (allSuggestionList.get(i).getPath()));
                                    intent.putExtra("episode", String.valueOf((i + 1)));
                                    intent.putExtra("movieName", (allSuggestionList.get(i).getMovieName()));
                                    intent.putExtra("imageHorizontalPoster", (allSuggestionList.get(i).getImageUrlHorizontal()));
                                    intent.putExtra("imageVericalPoster", (allSuggestionList.get(i).getImageUrlVertical()));
                                    intent.putExtra("driveImageHorizontalPoster", (allSuggestionList.get(i).getDriveImageUrlHorizontal()));
                                    intent.putExtra("driveImageVerticalPoster", (allSuggestionList.get(i).getDriveImageUrlVertical()));
                                    intent.putExtra("Catergory", (allSuggestionList.get(i).getCatergory()));
                                    intent.putExtra("activity", (allSuggestionList.get(i).getActivity()));
                                    intent.putExtra("rating", (allSuggestionList.get(i).getRating()));
                                    intent.putExtra("Industry", (allSuggestionList.get(i).getIndustry()));
                                    intent.putExtra("directLinkSecond", (allSuggestionList.get(i).getDirectLinkSecond()));
                                    // catergoryFlag 1 and flag 0 make the new instance treat the
                                    // title as an episode and rebuild the season list through
                                    // suggestListData and webSeriesSuggestion.
                                    intent.putExtra("catergoryFlag", 1);
                                    intent.putExtra("htmlFile", (allSuggestionList.get(i).getHtmlFile()));
                                    intent.putExtra("flag", 0);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    if (player != null) {
                                        player.release();
                                        player = null;
                                    }
                                    startActivity(intent);
                                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            // layoutGoneorVisible runs before the trailer opens, so playback resumes unless
            // paused; the lifecycle then pauses it again as the trailer screen covers this one,
            // and onStop records the position.
            trailerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutGoneorVisible();
                    Intent intent = new Intent(VideoPlayer.this, TrailerPlayer.class);
                    intent.putExtra("url", trailerLink);
                    startActivity(intent);
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Offers one "Season N" item per season header row, highlights the playing season in
            // green, and rebuilds the episode list for the season picked. With no season rows the
            // selector hides itself instead.
            seasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (seasonMessage.size() > 0) {
                            seasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, seasonLayout);
                            for (int i = 0; i < seasonMessage.size(); i++) {
                                popup.getMenu().add("Season " + (i + 1));
                            }
                            try {
                                String currentSeason = seasonText.getText().toString();
                                // last character of "Season N" holds the season digit
                                int seasonIndex = (currentSeason.charAt(currentSeason.length() - 1) - '0') - 1;
                                // "Season 3" gives '3' - '0' - 1 = 2, the third item. An index
                                // outside the menu makes getItem throw; the catch then skips
                                // popup.show(), while the click listener below is still attached.
                                MenuItem menuItem = popup.getMenu().getItem(seasonIndex);
                                SpannableString spannableString = new SpannableString(menuItem.getTitle());
                                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spannableString.length(), 0);
                                menuItem.setTitle(spannableString);
                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            // Marks the popup as open so the episode button's next tap dismisses
                            // it first.
                            showpopupmenuFlag = true;
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // A title "Season 3" becomes "S3" from its last character.
                                    // Only the season being played passes webSeries true, which
                                    // marks its playing episode and replaces allSuggestionList;
                                    // other seasons are listed without changing what the next
                                    // button plays.
                                    String s = item.getTitle().toString();
                                    if (s.equalsIgnoreCase(seasonFullName)) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, true);
                                    } else {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, false);
                                    }
                                    seasonText.setText(s);
                                    return true;
                                }
                            });
                        } else {
                            seasonLayout.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same season picker as above, anchored to the sheet's selector and updating the
            // sheet's label instead of the overlay's.
            bottomSeasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (seasonMessage.size() > 0) {
                            bottomSeasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, bottomSeasonLayout);
                            for (int i = 0; i < seasonMessage.size(); i++) {
                                popup.getMenu().add("Season " + (i + 1));
                            }
                            try {
                                String currentSeason = bottomSeasonText.getText().toString();
                                // last character of "Season N" holds the season digit
                                int seasonIndex = (currentSeason.charAt(currentSeason.length() - 1) - '0') - 1;
                                MenuItem menuItem = popup.getMenu().getItem(seasonIndex);
                                SpannableString spannableString = new SpannableString(menuItem.getTitle());
                                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spannableString.length(), 0);
                                menuItem.setTitle(spannableString);
                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            showpopupmenuFlag = true;
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    String s = item.getTitle().toString();
                                    if (s.equalsIgnoreCase(seasonFullName)) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, true);
                                    } else {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, false);
                                    }
                                    bottomSeasonText.setText(s);
                                    return true;
                                }
                            });
                        } else {
                            bottomSeasonLayout.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Tapping the overlay background closes it. At the end of the video the end-state
            // controls come back with play disabled and auto-hide stopped; otherwise playback
            // resumes unless paused and auto-hide restarts.
            suggestionListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player.getCurrentPosition() >= player.getDuration()) {
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        rewind.setVisibility(View.VISIBLE);
                        forward.setVisibility(View.GONE);
                        suggestionListLayout.setVisibility(View.GONE);
                        play.setEnabled(false);
                        timerStop();
                    } else {
                        layoutGoneorVisible();
                        timerStart();
                    }
                }
            });
            // Closes the suggestion overlay and clears the popup flag, without the end-of-video
            // check that the background tap makes.
            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showpopupmenuFlag = false;
                    layoutGoneorVisible();
                    timerStart();
                }
            });
            // The first tap after a season popup was built only dismisses it. Otherwise playback
            // pauses, every timer stops and the overlay opens; for episodes both labels and the
            // list are first reset to the playing season.
            episodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.setVisibility(View.GONE);
                    bottomSheetClickableFlag = true;
                    // popup is non-null whenever this flag is set, because only the season
                    // selectors set it right after building one.
                    if (showpopupmenuFlag) {
                        showpopupmenuFlag = false;
                        popup.dismiss();
                    } else {
                        try {
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        suggestionListLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        bottomSheet.setVisibility(View.GONE);
                        bar.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                        forward.setVisibility(View.VISIBLE);
                        rewind.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.GONE);
                        rewardText.setVisibility(View.GONE);
                        if (AutoPlaytimer != null) {
                            AutoPlaytimer.cancel();
                        }
                        autoPlayRootLayout.setVisibility(View.GONE);
                        timerStop();
                        // Only episode launches rebuild here; a movie overlay keeps the list built
                        // in onCreate.
                        if (catergoryFlag == 1) {
                            seasonText.setText(seasonFullName);
                            bottomSeasonText.setText(seasonFullName);
                            webSeriesSuggestion(path, suggestionList, true);
                        }
                    }
                }
            });
            // Pauses, shows the play button, stops autoplay and auto-hide, then opens the track
            // dialog; cancelling the dialog resumes through layoutGoneorVisible.
            audioandsubtitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.setPlayWhenReady(false);
                    layout.setVisibility(View.GONE);
                    bottomSheet.setVisibility(View.GONE);
                    bar.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.VISIBLE);
                    rewind.setVisibility(View.VISIBLE);
                    forwardText.setVisibility(View.GONE);
                    rewardText.setVisibility(View.GONE);
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();
                    }
                    autoPlayRootLayout.setVisibility(View.GONE);
                    timerStop();
                    showCustomDialogBox();
                }
            });
            // Two paths. After a playback error that happened offline, a tap rebuilds the player
            // once the network is back and seeks to the saved position; otherwise the tap resumes
            // the current player, shows pause and restarts auto-hide.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pauseFlag = false;
                    if (playbuttoninternetConnectedFlag) {
                        if (!internetconnectedFlag) {
                            timerStop();
                            playbuttoninternetConnectedFlag = false;
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            bar.setVisibility(View.VISIBLE);
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.GONE);
                            forward.setVisibility(View.VISIBLE);
                            rewind.setVisibility(View.VISIBLE);
                            forwardText.setVisibility(View.GONE);
                            rewardText.setVisibility(View.GONE);
                            // Same selector and buffer setup as initializePlayer, rebuilt because
                            // the old player stopped on the error.
                            ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                            DefaultAllocator defaultAllocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
                            // Buffers at least 300000 ms (5 min) and at most 600000 ms (10 min)
                            // ahead; playback starts once 2500 ms are buffered and restarts after
                            // a stall at 5000 ms. With the byte target unset and time prioritized,
                            // these durations rather than a byte budget govern loading.
                            DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(defaultAllocator).setBufferDurationsMs(300000, 600000, 2500, 5000).setTargetBufferBytes(C.LENGTH_UNSET).setPrioritizeTimeOverSizeThresholds(true).build();
                            currentParameters = trackSelector.getParameters();
                            // Caps video at SD size and prefers Hindi audio and English subtitles,
                            // written here as three-letter codes.
                            DefaultTrackSelector.Parameters p = currentParameters
                                    .buildUpon()
                                    .setMaxVideoSizeSd()
                                    .setPreferredAudioLanguage("hin")
                                    .setPreferredTextLanguage("eng").build();
                            trackSelector.setParameters(p);
                            // The old player, kept after the error, is released before its
                            // replacement is assigned.
                            player.release();
                            player = new SimpleExoPlayer.Builder(VideoPlayer.this).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(BANDWIDTH_METER).build();
                            int videoType = getIntent().getIntExtra(VIDEO_TYPE, SIMPLE_VIDEO);
                            MediaSource mediaSource = getMediaSource(videoType);
                            if (mediaSource != null) {
                                player.getDuration();
                                // prepare resets the position to the start, so the seekTo below is
                                // what resumes from where the error stopped playback.
                                player.prepare(mediaSource, true, false);
                                player.addListener(new PlayerEventListener());
                                playerView.setPlayer(player);
                                playerView.setHorizontalFadingEdgeEnabled(true);
                                playerView.setHorizontalScrollBarEnabled(true);
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                player.seekTo(playbackPosition);
                                player.setPlayWhenReady(true);
                            }
                        } else {
                            // Still offline: the flag stays set and play stays visible, so the
                            // next tap tries the rebuild again.
                            timerStop();
                            Toast.makeText(VideoPlayer.this, "Your Internet is not Connected Please Connect you Internet than Press the Play Button", Toast.LENGTH_LONG).show();
                            play.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Normal resume: the sheet reappears unless visbilityBottomSheetOrNot
                        // hides it, and auto-hide starts from seven seconds.
                        if (player != null) {
                            player.setPlayWhenReady(true);
                        }
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        timerStart();
                    }
                }
            });

            // Pausing keeps the controls up: the auto-hide timer is cancelled and not restarted,
            // so play stays reachable.
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pauseFlag = true;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    if (!visbilityBottomSheetOrNot) {
                        bottomSheet.setVisibility(View.VISIBLE);
                    }
                    // Only the auto-hide timer is cancelled; the seek-bar updater keeps running
                    // while paused.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
            // Jumps 10 s ahead. When that would pass the end, no seek happens and the end-state
            // controls show with play disabled: at 595000 ms of 600000 the target 605000 exceeds
            // the duration.
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    rewardandForwardFlag = true;
                    // The count grows even when the jump is refused at the end.
                    forwardCount += 10;
                    long val = player.getCurrentPosition() + 10000;
                    if (val > player.getDuration()) {
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        play.setEnabled(false);
                        play.setClickable(false);
                        timerStop();
                    } else {
                        forwardText.setText(("+ " + forwardCount + " seconds"));
                        player.seekTo(val);
                        forwardText.setVisibility(View.VISIBLE);
                        forwardImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.forward_effect));
                    }
                }
            });
            // Re-enables play, which the end states disable, and clears crossFlag so a running
            // autoplay countdown no longer launches anything.
            rewind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play.setEnabled(true);
                    play.setClickable(true);
                    crossFlag = false;
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    rewardandForwardFlag = true;
                    rewardCount += 10;
                    long val = player.getCurrentPosition() - 10000;
                    // At 7000 ms the target -3000 is clamped to 0, without the label or the
                    // animation.
                    if (val < 0) {
                        player.seekTo(0);
                    } else {
                        rewardText.setText(("- " + rewardCount + " seconds"));
                        player.seekTo(val);
                        rewardText.setVisibility(View.VISIBLE);
                        rewindImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.rewind_effect));
                    }
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress is in milliseconds because READY sets the bar's maximum to the
                    // duration.
                    currentDurationText.setText(convertTime(progress));
                    seekBar.setProgress(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops the 500 ms updater so it does not move the thumb under the finger, and
                    // stops auto-hide; a later READY restarts both through startHandlerForSeekBar
                    // and timerStart.
                    seekBarhandler.removeCallbacks(seekBarRunnable);
                    timerStop();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (player != null) {
                        try {
                            // The seek goes out only when the finger is lifted, so dragging does
                            // not issue a stream of seeks.
                            player.seekTo(seekBar.getProgress());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Counts launches of this screen and marks that a video has been played;
        // ShareBoxShowRandomNumberFunction reads the new count just below.
        SharedPreferences pref = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int playVideoCount = (pref.getInt("howManyTimePlayVideoCount", 0) + 1);
        editor.putBoolean("playVideoFirstTime", true);
        editor.putInt("howManyTimePlayVideoCount", playVideoCount);
        editor.apply();
        // Created on every launch; onStop, onDestroy and the startup timer's finish destroy it.
        interstitialAd = new com.facebook.ads.InterstitialAd(VideoPlayer.this, "YOUR_FB_PLACEMENT_ID");
        // Ad objects are created only when an interstitial unit id is stored. The rewarded ad
        // starts loading at once under the stored video id; the interstitial loads only if the
        // rewarded one fails.
        String admobinterstitialId = pref.getString("admobinterstitialId", null);
        String admobvideoId = pref.getString("admobvideoId", "");
        if (admobinterstitialId != null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(VideoPlayer.this);
            mRewardedVideoAd.setRewardedVideoAdListener(VideoPlayer.this);
            mRewardedVideoAd.loadAd(admobvideoId, new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        }
        // Gives a pre-play ad three seconds to open. If one opens first, its listener cancels this
        // timer and playback waits for the ad to close; otherwise any ad that loaded but did not
        // open is destroyed and playback starts.
        firstDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The dialog goes first so the player view is visible when playback starts.
                progressDialog.cancel();
                if (mRewardedVideoAd != null) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.destroy();
                    }
                }
                if (interstitialAd != null) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.destroy();
                    }
                }
                try {
                    // playVideoIfAdNotShow sets videoShowOrNot, so a pre-play ad closing later
                    // does not start playback a second time.
                    playVideoIfAdNotShow();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // Updates the share-box threshold right after onCreate's play count increment.
        ShareBoxShowRandomNumberFunction();
        // Attaches the interstitial listeners before any ad can finish loading.
        FirstadManage();
        // flag 3 marks a launch from a recommendation, which builds a list from the title's
        // category when either preference is "true"; any other flag builds the movie or episode
        // list from the cached suggestion JSON.
        if (flag == 3) {
            suggestionText.setText("Recommended");
            recommendedText.setVisibility(View.VISIBLE);
            seasonLayout.setVisibility(View.GONE);
            bottomSeasonLayout.setVisibility(View.GONE);
            SharedPreferences pref1 = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            String suggestionListShowOrNot = pref1.getString("suggestionListShowOrNot", "");
            String playerSuggestionList = pref1.getString("playerSugggestionList", "");
            // With neither preference "true" no list is built, so allSuggestionList stays null and
            // the next paths stay idle.
            if (playerSuggestionList != null) {
                if (suggestionListShowOrNot != null) {
                    if (suggestionListShowOrNot.equals("true") || playerSuggestionList.equals("true")) {
                        recommendedList();
                    }
                }
            }

        } else {
            // Episodes and first launches take their list from the cached suggestion JSON instead.
            suggestListData();
        }
    }

    //function for player full screen
    private void hideSystemUi() {
        // Immersive sticky mode brings the system bars back briefly on an edge swipe and hides
        // them again; onResume, timerStop and the auto-hide finish call this again after the
        // controls change.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    //checking Internet Connected or not
    public void checkInternet() {
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs once right after
        // registration with the current state and again on every change.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isNetworkAvailable(context, new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})) {
                    internetLayout.setBackgroundColor(getResources().getColor(R.color.Green));
                    internetLayoutText.setText("Internet is Connected");
                    // The green notice stays for 5 s before it is hidden and the sheet returns
                    // collapsed.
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
                    // Clearing the flag lets the play button rebuild the player if an error
                    // arrived while offline.
                    internetconnectedFlag = false;

                } else {
                    // Offline: pause, hide the sheet and the skip buttons, show play and a red
                    // notice; play then waits for the network.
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
        // Registered on the activity; onStop unregisters it together with the call receiver.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Returns true when any listed network type reports CONNECTED. A missing service, a type the
     * device lacks, or any exception counts as not connected.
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
        // Connectivity and call receivers are registered again on every start because onStop
        // unregisters both.
        checkInternet();
        // Pauses playback on an incoming call while the player is visible; unregistered in onStop.
        callReceiver = new CallReceiver();
        IntentFilter callFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(callReceiver, callFilter);
        // From API 24 the player is resumed here and paused in onStop, since a visible window in
        // multi-window mode can be paused; older versions use onResume and onPause.
        // firstTimeVideoPlayOrNot keeps the first launch on the ad path instead.
        if (!firstTimeVideoPlayOrNot && Util.SDK_INT > 23) {
            initializePlayer();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        hideSystemUi();
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        getApplicationContext()
                .registerReceiver(mReceiver, filter);

        // Up to API 23 the player is resumed only once the activity is in the foreground.
        if (!firstTimeVideoPlayOrNot && Util.SDK_INT <= 23) {
            initializePlayer();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Up to API 23 the player pauses and the mid-roll poll stops as soon as the activity is
        // paused.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
            HandlerStop();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Leaving the player saves the resume point. Back saves it before releasing the player, and
        // the next-title launches release it, so only a player still held here is saved.
        if (player != null) {
            recentListAdd();
        }
        try {
            // Stores the position and pauses the player without releasing it, then tears down ads
            // and timers so none fires while the screen is hidden.
            if (Util.SDK_INT > 23) {
                releasePlayer();
            }
            // A track dialog left open would otherwise outlive the stopped screen.
            if (main_dialog != null && main_dialog.isShowing()) {
                main_dialog.dismiss();
            }
            try {
                // Destroying both ads here means a pre-play or mid-roll ad cannot open after the
                // user has left.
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
            super.onStop();
        } catch (IllegalArgumentException e) {
            // super.onStop still runs when a teardown step throws IllegalArgumentException.
            super.onStop();
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which the catch absorbs.
            unregisterReceiver(broadcastReceiver);
            unregisterReceiver(callReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases everything this instance owns and clears crossFlag so a pending autoplay
            // cannot launch from a destroyed screen.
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
            // Resetting the shared static lets the next instance's first READY show the full
            // controls, compute ad slots and start the poll; an instance that reaches READY before
            // this runs still sees it false.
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
        // With the overlay open, back closes it like the background tap and does not leave the
        // screen.
        if (suggestionListLayout.getVisibility() == View.VISIBLE) {
            showpopupmenuFlag = false;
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
            // flag 1 returns to PlayerActivity and finishes, leaving onStop to save progress
            // because the player is still held.
            if (flag == 1) {
                Intent intent = new Intent(VideoPlayer.this, PlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                // Any other flag saves progress first, then releases the player so onStop does not
                // save it again, then goes back normally.
                if (player != null) {
                    recentListAdd();
                    player.release();
                    player = null;
                }
                super.onBackPressed();
            }

        }
    }

    //listeners for first and between interstitial ads
    private void FirstadManage() {
        // Both interstitial listeners branch on betweenAdShow: false means the pre-play ad, true a
        // mid-roll ad requested by showAdFunction.
        if (FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Mid-roll: pause, hide every control, disable the root layout and stop
                        // the poll, then count six seconds on the ring before showing the ad.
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
                                    // The ring shows seconds left, from 6 down toward 0.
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
                            // A pre-play ad shows as soon as it loads.
                            FirstInterstitialAd.show();
                        }


                    }

                    @Override
                    public void onAdOpened() {
                        // A pre-play ad that opens cancels the startup timer and dialog, so
                        // playback starts only from the close callback.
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
                        // A mid-roll close resumes playback, restores the controls and restarts
                        // the poll.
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
                            // A pre-play close starts playback unless it has already started.
                            if (!videoShowOrNot) {
                                playVideoIfAdNotShow();
                            }
                        }
                    }

                    // Nothing happens on failure; for a pre-play ad the three-second timer then
                    // starts playback.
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
        // Handles the second interstitial type with the same pre-play and mid-roll branches.
        if (interstitialAd != null) {
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Displaying a pre-play ad cancels the startup timer and dialog, as for the
                    // first interstitial.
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
                    // Closing works as for the first interstitial: mid-roll resumes with the poll,
                    // pre-play starts playback once.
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
                public void onError(Ad ad, AdError adError) {
                    // An error is treated like a close, so a mid-roll never leaves the video
                    // paused and a pre-play error starts playback.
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
                    // A mid-roll load pauses and hides the controls and shows the six-second
                    // notice, as in the other ad listeners.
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

    private void playVideoIfAdNotShow() {
        // videoShowOrNot is set before anything else, so ad close callbacks arriving later see it
        // and do not start playback again.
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
        // A player already held is only seeked and left paused by initializePlayer.
        initializePlayer();
    }

    //Player initialization method
    private void initializePlayer() {
        // Cleared on every call, so from here on the lifecycle callbacks may also call this
        // method.
        firstTimeVideoPlayOrNot = false;
        // Builds the player on first use. With a player already held, as after onStop paused it,
        // it only seeks to the saved position and stays paused.
        if (player == null) {
            ExoTrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            // 64 KiB allocation segments; the true argument trims the allocator's memory when the
            // player resets.
            DefaultAllocator mAllocator = new DefaultAllocator(true, 64 * 1024);
            // Same buffer policy as the play-button rebuild: 5 to 10 min ahead, 2.5 s to start and
            // 5 s after a stall.
            LoadControl mLoadControl = new DefaultLoadControl.Builder().setAllocator(mAllocator).setBufferDurationsMs(300000, 600000, 2500, 5000).setTargetBufferBytes(C.LENGTH_UNSET).setPrioritizeTimeOverSizeThresholds(true).build();
            currentParameters = trackSelector.getParameters();
            // Caps video at SD size and prefers Hindi audio and English text, written here as
            // two-letter codes. Preferences only rank tracks, so another language plays when none
            // matches.
            DefaultTrackSelector.Parameters newParameters = currentParameters
                    .buildUpon()
                    .setMaxVideoSizeSd()
                    .setPreferredAudioLanguage("hi")
                    .setPreferredTextLanguage("en")
                    .build();

            trackSelector.setParameters(newParameters);
            // EXTENSION_RENDERER_MODE_ON adds any bundled extension decoders after the built-in
            // ones of the same type, so they are used where the built-in decoders cannot play a
            // track.
            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)).setTrackSelector(trackSelector).setLoadControl(mLoadControl).setBandwidthMeter(BANDWIDTH_METER).build();
            // The extra read here does not affect the source; getMediaSource always parses the
            // static url.
            MediaSource mediaSource = getMediaSource(getIntent().getIntExtra(VIDEO_TYPE, SIMPLE_VIDEO));

            if (mediaSource != null) {
                // "0" starts at playbackPosition, which is 0 on a fresh launch. Any other value is
                // parsed as milliseconds, so "90000" starts at 1:30.
                if (currentTime.equalsIgnoreCase("0")) {
                    player.getDuration();
                    player.prepare(mediaSource, true, false);
                    player.addListener(new PlayerEventListener());
                    playerView.setPlayer(player);
                    playerView.setHorizontalFadingEdgeEnabled(true);
                    playerView.setHorizontalScrollBarEnabled(true);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    player.seekTo(playbackPosition);
                    player.setPlayWhenReady(true);
                } else {
                    // Non-numeric text makes parseLong throw; a value of 0 or less leaves the
                    // player built but not prepared.
                    long mCurrentTime = Long.parseLong(currentTime);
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
            // Return after onStop: keep the same player, restore the saved position and stay
            // paused until play is tapped.
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(false);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Only the position is saved and playback paused; the player object is kept, which is
            // what lets initializePlayer take its resume branch.
            playbackPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
        }
    }
//****************************************************************************//

    //picks a new random threshold for the share box once the play count reaches the current one
    private void ShareBoxShowRandomNumberFunction() {

        //random number set for box show
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // rNumber 0 means no threshold yet, so one from 5 to 10 is picked. Once the launch count
        // reaches the threshold, a new one is picked, the count restarts at 0 and shareApkBox is
        // cleared.
        int rd = sp.getInt("rNumber", 0);
        int playTime = sp.getInt("howManyTimePlayVideoCount", 0);
        Random random = new Random();
        int a;
        if (rd == 0) {
            // nextInt(6) gives 0 to 5, so the threshold lies between 5 and 10 launches.
            a = random.nextInt(6) + 5;
            edit.putInt("rNumber", a);
            edit.apply();
        } else if (playTime >= rd) {
            // With threshold 7 and count 7 the count resets to 0, and the share box can be offered
            // again after the next threshold.
            a = random.nextInt(6) + 5;
            edit.putInt("rNumber", a);
            edit.putInt("howManyTimePlayVideoCount", 0);
            edit.putBoolean("shareApkBox", false);
            edit.apply();
        }
    }

    private long[] generateRandomTime(long noOfPeriods, long duration, long noOfHour){
        // Splits duration minus the end margin into noOfPeriods equal windows and picks one random
        // point in each, so slot i falls in [i*offset, (i+1)*offset).
        int c = (int)noOfPeriods;
        long[] retItems = new long[c];
        // A fresh flag array for the new slots, all false, so every slot may request an ad once.
        checkAdShowArray = new boolean[c];
        // For 3000000 ms with 2 periods and a 600000 ms margin, offset is 1200000, giving one slot
        // under 20 min and one between 20 and 40 min.
        double offset = (float)(duration-noOfHour) / noOfPeriods;
        Random rng = new Random();
        for (int i=0; i < c; i++) {
            // Slot values are rounded to whole milliseconds; slot 0 can land anywhere from the
            // very start.
            retItems[i] = (int) Math.round(((i * offset)+(rng.nextDouble()*offset)));
        }
        return retItems;
    }

    /**
     * Picks the ad count and end margin by length: over 10 to 30 min gives 1 ad with 2 min spare,
     * up to 60 min gives 2 with 10, up to 2 h gives 3 with 12, and longer gives 4 with 20. Ten
     * minutes or less, or an unknown length, gives none.
     */
    private void addTimer(long duration) {
        long[] randomNumber;
        // Boundaries are inclusive at the top: exactly 1800000 ms (30 min) still gets one slot.
        if (duration > 600000 && duration <= 1800000){
           randomNumber =  generateRandomTime(1, duration,2*60*1000);

        }else if (duration > 1800000 && duration <= 3600000){

            randomNumber = generateRandomTime( 2,duration,10*60*1000);

        }else if (duration > 3600000 && duration <= 3600000*2){
            randomNumber =  generateRandomTime( 3,duration,12*60*1000);
        }else {
            // A duration of 10 minutes or less (or C.TIME_UNSET) also lands here. Duration minus 20
            // minutes would then be negative and every slot would fire on the first check, so it
            // gets no slots.
            randomNumber =  generateRandomTime( duration > 600000 ? 4 : 0,duration,20*60*1000);
        }
        try{
            // Slots persist under "randomTimeSave" as array_size plus randomTime_0, randomTime_1
            // and so on; each call overwrites the size and the entries it writes, and
            // showAdFunction reads them back every second.
            SharedPreferences sharedPreferences = getSharedPreferences("randomTimeSave", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Save the array size
            editor.putInt("array_size", randomNumber.length);

            // Save each element of the array
            for (int i = 0; i < randomNumber.length; i++) {
                // Keys are numbered by slot index, so a later call with fewer slots leaves the
                // higher keys in place but array_size hides them.
                editor.putLong("randomTime_" + i, randomNumber[i]);
            }

            editor.apply();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Called every second with the current position. Each stored slot at or behind the position
     * whose flag is clear gets flagged and triggers one rewarded-ad load with betweenAdShow set;
     * the load callback then pauses playback and shows the ad.
     */
    private void showAdFunction(long position) {
        try{
            SharedPreferences sharedPreferences = getSharedPreferences("randomTimeSave", MODE_PRIVATE);
            // With no stored size the loop does nothing.
            int arraySize = sharedPreferences.getInt("array_size", 0);

             long[] randomNumber = new long[arraySize];

            // Load each element of the array
            for (int i = 0; i < arraySize; i++) {
                // -1 marks a missing entry, which is skipped.
                randomNumber[i] = sharedPreferences.getLong("randomTime_" + i, -1);
                if (randomNumber[i] != -1){
                    // Slots are compared in milliseconds; a seek past several slots flags all of
                    // them in the same pass.
                    if (position >= randomNumber[i]){
                        if (!checkAdShowArray[i]) {
                            checkAdShowArray[i] = true;
                            // betweenAdShow stays true from here on, so every later ad callback
                            // follows the mid-roll branches.
                            betweenAdShow = true;

                                try {

                                    SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                                    String adMob = sp.getString("admobvideoId", "");
                                    if (mRewardedVideoAd != null){
                                        // The load is requested only when a rewarded ad object
                                        // exists, that is, when an interstitial id was stored.
                                        mRewardedVideoAd.loadAd(adMob,new AdRequest.Builder().build());
                                    }

                                } catch (IllegalArgumentException exception) {
                                    exception.printStackTrace();
                                }

                        }
                    }
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }
//*******************************************************************************************//

    private void HandlerStop(){
        // Setting handerFlag lets the next playWhenReady event start the poll again.
        handerFlag = true;
        if (handler != null && runnable != null){
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(runnable);
        }
    }
    private void HandlerStart(){
        handerFlag = false;
        // A new handler and runnable are created each time, replacing the previous ones in the
        // fields.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (player != null){
                    showAdFunction(player.getCurrentPosition());
                }
                // The runnable reposts itself every 1000 ms; a null player skips the check but
                // keeps the loop going.
                handler.postDelayed(runnable,1000);
            }
        };
        // The first check runs right away.
        handler.postDelayed(runnable, 0);
    }
    /**
     * Timestamp for error reports in day-month-year and 24-hour form, using the default time zone
     * and locale.
     */
    private String Date() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
    }
    /**
     * Records a failing video in the database named by the "recent" preference and mails a notice,
     * unless a record with the same code already exists. Nothing happens when that preference is
     * "false".
     */
    private void ErrorVideoSaveInDatabase(final String ErrorType) {
        String date = Date();
        boolean set = false;

        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        // The same five fields go into the database record and, as text, into the mail body.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("errorType", ErrorType);
        stringObjectMap.put("code", htmlFile);
        stringObjectMap.put("link", url);
        stringObjectMap.put("Name", movieName);
        stringObjectMap.put("Date", date);

        final String text = "ErrorType : " + ErrorType + "\n" + "Code : " + htmlFile + "\n" + "Link : " +
                url + "\n" + "Name : " + movieName+"\n" + "Date : " + date+"\n";

        String recentString = "false";
        try {
            recentString = sp.getString("recent", "false");
            if (recentString != null){
                if (!recentString.equalsIgnoreCase("false")){
                    set = true;
                }
            }else {
                set = true;
            }

        } catch (NullPointerException s) {
            s.printStackTrace();
            set = true;
        }
        // Proceeds only when the stored address is something other than "false".
        if (set && !recentString.equalsIgnoreCase("false")) {
            final String path = recentString;

            // The legacy client receives the stored address as is, with the node name appended,
            // and keeps it synced locally.
            Firebase databaseReference = new Firebase(path + "" + "videoErrorLink");
            databaseReference.keepSynced(true);
            // addValueEventListener stays attached, so this runs again on every change to the
            // error list; after its own push the code is found and nothing more is added.
            databaseReference.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                    try {
                        boolean set = true;
                        for (com.firebase.client.DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            com.firebase.client.DataSnapshot code = dataSnapshot.child("code");
                            String codeNumber = code.getValue().toString();
                            // Codes are compared ignoring case; one match stops the scan and
                            // blocks the new record.
                            if (htmlFile.equalsIgnoreCase(codeNumber)) {
                                set = false;
                                break;
                            }
                        }
                        if (set) {
                            StringBuilder builder = new StringBuilder(path);
                            // FirebaseDatabase.getInstance receives the stored address with its
                            // last character removed.
                            builder.deleteCharAt(path.length() - 1);
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance(builder.toString()).getReference();
                            // push().getKey() makes a new, time-ordered unique key locally, so
                            // each report is stored as a separate child.
                            String intodatabase = databaseReference.push().getKey();
                            if (intodatabase != null) {
                                databaseReference.child("videoErrorLink").child(intodatabase).setValue(stringObjectMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        // The mail is sent only after the database write succeeds;
                                        // a failed write sends nothing.
                                        sendMail(text);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {

                                    }
                                });
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError error) {

                }
            });
        }
    }
    /**
     * Posts the error as form fields to a script under the address stored as urlPath, on a
     * background thread. A stored "false" or a different operation name returns without a request.
     */
    private void ErrorVideoSaveInOwnDatabase(String ErrorType) {
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = sp.getString("urlPath", "false");

        try {
            // A local AsyncTask subclass, so the background work captures path, ErrorType and this
            // activity's fields.
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(String s) {

                }

                @Override
                protected String doInBackground(String... strings) {
                    String operation = strings[0];
                    if (path != null){
                        // The operation name is the only argument passed, so this check decides
                        // whether the request is made.
                        if (!operation.equals("ErrorVideo") || path.equalsIgnoreCase("false")){
                            return null;
                        }else {
                            String Url = path+"PhpFile/ErrorVideoSave.php";
                            try {
                                String data;
                                URL u = new URL(Url);
                                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                // Connection and read each time out after 5 s, ending the task
                                // through the IOException catch.
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                // Fields are URL-encoded one by one. A null ErrorType, as from an
                                // exception without a message, makes URLEncoder throw
                                // NullPointerException, and the catch returns null without
                                // sending.
                                String post_data = URLEncoder.encode("Code", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                        URLEncoder.encode("ErrorType", "UTF-8") + "=" + URLEncoder.encode(ErrorType, "UTF-8") + "&" +
                                        URLEncoder.encode("Link", "UTF-8") + "=" + URLEncoder.encode(url, "UTF-8") + "&" +
                                        URLEncoder.encode("Name", "UTF-8") + "=" + URLEncoder.encode(movieName, "UTF-8") + "&" +
                                        URLEncoder.encode("Date", "UTF-8") + "=" + URLEncoder.encode(Date(), "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();
                                // Reading the response completes the request; the text is
                                // returned, but onPostExecute ignores it.
                                InputStream is = conn.getInputStream();
                                // The reply is decoded as ISO-8859-1 while the request body was
                                // written as UTF-8.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));

                                StringBuilder sb = new StringBuilder();
                                while ((data = reader.readLine()) != null) {
                                    sb.append(data);
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    }else{
                        return null;
                    }
                }
            }
            // The thread-pool executor runs it in parallel instead of queuing it behind other
            // AsyncTasks on the serial default executor.
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ErrorVideo");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Posts the title's code and name to a view-count script under urlPath on a background thread,
     * the same way as the error report.
     */
    private void VideoViewCount(){
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = sp.getString("urlPath", "false");

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(String s) {
                }

                @Override
                protected String doInBackground(String... strings) {
                    String operation = strings[0];
                    if (path != null){
                        if (!operation.equals("VideoViewCount") || path.equalsIgnoreCase("false")){
                            return null;
                        }else {
                            String Url = path+"PhpFile/movieViewCount.php";
                            try {
                                String data;
                                URL u = new URL(Url);
                                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                // Only Code and Name are sent; a null code or name makes the
                                // encoder throw and the count is skipped.
                                String post_data = URLEncoder.encode("Code", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                        URLEncoder.encode("Name", "UTF-8") + "=" + URLEncoder.encode(movieName, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();
                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));

                                StringBuilder sb = new StringBuilder();
                                while ((data = reader.readLine()) != null) {
                                    sb.append(data);
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    }else{
                        return null;
                    }
                }
            }
            // Cleared before the request, so the count is attempted once per firstTimeCall cycle.
            firstTimeCall = false;
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "VideoViewCount");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
//*********** notification send to admin mail*******************//

    private void sendMail(final String text) {

        // Sends text over SMTP with SSL from a background thread. Session.getDefaultInstance
        // returns the process-wide session made by its first call, so the properties and
        // authenticator used are those of the first mail sent.
        class sendemail extends AsyncTask<String, Integer, Integer> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                Properties props = new Properties();
                //Configuring properties for gmail
                //If you are not using gmail you may need to change the values

                props.put("mail.smtp.host", "smtp.gmail.com");
                // SSL sockets on port 465 from the start, instead of upgrading a plain connection.
                props.put("mail.smtp.socketFactory.port", "465");
                props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                props.put("mail.smtp.auth", "true");
                props.put("mail.smtp.port", "465");

                //Creating a new session
                Session session = Session.getDefaultInstance(props,
                        new Authenticator() {
                            //Authenticating the password
                            @Override
                            protected PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication("sender-account@mail.example", "SMTP_PASSWORD_PLACEHOLDER");
                            }
                        });

                try {
                    //Creating MimeMessage object
                    MimeMessage mm = new MimeMessage(session);
                    mm.setFrom(new InternetAddress("sender@mail.example"));
                    mm.setRecipients(Message.RecipientType.TO, InternetAddress.parse("admin@mail.example"));
                    mm.setSubject("Video Error Link");
                    mm.setText(text);
                    try {
                        // Authentication failures are caught on their own here and only printed.
                        Transport.send(mm);
                    } catch (AuthenticationFailedException ae) {
                        ae.printStackTrace();
                    }

                } catch (MessagingException e) {
                    // Any other mail failure, such as no network, is only printed, since an
                    // exception thrown out of doInBackground would end the app.
                    e.printStackTrace();
                }
                // The result is always 1, and onPostExecute ignores it.
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
            }
        }

        sendemail send = new sendemail();
        // Runs on the thread pool so sending does not wait behind other queued tasks.
        send.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

//*************************************************************//
    private void recentListAdd() {
        // A "FALSE" category, whatever the industry, is stored as "webSeries"; otherwise a
        // short-movie industry stores "short movie". These change the fields themselves, so later
        // reads in this instance see the new values.
        if (catergory.equalsIgnoreCase("FALSE") && catergory.equalsIgnoreCase("FALSE") ||
                catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")
               ) {
            catergory = "webSeries";
        }else if (Industry.equalsIgnoreCase("short movie")){
            catergory = "short movie";
        }
        // A "FALSE" latest value falls back to the episode number.
        if (latest.equalsIgnoreCase("FALSE")) {
            latest = episode;
        }
        boolean set = false;
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        // Without a stored referral id, a fixed default becomes the record's owner.
        String refe = sp.getString("myRefer", "PRI98036");
        String current;
        String total;
        // Position is stored as millisecond text; a null player or a position of 0 stores "0".
        if (player != null && player.getCurrentPosition() > 0) {
            current = String.valueOf(player.getCurrentPosition());
        } else {
            current = "0";
        }
        // An unknown duration is reported as a negative unset value, so it is stored as "0" as
        // well.
        if (player != null && player.getDuration() > 0) {
            total = String.valueOf(player.getDuration());
        } else {
            total = "0";
        }
        Map<String, String> stringObjectMap = new HashMap<>();
        stringObjectMap.put("referNo", refe);
        stringObjectMap.put("ImageUrlHorizontal", horizontalImage);
        stringObjectMap.put("ImageUrlVertical", verticalImage);
        stringObjectMap.put("driveImageUrlHorizontal", driveHorizontalImage);
        stringObjectMap.put("driveImageUrlVertical", driveVerticalImage);
        stringObjectMap.put("Industry", Industry);
        stringObjectMap.put("activity", activity);
        stringObjectMap.put("catergory", catergory);
        stringObjectMap.put("htmlFile", htmlFile);
        stringObjectMap.put("keyName", key);
        stringObjectMap.put("latest", latest);
        stringObjectMap.put("latestCatergory", latestCatergory);
        stringObjectMap.put("movieName", movieName);
        stringObjectMap.put("path", path);
        stringObjectMap.put("rating", rating);
        stringObjectMap.put("videoUrl", url);
        stringObjectMap.put("currentTime", current);
        stringObjectMap.put("totalTime", total);
        String recentString = "false";
        try {
            recentString = sp.getString("recent", "false");
            if (recentString != null){
                if (!recentString.equalsIgnoreCase("false")){
                    set = true;
                }
            }else {
                set = true;
            }
        } catch (NullPointerException s) {
            s.printStackTrace();
            set = true;
        }
        // Writes under lopsRecentWatch, then the referral id, then a new push key, so every save
        // adds a new record instead of updating an earlier one.
        if (set && !recentString.equalsIgnoreCase("false")) {
            StringBuilder builder = new StringBuilder(recentString);
            // As in the error report, the last character of the stored address is removed before
            // getInstance.
            builder.deleteCharAt(recentString.length() - 1);
            DatabaseReference databaseReference = FirebaseDatabase.getInstance(builder.toString()).getReference();
            String genratekey = databaseReference.push().getKey();
            if (genratekey != null && refe != null) {
                // Success and failure are both ignored; a failed save is not retried.
                databaseReference.child("lopsRecentWatch").child(refe).child(genratekey).setValue(stringObjectMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
            }
        }
    }
    /**
     * Restarts the seven-second auto-hide. When it finishes, the controls and sheet go away, the
     * root and play button are re-enabled, the system bars hide and pauseFlag clears.
     */
    private void timerStart() {
        // A countdown that has not ticked yet is not cancelled by this check.
        if (timerFlag && countDownTimer != null){
            countDownTimer.cancel();
            timerFlag = false;
        }
        // Ticks every second only to mark that the countdown is running.
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerFlag = true;
            }

            @Override
            public void onFinish() {
                // Re-enabling play and the root layout here undoes the end state and the mid-roll
                // lock once the controls have hidden.
                layout.setVisibility(View.GONE);
                rootLayout.setEnabled(true);
                play.setEnabled(true);
                play.setClickable(true);
                bottomSheet.setVisibility(View.GONE);
                hideSystemUi();
                timerFlag = false;
                pauseFlag = false;
            }
        }.start();
    }
    /**
     * Cancels auto-hide without restarting it and hides the system bars again; timerFlag is left
     * as it was.
     */
    private void timerStop() {
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        hideSystemUi();
    }

    /**
     * Resumes or keeps the pause according to pauseFlag, then closes the overlay and shows the
     * controls. Needs a non-null player.
     */
    private void layoutGoneorVisible() {
        if (pauseFlag) {

            player.setPlayWhenReady(false);
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        } else {

            player.setPlayWhenReady(true);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
        }
        // At the end of the video forward is hidden and the autoplay countdown is cancelled, so
        // closing the overlay does not open the next title.
        if (player.getCurrentPosition() >= player.getDuration()) {

            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            // Cancelling the countdown stops its finish from running; crossFlag is left as it was.
            if (AutoPlaytimer != null)
                AutoPlaytimer.cancel();
            autoPlayRootLayout.setVisibility(View.GONE);
        } else {

            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            forward.setVisibility(View.VISIBLE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        }
    }

    /**
     * Every 500 ms: show the rewind hint only past 10 s, move the seek bar and its buffered mark,
     * and switch to the end-state controls once the position reaches the duration. The loop stops
     * reposting when the player is null.
     */
    private void startHandlerForSeekBar() {
        seekBarhandler = new Handler();
        seekBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null) {

                        // Ten seconds is the rewind step, so the hint appears only when a full
                        // step back is possible.
                        if (player.getCurrentPosition() > 10000) {
                            rewindImage.setVisibility(View.VISIBLE);
                            rewindTenTxt.setVisibility(View.VISIBLE);
                        } else {
                            rewindImage.setVisibility(View.GONE);
                            rewindTenTxt.setVisibility(View.GONE);
                        }
                        // Positions are cast to int, matching the seek bar's int maximum set from
                        // the duration.
                        seekBar.setProgress((int) player.getCurrentPosition());
                        seekBar.setSecondaryProgress((int) player.getBufferedPosition());
                        // The end state disables play so it cannot restart from the end; rewind
                        // turns it back on.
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

                        }
                        // Reposting happens only inside the player check, so once the player is
                        // null the loop ends by itself.
                        seekBarhandler.postDelayed(seekBarRunnable, 500);
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

            }
        };
        // The first update comes half a second after READY.
        seekBarhandler.postDelayed(seekBarRunnable, 500);
    }

    /**
     * Under one hour the result is minutes and seconds, "%02d:%02d"; from one hour on the hours
     * come first, padded with a space. 125000 ms gives "02:05" and 3725000 ms gives " 1:02:05".
     */
    private String convertTime(long duation) {

        return duation < 60 * 60 * 1000 ? String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duation) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duation)),
                TimeUnit.MILLISECONDS.toSeconds(duation) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duation))) : String.format("%2d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duation), TimeUnit.MILLISECONDS.toMinutes(duation) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duation)),
                TimeUnit.MILLISECONDS.toSeconds(duation) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duation)));
    }

    /**
     * Shows the autoplay card with the next title's name and a six-second ring. If crossFlag is
     * still true when it ends, the player is released and the next title launched exactly as the
     * next button does; tapping the card launches at once, and the cross cancels.
     */
    private void AutoPlayFunction() {
        autoPlayRootLayout.setVisibility(View.VISIBLE);
        autoPlayRootLayout.setClickable(true);
        autoPlayLayout.setVisibility(View.VISIBLE);
        playProgressBar.setVisibility(View.VISIBLE);
        playmovieName.setVisibility(View.VISIBLE);

        // With no list the card still shows and counts down, but its finish and tap launch
        // nothing.
        if (allSuggestionList != null && allSuggestionList.size() > 0) {
            if (catergoryFlag == 0) {
                playmovieName.setText(allSuggestionList.get(0).getMovieName());
            } else {
                try {
                    int episodeInt = Integer.parseInt(episode);
                    // For episodes the next title sits at the current episode number used as an
                    // index; an unknown episode leaves the name as it was.
                    playmovieName.setText(allSuggestionList.get(episodeInt).getMovieName());
                } catch (NumberFormatException | IndexOutOfBoundsException | NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Looked up on every call because the cross button lives in the autoplay card.
        ImageView crossBtn = findViewById(R.id.playCrossButton);


        // Counts 6 s in 100 ms steps, the same length as the ring's maximum of 6.
        AutoPlaytimer = new CountDownTimer(6000, 100) { // adjust the milli seconds here

            @Override
            public void onTick(long millisUntilFinished) {
                // The ring shows seconds left, from 6 down toward 0.
                playProgressBar.setProgress((float) millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Any rewind, back, cross or card tap has cleared crossFlag by now, and then the
                // countdown ends without launching.
                if (crossFlag) {
                    playProgressBar.setVisibility(View.GONE);
                    autoPlayRootLayout.setVisibility(View.GONE);
                    if (allSuggestionList != null) {
                        if (allSuggestionList.size() > 0) {

                            // Released before starting the next instance, so onStop skips the
                            // recent-watch save.
                            if (player != null) {
                                player.release();
                                player = null;
                            }
                            // Movies launch the first suggestion as a recommendation (flag 3);
                            // episodes launch the next entry (flag 0).
                            if (catergoryFlag == 0) {
                                Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                                nextMovieIntent.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                                nextMovieIntent.putExtra("key", allSuggestionList.get(0).getKey());
                                nextMovieIntent.putExtra("path", allSuggestionList.get(0).getPath());
                                nextMovieIntent.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                                nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                                nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                                nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                                nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                                nextMovieIntent.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                                nextMovieIntent.putExtra("activity", allSuggestionList.get(0).getActivity());
                                nextMovieIntent.putExtra("rating", allSuggestionList.get(0).getRating());
                                nextMovieIntent.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                                nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                                nextMovieIntent.putExtra("catergoryFlag", 0);
                                nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                                nextMovieIntent.putExtra("flag", 3);
                                nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(nextMovieIntent);
                            } else {
                                try {
                                    // episode "3" launches entry 3 with episode "4"; a non-numeric
                                    // episode or the last entry throws and is caught, and nothing
                                    // opens.
                                    int episodlInt = Integer.parseInt(episode);
                                    Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                                    nextMovieIntent.putExtra("url", allSuggestionList.get(episodlInt).getVideoUrl());
                                    nextMovieIntent.putExtra("key", allSuggestionList.get(episodlInt).getKey());
                                    nextMovieIntent.putExtra("path", allSuggestionList.get(episodlInt).getPath());
                                    nextMovieIntent.putExtra("episode", String.valueOf(episodlInt + 1));
                                    nextMovieIntent.putExtra("movieName", allSuggestionList.get(episodlInt).getMovieName());
                                    nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(episodlInt).getImageUrlHorizontal());
                                    nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(episodlInt).getImageUrlVertical());
                                    nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlHorizontal());
                                    nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlVertical());
                                    nextMovieIntent.putExtra("Catergory", allSuggestionList.get(episodlInt).getCatergory());
                                    nextMovieIntent.putExtra("activity", allSuggestionList.get(episodlInt).getActivity());
                                    nextMovieIntent.putExtra("rating", allSuggestionList.get(episodlInt).getRating());
                                    nextMovieIntent.putExtra("Industry", allSuggestionList.get(episodlInt).getIndustry());
                                    nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(episodlInt).getDirectLinkSecond());
                                    nextMovieIntent.putExtra("catergoryFlag", 1);
                                    nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(episodlInt).getHtmlFile());
                                    nextMovieIntent.putExtra("flag", 0);
                                    nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(nextMovieIntent);
                                } catch (NumberFormatException | IndexOutOfBoundsException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }.start();

        // Tapping the card skips the remaining countdown and launches the same title at once.
        autoPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossFlag = false;
                // Cancelling first keeps the countdown's finish from launching a second copy.
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                if (allSuggestionList != null) {
                    if (allSuggestionList.size() > 0) {

                        if (player != null) {
                            player.release();
                            player = null;
                        }
                        if (catergoryFlag == 0) {
                            Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                            nextMovieIntent.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                            nextMovieIntent.putExtra("key", allSuggestionList.get(0).getKey());
                            nextMovieIntent.putExtra("path", allSuggestionList.get(0).getPath());
                            nextMovieIntent.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                            nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                            nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                            nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                            nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                            nextMovieIntent.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                            nextMovieIntent.putExtra("activity", allSuggestionList.get(0).getActivity());
                            nextMovieIntent.putExtra("rating", allSuggestionList.get(0).getRating());
                            nextMovieIntent.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                            nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                            nextMovieIntent.putExtra("catergoryFlag", 0);
                            nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                            nextMovieIntent.putExtra("flag", 3);
                            nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(nextMovieIntent);
                        } else {
                            try {
                                int episodlInt = Integer.parseInt(episode);
                                Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                                nextMovieIntent.putExtra("url", allSuggestionList.get(episodlInt).getVideoUrl());
                                nextMovieIntent.putExtra("key", allSuggestionList.get(episodlInt).getKey());
                                nextMovieIntent.putExtra("path", allSuggestionList.get(episodlInt).getPath());
                                nextMovieIntent.putExtra("episode", String.valueOf(episodlInt + 1));
                                nextMovieIntent.putExtra("movieName", allSuggestionList.get(episodlInt).getMovieName());
                                nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(episodlInt).getImageUrlHorizontal());
                                nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(episodlInt).getImageUrlVertical());
                                nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlHorizontal());
                                nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlVertical());
                                nextMovieIntent.putExtra("Catergory", allSuggestionList.get(episodlInt).getCatergory());
                                nextMovieIntent.putExtra("activity", allSuggestionList.get(episodlInt).getActivity());
                                nextMovieIntent.putExtra("rating", allSuggestionList.get(episodlInt).getRating());
                                nextMovieIntent.putExtra("Industry", allSuggestionList.get(episodlInt).getIndustry());
                                nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(episodlInt).getDirectLinkSecond());
                                nextMovieIntent.putExtra("catergoryFlag", 1);
                                nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(episodlInt).getHtmlFile());
                                nextMovieIntent.putExtra("flag", 0);
                                nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(nextMovieIntent);
                            } catch (NumberFormatException | IndexOutOfBoundsException ex) {
                                ex.printStackTrace();
                            }
                        }

                    } else {
                        Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        // The cross dismisses the card and returns to the end-state controls.
        crossBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossFlag = false;
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                if (!visbilityBottomSheetOrNot) {
                    bottomSheet.setVisibility(View.VISIBLE);
                }
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                rewind.setVisibility(View.VISIBLE);
                forward.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                // Leaves play disabled at the end; rewind re-enables it, and pauseFlag keeps a
                // later overlay close from resuming.
                play.setEnabled(false);
                pauseFlag = true;
            }
        });

    }

    /**
     * Builds the lists from cached JSON: "playerSuggestionList" for suggestions and "movieParts"
     * for parts of the same title. This JSON key has two g's, unlike the "playerSugggestionList"
     * visibility flag, so the two are separate entries.
     */
    private void suggestListData() {
        suggestionList = new ArrayList<>();
        List<JustAddedMessages> seasonList = new ArrayList<>();
        try {
            List<JustAddedMessages> resultList;
            SharedPreferences preferences1 = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            Gson gson1 = new Gson();
            String json1 = preferences1.getString("playerSuggestionList", null);
            String seasonJson1 = preferences1.getString("movieParts", null);
            Type type1 = new TypeToken<List<JustAddedMessages>>() {
            }.getType();

            // The parts list is parsed only when the suggestion JSON exists.
            if (json1 != null)
                try {
                    resultList = gson1.fromJson(json1, type1);
                    if (resultList != null)
                        suggestionList = resultList;
                    // A missing parts string parses to null, which the check below turns into an
                    // empty list.
                    seasonList = gson1.fromJson(seasonJson1, type1);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException | IncompatibleClassChangeError e) {
                    e.printStackTrace();
                }
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
        // A null or failed parse leaves both as empty lists, so nothing below is built.
        if (suggestionList == null)
            suggestionList = new ArrayList<>();
        if (seasonList == null)
            seasonList = new ArrayList<>();
        try {
            // An empty suggestion list builds neither a recommendation list nor an episode list.
            if (suggestionList.size() > 0) {
                if (catergoryFlag == 0) {
                    SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    Objects.requireNonNull(preferences);
                    String listVisibleOrNot = preferences.getString("suggestionListShowOrNot", "");
                    String playerSuggestionListCatergory = preferences.getString("playerSugggestionList", "");

                    if (playerSuggestionListCatergory != null) {
                        // For movies the list is built only when either preference is exactly
                        // "true", matching the button visibility chosen in onCreate.
                        if (listVisibleOrNot != null && (listVisibleOrNot.equals("true") || playerSuggestionListCatergory.equals("true"))) {
                            suggestionText.setText("Recommended");
                            recommendedText.setVisibility(View.VISIBLE);
                            seasonLayout.setVisibility(View.GONE);
                            bottomSeasonLayout.setVisibility(View.GONE);
                            List<JustAddedMessages> newList1 = new ArrayList<>();
                            // Active entries (activity "1") only, parts first and suggestions
                            // after, so the next button plays the first active part when there is
                            // one.
                            for (int i = 0; i < seasonList.size(); i++) {
                                if (seasonList.get(i).getActivity().equals("1"))
                                    newList1.add(seasonList.get(i));
                            }
                            for (int i = 0; i < suggestionList.size(); i++) {
                                if (suggestionList.get(i).getActivity().equals("1"))
                                    newList1.add(suggestionList.get(i));
                            }
                            // This list is what the next button and autoplay index into.
                            allSuggestionList = newList1;

                            // Built from catergoryFlag 0 here, so both lists use movie cards.
                            playerSuggestionList adapter = new playerSuggestionList(VideoPlayer.this,
                                    newList1, catergoryFlag);
                            RecyclerViewSuggestionList.setAdapter(adapter);
                            playerSuggestionList newAdap = new playerSuggestionList(VideoPlayer.this,
                                    newList1, catergoryFlag);
                            slidingRecyclerView.setAdapter(newAdap);
                        }

                    }

                } else {

                    // Episodes switch the overlay heading and hide the recommended label.
                    suggestionText.setText("Episodes");
                    recommendedText.setVisibility(View.GONE);
                    // Episodes are listed for the playing season, from the same cached data.
                    webSeriesSuggestion(path, suggestionList, true);


                }
            }

        }catch (NullPointerException e){e.printStackTrace();}
    }
    /**
     * Looks for candidates in "AllListMovieData", then "latestListShow", then "justAdded", moving
     * on only while the list is empty. It then matches the category exactly: each listed spelling
     * filters by category, "short movie" filters by industry, and any other category builds no
     * list.
     */
    private void recommendedList() {
        try {
            SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // Each step catches malformed JSON and out-of-memory errors, leaving an empty list
            // that moves the search on.
            String json = preferences.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();

            if (json != null) {
                productList = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // Only an empty first source leads to the second and third.
        if (productList.size() < 1) {

            try {
                SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = preferences.getString("latestListShow", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();

                if (json != null) {
                    productList = gson.fromJson(json, type);
                }
            } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (productList == null) {
                productList = new ArrayList<>();
            }
            // The third source is tried only when the second is also empty.
            if (productList.size() < 1) {
                try {
                    SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = preferences.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();

                    if (json != null) {
                        productList = gson.fromJson(json, type);
                    }
                } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            if (productList == null) {
                productList = new ArrayList<>();
            }
        }
        if (productList.size() > 0) {

            // The cases are case-sensitive, which is why both capitalizations are listed; the
            // filter inside compares ignoring case.
            switch (catergory) {
                case "south":
                    checkCatergory("south");

                    break;
                case "South":
                    checkCatergory("South");


                    break;
                case "comedy":
                    checkCatergory("comedy");


                    break;
                case "Comedy":
                    checkCatergory("Comedy");


                    break;
                case "Punjabi":
                    checkCatergory("Punjabi");


                    break;
                case "fantasy":
                    checkCatergory("fantasy");


                    break;
                case "animation":
                    checkCatergory("animation");


                    break;
                case "motivational":
                    checkCatergory("motivational");


                    break;
                case "Motivational":
                    checkCatergory("Motivational");


                    break;
                case "romance":
                    checkCatergory("romance");


                    break;
                case "Romance":
                    checkCatergory("Romance");


                    break;
                case "punjabi":
                    checkCatergory("punjabi");


                    break;
                case "Horror":
                    checkCatergory("Horror");


                    break;
                case "horror":
                    checkCatergory("horror");


                    break;
                case "drama":
                    checkCatergory("drama");


                    break;
                case "Drama":
                    checkCatergory("Drama");


                    break;
                case "Thriller":
                    checkCatergory("Thriller");


                    break;
                case "thriller":
                    checkCatergory("thriller");


                    break;
                case "Fantacy":
                    checkCatergory("Fantacy");


                    break;
                case "fantacy":
                    checkCatergory("fantacy");


                    break;
                case "action":
                    checkCatergory("action");


                    break;
                case "Action":
                    checkCatergory("Action");


                    break;

                case "Fantasy":
                    checkCatergory("Fantasy");


                    break;
                case "Animation":
                    checkCatergory("Animation");


                    break;
                case "Animated":
                    checkCatergory("Animated");


                    break;
                case "Adult":
                    checkCatergory("Adult");


                    break;
                // recentListAdd can set the category to "short movie", so this case filters by
                // industry instead.
                case "short movie":
                    checkIndustry();


                    break;
            }


        }
    }

    /**
     * Keeps entries whose category matches ignoring case, leaving out the title now playing, then
     * samples them.
     */
    private void checkCatergory(String catergory) {
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages pro = productList.get(i);
            if (catergory.equalsIgnoreCase(pro.getCatergory())) {
                // The playing title is left out by name, ignoring case.
                if (!movieName.equalsIgnoreCase(pro.getMovieName())) {
                    catergoryListAdapter.add(pro);
                }
            }
        }
        getRandomList();

    }


    /**
     * Same as checkCatergory, but keyed on the short-movie industry.
     */
    private void checkIndustry() {
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages pro = productList.get(i);
            if ("short movie".equalsIgnoreCase(pro.getIndustry())) {
                if (!movieName.equalsIgnoreCase(pro.getMovieName())) {
                    catergoryListAdapter.add(pro);
                }
            }
        }
        getRandomList();

    }

    /*In this function they find the random listing for the player suggestion list*/
    private void getRandomList() {
        // recommendedList has already made productList non-null; this repeats the guard for direct
        // callers.
        if (productList == null) {
            productList = new ArrayList<>();
        }
        List<JustAddedMessages> randomList = new ArrayList<>();
        int j = 0;
        // Over 40 candidates: up to 40 random picks; 21 to 39: up to 30; exactly 40, or 20 or
        // fewer: all of them in order.
        if (catergoryListAdapter.size() > 40) {
            int[] k = new int[40];
            for (int i = 0; i < k.length; j++) {
                boolean duplicate = false;
                // Random indices run from 1 to size - 1.
                int ran = new Random().nextInt((catergoryListAdapter.size() - 1 - 1) + 1) + 1;
                k[j] = ran;
                if (i > 0) {
                    for (int l = 0; l < j; l++) {
                        if (k[l] == ran) {
                            duplicate = true;
                            break;
                        }
                    }
                    // An index drawn before is skipped, and j stays where it was for the next
                    // draw.
                    if (duplicate) {
                        j--;
                    } else {
                        JustAddedMessages product = catergoryListAdapter.get(ran);
                        if (!product.getMovieName().equalsIgnoreCase(movieName)) {
                            randomList.add(product);
                        }
                    }
                }
                i++;
            }

        } else if (catergoryListAdapter.size() > 20 && catergoryListAdapter.size() < 40) {
            // The 21-to-39 range samples up to 30 titles the same way.
            int[] k = new int[30];
            for (int i = 0; i < k.length; j++) {
                boolean duplicate = false;
                int ran = new Random().nextInt((catergoryListAdapter.size() - 1 - 1) + 1) + 1;
                k[j] = ran;
                if (i > 0) {
                    for (int l = 0; l < j; l++) {
                        if (k[l] == ran) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        j--;
                    } else {
                        JustAddedMessages product = catergoryListAdapter.get(ran);
                        if (!product.getMovieName().equalsIgnoreCase(movieName))
                            randomList.add(product);
                    }
                }

                i++;
            }
        } else {
            // Small lists keep their order, minus the playing title.
            for (int i = 0; i < catergoryListAdapter.size(); i++) {
                JustAddedMessages product = catergoryListAdapter.get(i);
                if (!product.getMovieName().equalsIgnoreCase(movieName)) {
                    randomList.add(product);
                }
            }

        }
        // Store the picked list and show its active entries in both suggestion lists
        try {

            // The sample replaces the cached "playerSuggestionList" JSON, which later movie
            // launches read in suggestListData.
            SharedPreferences.Editor editor = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            String json = gson.toJson(randomList);
            editor.putString("playerSuggestionList", json);
            editor.apply();
            List<JustAddedMessages> activityList = new ArrayList<>();
            // Only active entries (activity "1") are shown and used for next and autoplay.
            for (int i = 0; i < randomList.size(); i++) {
                if (randomList.get(i).getActivity().equals("1"))
                    activityList.add(randomList.get(i));
            }
            // Replaces the list that the next button and autoplay read.
            allSuggestionList = activityList;

            playerSuggestionList adapter = new playerSuggestionList( VideoPlayer.this, activityList, catergoryFlag);
            RecyclerViewSuggestionList.setAdapter(adapter);
            playerSuggestionList newAdap = new playerSuggestionList( VideoPlayer.this, activityList, catergoryFlag);
            slidingRecyclerView.setAdapter(newAdap);


        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds the episode list for one season from mainList, in list order, and collects season
     * headers into seasonMessage. It also updates the next-episode button and scrolls both lists
     * near the playing episode. webSeries true marks the playing season: its episode is
     * highlighted and the list becomes allSuggestionList.
     */
    private void webSeriesSuggestion(String path,List<JustAddedMessages> mainList,boolean webSeries) {
        String newPath = path;
        List<JustAddedMessages> seriesList = new ArrayList<>();
        // Season headers are collected afresh on every call.
        seasonMessage = new ArrayList<>();
        short count = 0;
        String value = "";
        String seasonValue = "";
        String ep = "0";
        // For another season ep stays "0", so no row matches the playing episode.
        if (webSeries)
            ep = episode;
        for (int i = 0; i < mainList.size(); i++) {
            JustAddedMessages pro = mainList.get(i);
            // Rows whose latest value is "FALSE" are not episodes and are skipped here.
            if (!pro.getLatest().equalsIgnoreCase("FALSE")) {
                // Key and path are both compared ignoring case.
                if ((pro.getKey().equalsIgnoreCase(key) && (pro.getPath().equalsIgnoreCase(newPath)))) {
                    count++;
                    try {
                        value = pro.getLatest();
                        seriesList.add(mainList.get(i));
                        seasonValue = newPath;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

            }
            // A season header is a web-series row of the same key with "FALSE" as its video URL.
            if (pro.getIndustry().equalsIgnoreCase("webSeries")) {
                if (pro.getVideoUrl().equalsIgnoreCase("FALSE")) {
                    if (pro.getKey().equalsIgnoreCase(key)) {
                        try {
                            seasonMessage.add(mainList.get(i));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        // With fewer than two episodes count becomes 2 unless the latest value or the season is
        // "Complete", so even an empty season still sets the adapters below.
        if (count < 2) {

           if (!value.equalsIgnoreCase("Complete") && !seasonValue.equalsIgnoreCase("Complete")) {
               try {
                   String str = path;
                   if (str != null && str.length() > 0) {
                       try {
                           StringBuilder builder = new StringBuilder(str);
                           builder.insert(1, "eason-");
                           str = builder.toString();


                       } catch (StringIndexOutOfBoundsException e) {
                           e.printStackTrace();
                       }

                   }
               }catch (NullPointerException e){e.printStackTrace();}
               count = 2;
           }
        } else {
            if (!ep.equalsIgnoreCase("")) {
                StringBuilder builder = new StringBuilder(path);
                builder.insert(1, "eason-");
                String str = builder.toString();

                if (ep.equalsIgnoreCase("Complete")) {
                } else {
                }
            }
        }
        try {
            // The next-episode button shows while the list has more entries than the current
            // number: episode "3" of 5 shows it, "5" of 5 hides it.
            if (Integer.parseInt(episode) >= seriesList.size()) {
                nextEpisodeLayout.setVisibility(View.GONE);
            } else {
                nextEpisodeLayout.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Adapters receive ep as the playing episode; a non-numeric ep makes parseInt throw and no
        // adapter is set.
        if (count > 0) {
            try {
                // Only the playing season replaces the list the next button reads.
                if (webSeries) allSuggestionList = seriesList;
                playerSuggestionList adapter = new playerSuggestionList( VideoPlayer.this, seriesList, catergoryFlag, Integer.parseInt(ep), webSeries);
                RecyclerViewSuggestionList.setAdapter(adapter);
                playerSuggestionList newAdap = new playerSuggestionList( VideoPlayer.this, seriesList, catergoryFlag, Integer.parseInt(ep), webSeries);
                slidingRecyclerView.setAdapter(newAdap);


            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
            }

            int curr = 0;

            try {
                curr = Integer.parseInt(ep);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Scrolls so the playing episode is not at the left edge: episode 7 scrolls to
            // position 5, while episodes 1 to 3 start at 0.
            if (curr > 3) {
                curr -= 2;

            } else {
                curr = 0;
            }
            // An empty season leaves both lists where they were.
            if (seriesList.size() > 0) {
                horizontalManager.scrollToPosition(curr);
                horizontalManager.scrollToPositionWithOffset(curr, seriesList.size());
                horizontalManager.setSmoothScrollbarEnabled(true);
                bottomHorizontalManager.scrollToPosition(curr);
                bottomHorizontalManager.scrollToPositionWithOffset(curr, seriesList.size());
                bottomHorizontalManager.setSmoothScrollbarEnabled(true);
            }


        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Opens the audio and subtitle dialog on the audio tab; the tabs swap highlight colours and
     * the list's adapter.
     */
    private void showCustomDialogBox() {

        // 60 by 80 dp in pixels for the dialog's layout parameters.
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
            try {
                // A window token that is gone makes show() throw BadTokenException, which is
                // caught and the dialog is not shown.
                main_dialog.show();
            } catch (WindowManager.BadTokenException exception) {
                exception.printStackTrace();
            }
            // Cancelling with back or outside resumes through layoutGoneorVisible. Row taps call
            // dismiss, which does not fire this cancel listener, so they resume playback
            // themselves.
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
            // Audio rows need both a track list and a current audio format; otherwise the notice
            // replaces the list.
            if (audioList.size() != 0 && player.getAudioFormat() != null) {
                recyclerView.setVisibility(View.VISIBLE);
                instructionText.setVisibility(View.GONE);
                recyclerView.setAdapter(new AudioSubtitleList(this, audioList, 0));
            } else {
                recyclerView.setVisibility(View.GONE);
                instructionText.setVisibility(View.VISIBLE);
                instructionText.setText("No Audio Present in this Video");
            }
            // The subtitle tab highlights itself and lists subtitle rows in mode 1.
            subtitleLayout.setOnClickListener(view -> {
                subtitleText.setTextColor(getResources().getColor(R.color.holo_light_primary));
                subtitleLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
                audioText.setTextColor(getResources().getColor(R.color.white_light));
                audioLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
                // No subtitle tracks found on READY shows the notice instead of a list.
                if (subtitleList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    instructionText.setVisibility(View.VISIBLE);
                    instructionText.setText("No Subtitle Present in this Video");
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    instructionText.setVisibility(View.GONE);
                    recyclerView.setAdapter(new AudioSubtitleList(this, subtitleList, 1));
                }
            });
            // The audio tab repeats the opening check each time it is tapped.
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
                    recyclerView.setAdapter(new AudioSubtitleList(this, audioList, 0));
                }
            });
        } catch (WindowManager.BadTokenException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uses the system display density and truncates: 60 dp at density 2.75 is 165 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density));
    }
    /**
     * Every call parses the static url, so the index argument does not change the source.
     */
    public MediaSource getMediaSource(int index) {
        Uri uri = Uri.parse(url);
        return buildMediaSource(uri);
    }

    /**
     * Builds a progressive source for a single media file; DefaultExtractorsFactory picks the
     * container format from the data. The user agent is made from the app name given here, and a
     * fresh bandwidth meter, separate from BANDWIDTH_METER, is attached to the data source.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Doc Scanner"), bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // No listener is attached, so no load events are reported for this source.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
    }
    /**
     * Routes every touch on the root layout through a GestureDetector.
     */
    public class OnSwipeTouchListener implements View.OnTouchListener {
        private final GestureDetector gestureDetector;

        /**
         * The constructor registers this listener on the given view, so creating the object is
         * enough.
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

            /**
             * A fling must cover more than 100 px at more than 100 px per second.
             */
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event is what lets the detector go on to report
                // taps, flings and double taps for the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps are consumed without action. The tap logic runs in
                // onSingleTapUp, which also fires on the first tap of a double tap, so a double
                // tap toggles the controls as well as the zoom.
                return true;
            }
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                try {
                    if(bottomSheetBehavior != null) {
                        // Collapses the sheet first. While it was expanded bottomSheetFlag is
                        // still false at this point, so a tap that closes the sheet does not also
                        // toggle the controls.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    // Shown controls hide at once; hidden ones appear and start the seven-second
                    // auto-hide.
                    if(bottomSheetFlag) {
                        if (layout.getVisibility() == View.GONE) {
                            layout.setVisibility(View.VISIBLE);
                            if(!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            timerStart();
                        } else {
                            // Hiding by tap ends the post-skip state, so the next READY may hide
                            // the overlay again.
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
                // Flings are wrapped in a broad catch, which also covers a missing start event.
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    // Horizontal flings are consumed but do nothing.
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        // A horizontal swipe is consumed but triggers nothing
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            result = true;
                        }

                    }
                    else if(Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // A fling down collapses an expanded sheet and restarts auto-hide; a fling
                        // up expands it and stops auto-hide.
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
                // Double tap switches between fitting the video inside the screen and filling it.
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

    /**
     * Calls onSingleClick for a click, and onDoubleClick instead when the click follows the
     * previous one within 300 ms.
     */
    public abstract static class DoubleClickListener implements View.OnClickListener {
        long lastClickTime = 0;
        private static final long DOUBLE_CLICK_TIME_DELTA = 300;

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            // The gap is measured in wall-clock milliseconds from System.currentTimeMillis.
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

    /**
     * Left empty; this class starts playback itself instead of through a player view's retry.
     */
    @Override
    public void preparePlayback() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Mid-roll rewarded ad: pause and hide every control, stop the poll and count six seconds
        // before showing. A pre-play ad is shown as soon as it loads.
        if(betweenAdShow){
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
            new CountDownTimer(6000, 100) {
                public void onTick(long millisUntilFinished) {
                    progressBar.setProgress(millisUntilFinished / 1000f);
                }
                public void onFinish() {
                    progressBar.setProgress(1);
                    progressBar.setVisibility(View.GONE);
                    showAdText.setVisibility(View.GONE);
                    // The ad is shown only after the six-second notice ends.
                    mRewardedVideoAd.show();
                }
            }.start();
        } else {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // An opened pre-play ad cancels the startup timer and dialog, leaving playback to the
        // close callback.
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
        // A mid-roll close resumes and restores the controls and the poll; a pre-play close starts
        // playback once.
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
        // Falls back to the interstitial, which exists whenever the rewarded ad does because both
        // are created together; its own load callback then shows it.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() { }
    /**
     * Radio-button list for choosing an audio track (catergoryFlag 0) or a subtitle track (any
     * other value). Row text and checked state come from the outer audioList or subtitleList. The
     * local productList is only null-checked per position, so both lists must line up with it by
     * index. Each list's last row turns that track off.
     */
    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder> {

        /**
         * Running number for rows whose code has no name, shown as "Untitle" plus the number. It
         * grows on every bind, so a row bound again gets a new number.
         */
        private int count = 0;
        /**
         * The adapter's own mode: 0 for audio, any other value for subtitles.
         */
        private int catergoryFlag;
        private List<String> productList;
        private String[] str = {"hin", "eng", "spa", "ben", "swe", "tur", "dut", "chi", "fre", "ger", "guj", "ind",
                "kor", "mal", "mni", "mar", "jpn", "tel", "tam", "kan", "nep", "rus", "urd", "ara", "tha", "vie", "rum",
                "por", "pol", "hun", "fin", "gre", "dan", "cze", "amh", "und"};

        /**
         * The activity argument is not stored; rows use the outer class's player, selector and
         * lists.
         */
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

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            String audioCode;
            String countryName;
            // Row text comes from audioList or subtitleList at this position; productList is only
            // checked for a null entry.
            if (productList.get(position) != null) {
                try {
                    if (catergoryFlag == 0) {

                        // A missing audio format throws inside the try and leaves the row blank.
                        Format format = player.getAudioFormat();
                        String language = Objects.requireNonNull(format).language;

                        if (audioList.size() > 0) {
                            if (language != null) {
                                audioCode = audioList.get(position);

                                // Maps two- and three-letter codes to names; "Disable" is the row
                                // that turns the track off.
                                switch (audioCode) {
                                    case "hi":
                                    case "hin":
                                        countryName = "Hindi";
                                        break;
                                    case "eng":
                                    case "en":
                                        countryName = "English";
                                        break;
                                    case "sp":
                                    case "spa":
                                        countryName = "Spanish";
                                        break;
                                    case "be":
                                    case "ben":
                                        countryName = "Bengali";
                                        break;
                                    case "swe":
                                    case "sw":
                                        countryName = "Swedish";
                                        break;
                                    case "th":
                                    case "tha":
                                        countryName = "Thai";
                                        break;
                                    case "vi":
                                    case "vie":
                                        countryName = "Vietnamese";
                                        break;
                                    case "rum":
                                        countryName = "Romanian";
                                        break;
                                    case "por":
                                    case "po":
                                        countryName = "Portuguese";
                                        break;
                                    case "amh":
                                    case "am":
                                        countryName = "Amharic";
                                        break;
                                    case "pol":
                                        countryName = "Polish";
                                        break;
                                    case "hu":
                                    case "hun":
                                        countryName = "Hungarian";
                                        break;
                                    case "fi":
                                    case "fin":
                                        countryName = "Finnish";
                                        break;
                                    case "gr":
                                    case "gre":
                                        countryName = "Greek";
                                        break;
                                    case "dan":
                                    case "da":
                                        countryName = "Danish";
                                        break;
                                    case "cz":
                                    case "cze":
                                        countryName = "Czech";
                                        break;
                                    case "tu":
                                    case "tur":
                                        countryName = "Turkish";
                                        break;
                                    case "du":
                                    case "dut":
                                        countryName = "Dutch";
                                        break;
                                    case "chi":
                                    case "ch":
                                        countryName = "Chinese";
                                        break;
                                    case "fr":
                                    case "fre":
                                        countryName = "French";
                                        break;
                                    case "ge":
                                    case "ger":
                                        countryName = "German";
                                        break;
                                    case "gu":
                                    case "guj":
                                        countryName = "Gujarati";
                                        break;
                                    case "in":
                                    case "ind":
                                        countryName = "Indonesion";
                                        break;
                                    case "kor":
                                    case "ko":
                                        countryName = "Korean";
                                        break;
                                    case "ma":
                                    case "mal":
                                    case "ml":
                                        countryName = "Malayalam";
                                        break;
                                    case "mar":
                                        countryName = "Marathi";
                                        break;
                                    case "mni":
                                    case "mn":
                                        countryName = "Manipuri";
                                        break;
                                    case "jpn":
                                    case "jp":
                                        countryName = "Japanese";
                                        break;
                                    case "te":
                                    case "tel":
                                        countryName = "Telugu";
                                        break;
                                    case "ta":
                                    case "tam":
                                        countryName = "Tamil";
                                        break;
                                    case "ka":
                                    case "kan":
                                        countryName = "Kannada";
                                        break;
                                    case "ne":
                                    case "nep":
                                        countryName = "Nepali";
                                        break;
                                    case "ru":
                                    case "rus":
                                        countryName = "Russian";
                                        break;
                                    case "ur":
                                    case "urd":
                                        countryName = "Urdu";
                                        break;
                                    case "ar":
                                    case "ara":
                                        countryName = "Arabic";
                                        break;
                                    case "un":
                                    case "und":
                                        // "und" and "un" get a space before the number; any other
                                        // unknown code gets none.
                                        count++;
                                        countryName = "Untitle "+count;
                                        break;
                                    case "Disable": {
                                        countryName = "Disable";
                                        break;
                                    }
                                    default:
                                        count++;
                                        countryName = "Untitle"+count;
                                        break;
                                }

                                // With a single audio entry the name comes from the industry
                                // instead: Bollywood and Hollywood give Hindi, HollywoodEnglish
                                // gives English, and South and Punjabi give their own names.
                                if (audioList.size() == 1) {
                                    if (Industry.equalsIgnoreCase("Bollywood")) {
                                        countryName = "Hindi";
                                    } else {
                                        if (Industry.equalsIgnoreCase("HollywoodEnglish")) {
                                            countryName = "English";
                                        } else {
                                            if (Industry.equalsIgnoreCase("Hollywood")) {
                                                countryName = "Hindi";
                                            } else {
                                                if (Industry.equalsIgnoreCase("South")) {
                                                    countryName = "South";
                                                } else {
                                                    if (Industry.equalsIgnoreCase("Punjabi")) {
                                                        countryName = "Punjabi";
                                                    }
                                                }
                                            }
                                        }


                                    }
                                }

                                // While sound is on, the row matching the current audio language
                                // is checked; while muted, the last row is.
                                if (player.getVolume() > 0) {
                                    if (audioList.get(position).equals(language)) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                } else {
                                    // The last row is the "Disable" entry that READY appends.
                                    if ((audioList.size() - 1) == position) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                }
                                holder.radioButton.setText(countryName);
                            }
                        }
                    } else {
                        if (subtitleList.size() > 0) {
                            // The checked subtitle row is the first preferred text language, or
                            // the last row while renderer 2 is disabled.
                            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                            String tempLanguage = parameters.preferredTextLanguages.isEmpty() ? null : parameters.preferredTextLanguages.get(0);
                            if(tempLanguage!=null){
                                switch (subtitleList.get(position)) {
                                    case "hi":
                                    case "hin":
                                        countryName = "Hindi";
                                        break;
                                    case "eng":
                                    case "en":
                                        countryName = "English";
                                        break;
                                    case "sp":
                                    case "spa":
                                        countryName = "Spanish";
                                        break;
                                    case "be":
                                    case "ben":
                                        countryName = "Bengali";
                                        break;
                                    case "swe":
                                    case "sw":
                                        countryName = "Swedish";
                                        break;
                                    case "th":
                                    case "tha":
                                        countryName = "Thai";
                                        break;
                                    case "vi":
                                    case "vie":
                                        countryName = "Vietnamese";
                                        break;
                                    case "rum":
                                        countryName = "Romanian";
                                        break;
                                    case "por":
                                    case "po":
                                        countryName = "Portuguese";
                                        break;
                                    case "amh":
                                    case "am":
                                        countryName = "Amharic";
                                        break;
                                    case "pol":
                                        countryName = "Polish";
                                        break;
                                    case "hu":
                                    case "hun":
                                        countryName = "Hungarian";
                                        break;
                                    case "fi":
                                    case "fin":
                                        countryName = "Finnish";
                                        break;
                                    case "gr":
                                    case "gre":
                                        countryName = "Greek";
                                        break;
                                    case "dan":
                                    case "da":
                                        countryName = "Danish";
                                        break;
                                    case "cz":
                                    case "cze":
                                        countryName = "Czech";
                                        break;
                                    case "tu":
                                    case "tur":
                                        countryName = "Turkish";
                                        break;
                                    case "du":
                                    case "dut":
                                        countryName = "Dutch";
                                        break;
                                    case "chi":
                                    case "ch":
                                        countryName = "Chinese";
                                        break;
                                    case "fr":
                                    case "fre":
                                        countryName = "French";
                                        break;
                                    case "ge":
                                    case "ger":
                                        countryName = "German";
                                        break;
                                    case "gu":
                                    case "guj":
                                        countryName = "Gujarati";
                                        break;
                                    case "in":
                                    case "ind":
                                        countryName = "Indonesion";
                                        break;
                                    case "kor":
                                    case "ko":
                                        countryName = "Korean";
                                        break;
                                    case "ma":
                                    case "mal":
                                        countryName = "Malayalam";
                                        break;
                                    case "mar":
                                        countryName = "Marathi";
                                        break;
                                    case "mni":
                                    case "mn":
                                        countryName = "Manipuri";
                                        break;
                                    case "jpn":
                                    case "jp":
                                        countryName = "Japanese";
                                        break;
                                    case "te":
                                    case "tel":
                                        countryName = "Telugu";
                                        break;
                                    case "ta":
                                    case "tam":
                                        countryName = "Tamil";
                                        break;
                                    case "ka":
                                    case "kan":
                                        countryName = "Kannada";
                                        break;
                                    case "ne":
                                    case "nep":
                                        countryName = "Nepali";
                                        break;
                                    case "ru":
                                    case "rus":
                                        countryName = "Russian";
                                        break;
                                    case "ur":
                                    case "urd":
                                        countryName = "Urdu";
                                        break;
                                    case "ar":
                                    case "ara":
                                        countryName = "Arabic";
                                        break;
                                    case "un":
                                    case "und":
                                        count++;
                                        countryName = "Untitle "+count;
                                        break;
                                    case "Disable": {
                                        countryName = "Disable";
                                        break;
                                    }
                                    default:
                                        count++;
                                        countryName = "Untitle"+count;
                                        break;
                                }

                                // Renderer index 2 is the one the dialog disables to hide
                                // subtitles.
                                if (!trackSelector.getParameters().getRendererDisabled(2)) {
                                    if (subtitleList.get(position).equalsIgnoreCase(tempLanguage)) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                } else {
                                    if ((subtitleList.size() - 1) == position) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                }
                                holder.radioButton.setText(countryName);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows for a null list.
            return (productList == null) ? 0 : productList.size();
        }

        class RecyclerViewHolder extends RecyclerView.ViewHolder {

            RadioButton radioButton;

            RecyclerViewHolder(final View itemView, final int catergoryFlag) {
                super(itemView);

                // The radio button is the row's only click target; the listener applies the choice
                // at the current adapter position.
                radioButton = itemView.findViewById(R.id.radioButton);

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String language;
                        if (catergoryFlag == 0) {
                            try {
                                // The last row mutes the player, first saving a non-zero volume in
                                // currentVolume.
                                if (getAdapterPosition() == audioList.size() - 1) {
                                    if (player.getVolume() > 0) currentVolume = player.getVolume();
                                    player.setVolume(0f);
                                } else {
                                    language = trackSelector.getParameters().preferredTextLanguages.isEmpty() ? null : trackSelector.getParameters().preferredTextLanguages.get(0);
                                    if (language != null) {
                                        // This branch runs only when a preferred text language is
                                        // set. Rebuilding from the current parameters carries that
                                        // subtitle language over, so changing the audio does not
                                        // drop the subtitles.
                                        player.setVolume(currentVolume);
                                        DefaultTrackSelector.Parameters parameters =
                                                trackSelector.getParameters()
                                                        .buildUpon()
                                                        .setMaxVideoSizeSd()
                                                        .setPreferredAudioLanguage(audioList.get(getAdapterPosition()))
                                                        .setPreferredTextLanguage(language)
                                                        .build();
                                        trackSelector.setParameters(parameters);

                                    }
                                }
                                // Resumes according to pauseFlag and closes the dialog after any
                                // choice.
                                layoutGoneorVisible();
                                main_dialog.dismiss();
                            } catch (ArrayIndexOutOfBoundsException | NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            try {
                                // The last row is the "Disable" entry appended on READY.
                                if (getAdapterPosition() == subtitleList.size() - 1) {
                                    // Last entry hides subtitles: disable the text renderer
                                    trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(
                                            2,
                                            true).clearSelectionOverrides());
                                } else {
                                    // Re-enable the text renderer
                                    trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(
                                            2,
                                            false));

                                    // Apply the chosen subtitle language while keeping the current audio language
                                    language = Objects.requireNonNull(player.getAudioFormat()).language;
                                    // Without a language on the current audio format the text
                                    // renderer stays enabled but the subtitle language is not
                                    // changed.
                                    if (language != null) {
                                        DefaultTrackSelector.Parameters parameters;
                                        // Rebuilt from currentParameters, taken before any
                                        // renderer was disabled, so renderer 2 stays enabled in
                                        // the result and the SD cap is set again.
                                        parameters =
                                                currentParameters
                                                        .buildUpon()
                                                        .setMaxVideoSizeSd()
                                                        .setPreferredTextLanguage(subtitleList.get(getAdapterPosition()))
                                                        .setPreferredAudioLanguage(language)
                                                        .build();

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

    // Suggestion list in the player: a tap resumes the current episode or opens the chosen title.
    class playerSuggestionList extends RecyclerView.Adapter<playerSuggestionList.RecyclerViewHolder> {
        /**
         * The rows shown, in the order they were passed; row taps read the tapped entry from here.
         */
        private List<JustAddedMessages> productList;
        private Activity ctx;
        /**
         * flag 0 shows movie cards, anything else episode tiles.
         */
        private int flag;
        /**
         * One-based number of the playing episode; 0 when none is playing in this list.
         */
        private int episodeNo;
        /**
         * True only for the list of the season being played.
         */
        private boolean innerSeasonFlag;

        /**
         * Movie lists: no playing episode, and innerSeasonFlag keeps its default false.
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

            // Each holder receives the list, mode and playing episode when it is created.
            return new RecyclerViewHolder(view, ctx, productList, flag, episodeNo);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            // A null entry leaves the row as it was inflated or last bound.
            JustAddedMessages product = productList.get(position);

            if (product != null) {
                if (flag == 0) {
                    // Movie card: a "FALSE" name leaves the text unset.
                    if (!product.getMovieName().equalsIgnoreCase("FALSE")) {


                        String getName = product.getMovieName();

                        // Adult titles get "[+18] " in front, which counts toward the length
                        // limit.
                        if (product.getCatergory().equalsIgnoreCase("Adult")) {
                            getName = "[+18] " + getName;
                        }

                        // A name over 35 characters shows its first 30 plus "....": a 40-character
                        // name shows 34.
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

                            SharedPreferences prefsGet = ctx.getSharedPreferences("MonkeyPhoneAllValues", Activity.MODE_PRIVATE);

                            // Poster source: a stored "true" or no value uses the drive image with
                            // the regular one as fallback; any other value loads the regular
                            // image.
                            String driveImageShowOrNot = prefsGet.getString("driveImageShowOrNot", null);

                            if (driveImageShowOrNot != null) {
                                if (driveImageShowOrNot.equalsIgnoreCase("true"))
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

                    // "Fantacy" and "webSeries" get display spellings; other categories show as
                    // stored.
                    if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                        holder.catergory.setText("Fantasy");
                    } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                        holder.catergory.setText("Web Series");
                    } else {
                        holder.catergory.setText(product.getCatergory());
                    }
                    // "FALSE" hides the rating and its star.
                    if (product.getRating().equalsIgnoreCase("FALSE")) {
                        holder.rating.setVisibility(View.GONE);
                        holder.star.setVisibility(View.GONE);
                    } else {
                        holder.rating.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.VISIBLE);
                        holder.rating.setText(product.getRating());
                    }
                } else {
                    // Episode tiles choose their image the same way as movie cards.
                    if (ctx != null) {
                        try {

                            SharedPreferences prefsGet = ctx.getSharedPreferences("MonkeyPhoneAllValues", Activity.MODE_PRIVATE);

                            String driveImageShowOrNot = prefsGet.getString("driveImageShowOrNot", null);

                            if (driveImageShowOrNot != null) {
                                if (driveImageShowOrNot.equalsIgnoreCase("true"))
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
                    // The playing episode, in the playing season only, shows "Now Playing" with an
                    // animated equalizer; every other row shows "Episode- " and its one-based
                    // number.
                    if ((position + 1) == episodeNo) {
                        if (innerSeasonFlag) {
                            holder.episodeText.setText("Now Playing");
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
         * Glide loads the drive image; on failure Picasso loads the regular image into the same
         * view at 200x200.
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
                                // Returning true tells Glide the failure is handled, so it does
                                // not apply its own error result over Picasso's.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                    dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded image itself.
                                return false;
                            }

                        }).into(holder.imageView);
            } catch (IllegalArgumentException | NullPointerException exception) {
                exception.printStackTrace();
            }
        }

        /**
         * Loads the regular poster with the banner placeholder and no fallback.
         */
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
            // Zero rows for a null list.
            return (productList == null) ? 0 : productList.size();
        }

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
             * seasonContentFlag 0 lays the row out as a movie card with details; any other value
             * as an episode tile.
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
                // The equalizer starts hidden on movie cards; for episodes onBindViewHolder
                // decides.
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

                        // Taps count only while the sheet is expanded or the episode button opened
                        // the list.
                        if (bottomSheetClickableFlag) {
                            JustAddedMessages productMessage = productList.get(getAdapterPosition());
                            try {
                                if (productMessage != null && productMessage.getKey() != null) {


                                    // Web-series rows are episodes; any other industry launches as
                                    // a movie.
                                    if (productMessage.getIndustry().equalsIgnoreCase("webSeries")) {
                                        // The playing episode in the playing season is handled in
                                        // place instead of being relaunched.
                                        if (innerSeasonFlag && (episodeNo - 1) == getAdapterPosition()) {
                                            // If the sheet is expanded, the tap only collapses it
                                            // and restarts auto-hide.
                                            if (!bottomSheetFlag) {
                                                bottomSheetFlag = true;
                                                if (bottomSheetBehavior != null) {
                                                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                }
                                                timerStart();
                                            } else {
                                                    // Otherwise the tap resumes playback and shows the
                                                    // controls.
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
                                            // Any other episode releases this player and launches
                                            // a new instance.
                                            if (player != null) {
                                                player.release();
                                                player = null;
                                            }

                                            Intent intent = new Intent(ctx, VideoPlayer.class);

                                            intent.putExtra("url", productMessage.getVideoUrl());
                                            intent.putExtra("key", productMessage.getKey());
                                            intent.putExtra("path", productMessage.getPath());
                                            // The one-based number becomes the new instance's
                                            // episode and its next-episode index.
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
                                        // Non-series titles launch as movies with flag 3, so the
                                        // new instance builds a recommended list.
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
                // The poster repeats the row-body logic for taps that land on the image.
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
     * Only incoming and missed calls act, pausing playback; the other call events do nothing here.
     */
    public class CallReceiver extends PhonecallReceiver {
        @Override
        protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
        }

        @Override
        protected void onIncomingCallReceived(Context ctx, String number, Date start) {
            // The receiver is registered in onStart, before the player exists.
            if (player != null) {
                player.setPlayWhenReady(false);
            }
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

        /**
         * A missed call pauses playback as well.
         */
        @Override
        protected void onMissedCall(Context ctx, String number, Date start) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Drives the on-screen state from player events; several callbacks only log under the "Tester"
     * tag.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            // Timeline, track and loading changes are logged only.
            Log.i("Tester", "onTimelineChanged");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.i("Tester", "onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i("Tester", "onLoadingChanged :: " + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // start or stop the handler with playback
            if (playWhenReady) {
                // The mid-roll poll runs only while playback is wanted, and only after a first
                // READY has started it once; handerFlag keeps it from starting twice.
                if (!firstTimeCount) {
                    if (handerFlag) HandlerStart();
                }
            } else {
                // Pausing for any reason stops the poll, so no ad slot is checked while paused.
                HandlerStop();
            }



            // Only buffering, ended and ready change the screen; the idle state is ignored.
            switch (playbackState) {

                // Buffering shows the spinner alone, hides the sheet and overlay, re-enables play
                // and stops auto-hide.
                case Player.STATE_BUFFERING: {
                    layout.setVisibility(VISIBLE);
                    bottomSheet.setVisibility(GONE);
                    suggestionListLayout.setVisibility(GONE);
                    bar.setVisibility(VISIBLE);
                    play.setVisibility(GONE);
                    pause.setVisibility(GONE);
                    play.setEnabled(true);
                    play.setClickable(true);
                    timerStop();
                    break;
                }


                // The end state depends on whether this is a movie or an episode.
                case Player.STATE_ENDED: {

                    // Movie end: when either suggestion preference is "true" the autoplay card
                    // takes over; otherwise the end-state controls show with play disabled.
                    if (catergoryFlag == 0) {
                        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                        String suggestionListStatus = sharedPreferences.getString("suggestionListShowOrNot", ""),
                                playerSuggestionListShowOrNot = sharedPreferences.getString("playerSugggestionList", "");
                        if (suggestionListStatus != null) {
                            // These are the same two preferences that decided the next button's
                            // visibility in onCreate.
                            if (suggestionListStatus.equals("true") || playerSuggestionListShowOrNot.equals("true")) {
                                try {
                                    layout.setVisibility(GONE);
                                    bottomSheet.setVisibility(GONE);
                                    play.setVisibility(GONE);
                                    bar.setVisibility(GONE);
                                    pause.setVisibility(GONE);
                                    timerStop();
                                    AutoPlayFunction();
                                } catch (NumberFormatException es) {
                                    es.printStackTrace();
                                }
                            } else {
                                suggestionListLayout.setVisibility(GONE);
                                layout.setVisibility(VISIBLE);
                                if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                                play.setVisibility(VISIBLE);
                                bar.setVisibility(GONE);
                                pause.setVisibility(GONE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                                play.setEnabled(false);
                                timerStop();
                            }
                        }
                    } else {
                        try {
                            int episodeNumber = Integer.parseInt(episode);
                            // Auto-play continues while the list has more entries than the
                            // current episode number, since the next episode is entry
                            // episodeNumber. With episode "3" and 5 entries it auto-plays; with
                            // episode "5" and 5 entries the end view is shown instead.
                            if (allSuggestionList != null && allSuggestionList.size() > episodeNumber) {
                                layout.setVisibility(GONE);
                                bottomSheet.setVisibility(GONE);
                                play.setVisibility(GONE);
                                bar.setVisibility(GONE);
                                pause.setVisibility(GONE);
                                timerStop();
                                AutoPlayFunction();
                            } else {
                                suggestionListLayout.setVisibility(GONE);
                                layout.setVisibility(VISIBLE);
                                if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                                bar.setVisibility(GONE);
                                forward.setVisibility(GONE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                                play.setVisibility(VISIBLE);
                                pause.setVisibility(GONE);
                                play.setEnabled(false);
                                timerStop();
                            }
                        } catch (NumberFormatException es) {
                            es.printStackTrace();
                        }
                    }
                    break;
                }

                // READY runs on the first load and again after each seek or rebuffer.
                case Player.STATE_READY: {
                    // Only the first READY of the instance sends the view count.
                    if (firstTimeCall) {
                        VideoViewCount();                                                           //video view count
                    }
                    // The seek bar works in milliseconds, cast to int.
                    seekBar.setMax((int) player.getDuration());                                     // set duration
                    totalDurationText.setText(convertTime(player.getDuration()));

                    //Timer
                    timerStart();

                    //start handler for seek bar
                    startHandlerForSeekBar();

                    forwardCount = 0;
                    rewardCount = 0;


                    //Audio and subtitle list
                    if (audioSubtitleFlag) {
                        // The volume at first READY becomes the level to restore after muting.
                        currentVolume = player.getVolume();
                        // Each track group is judged by its first format. Audio needs an audio
                        // MIME type, subtitles need a subrip or x-ssa type, and all need an id and
                        // a language.
                        for (int i = 0; i < player.getCurrentTrackGroups().length; i++) {
                            String type = player.getCurrentTrackGroups().get(i).getFormat(0).sampleMimeType;
                            String language = player.getCurrentTrackGroups().get(i).getFormat(0).language;
                            String id = player.getCurrentTrackGroups().get(i).getFormat(0).id;
                            // Formats without a MIME type are skipped.
                            if (type != null) {
                                if (type.contains("audio") && id != null && language != null) {
                                    audioList.add(language);
                                } else if (type.contains("subrip") && id != null && language != null) {
                                    subtitleList.add(language);
                                } else if (type.contains("x-ssa") && id != null && language != null) {
                                    subtitleList.add(language);
                                }
                            }
                        }


                        // remove duplicate from list
                        LinkedHashSet<String> hashSetForSubtitleLanguage = new LinkedHashSet<>(subtitleList);
                        // LinkedHashSet drops repeated languages while keeping first-seen order:
                        // [hi, en, hi] becomes [hi, en].
                        LinkedHashSet<String> hashSetForAudioLanguage = new LinkedHashSet<>(audioList);

                        ArrayList<String> audioArrayListWithoutDuplicate = new ArrayList<>(hashSetForAudioLanguage);
                        ArrayList<String> subtitleArrayListWithoutDuplicate = new ArrayList<>(hashSetForSubtitleLanguage);

                        audioList = new ArrayList<>();

                        audioList = audioArrayListWithoutDuplicate;

                        subtitleList = new ArrayList<>();
                        subtitleList = subtitleArrayListWithoutDuplicate;

                        // "Disable" is appended as the off row, so any non-empty list has at least
                        // two entries.
                        if (audioList.size() > 0) audioList.add("Disable");
                        if (subtitleList.size() > 0) subtitleList.add("Disable");
                        // Lists are built once per player; the 429 rebuild resets this flag.
                        audioSubtitleFlag = false;
                    }

                    // After a skip the controls stay visible, with play or pause matching whether
                    // playback is wanted.
                    if (rewardandForwardFlag) {
                        layout.setVisibility(VISIBLE);
                        if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                        bar.setVisibility(GONE);
                        if (!player.getPlayWhenReady()) {
                            play.setVisibility(VISIBLE);
                            pause.setVisibility(GONE);
                        } else {
                            play.setVisibility(GONE);
                            pause.setVisibility(VISIBLE);
                        }
                        forward.setVisibility(VISIBLE);
                        rewind.setVisibility(VISIBLE);
                        forwardText.setVisibility(GONE);
                        rewardText.setVisibility(GONE);
                    } else {
                        // Paused at READY: show the controls with play.
                        if (!player.getPlayWhenReady()) {
                            layout.setVisibility(VISIBLE);
                            if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                            bar.setVisibility(GONE);
                            play.setVisibility(VISIBLE);
                            pause.setVisibility(GONE);
                            forward.setVisibility(VISIBLE);
                            rewind.setVisibility(VISIBLE);
                            forwardText.setVisibility(GONE);
                            rewardText.setVisibility(GONE);
                        } else {

                            //load full component
                            if (firstTimeCount) {

                                // The first READY with firstTimeCount set shows the full toolbar
                                // and bottom bar too.
                                layout.setVisibility(VISIBLE);
                                tollbarLayout.setVisibility(VISIBLE);
                                bottomLayout.setVisibility(VISIBLE);
                                bar.setVisibility(GONE);
                                play.setVisibility(GONE);
                                pause.setVisibility(VISIBLE);
                                forward.setVisibility(VISIBLE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                                if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                                timerStart();
                            } else {
                                // Later READYs hide the overlay so the video plays uncovered.
                                layout.setVisibility(GONE);
                                bottomSheet.setVisibility(GONE);
                                bar.setVisibility(GONE);
                                play.setVisibility(GONE);
                                pause.setVisibility(VISIBLE);
                                forward.setVisibility(VISIBLE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                            }
                        }
                    }
                    // Clears the shared flag, schedules mid-roll slots from the duration and
                    // starts the poll, once per firstTimeCount cycle.
                    if (firstTimeCount) {
                        firstTimeCount = false;
                        // The duration known at this point decides how many slots there are.
                        if (player != null) addTimer(player.getDuration());
                        HandlerStart();
                    }
                    break;
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.i("Tester", "onRepeatModeChanged");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        /**
         * Errors split on connectivity: online means the error is final, offline means waiting for
         * the network.
         */
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // No view count is sent after an error.
            firstTimeCall = false;
            try {
                // Online: the screen freezes on a disabled play button with a toast and an
                // optional report. Offline: remember the position and let play rebuild once
                // connected.
                if (!internetconnectedFlag) {
                    layout.setVisibility(VISIBLE);
                    if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                    play.setVisibility(VISIBLE);
                    pause.setVisibility(GONE);
                    forward.setVisibility(GONE);
                    rewind.setVisibility(GONE);
                    play.setEnabled(false);
                    bar.setVisibility(GONE);
                    rootLayout.setEnabled(false);
                    // Renderer, source and unexpected errors each report their own exception
                    // message; any other type reports "UnKnown Type".
                    switch (e.type) {
                        case ExoPlaybackException.TYPE_RENDERER: {
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            // Reports go out only when databaseUseOrNot is "true".
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase(e.getRendererException().getMessage());
                            break;
                        }

                        case ExoPlaybackException.TYPE_SOURCE: {
                            // Source errors are told apart by the text of the underlying
                            // exception's message.
                            String message = e.getSourceException().getMessage();
                            if (message != null) {
                                // Errors are told apart by message text: HTTP 400 and 403 (exact,
                                // ignoring case) and the extractor failure (by its start) are all
                                // reported as an expired link.
                                if (message.equalsIgnoreCase("Response code: 400") || message.equalsIgnoreCase("Response code: 403") || message.startsWith("None of the available extractors")) {
                                    // Expired links get their own message and no rebuild.
                                    Toast.makeText(VideoPlayer.this, "Video Link is Expire, Play video after some time later", Toast.LENGTH_LONG).show();
                                } else if (message.equalsIgnoreCase("Response code: 429")) {
                                    // reset the track lists and set up the player again
                                    audioList = new ArrayList<>();
                                    // The 429 branch empties the track lists so the new player's
                                    // tracks are listed afresh.
                                    subtitleList = new ArrayList<>();
                                    audioSubtitleFlag = true;
                                    player.release();
                                    player = null;
                                    play.setEnabled(true);
                                    rootLayout.setEnabled(true);
                                    // The new player starts at playbackPosition, which this path
                                    // does not update, or at the launch currentTime when that is
                                    // not "0"; the error is still reported below.
                                    initializePlayer();
                                } else {
                                    Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                                }
                            }
                            // A null message skips the toast, but the report below is still
                            // attempted.
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase(e.getSourceException().getMessage());
                            break;
                        }
                        case ExoPlaybackException.TYPE_UNEXPECTED: {
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase(e.getUnexpectedException().getMessage());
                            break;
                        }
                        default: {
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase("UnKnown Type");
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                } else {
                    // The flag routes the next play tap to the rebuild path.
                    playbuttoninternetConnectedFlag = true;
                    layout.setVisibility(VISIBLE);
                    if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                    play.setVisibility(VISIBLE);
                    pause.setVisibility(GONE);
                    forward.setVisibility(GONE);
                    rewind.setVisibility(GONE);
                    bar.setVisibility(GONE);
                    rootLayout.setEnabled(false);
                    // Saved so the play button's rebuild resumes from here.
                    playbackPosition = player.getCurrentPosition();
                }
            } catch (IllegalStateException illegalStateException) {
                // The typed exception getters throw IllegalStateException on a type mismatch; any
                // such throw is caught here.
                illegalStateException.printStackTrace();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.i("Tester", "onPositionDiscontinuity");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.i("Tester", "onPlaybackParametersChanged");
        }

        @Override
        public void onSeekProcessed() {
            Log.i("Tester", "onSeekProcessed");
        }
    }
}
