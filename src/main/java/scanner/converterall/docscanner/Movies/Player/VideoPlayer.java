package scanner.converterall.docscanner.Movies.Player;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.List;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;

/**
 * Video player activity that tracks playback, advertising, suggestion lists,
 * the bottom sheet and related UI state.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    /**
     * These public constants are compile-time constants, so other classes copy their values when
     * compiled. Changing either one requires recompiling every caller.
     */
    public static final String VIDEO_TYPE = "video_type";
    public static final int SIMPLE_VIDEO = 101;
    /**
     * Each activity instance gets its own meter despite the constant-style name, because the field
     * is not static.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters currentParameters;
    private SimpleExoPlayer player;

    private RelativeLayout bottomLayout, bottomSheet, seasonLayout, bottomSheetBackGroundLayout, bottomSeasonLayout, autoPlayLayout;
    private RelativeLayout tollbarLayout;
    private RelativeLayout centerLayout;
    private RelativeLayout forward;
    private RelativeLayout rewind;
    private RelativeLayout suggestionListLayout;
    private RelativeLayout layout;
    private RelativeLayout autoPlayRootLayout;
    private TextView playmovieName, currentDurationText, totalDurationText, rewardText, rewindTenTxt;
    private ImageView forwardImage;
    private SeekBar seekBar;
    /**
     * A Runnable posted to this handler keeps the activity reachable until it runs or is removed.
     */
    private Handler seekBarhandler;
    private Runnable seekBarRunnable;
    private TextView seasonText;
    private Runnable runnable;
    private Dialog main_dialog;
    private boolean crossFlag = true;
    private boolean bottomSheetClickableFlag = false;
    private boolean bottomSheetFlag = true;
    private boolean pauseFlag = false;
    private boolean showpopupmenuFlag = false;
    /**
     * These two lists start empty and non-null. The other list fields stay null until assigned.
     */
    private List<String> audioList = new ArrayList<>();
    private List<String> subtitleList = new ArrayList<>();
    private Handler handler;
    /**
     * The static fields url, flag and firstTimeCount are shared by every VideoPlayer instance.
     * They outlive activity recreation within the same process.
     */
    private static String url;
    private static int flag;
    private String episode;
    private String seasonFullName;
    private String key;
    private List<JustAddedMessages> seasonMessage;
    /**
     * This is set to true only once, when the class loads. Any later reset must happen in code.
     */
    private static boolean firstTimeCount = true;

    private PlayerView playerView;
    private ImageView play, pause;
    private CircularProgressBar progressBar, playProgressBar;
    private ProgressBar bar;
    private String rating;
    private PopupMenu popup;
    private ImageView rewindImage;
    private TextView internetLayoutText, showAdText;
    private RelativeLayout internetLayout;
    private CoordinatorLayout rootLayout;
    private boolean internetconnectedFlag = false;

    private List<JustAddedMessages> suggestionList, allSuggestionList;

    private InterstitialAd FirstInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    private boolean playbuttoninternetConnectedFlag = false;
    private String trailerLink;
    private boolean firstTimeCall = true;
    private String htmlFile;
    private boolean firstTimeVideoPlayOrNot = true;
    private BroadcastReceiver broadcastReceiver;
    private boolean betweenAdShow = false;
    private String currentTime;
    private String horizontalImage, verticalImage, activity, driveHorizontalImage, driveVerticalImage;
    private boolean handerFlag = true;
    private boolean timerFlag = false;
    private long playbackPosition;
    private String Industry;
    private List<JustAddedMessages> productList;
    private boolean rewardandForwardFlag = false;
    private boolean videoShowOrNot = false;
    private List<JustAddedMessages> catergoryListAdapter;
    /**
     * Both counters start at zero for each new activity instance.
     */
    private int forwardCount = 0;
    private int rewardCount = 0;
    private int catergoryFlag = 0;
    private String movieName;
    private String catergory;
    private TextView forwardText, recommendedText, suggestionText;
    private LinearLayoutManager horizontalManager;
    private float currentVolume;
    private ProgressDialog progressDialog;
    private BroadcastReceiver mReceiver;
    private boolean Microphone_Plugged_in = false;
    private String path;
    private LinearLayout nextEpisodeLayout;
    private String latest;
    private String latestCatergory;
    private LinearLayoutManager bottomHorizontalManager;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean visbilityBottomSheetOrNot = false;

    private RecyclerView RecyclerViewSuggestionList, slidingRecyclerView;
    private TextView bottomSeasonText;
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * A CountDownTimer keeps firing until cancel() is called, even after the activity finishes.
     * All three timers are null until created.
     */
    private CountDownTimer countDownTimer, firstDownTimer, AutoPlaytimer;

    /**
     * This array is null until allocated, so indexing it before then throws NullPointerException.
     */
    private boolean[] checkAdShowArray;
    private boolean audioSubtitleFlag = true;

}
