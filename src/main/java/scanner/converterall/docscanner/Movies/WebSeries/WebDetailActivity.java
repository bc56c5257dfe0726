/*
 * Shows one web-series season and episode. It takes the series key, season and episode from the
 * launching intent, posts the key and season to an episode-list endpoint under a stored base URL,
 * and fills the titles, the episode and season rows, and the playback, download and image fields
 * from the reply. getInnerKey arms a 3-second CountDownTimer that getWebSeriesEpisodeList restarts
 * before each request and cancels on any non-null reply, so unanswered requests repeat every 3
 * seconds. Stored flags make recommenderList fill the lower section with a random list from cached
 * series data, a self-rotating image-ad pager or a Facebook native ad. The play, download, share
 * and save controls read the fields chosen by the last applied reply, and save state lives in a
 * Firebase playlist node for the stored refer number.
 */
package scanner.converterall.docscanner.Movies.WebSeries;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scanner.converterall.docscanner.Adapter.AdlayoutPageAdapter;
import scanner.converterall.docscanner.Adapter.ShortListAdapter;
import scanner.converterall.docscanner.Lib.MyTouchListener;
import scanner.converterall.docscanner.Lib.RoundRectCornerImageView;
import scanner.converterall.docscanner.Movies.Download.InnerDownloadActivity;
import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.InfinitePagerAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.InfiniteViewPager;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Player.DrivePlayer;
import scanner.converterall.docscanner.Movies.Player.TrailerPlayer;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.Player.Youtube;
import scanner.converterall.docscanner.Network.NetworkError;
import scanner.converterall.docscanner.PlayerActivity;
import scanner.converterall.docscanner.R;
import scanner.converterall.docscanner.SplashActivity;

/**
 * One onClick below handles every registered control by switching on the view id. The fields below
 * carry the episode currently shown from the intent, through the network reply, to the click
 * handlers that start players, downloads, shares and playlist writes.
 */
public class WebDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * firstTimeLoadData is static, so it outlives this screen and is shared by every instance.
     * getDataFromAllDataAndWebSeries sets it to false after the first applied reply, and each
     * place that reads it calls the same methods on both branches.
     */
    public static boolean firstTimeLoadData = true, webSeriesDataOnlineLoadFirsTime = true, MovieDataOnlineLoadFirstTime = true;
    public static boolean allEpisodeListFlag = true;
    private ImageView imageView, likeGreyButton, likeBlueButton, downloadButton, saveGreyButton, saveBlueButton;
    private ValueEventListener refListener, refDeleteListener;
    /**
     * Read from the intent extra recentBackFlag with a default of 1. The value 5 makes
     * onBackPressed open PlayerActivity instead of returning to the previous screen.
     */
    private int homeBackFlag;
    private RelativeLayout loadingLayout, playButton, crossButton;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private Runnable runnable;
    private Handler handler;
    private static List<JustAddedMessages> allEpisodeList;
    private RoundRectCornerImageView verticalImageView;
    private SwipeRefreshLayout refreshLayout;
    private final NetworkError internetCheck = new NetworkError();
    /**
     * key and path name the series and season sent to the server, and episodeNo is the requested
     * episode as text: empty, a number or Complete. savePath keeps the season used by the last
     * applied reply. The Poster fields feed the header images, while the Image, link and URL
     * fields hold the selected episode's values that play, download and save pass on.
     */
    private String horizontalPoster, verticalImage, driveHorizontalPoster, driveVerticalImage, path, key, episodeNo, savePath,
            htmlFile, horizontalImage, driveHorizontalImage, activity,videoUrl,catergory,videoUrlSecond,saveMovieName,downloadUrlFirst,downloadUrlSecond,directLinkFirst,directLinkSecond;
    private RelativeLayout playerServerLayout, trailerButton, likeLayout;
    private LinearLayoutManager episodeLayoutManager;
    private LinearLayout buttonLayout,bottomLayout;
    private RecyclerView episodeList, recomendedList, seasonList;
    private ProgressDialog progressBar;
    private RelativeLayout scrollUpImage;
    private TableLayout detailListLayout;
    /**
     * episodeMessage holds the current season's episode rows in reply order, so a row index plus
     * one is the episode number that a tap uses. seasonMessage holds the rows for the same series'
     * other seasons.
     */
    private List<JustAddedMessages> episodeMessage, seasonMessage;
    /**
     * Shared by the recommended, episode and season lists. Each assignment replaces this
     * reference, but the list that received the earlier adapter keeps it.
     */
    private RecyclerView.Adapter adapter;
    private TextView movieText, catergoryText,episodeText,seasonText, ratingText, languageText,episodeNameText,seasonNameText;
    private InfiniteViewPager viewPager;
    private InterstitialAdListener interstitialAdListener;
    /**
     * Current page of the ad pager. It is static, so a recreated screen resumes the rotation from
     * the same page when showImageAdapter runs again.
     */
    private static int imagePosition;
    private PagerAdapter pageAdapter;
    private ProgressBar movieProgressBar;
    private RelativeLayout facebookBannerLayout;
    /**
     * webSeriesEpisodeCountTimer is the 3-second retry for the episode request. loadDataTimer
     * bounds the pull-to-refresh spinner at 10 seconds and is cancelled early once data arrives or
     * an ad branch is chosen.
     */
    private CountDownTimer webSeriesEpisodeCountTimer, loadDataTimer;
    private InterstitialAd FirstInterstitialAd;
    /**
     * Set by a download tap so that closing the AdMob interstitial opens the download screen.
     * onStart clears it, so a tap from before the screen was hidden does not fire on a later
     * close.
     */
    private boolean downloadActivityFlag = false;

    /**
     * Lets one fully-collapsed app-bar callback pass without showing the scroll-up button right
     * after that button was tapped.
     */
    private boolean scrollImageView = true;

    /**
     * Builds the screen in a loading state, wires the listeners and ads, reads the intent and
     * schedules the first load. The views that the reply fills stay hidden until
     * getDataFromAllDataAndWebSeries shows them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //for fullScreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen window flag. requestWindowFeature just above has to come before any content
        // is set, which is why both calls precede setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // onCreate already runs on the main thread, and runOnUiThread runs its action at once when
        // called there, so the layout is in place before the findViewById calls below. An
        // OutOfMemoryError while inflating is only logged.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setContentView(R.layout.activity_web_detail);
                }
            });
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }


        try {
            loadingLayout = findViewById(R.id.loadingBarLayout);
            // The loading layout covers the content until recommenderList or getRandomList hides
            // it.
            loadingLayout.setVisibility(View.VISIBLE);
            likeLayout = findViewById(R.id.likelayout);
            crossButton = findViewById(R.id.crossButton);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        trailerButton = findViewById(R.id.trailerButton);
        refreshLayout = findViewById(R.id.refreshPage);
        buttonLayout = findViewById(R.id.buttonLayout);
        imageView = findViewById(R.id.BlurImageView);
        playButton = findViewById(R.id.playLayout);
        movieText = findViewById(R.id.nameText);
        episodeText=findViewById(R.id.episodeTxt);
        seasonText=findViewById(R.id.seasonTxt);
        episodeNameText=findViewById(R.id.episodeText);
        seasonNameText=findViewById(R.id.seasonText);
        languageText = findViewById(R.id.languageText);
        ratingText = findViewById(R.id.ratingText);
        catergoryText = findViewById(R.id.catergoryText);
        verticalImageView = findViewById(R.id.verticalPoster);
        downloadButton = findViewById(R.id.downloadIcon);
        detailListLayout = findViewById(R.id.detailListLayout);
        movieProgressBar = findViewById(R.id.movieNameProgresBar);
        // Tints the spinner's indeterminate drawable by multiplying its colors with the light
        // white resource color.
        movieProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), android.graphics.PorterDuff.Mode.MULTIPLY);
        // The name spinner shows while the episode data loads. The controls hidden below need
        // values from the reply and are shown again by getDataFromAllDataAndWebSeries.
        movieProgressBar.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        trailerButton.setVisibility(View.GONE);
        detailListLayout.setVisibility(View.GONE);
        episodeText.setVisibility(View.GONE);
        seasonText.setVisibility(View.GONE);

        LinearLayout downButtonLayout = findViewById(R.id.downloadLayout);
        saveGreyButton = findViewById(R.id.savegrey);
        saveBlueButton = findViewById(R.id.saveblue);
        ImageView shareButton = findViewById(R.id.shareButton);
        likeGreyButton = findViewById(R.id.likegrey);
        likeBlueButton = findViewById(R.id.likeblue);

        // Every icon registered here routes to this class's onClick, which switches on the view
        // id.
        saveGreyButton.setOnClickListener(this);
        saveBlueButton.setOnClickListener(WebDetailActivity.this);
        shareButton.setOnClickListener(WebDetailActivity.this);
        likeGreyButton.setOnClickListener(WebDetailActivity.this);
        likeBlueButton.setOnClickListener(WebDetailActivity.this);
        imageView.setOnClickListener(WebDetailActivity.this);
        playButton.setOnClickListener(WebDetailActivity.this);
        crossButton.setOnClickListener(WebDetailActivity.this);
        likeLayout.setOnClickListener(WebDetailActivity.this);
        downloadButton.setOnClickListener(WebDetailActivity.this);
        trailerButton.setOnClickListener(WebDetailActivity.this);

        episodeList = findViewById(R.id.episodeList);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
        // Horizontal row of episodes. The manager is kept as a field so that
        // getDataFromAllDataAndWebSeries can scroll it to the current episode after each reply.
        episodeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeLayoutManager.setAutoMeasureEnabled(false);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);
        // Added once here, so each tap is handled once. A tap loads another episode only when the
        // current episode number parsed above 0 and the tapped row is a different episode.
        // position + 1 is the 1-based episode number.
        episodeList.addOnItemTouchListener(new MyTouchListener(WebDetailActivity.this, episodeList, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    if (position >= 0) {
                        try {
                            int cuurentEpisodeNumber = 0;
                            try {
                                // Worked cases: with episodeNo "3", a tap on row 4 gives 5, which
                                // differs from 3, so episode "5" loads with that row's images, key
                                // and season. A tap on row 2 gives 3 and does nothing. An empty or
                                // Complete episodeNo fails to parse, stays 0, and every tap is
                                // ignored.
                                cuurentEpisodeNumber = Integer.parseInt(episodeNo);
                            } catch (NumberFormatException | StringIndexOutOfBoundsException error) {
                                error.printStackTrace();
                            }
                            if (cuurentEpisodeNumber > 0) {
                                if (cuurentEpisodeNumber != position + 1) {
                                    // Row indexes line up with episodeMessage because the episode
                                    // row is built from that same list in
                                    // getDataFromAllDataAndWebSeries.
                                    JustAddedMessages selectedData = episodeMessage.get(position);
                                    if (selectedData != null)
                                        startEpisodeList(selectedData.getImageUrlHorizontal(),selectedData.getDriveImageUrlHorizontal(),selectedData.getKey(),selectedData.getPath(), Integer.toString(position + 1));
                                }
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException error) {
                            error.printStackTrace();
                        }
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException error) {
                    error.printStackTrace();
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {

            }

            @Override
            public void onRightSwipe(View view, int position) {

            }
        }));

        seasonList = findViewById(R.id.seasonList);
        seasonList.setHasFixedSize(true);
        seasonList.setNestedScrollingEnabled(false);
        // Season row, horizontal. It is filled by sortSeasonList, and only when the stored season
        // flag allows it and other seasons were found.
        LinearLayoutManager seasonLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seasonList.setLayoutManager(seasonLayoutManager);
        seasonLayoutManager.setAutoMeasureEnabled(false);
        seasonLayoutManager.setSmoothScrollbarEnabled(true);

        recomendedList = findViewById(R.id.recommenderList);
        recomendedList.setHasFixedSize(true);
        recomendedList.setNestedScrollingEnabled(false);
        // Recommended titles laid out in three columns and filled by getRandomList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recomendedList.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setAutoMeasureEnabled(false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // The native-ad container stays hidden unless recommenderList falls through to its
        // native-ad branch.
        facebookBannerLayout = findViewById(R.id.banner_container_layout);
        facebookBannerLayout.setVisibility(View.GONE);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        // Image-ad pager used by the own-banner branch, with a 5-pixel gap between pages and
        // matching side padding.
        viewPager.setPageMargin(5);
        viewPager.setPadding(5, 0, 5, 0);
        viewPager.setScrollDurationFactor(3);

        // The AdMob banner loads once per creation, independent of the episode data flow.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        try {
            // Has to run before any com.firebase.client Firebase reference is created in the save,
            // delete and check methods. A failure here is only logged.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh shows the spinner and lets loadDataTimer hide it after 10
                // seconds at most. A successful reply hides it sooner through onPostExecute.
                refreshLayout.setRefreshing(true);
                loadDataTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                // This timer is what getWebSeriesEpisodeList restarts as its 3000 ms retry.
                // Assigning it before the call means the retry loop starts with this request; the
                // one it replaces is stopped, so onDestroy's cancel reaches every retry.
                if (webSeriesEpisodeCountTimer != null)
                    webSeriesEpisodeCountTimer.cancel();
                webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        getWebSeriesEpisodeList();
                    }
                };
                // Refresh requests the same key and season again, so the current episodeNo is kept
                // and the same episode is shown once the reply is applied.
                getWebSeriesEpisodeList();

            }
        });
        refreshLayout.setColorScheme(R.color.holo_light_primary);

        // Instantiate an InterstitialAd object
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // A cached AdMob interstitial id is used directly. Without one, getMysqlAdmobId copies the
        // ids from SplashActivity.mixList into preferences, so later launches take this branch.
        String admobInterstitialid = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).getString("admobinterstitialId", null);

        // Init Google Admob App Id
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // Init First Interstitial Admob Ad
        if (admobInterstitialid != null) {
            // Loading starts now. FirstadManage, called from onStart, installs the listener that
            // shows the ad when loading finishes.
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialid);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            try {
                getMysqlAdmobId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }


        CoordinatorLayout fullLayout = findViewById(R.id.firstRootLayout);
        // Any touch on the root closes an open server picker and brings back the close and play
        // buttons. Returning true consumes the touch. playerServerLayout is assigned a few lines
        // below, which works because the listener only runs after onCreate has returned.
        fullLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        playerServerLayout = findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);

        Button server1 = findViewById(R.id.button1);
        Button server2 = findViewById(R.id.button2);
        server1.setOnClickListener(this);
        server2.setOnClickListener(this);

        scrollUpImage = findViewById(R.id.scrollUpImage);
        // Hidden until the app bar reports full collapse while suggestions are enabled.
        scrollUpImage.setVisibility(View.GONE);

        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        // Focus goes to the scroll view and it is forced to the top, so the page opens at the
        // header rather than at a focused child further down.
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);

        // Scrolling in any direction closes the server picker, the same as the root and bottom
        // touch handlers do.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }

            }
        });

        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        bottomLayout=findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before expanding so that the next fully-collapsed callback skips the
                // button once. That callback then sets the flag back to true.
                scrollImageView = false;
                nestedScrollView.scrollTo(0, 0);
                nestedScrollView.smoothScrollTo(0, 0);
                appBarLayout.setExpanded(true, true);
                scrollUpImage.setVisibility(View.GONE);

            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Full collapse is when the absolute offset equals the total scroll range, e.g. a
                // range of 600 and an offset of -600 give 600 - 600 = 0. The button is only
                // considered when suggestionListShowOrNot is "true".
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    if (getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).getString("suggestionListShowOrNot", "").equals("true")) {
                        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                            if (scrollImageView) {
                                scrollUpImage.setVisibility(View.VISIBLE);
                            }
                            scrollImageView = true;
                        } else {
                            scrollUpImage.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

        // Touches on the bottom panel close the server picker and are consumed, so they do not
        // reach the views behind it.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        appBarLayout.setExpanded(true);


        // Flag "0" carries every episode link and reads the season from "path". Any other flag
        // reads the season from "season" and blanks both video URLs, so the server reply supplies
        // them. A missing flag makes requireNonNull throw, and the catch at the end then skips the
        // load and both image requests.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // getString returns null when the extra is absent, which the requireNonNull call
                // below turns into the caught exception.
                String flag =bundle.getString("flag");
                Objects.requireNonNull(flag);
                if (flag.equalsIgnoreCase("0")) {
                    horizontalPoster = bundle.getString("url", "");
                    driveHorizontalPoster = bundle.getString("DriveUrl", "");
                    verticalImage = bundle.getString("verticalImage", "");
                    driveVerticalImage = bundle.getString("driveVerticalImage", "");
                    key = bundle.getString("key", "");
                    episodeNo = bundle.getString("episodeNo", "");
                    activity=bundle.getString("activity","");
                    videoUrl=bundle.getString("videoUrl","");
                    videoUrlSecond=bundle.getString("urlSecond","");
                    downloadUrlFirst=bundle.getString("downloadUrlFirst","");
                    downloadUrlSecond=bundle.getString("downloadUrlSecond","");
                    directLinkFirst=bundle.getString("directLinkFirst","");
                    directLinkSecond=bundle.getString("directLinkSecond","");
                    // The default of 1 keeps the normal back behaviour; see onBackPressed.
                    homeBackFlag=bundle.getInt("recentBackFlag",1);
                    path = bundle.getString("path", "");

                    // The first load runs 100 ms later on the main looper. Both branches call
                    // getInnerKey for the episodes and recommenderList for the lower section.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstTimeLoadData) {
                                getInnerKey();
                                recommenderList();
                            } else {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                    },100);

                } else {
                    // Both video URLs start empty on this entry path, so only the values from the
                    // server reply are used for playback.
                    videoUrl="";
                    videoUrlSecond="";
                    horizontalPoster = bundle.getString("url", "");
                    driveHorizontalPoster = bundle.getString("DriveUrl", "");
                    verticalImage = bundle.getString("verticalImage", "");
                    driveVerticalImage = bundle.getString("driveVerticalImage", "");
                    key = bundle.getString("key", "");
                    episodeNo = bundle.getString("episodeNo", "");
                    path = bundle.getString("season", "");
                    homeBackFlag=bundle.getInt("recentBackFlag",1);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstTimeLoadData) {
                                getInnerKey();
                                recommenderList();
                            } else {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                    },100);
                }


                try {
                    // The drive poster is tried first with Glide. If it fails, Picasso loads the
                    // plain poster URL resized to 400 by 400 with a placeholder. Returning true
                    // from onLoadFailed marks the failure as handled, so Glide does not apply its
                    // own error result over Picasso's. Returning false from onResourceReady lets
                    // Glide set the loaded image.
                    Glide.with(this).load(driveHorizontalPoster).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Picasso rejects an empty path with IllegalArgumentException, so an
                            // empty poster leaves the view as it is.
                            if (!horizontalPoster.isEmpty()) {
                                try {
                                    Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                } catch (IllegalArgumentException | NullPointerException error) {
                                    error.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);

                } catch (IllegalArgumentException | NullPointerException error) {
                    error.printStackTrace();
                }

                try {
                    // Same fallback for the vertical poster, resized to 200 by 200 with its own
                    // placeholder.
                    Glide.with(this).load(driveVerticalImage).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!verticalImage.isEmpty()) {
                                try {
                                    Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200, 200).placeholder(R.drawable.bannerimage).into(verticalImageView);
                                } catch (IllegalArgumentException | NullPointerException error) {
                                    error.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(verticalImageView);
                } catch (IllegalArgumentException | NullPointerException error) {
                    error.printStackTrace();
                }
            } catch (NullPointerException error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Runs on every return to the screen. It checks connectivity, drops any download waiting for
     * an ad to close, closes the server picker, arms the interstitial listeners and advances the
     * shared ad counter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(WebDetailActivity.this);
        downloadActivityFlag = false;

        // A picker that was open when the screen was hidden is closed on return.
        if (playerServerLayout.getVisibility() == View.VISIBLE) {
            playerServerLayout.setVisibility(View.GONE);
            crossButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        FirstadManage();
        adCountLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-up transition each time the screen resumes.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the connectivity dialog so it is not left showing while the screen is paused.
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // Stops the ad pager rotation before stopping. If that throws IllegalArgumentException,
        // super.onStop still runs, because the platform requires the superclass call.
        internetCheck.ondestory(WebDetailActivity.this);
        try {
            AutoStopScroll();
            super.onStop();
        } catch (IllegalArgumentException error) {
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native interstitial and stops the retry timer when the screen goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (webSeriesEpisodeCountTimer != null)
            webSeriesEpisodeCountTimer.cancel();
    }

    /**
     * With homeBackFlag 5, PlayerActivity is started with FLAG_ACTIVITY_CLEAR_TOP and this screen
     * finishes. Otherwise the normal back action runs. The slide-down transition is applied in
     * both cases.
     */
    @Override
    public void onBackPressed() {
        if (homeBackFlag == 5) {
            Intent intent=new Intent(this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Cycles the counter shared with DetailActivity through 0, 1 and 2: at 2 the increment gives
     * 3, which resets to 0. It runs from onStart and from getMysqlAdmobId, so a launch without a
     * cached id advances it twice.
     */
    private void adCountLogic() {
        DetailActivity.AdCounter++;
        if (DetailActivity.AdCounter == 3)
            DetailActivity.AdCounter = 0;
    }

    /**
     * The AdMob interstitial shows as soon as it finishes loading. When it closes while a download
     * tap is pending, the download screen opens with the selected episode's fields and the flag is
     * cleared, so one tap opens it once.
     */
    private void FirstadManage() {
        if (FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {
                        if (downloadActivityFlag) {
                            // The extras are the same as on the direct-open path in onClick. Here
                            // path is the season field as it stands when the ad closes.
                            Intent intent = new Intent(WebDetailActivity.this, InnerDownloadActivity.class);
                            intent.putExtra("activity",activity);
                            intent.putExtra("videoUrl",videoUrl);
                            intent.putExtra("movieName",saveMovieName);
                            intent.putExtra("key",key );
                            intent.putExtra("path", path);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("rating", "false");
                            intent.putExtra("Industry", "webSeries");
                            intent.putExtra("latestCatergory","false");
                            intent.putExtra("latest","false");
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("videoUrlSecond", videoUrlSecond);
                            intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                            intent.putExtra("directLinkFirst",directLinkFirst);
                            intent.putExtra("directLinkSecond",directLinkSecond);
                            intent.putExtra("activity",activity);
                            startActivity(intent);
                            downloadActivityFlag = false;
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            } catch (NullPointerException error) {
                error.printStackTrace();
            }
        }
        if (interstitialAd != null) {
            // The native-network interstitial listener shows its ad once it reports loaded. The
            // other callbacks do nothing.
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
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

    // Get All MysqlAdmobId
    private void getMysqlAdmobId() {
        // Reads the ad unit ids from SplashActivity.mixList. If that is null, the
        // NullPointerException is caught and nothing is stored or loaded, which leaves
        // FirstInterstitialAd null, so FirstadManage skips it.
        try {
            String Admobinterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            String Admobvideoid = SplashActivity.mixList.getAdmobVideoid();
            String Admobappodealid = SplashActivity.mixList.getAdmobAppodealid();
            String Admobbannerid = SplashActivity.mixList.getAdmobBannerid();
            String Admobnativeid = SplashActivity.mixList.getAdmobNativeid();

            // Storing the ids lets onCreate find admobinterstitialId on later launches. apply
            // writes them in the background.
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).edit();
            editor.putString("admobinterstitialId", Admobinterstitialid);
            editor.putString("admobvideoId", Admobvideoid);
            editor.putString("appodealld", Admobappodealid);
            editor.putString("bannerId", Admobbannerid);
            editor.putString("nativeId", Admobnativeid);
            editor.apply();

            // Also puts the banner id into SplashActivity's static field, where other code can
            // read it.
            SplashActivity.ADMOB_BANNER_ID = Admobbannerid;

            // Init First Interstitial Admob Ad
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(Admobinterstitialid);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());

            adCountLogic();
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
    }

    /**
     * Switches the screen to a tapped episode. It shows the name spinner, hides the bottom panel,
     * replaces the episode identity and header poster fields, reloads the header image, and after
     * 200 ms requests the episode list again. The vertical poster and every link come from that
     * reply, which getDataFromAllDataAndWebSeries applies for the new episodeNo.
     */
    private void startEpisodeList(String horizontalImage,String driveHorizontalImage, String key,String path,  String episodeNo) {
        movieProgressBar.setVisibility(View.VISIBLE);
        // The bottom panel stays hidden until the new reply is applied.
        bottomLayout.setVisibility(View.GONE);

        // horizontalImage and horizontalPoster both take the tapped row's image, so the header and
        // any save or download use the same picture until the reply sets horizontalImage again.
        WebDetailActivity.this.horizontalImage = horizontalImage;
        WebDetailActivity.this.horizontalPoster = horizontalImage;
        WebDetailActivity.this.driveHorizontalPoster=driveHorizontalImage;
        WebDetailActivity.this.key = key;
        WebDetailActivity.this.path = path;
        WebDetailActivity.this.episodeNo = episodeNo;



        //Episode Horizontol Image Show
        try {
            Glide.with(WebDetailActivity.this).load(driveHorizontalPoster).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (!horizontalPoster.isEmpty()) {
                        try {
                            Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                        } catch (IllegalArgumentException | NullPointerException error) {
                            error.printStackTrace();
                        }
                    }
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);

        } catch (IllegalArgumentException | NullPointerException error) {
            error.printStackTrace();
        }

        // Both branches schedule the same reload of the episodes and the lower section on the main
        // looper.
        if (firstTimeLoadData) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInnerKey();
                    recommenderList();
                }
            },200);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInnerKey();
                    recommenderList();
                }
            },200);
        }
    }

    /**
     * Chooses what fills the lower section from stored flags. suggestionListShowOrNot "true" gives
     * the recommended grid; otherwise adLayoutShowOrNot "true" gives the own image-ad pager, and
     * any other value gives a native ad. Every branch hides the loading layout. The ad branches
     * also cancel loadDataTimer, while the grid branch leaves that to getRandomList.
     */
    private void recommenderList() {
        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        ownBannerLayout.setVisibility(View.GONE);
        TextView recomendedListName = findViewById(R.id.recemenderListText);
        SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        Objects.requireNonNull(preferences);
        String suggestionList = preferences.getString("suggestionListShowOrNot", "");

        // suggestionList is compared exactly with "true", while adLayoutShowOrNot below ignores
        // case.
        if (suggestionList != null && suggestionList.equals("true")) {
            facebookBannerLayout.setVisibility(View.GONE);
            recomendedListName.setVisibility(View.VISIBLE);
            recomendedList.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            Gson gson = new Gson();
            // webSeriesList is a JSON array cached in preferences. A missing entry makes fromJson
            // return null, and the grid stays empty.
            String json = preferences.getString("webSeriesList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            List<JustAddedMessages> infoList = gson.fromJson(json, type);
            if (infoList != null) {
                try {
                    if (infoList.size() > 0) {
                        List<JustAddedMessages> allData = new ArrayList<>();
                        for (int i = 0; i < infoList.size(); i++) {
                            // Only the leading run of rows whose activity is FALSE is used, e.g.
                            // activities FALSE, FALSE, 1, FALSE keep the first two. A row with a
                            // null activity throws, and the catch drops the whole list.
                            if (infoList.get(i).getActivity().equalsIgnoreCase("FALSE"))
                                allData.add(infoList.get(i));
                            else {
                                break;
                            }
                        }
                        getRandomList(allData);
                    }
                } catch (NullPointerException error) {
                    error.printStackTrace();
                }
            }
        } else if (suggestionList != null) {
            String adviewLayoutShowOrNot = preferences.getString("adLayoutShowOrNot", "");
            if (adviewLayoutShowOrNot != null) {
                if (adviewLayoutShowOrNot.equalsIgnoreCase("true")) {
                    facebookBannerLayout.setVisibility(View.GONE);
                    ownBannerLayout.setVisibility(View.VISIBLE);
                    recomendedListName.setVisibility(View.GONE);
                    recomendedList.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    if (loadDataTimer != null)
                        loadDataTimer.cancel();
                    // adShowinLayout shows the cached ad images, or fetches them first when the
                    // cache is empty.
                    adShowinLayout();
                } else {
                    try {
                        ownBannerLayout.setVisibility(View.GONE);
                        facebookBannerLayout.setVisibility(View.VISIBLE);
                        recomendedListName.setVisibility(View.GONE);
                        recomendedList.setVisibility(View.GONE);
                        try {
                            // Makes the native-ad container full width and 500 dp tall through
                            // dpToPx, with a 30-pixel top margin.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx());
                            params.setMargins(0, 30, 0, 0);
                            facebookBannerLayout.setLayoutParams(params);
                        } catch (ClassCastException error) {
                            error.printStackTrace();
                        }
                        loadingLayout.setVisibility(View.GONE);
                        if (loadDataTimer != null)
                            loadDataTimer.cancel();
                        //Facebook Banner Ad layout Code
                        RelativeLayout banner_container = findViewById(R.id.banner_container);
                        // The native ad loads asynchronously. onAdLoaded renders it with fixed
                        // colors and replaces whatever the container held with a view 1000 pixels
                        // tall.
                        NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                        NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                        .setBackgroundColor(Color.parseColor("#7b9052"))
                                        .setTitleTextColor(Color.BLACK)
                                        .setDescriptionTextColor(Color.BLACK)
                                        .setButtonColor(Color.YELLOW)
                                        .setButtonTextColor(Color.BLACK);

                                View adView = NativeAdView.render(WebDetailActivity.this, nativeAd, viewAttributes);
                                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000);
                                banner_container.removeAllViews();
                                banner_container.addView(adView, lp);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        try {
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener).build());
                        } catch (IllegalArgumentException error) {
                            error.printStackTrace();
                        }
                    } catch (ClassCastException error) {
                        error.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fetches the own-ad list when the cache is empty. On a worker thread it posts referNo=false
     * to nativeAdLayout.php under the stored urlPath and returns the body, or null when urlPath is
     * missing or "false" or the request fails. On the main thread the nativeAdList array becomes
     * image and link pairs, which are cached as nativeAdLayoutList.
     */
    private void adsLayout() {
        // urlPath defaults to "false", which doInBackground treats as having no endpoint.
        String path = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).getString("urlPath", "false");
        try {
            @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {

                    String flag = params[0];
                    // The task only acts on the getAllMovieData command it is started with.
                    if (path != null && flag.equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            String url = path + "PhpFile/" + "nativeAdLayout.php";
                            try {
                                String referNo = "false";
                                URL url1 = new URL(url);
                                HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                // Five-second connect and read timeouts. A timeout surfaces as an
                                // IOException, so the task returns null and nothing is shown.
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Form-encoded body, e.g. referNo=false.
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(referNo, "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The reply is read as ISO-8859-1, and its lines are joined
                                // without separators into one string for the JSON parser.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException error) {
                                error.printStackTrace();
                                return null;
                            }
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(String s) {
                    if (s != null) {
                        try {
                            JSONObject object = new JSONObject(s);
                            JSONArray array = object.getJSONArray("nativeAdList");
                            List<JustAddedMessages> dataList = new ArrayList<>();
                            try {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject innerObject = array.getJSONObject(i);
                                    try {
                                        // getString throws JSONException for a missing key, which
                                        // leaves this loop through the outer catch. So one
                                        // incomplete row drops the whole list, and nothing is
                                        // cached.
                                        JustAddedMessages getset = new JustAddedMessages(
                                                innerObject.getString("imageUrl"),
                                                innerObject.getString("advertismentUrl"));
                                        dataList.add(getset);
                                    } catch (NullPointerException error) {
                                        error.printStackTrace();
                                    }

                                }
                                try {
                                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(dataList);
                                    editor.putString("nativeAdLayoutList", json);
                                    editor.apply();
                                    // The cached list is shown right away through the same path
                                    // that reads the cache; an empty one is not fetched again.
                                    if (dataList.size() > 0)
                                        adShowinLayout();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException error) {

                                    error.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException error) {
                                error.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException error) {
                            error.printStackTrace();
                        }
                    }
                }
            }
            // THREAD_POOL_EXECUTOR lets this request run alongside the episode request instead of
            // queuing behind it on AsyncTask's serial executor.
            loginUser userLoginAsync1 = new loginUser();
            userLoginAsync1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
    }

    /**
     * An empty adapter is attached first so the pager always has one. The cached list then decides
     * between showing it and fetching it. adsLayout calls back here only with a non-empty list, so
     * the two methods do not loop.
     */
    private void adShowinLayout() {
        List<JustAddedMessages> adsShowList = new ArrayList<>();
        viewPager.setAdapter(new InfinitePagerAdapter(new AdlayoutPageAdapter(this, adsShowList)));
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("nativeAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                adsShowList = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError error) {
            error.printStackTrace();
        }
        // fromJson returns null for a JSON null, so the list is reset to empty before its size is
        // read.
        if (adsShowList == null)
            adsShowList = new ArrayList<>();
        if (adsShowList.size() > 0) {
            showImageAdapter(adsShowList.size(), adsShowList);
        } else {
            adsLayout();
        }
    }

    /**
     * Wraps the list in an InfinitePagerAdapter, restores the saved page, records page selections
     * in imagePosition, and starts the 5-second rotation.
     */
    private void showImageAdapter(int size, List<JustAddedMessages> adsShowList) {
        try {
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(this, adsShowList));
            viewPager.setAdapter(pageAdapter);
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        try {
            // Restores the page saved in the static imagePosition, which is 0 before any
            // selection.
            viewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException error) {
            error.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the rotation, and any recreated screen, in step with manual swipes.
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user drag pauses the automatic rotation, and it restarts once the page settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }
        });
        AutoStartScroll();
    }

    /**
     * Stops any earlier rotation first, so only one runnable is queued on the new handler. Every 5
     * seconds the page moves forward by one, and the runnable reposts itself. When imagePosition
     * equals the adapter count it goes back to 0: with a count of 3 and a start at 1, the pages
     * set are 2, 3, 0, 1.
     */
    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // A null pageAdapter, before showImageAdapter has run, throws here. The catch
                    // keeps the runnable going, and it still reposts.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    viewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException | ArrayIndexOutOfBoundsException error) {
                    error.printStackTrace();
                }
                // Reposting this runnable repeats the step every 5 seconds until AutoStopScroll
                // removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Steps imagePosition back by one, not below 0, then removes every callback and message on the
     * handler; removeCallbacksAndMessages(null) alone clears all of them. AutoStartScroll calls
     * this first, so each restart, including the one when a drag settles, also steps the saved
     * page back by one.
     */
    public void AutoStopScroll() {
        imagePosition--;
        if (imagePosition < 0) imagePosition = 0;

        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

    }

    /**
     * Converts a fixed 500 dp to pixels with the system display density, e.g. a density of 2.0
     * gives 1000 pixels.
     */
    private int dpToPx() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (500 * displayMetrics.density);
    }

    /**
     * With more than 31 rows, up to 30 are drawn at random without repeats from indexes 0 to size
     * - 2, skipping rows whose key equals the current series. With 31 or fewer, all rows are shown
     * unfiltered. For 40 rows listSize is 39, the pool holds 0 to 38, and drawing stops after 30
     * accepted rows or an empty pool.
     */
    private void getRandomList(List<JustAddedMessages> allData) {
        List<JustAddedMessages> getAllRandomMovies = new ArrayList<>();
        List<JustAddedMessages> getAllMovies = new ArrayList<>();
        int listSize = allData.size() - 1;
        if (listSize > 30) {
            try {
                List<Integer> intList = new ArrayList<>(listSize);
                for (int i = 0; i < listSize; i++) {
                    intList.add(i);
                }
                Random random = new Random();
                int k = 0;
                while (intList.size() > 0 && k != 30) {
                    int randomPosition = random.nextInt(intList.size());
                    // remove(int) takes an index and returns the stored value, so each drawn index
                    // leaves the pool and cannot come up again.
                    int randomIndex = intList.remove(randomPosition);
                    try {
                        if (!allData.get(randomIndex).getKey().equals(key)) {
                            // After the first accepted row, getAllMovies points at the random
                            // list. If no row is accepted, it stays the empty list created above.
                            getAllMovies = allData;
                            getAllRandomMovies.add(getAllMovies.get(randomIndex));
                            getAllMovies = getAllRandomMovies;
                            k++;
                        }
                    } catch (ArrayIndexOutOfBoundsException error) {
                        error.printStackTrace();
                    }
                }
            } catch (ArrayIndexOutOfBoundsException | NullPointerException error) {
                error.printStackTrace();
            }
            try {
                adapter = new ShortListAdapter(this, getAllMovies, 0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        } else {
            try {
                adapter = new ShortListAdapter(this, allData, 0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // Hiding the loading layout and cancelling loadDataTimer here completes the grid branch of
        // recommenderList.
        loadingLayout.setVisibility(View.GONE);
        if (loadDataTimer != null)
            loadDataTimer.cancel();
    }

    /**
     * Installs a fresh 3-second timer whose finish repeats the request, then requests at once. The
     * timer has to exist before getWebSeriesEpisodeList starts it, or the first failure would not
     * be retried.
     */
    private void getInnerKey() {
        // The timer being replaced is stopped, so onDestroy's cancel reaches every retry.
        if (webSeriesEpisodeCountTimer != null)
            webSeriesEpisodeCountTimer.cancel();
        webSeriesEpisodeCountTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getWebSeriesEpisodeList();
            }
        };
        getWebSeriesEpisodeList();
    }

    /**
     * Restarting the timer first means another request follows in 3 seconds unless a non-null body
     * arrives and cancels it. On a worker thread the request posts the current key and season to
     * webSeriesEpisodeList.php under the stored urlPath. A missing or "false" urlPath, or any IO
     * failure, returns null and so leaves the retry running.
     */
    private void getWebSeriesEpisodeList() {
        if (webSeriesEpisodeCountTimer != null) {
            webSeriesEpisodeCountTimer.start();
        }
        // urlPath defaults to "false", in which case no request is made and only the retry timer
        // keeps running.
        String databasePath = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).getString("urlPath", "false");
        try {
            try {
                @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {
                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected String doInBackground(String... params) {

                        String flag = params[0];
                        if (databasePath != null && flag.equals("getAllMovieData")) {
                            if (!databasePath.equalsIgnoreCase("false")) {
                                String url = databasePath + "PhpFile/" + "webSeriesEpisodeList.php";
                                try {
                                    // key and path are read when the worker runs, so a tap that
                                    // changed them in the meantime sends the new values.
                                    String keyName = key;
                                    String pathName = path;

                                    URL url1 = new URL(url);
                                    HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
                                    httpURLConnection.setRequestMethod("POST");
                                    httpURLConnection.setDoOutput(true);
                                    httpURLConnection.setDoInput(true);
                                    httpURLConnection.setReadTimeout(5000);
                                    httpURLConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = httpURLConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    // Form body with the key and season, e.g. key=abc&season=S2
                                    // once URL-encoded. A null key or path makes encode throw
                                    // NullPointerException, which returns null and keeps the
                                    // retries going.
                                    String data = URLEncoder.encode("key", "UTF-8") + "=" + URLEncoder.encode(keyName, "UTF-8") + "&" +
                                            URLEncoder.encode("season", "UTF-8") + "=" + URLEncoder.encode(pathName, "UTF-8");
                                    bufferedWriter.write(data);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputStream = httpURLConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String line;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        stringBuilder.append(line);
                                    }
                                    bufferedReader.close();
                                    inputStream.close();
                                    httpURLConnection.disconnect();
                                    return stringBuilder.toString();
                                } catch (IOException | NullPointerException | IllegalArgumentException error) {
                                    error.printStackTrace();
                                    return null;
                                }
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        if (s != null) {
                            // Any body stops the retries, even one that then fails to parse as
                            // JSON.
                            if (webSeriesEpisodeCountTimer != null)
                                webSeriesEpisodeCountTimer.cancel();
                            try {
                                JSONObject object = new JSONObject(s);
                                // Each row needs all 21 fields. getString throws JSONException for
                                // a missing one, which jumps to the outer catch and discards the
                                // reply without updating the screen.
                                JSONArray array = object.getJSONArray("webSeriesEpisodeList");
                                List<JustAddedMessages> dataList = new ArrayList<>();
                                try {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject innerObject = array.getJSONObject(i);
                                        try {
                                            JustAddedMessages getset = new JustAddedMessages(
                                                    innerObject.getString("activity"),
                                                    innerObject.getString("ImageUrlHorizontal"),
                                                    innerObject.getString("ImageUrlVertical"),
                                                    innerObject.getString("videoUrl"),
                                                    innerObject.getString("videoUrlSecond"),
                                                    innerObject.getString("downloadUrlOne"),
                                                    innerObject.getString("downloadUrlSecond"),
                                                    innerObject.getString("directOne"),
                                                    innerObject.getString("directSecond"),
                                                    innerObject.getString("movieName"),
                                                    innerObject.getString("imbd"),
                                                    innerObject.getString("catergory"),
                                                    innerObject.getString("rating"),
                                                    innerObject.getString("htmlFile"),
                                                    innerObject.getString("Industry"),
                                                    innerObject.getString("latest"),
                                                    innerObject.getString("latestCatergory"),
                                                    innerObject.getString("keyName"),
                                                    innerObject.getString("pathName"),
                                                    innerObject.getString("driveImageUrlHorizontal"),
                                                    innerObject.getString("driveImageUrlVertical")

                                            );
                                            dataList.add(getset);
                                        } catch (NullPointerException error) {
                                            error.printStackTrace();
                                        }
                                    }

                                    try {
                                        // Data has arrived, so the refresh spinner and its timer
                                        // stop before the screen is filled.
                                        if (loadDataTimer != null)
                                            loadDataTimer.cancel();
                                        if (refreshLayout.isRefreshing())
                                            refreshLayout.setRefreshing(false);
                                        // The current season field is passed as the season to
                                        // match, and getDataFromAllDataAndWebSeries stores it as
                                        // savePath.
                                        getDataFromAllDataAndWebSeries(path, dataList);
                                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException error) {
                                        error.printStackTrace();
                                    }
                                } catch (JSONException | NullPointerException error) {
                                    error.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException error) {
                                error.printStackTrace();
                            }
                        }
                    }
                }

                loginUser userLoginAsync1 = new loginUser();
                // A RejectedExecutionException from a full pool is caught, and the running timer
                // then tries again in 3 seconds.
                userLoginAsync1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
            } catch (RejectedExecutionException error) {
                error.printStackTrace();
            }
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
    }

    /**
     * Applies one reply. It shows the hidden controls, caches the rows, and makes one pass that
     * sorts rows into an info row, episode rows and season rows for the current key. It then sets
     * the title and the stored name used for sharing and saving, builds the episode and season
     * rows, reloads the posters, and sets the trailer, download and save icons.
     */
    private void getDataFromAllDataAndWebSeries(String savePath, List<JustAddedMessages> webSeriesList) {
        try {
            // Both lists are rebuilt for every reply, so rows from an earlier season do not carry
            // over.
            seasonMessage = new ArrayList<>();
            this.savePath = savePath;
            episodeMessage = new ArrayList<>();
            movieProgressBar.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            trailerButton.setVisibility(View.VISIBLE);
            detailListLayout.setVisibility(View.VISIBLE);
            episodeText.setVisibility(View.VISIBLE);
            seasonText.setVisibility(View.VISIBLE);
            // i counts matched episode rows, 1 for the first. It decides below between the
            // single-item and multi-episode layouts.
            short i;

            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            // The whole reply, not only this season, is cached under playerSuggestionList.
            String json = gson.toJson(webSeriesList);
            editor.putString("playerSuggestionList", json);
            editor.apply();
            // Records that a reply has been applied at least once; the flag is static, so every
            // instance sees it.
            firstTimeLoadData = false;
            String episodeLastLatest = "";
            String seasonLastLatest = "";
            String directOne="";
            String languageLatest="";
            i = 0;
            boolean languageReady=true;
            // A null list or key skips the pass and leaves both lists empty and i at 0, which
            // leads to the single-item layout.
            if (webSeriesList != null && key != null) {
                for (int j = 0; j < webSeriesList.size(); j++) {
                    JustAddedMessages selctedData = webSeriesList.get(j);
                    // The first row with latest FALSE for this key and season is the info row.
                    // languageReady stops later such rows from overwriting its rating and
                    // category.
                    if (languageReady && selctedData.getLatest().equalsIgnoreCase("FALSE") && selctedData.getKey().equalsIgnoreCase(key) &&
                            selctedData.getPath().equalsIgnoreCase(savePath)) {
                        // The info row's directLinkFirst field holds the category text.
                        directOne=webSeriesList.get(j).getDirectLinkFirst();
                        StringBuilder stringBuilder = new StringBuilder();
                        // Adds a space after each comma, e.g. "Drama,Crime" becomes "Drama,
                        // Crime".
                        for (int k = 0; k < directOne.length(); k++) {
                            char ch = directOne.charAt(k);
                            stringBuilder.append(ch);
                            if (ch == ',') {
                                stringBuilder.append(" ");
                            }
                        }
                        // e.g. a stored 8.5 shows as 8.5/10.
                        ratingText.setText(webSeriesList.get(j).getImbd()+"/10");
                        catergoryText.setText(stringBuilder.toString());
                        languageReady=false;
                    }

                    // Episode rows of the current series and season, in reply order. Each one
                    // increments i, so the first is episode 1.
                    if (!selctedData.getLatest().equalsIgnoreCase("FALSE") && selctedData.getKey().equalsIgnoreCase(key)
                            && selctedData.getPath().equalsIgnoreCase(savePath)) {
                        i++;

                        try {
                            episodeLastLatest = selctedData.getLatest();
                            try {
                                //Episode List
                                episodeMessage.add(webSeriesList.get(j));
                                // With no requested episode (or "Complete"), the first episode
                                // supplies the playback, download and image fields. Otherwise it
                                // is the episode whose 1-based count equals episodeNo.
                                if ((episodeNo.equalsIgnoreCase("") || episodeNo.equalsIgnoreCase("Complete")) && i == 1) {
                                        activity = selctedData.getActivity();
                                        videoUrl = selctedData.getVideoUrl();
                                        videoUrlSecond = selctedData.getVideoUrlSecond();
                                        htmlFile = selctedData.getHtmlFile();
                                        horizontalImage = selctedData.getImageUrlHorizontal();
                                        verticalImage = selctedData.getImageUrlVertical();
                                        driveHorizontalImage=selctedData.getDriveImageUrlHorizontal();
                                        driveVerticalImage=selctedData.getDriveImageUrlVertical();
                                        downloadUrlFirst = selctedData.getDownloadUrlFirst();
                                        downloadUrlSecond = selctedData.getDownloadUrlSecond();
                                        directLinkFirst = selctedData.getDirectLinkFirst();
                                        directLinkSecond = selctedData.getDirectLinkSecond();
                                        catergory=selctedData.getCatergory();

                                        // The row's rating field supplies the language text shown
                                        // later.
                                        languageLatest = selctedData.getRating();


                                } else if(episodeNo.equalsIgnoreCase(Integer.toString(i))){
                                        activity = selctedData.getActivity();
                                        videoUrl = selctedData.getVideoUrl();
                                        videoUrlSecond = selctedData.getVideoUrlSecond();
                                        htmlFile = selctedData.getHtmlFile();
                                        horizontalImage = selctedData.getImageUrlHorizontal();
                                        verticalImage = selctedData.getImageUrlVertical();
                                        driveHorizontalImage=selctedData.getDriveImageUrlHorizontal();
                                        driveVerticalImage=selctedData.getDriveImageUrlVertical();
                                        downloadUrlFirst = selctedData.getDownloadUrlFirst();
                                        downloadUrlSecond = selctedData.getDownloadUrlSecond();
                                        directLinkFirst = selctedData.getDirectLinkFirst();
                                         directLinkSecond = selctedData.getDirectLinkSecond();
                                        catergory=selctedData.getCatergory();
                                        languageLatest = selctedData.getRating();
                                }

                            } catch (NullPointerException error) {
                                error.printStackTrace();
                            }
                            // Records the season whenever an episode row matched, so the Complete
                            // checks below see Complete only when the season path itself is
                            // Complete.
                            seasonLastLatest = savePath;
                        } catch (NullPointerException error) {
                            error.printStackTrace();
                        }
                    }

                    //Season List
                    if (selctedData.getIndustry().equalsIgnoreCase("webSeries") && selctedData.getVideoUrl().equalsIgnoreCase("FALSE") && selctedData.getKey().equalsIgnoreCase(key)
                            && !selctedData.getPath().equalsIgnoreCase(savePath) && !selctedData.getPath().equalsIgnoreCase("Complete")) {
                        // Rows of the same series from another season, whose videoUrl is FALSE and
                        // whose path is not Complete, become the season choices.
                        try {
                            seasonMessage.add(webSeriesList.get(j));

                        } catch (NullPointerException error) {
                            error.printStackTrace();
                        }
                    }

                }
            }
            episodeText.setVisibility(View.VISIBLE);
            // Zero or one matching episode selects the single-item layout: the episode header is
            // hidden, and the title and stored name are built here. One fixed key is shown with a
            // longer display title, and any other key is shown as it is.
            if (i < 2) {
                episodeText.setVisibility(View.GONE);
                if (key.equalsIgnoreCase("GOT"))
                    movieText.setText("Game of Thrones");
                else {
                    movieText.setText(key);
                }
                // Complete is recognized either as the last episode row's latest value or as the
                // season path.
                if (episodeLastLatest.equalsIgnoreCase("Complete") || seasonLastLatest.equalsIgnoreCase("Complete")) {
                    String seasonNumberText=savePath;

                    // A Complete season path gets no Season- prefix and is used as it is.
                    if(savePath.length()>0 && !savePath.equalsIgnoreCase("Complete")) {
                        try {
                            StringBuilder season = new StringBuilder(savePath);
                            // Inserts text after the first character, e.g. "S2" becomes
                            // "Season-2", and the stored name becomes the key followed by Season-2
                            // Complete.
                            season.insert(1, "eason-");
                            seasonNumberText = season.toString();
                        } catch (StringIndexOutOfBoundsException error){
                            error.printStackTrace();
                        }
                    }
                    saveMovieName = key + " " + seasonNumberText+ " Complete";

                    // Language text is set only when the value is neither FALSE nor empty. The
                    // episode label reads Complete either way.
                    if (!languageLatest.equalsIgnoreCase("FALSE") && !languageLatest.equalsIgnoreCase("")) {
                        // Keeps only the digits, e.g. "S12" shows as 12.
                        seasonNameText.setText(savePath.replaceAll("[^0-9]", ""));
                        episodeNameText.setText("Complete");
                        languageText.setText(languageLatest);
                    } else {
                        episodeNameText.setText("Complete");
                    }
                } else {
                    String seasonNumberText=savePath;
                    if(savePath!=null) {
                        if (savePath.length() > 0) {
                            try {
                                StringBuilder season = new StringBuilder(savePath);
                                season.insert(1, "eason-");
                                seasonNumberText = season.toString();

                            } catch (StringIndexOutOfBoundsException error){
                                error.printStackTrace();
                            }
                        }
                        // e.g. key abc and season S1 give "abc Season-1 Episode 1".
                        saveMovieName = key + " " + seasonNumberText +  " Episode 1";

                        try {
                            // The season label is digits only, and the episode label reads
                            // Episode-1 whatever the language value.
                            seasonNameText.setText(savePath.replaceAll("[^0-9]", ""));
                            if (!languageLatest.equalsIgnoreCase("FALSE") && !languageLatest.equalsIgnoreCase("")) {
                                episodeNameText.setText("Episode-1");
                                languageText.setText(languageLatest);
                            } else {
                                episodeNameText.setText("Episode-1");
                            }
                        } catch (NullPointerException error) {
                            error.printStackTrace();
                        }
                    }
                    // The episode list below is still set up for this case
                    i = 2;
                }
            } else {
                // With two or more episodes, the title and stored name are set only when a
                // specific episode was requested.
                if (!episodeNo.equalsIgnoreCase("")) {
                    if (key.equalsIgnoreCase("GOT"))
                        movieText.setText("Game of Thrones");
                    else{
                        movieText.setText(key);
                    }

                    StringBuilder season = new StringBuilder(savePath);
                    if (savePath.length() > 0)
                        season.insert(1, "eason-");
                    String movieNumberText = season.toString();
                    // e.g. key abc, season S3 and episode 4 give "abc Season-3 Episode 4". A
                    // Complete request replaces it with the Complete form below.
                    saveMovieName = key + " " + movieNumberText + " Episode " + episodeNo;
                    seasonNameText.setText(savePath.replaceAll("[^0-9]", ""));
                    // A Complete request hides the episode header even when the season has several
                    // episode rows.
                    if (episodeNo.equalsIgnoreCase("Complete")) {
                        episodeText.setVisibility(View.GONE);
                        saveMovieName = key + " " + movieNumberText+ " Complete";
                        episodeNameText.setText("Complete");
                    }else {
                        if (!languageLatest.equalsIgnoreCase("FALSE") && !languageLatest.equalsIgnoreCase("")) {
                            episodeNameText.setText(episodeNo);
                            languageText.setText(languageLatest);
                        } else {
                            episodeNameText.setText(episodeNo);
                        }

                    }
                }

            }

            try {
                downloadButton.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);

                // The episode row is built only for a multi-episode season with a numbered or
                // empty request.
                if (i > 1 && !episodeNo.equalsIgnoreCase("Complete")) {
                    try {
                        adapter = new EpisodeAdapter(this, episodeMessage,episodeNo);
                        episodeList.setAdapter(adapter);
                    } catch (NullPointerException error) {
                        error.printStackTrace();
                    }

                    // A non-numeric episode leaves episodeCount at 0, so the row starts at
                    // position 0.
                    int episodeCount = 0;
                    if(!episodeNo.equalsIgnoreCase("Complete")) {

                        try {
                            episodeCount = Integer.parseInt(episodeNo);
                        } catch (NumberFormatException error) {
                            error.printStackTrace();
                        }
                    }

                    // Scrolls so the current episode is not at the very start. For episode 7,
                    // position 5 (episode 6) goes to the start, offset by as many pixels as there
                    // are episodes. Episodes 1 to 3 stay at position 0.
                    int centerposition = 0;
                    if (episodeCount > 3)
                        centerposition = episodeCount - 2;

                    if (episodeMessage != null && episodeMessage.size() > 0) {
                        episodeLayoutManager.scrollToPosition(centerposition);
                        episodeLayoutManager.scrollToPositionWithOffset(centerposition, episodeMessage.size());
                        episodeLayoutManager.setSmoothScrollbarEnabled(true);
                    }
                }

                // Season choices appear only when webSeriesSeasonShowOrNot is "true" and at least
                // one other season was found.
                String webSeriesFlag = sharedPreferences.getString("webSeriesSeasonShowOrNot", "");
                if (webSeriesFlag != null) {
                    if (webSeriesFlag.equalsIgnoreCase("true")) {


                        if (seasonMessage != null) {
                            if (seasonMessage.size() > 0) {
                                seasonText.setVisibility(View.VISIBLE);
                                try {
                                    sortSeasonList();
                                } catch (NullPointerException error) {
                                    error.printStackTrace();
                                }
                            } else {
                                seasonText.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        seasonText.setVisibility(View.GONE);
                    }
                } else {
                    seasonText.setVisibility(View.GONE);
                }

                // Header images are reloaded after the reply. The horizontal one comes from the
                // poster fields, and the vertical one from the selected episode's drive and plain
                // vertical images.
                try {
                    Glide.with(this).load(driveHorizontalPoster).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!horizontalPoster.isEmpty()) {
                                try {
                                    Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).
                                            placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                } catch (IllegalArgumentException | NullPointerException error) {
                                    error.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);

                } catch (IllegalArgumentException | NullPointerException error) {
                    error.printStackTrace();
                }

                try {
                    Glide.with(this).load(driveVerticalImage).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!verticalImage.isEmpty()) {
                                try {
                                    Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200, 200).
                                            placeholder(R.drawable.bannerimage).into(verticalImageView);
                                } catch (IllegalArgumentException | NullPointerException error) {
                                    error.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(verticalImageView);

                } catch (IllegalArgumentException | NullPointerException error) {
                    error.printStackTrace();
                }

                // A trailer exists only when directLinkSecond is set and not FALSE. The trailer
                // tap sends that value to TrailerPlayer.
                if (directLinkSecond != null) {
                    if (!directLinkSecond.equalsIgnoreCase("FALSE")) {
                        trailerButton.setVisibility(View.VISIBLE);
                    } else {
                        trailerButton.setVisibility(View.GONE);
                    }
                } else {
                    trailerButton.setVisibility(View.GONE);
                }
                // A stored 3 hides the download icon. Any other non-empty value shows it, and an
                // empty one leaves the visible state set above.
                String downloadButtonFlag = sharedPreferences.getString("downloadButtonShowOrNot", "");
                if (downloadButtonFlag != null && !downloadButtonFlag.equals("")) {
                    if (downloadButtonFlag.equalsIgnoreCase("3")) {
                        downloadButton.setVisibility(View.GONE);
                    } else {
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                }
                // The save icon starts grey for the shown episode and turns blue when the
                // playlist holds it.
                saveBlueButton.setVisibility(View.GONE);
                saveGreyButton.setVisibility(View.VISIBLE);
                // The Firebase check may turn the icon blue once the playlist data arrives.
                checkVideoSaveAlreadyORNot();

            } catch (NullPointerException error) {
                error.printStackTrace();
            }
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
    }

    /**
     * Seasons are ordered by the digit in the second character of their path, e.g. "S3", "S1",
     * "S2" sort to 3, 1, 2 and become 1, 2, 3. Each number is then turned back into "S" plus the
     * number and matched to its entry. A path without a second character sorts as 0.
     */
    private void sortSeasonList() {
        int length = seasonMessage.size();
        int arr[] = new int[length];
        List<JustAddedMessages> getSeasonList = new ArrayList<>();
        if (seasonMessage.size() > 1) {
            String getModifiedSeason[] = new String[seasonMessage.size()];
            for (int i = 0; i < seasonMessage.size(); i++) {
                JustAddedMessages itemSelected = seasonMessage.get(i);
                try {
                    // charAt returns a char that widens to its code, and subtracting '0' gives the
                    // digit, e.g. '3' becomes 3.
                    arr[i] = itemSelected.getPath().charAt(1);
                    arr[i] = arr[i] - '0';
                } catch (IndexOutOfBoundsException error) {
                    error.printStackTrace();
                }
            }

            int k = 0;
            int temp;
            // For each position k, every later value smaller than arr[k] is swapped in, which
            // leaves the smallest remaining value at k. e.g. [3, 1, 2] becomes [1, 3, 2] at k = 0
            // and [1, 2, 3] at k = 1.
            while (k < seasonMessage.size()) {
                int ln;
                for (ln = k + 1; ln < seasonMessage.size(); ln++) {
                    if (arr[k] > arr[ln]) {
                        temp = arr[k];
                        arr[k] = arr[ln];
                        arr[ln] = temp;
                    }
                }
                k = k + 1;
            }
            for (int i = 0; i < seasonMessage.size(); i++) {
                try {

                    // Rebuilds the path as S followed by the sorted number, e.g. 2 becomes "S2".
                    getModifiedSeason[i] = "S" + arr[i];
                } catch (NumberFormatException error) {
                    error.printStackTrace();
                }
            }
            // Rebuilt paths are matched ignoring case, and only the first entry with that path is
            // taken. An entry whose path matches no rebuilt value is left out of the row.
            for (int i = 0; i < getModifiedSeason.length; i++) {
                String matchText = getModifiedSeason[i];
                for (int j = 0; j < seasonMessage.size(); j++) {
                    if (matchText.equalsIgnoreCase(seasonMessage.get(j).getPath())) {
                        getSeasonList.add(seasonMessage.get(j));
                        break;
                    }
                }
            }
            try {
                adapter = new ShortListAdapter(this, getSeasonList, 1, true);
                seasonList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // Zero or one season needs no sorting and is shown as it is.
            try {
                adapter = new ShortListAdapter(this, seasonMessage, 1, true);
                seasonList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the player chosen by the episode's activity code: "1" opens VideoPlayer, "2" opens
     * the Youtube class, and any other non-empty code opens DrivePlayer. A null or empty code
     * starts nothing. Each player gets the given URL, the stored name, the season from savePath,
     * the episode and the image fields.
     */
    private void playVideo(String playvideoUrl) {
        if (activity != null) {
            try {
                if (!activity.equalsIgnoreCase("")) {
                    switch (activity) {
                        case "1": {
                            // Only VideoPlayer also receives catergoryFlag 1 and the trailer link
                            // in directLinkSecond.
                            Intent intent = new Intent(this, VideoPlayer.class);
                            intent.putExtra("url", playvideoUrl);
                            intent.putExtra("movieName",saveMovieName);
                            intent.putExtra("flag",0);
                            intent.putExtra("catergoryFlag", 1);
                            intent.putExtra("key",key );
                            intent.putExtra("path", savePath);
                            intent.putExtra("episode", episodeNo);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", "false");
                            intent.putExtra("Industry", "webSeries");
                            intent.putExtra("latestCatergory","false");
                            intent.putExtra("directLinkSecond",directLinkSecond);
                            intent.putExtra("latest",episodeNo);
                            intent.putExtra("htmlFile", htmlFile);
                            startActivity(intent);
                            break;
                        }
                        case "2": {
                            Intent intent = new Intent(this, Youtube.class);
                            intent.putExtra("url", playvideoUrl);
                            intent.putExtra("movieName",saveMovieName);
                            intent.putExtra("flag",0);
                            intent.putExtra("key",key );
                            intent.putExtra("path", savePath);
                            intent.putExtra("episode", episodeNo);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", "false");
                            intent.putExtra("Industry", "webSeries");
                            intent.putExtra("latestCatergory","false");
                            intent.putExtra("latest",episodeNo);
                            intent.putExtra("htmlFile", htmlFile);
                            startActivity(intent);
                            break;
                        }
                        default: {
                            Intent intent = new Intent(this, DrivePlayer.class);
                            intent.putExtra("url", playvideoUrl);
                            intent.putExtra("movieName", saveMovieName);
                            intent.putExtra("flag", 0);
                            intent.putExtra("key", key);
                            intent.putExtra("path", savePath);
                            intent.putExtra("episode", episodeNo);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity);
                            intent.putExtra("rating", "false");
                            intent.putExtra("Industry", "webSeries");
                            intent.putExtra("latestCatergory", "false");
                            intent.putExtra("latest", episodeNo);
                            intent.putExtra("htmlFile", htmlFile);
                            startActivity(intent);
                            break;
                        }
                    }

                }
            } catch (NullPointerException error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Dispatches by view id. The header image and the play area toggle the server picker, which
     * hides the close and play buttons while it is open. The other controls first close an open
     * picker.
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.BlurImageView: if(playerServerLayout.getVisibility()==View.GONE){
                playerServerLayout.setVisibility(View.VISIBLE);
                crossButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }else {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.button1:
                // FALSE marks a server with no video, so the user is pointed to the other server.
                // A null URL is still passed on to playVideo.
                if(videoUrl!=null) {
                    if (videoUrl.equalsIgnoreCase("FALSE")) {
                        Toast.makeText(this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    } else {
                        playVideo(videoUrl);
                    }
                }else {
                    playVideo(videoUrl);
                }
                break;

            case R.id.button2:
                if(videoUrlSecond!=null) {
                    if (videoUrlSecond.equalsIgnoreCase("FALSE")) {
                        Toast.makeText(this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                    } else {
                        playVideo(videoUrlSecond);
                    }
                }else {
                    playVideo(videoUrlSecond);
                }
                break;

            // The close button behaves exactly like the back key, including the homeBackFlag
            // handling.
            case R.id.crossButton: onBackPressed();
                break;

            // The flag makes the download screen open after the interstitial closes. A direct open
            // happens only when the stored download flag is "1" or "2", and clears the flag.
            case R.id.downloadIcon: if (playerServerLayout.getVisibility() == View.VISIBLE) {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
                downloadActivityFlag = true;
                SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                Objects.requireNonNull(preferences);
                String UrlNumberChecking = preferences.getString("downloadButtonShowOrNot", "");
                if (UrlNumberChecking != null && !UrlNumberChecking.equals("")) {
                    if (UrlNumberChecking.equalsIgnoreCase("1") || UrlNumberChecking.equalsIgnoreCase("2")) {
                        Intent intent = new Intent(WebDetailActivity.this, InnerDownloadActivity.class);
                        intent.putExtra("activity",activity);
                        intent.putExtra("videoUrl",videoUrl);
                        intent.putExtra("movieName",saveMovieName);
                        intent.putExtra("key",key );
                        intent.putExtra("path", path);
                        intent.putExtra("imageHorizontalPoster", horizontalImage);
                        intent.putExtra("imageVericalPoster", verticalImage);
                        intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                        intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                        intent.putExtra("Catergory", catergory);
                        intent.putExtra("rating", "false");
                        intent.putExtra("Industry", "webSeries");
                        intent.putExtra("latestCatergory","false");
                        intent.putExtra("latest","false");
                        intent.putExtra("htmlFile", htmlFile);
                        intent.putExtra("videoUrlSecond", videoUrlSecond);
                        intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                        intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                        intent.putExtra("directLinkFirst",directLinkFirst);
                        intent.putExtra("directLinkSecond",directLinkSecond);
                        intent.putExtra("activity",activity);
                        startActivity(intent);
                        downloadActivityFlag = false;
                    }
                }
                break;

            // The like icons only swap between grey and blue on screen; nothing is stored.
            case R.id.likeblue:if (playerServerLayout.getVisibility() == View.VISIBLE) {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
                if (likeGreyButton.getVisibility() == View.VISIBLE) {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                } else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;

            case R.id.likegrey: if (playerServerLayout.getVisibility() == View.VISIBLE) {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
                if (likeGreyButton.getVisibility() == View.VISIBLE) {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                } else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;

            case R.id.likelayout:if (playerServerLayout.getVisibility() == View.VISIBLE) {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
                if (likeGreyButton.getVisibility() == View.VISIBLE) {
                    likeGreyButton.setVisibility(View.GONE);
                    likeBlueButton.setVisibility(View.VISIBLE);
                } else {
                    likeGreyButton.setVisibility(View.VISIBLE);
                    likeBlueButton.setVisibility(View.GONE);
                }
                break;

            case R.id.playLayout: if (playerServerLayout.getVisibility()==View.GONE){
                playerServerLayout.setVisibility(View.VISIBLE);
                crossButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }else {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
            break;

            // A save writes the episode to the Firebase playlist and an unsave removes it.
            case R.id.saveblue:if (playerServerLayout.getVisibility() == View.VISIBLE) {
                playerServerLayout.setVisibility(View.GONE);
                crossButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
            }
                // Grey showing means not saved yet: the icon turns blue and the episode is
                // written. Otherwise it turns grey and the matching playlist entry is deleted.
                if(saveGreyButton.getVisibility()==View.VISIBLE){
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveGreyButton.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }else {
                    saveBlueButton.setVisibility(View.GONE);
                    saveGreyButton.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
                break;

            case R.id.savegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if(saveGreyButton.getVisibility()==View.VISIBLE){
                    saveBlueButton.setVisibility(View.VISIBLE);
                    saveGreyButton.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }else {
                    saveBlueButton.setVisibility(View.GONE);
                    saveGreyButton.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
                break;

            case R.id.shareButton:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The dialog stays up until sendInvitation or the failure branch of ShortLink
                // cancels it.
                progressBar = new ProgressDialog(WebDetailActivity.this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                // htmlFile identifies the episode inside the shared link.
                ShortLink(htmlFile);
                break;

            case R.id.trailerButton:
                Intent trailerIntent = new Intent(this, TrailerPlayer.class);
                trailerIntent.putExtra("url", directLinkSecond);
                startActivity(trailerIntent);
                break;
        }
    }


    /**
     * Cancels the waiting dialog and opens the system share chooser with a plain-text message
     * naming the stored title and the short link. The same text is also passed as HTML text.
     */
    @SuppressLint("SetTextI18n")
    private void sendInvitation(String deepLink) {
        if (progressBar != null && progressBar.isShowing())
            progressBar.cancel();
        String invitationMessage = "Watch Amazing Movies & WebSeries from Doc Scanner App \n\n" + "WebSeries Name : " + saveMovieName + "\n" +
                "Link : " + deepLink + " \n\n" + "Use this Link to Watch -" + saveMovieName;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String ShareSub = "Watch Amazing Movies & WebSeries from Doc Scanner App";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, invitationMessage);
        sharingIntent.putExtra(Intent.EXTRA_HTML_TEXT, invitationMessage);
        startActivity(Intent.createChooser(sharingIntent, "Share With"));
    }

    /**
     * Builds a long link that carries htmlFile as its link parameter and asks Firebase Dynamic
     * Links for a short one. The result arrives on the main thread, bound to this activity.
     * Success shares the short link, and failure cancels the dialog and shows a toast.
     */
    private void ShortLink(String htmlFile) {
        String url = "https://share-links.example/?link=" + htmlFile + "&apn=scanner.converterall.docscanner&amv=1&efr=1";
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(url)).setDomainUriPrefix("share-links.example").buildShortDynamicLink().
                addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink, previewLink;
                            // Below KitKat no short link is read, so nothing is shared.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            } else {
                                shortLink = null;
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                previewLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            if (shortLink != null)
                                sendInvitation(shortLink.toString());
                        } else {
                            if (progressBar != null && progressBar.isShowing())
                                progressBar.cancel();
                            Toast.makeText(WebDetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    // Save Movie Data to Firebase

    private void saveVideotoDatabase() {

        // Saves the shown episode to the playlist node built from the stored base URL recent and
        // the refer number myRefer. Without a base URL, or with "false", nothing happens. The
        // listener reads the node and removes itself at the end of its first callback.
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        // The refer number falls back to a fixed default when none is stored.
        String referNo = sharedPreferences.getString("myRefer", "PRI98036");
        String path = "false";
        boolean recentFlag = false;
        try {
            path = sharedPreferences.getString("recent", "false");
            if (path != null) {
                // recentFlag is true when the stored base URL is the text false; together with the
                // checks below, that means no playlist is configured.
                recentFlag = path.equalsIgnoreCase("false");
            }
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
        if (path != null && !recentFlag && !path.equalsIgnoreCase("false")) {
            final String finalRecentUrl = path;
            // The legacy client listens on the node path made by appending directly to the base
            // URL.
            String url = finalRecentUrl + "docscannerPlaylist/" + referNo;
            Firebase ref = new Firebase(url);
            refListener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Keys are expected to be numbers: the new entry goes under the last child's
                    // key plus one, e.g. last key 12 gives 13. A non-numeric last key is reused,
                    // so the write replaces that entry.
                    long count = dataSnapshot.getChildrenCount();
                    // Above 50 entries the first child returned is removed before the new one is
                    // written, so the count stays the same.
                    if (count > 50) {
                        String keyData[] = new String[(int) dataSnapshot.getChildrenCount()];
                        int i = 0;
                        String previousKey = "false";
                        String nextKey = "false";
                        // Every key is copied into keyData, and nextKey ends as the last key plus
                        // one.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            previousKey = snapshot.getKey();
                            keyData[i] = previousKey;
                            int value;
                            try {
                                value = Integer.parseInt(previousKey) + 1;
                                nextKey = Integer.toString(value);
                            } catch (NumberFormatException error) {
                                nextKey = previousKey;
                                error.printStackTrace();
                            }
                            i++;
                        }
                        // The entry stores the selected episode's fields. The vertical image goes
                        // under ImageUrlVerical and the second video URL under secondUrl.
                        Map<String, Object> updateData = new HashMap<>();
                        updateData.put("catergory", catergory);
                        updateData.put("activity", activity);
                        updateData.put("htmlFile", htmlFile);
                        updateData.put("ImageUrlHorizontal", horizontalImage);
                        updateData.put("ImageUrlVerical", verticalImage);
                        updateData.put("driveImageUrlHorizontal",driveHorizontalImage);
                        updateData.put("driveImageUrlVertical",driveVerticalImage);
                        updateData.put("movieName", saveMovieName);
                        updateData.put("rating", "false");
                        updateData.put("videoUrl", videoUrl);
                        updateData.put("secondUrl", videoUrlSecond);
                        updateData.put("Industry", "webSeries");
                        updateData.put("latest", episodeNo);
                        updateData.put("latestCatergory", "");
                        updateData.put("key", key);
                        updateData.put("path", savePath);

                        StringBuilder firebaseUrl = new StringBuilder(finalRecentUrl);
                        // Drops the last character of the base URL, which the node path above is
                        // appended to directly, before passing it to FirebaseDatabase.getInstance.
                        firebaseUrl.deleteCharAt(finalRecentUrl.length() - 1);
                        DatabaseReference databaseReference = FirebaseDatabase.getInstance(firebaseUrl.toString()).getReference();
                        if (referNo != null) {
                            // keyData[0] is the first child's key, the one removed.
                            databaseReference.child("docscannerPlaylist").child(referNo).child(keyData[0]).removeValue();
                        }
                        if (referNo != null) {
                            databaseReference.child("docscannerPlaylist").child(referNo).child(nextKey).setValue(updateData).
                                    addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            // Clickability is restored on either outcome of the
                                            // write.
                                            saveGreyButton.setClickable(true);
                                            saveBlueButton.setClickable(true);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    saveGreyButton.setClickable(true);
                                    saveBlueButton.setClickable(true);
                                }
                            });
                        }

                    } else {
                        // Starting from "0" means an empty node writes its first entry under key
                        // 1.
                        String previousKey = "0";
                        String nextKey = "0";
                        for (DataSnapshot snapshot : dataSnapshot.getChildren())
                            previousKey = snapshot.getKey();

                        try {
                            int value = Integer.parseInt(previousKey) + 1;
                            nextKey = Integer.toString(value);
                        } catch (NumberFormatException error) {
                            nextKey = previousKey;
                            error.printStackTrace();
                        }

                        Map<String, Object> updateData = new HashMap<>();
                        updateData.put("catergory", catergory);
                        updateData.put("activity", activity);
                        updateData.put("htmlFile", htmlFile);
                        updateData.put("ImageUrlHorizontal", horizontalImage);
                        updateData.put("ImageUrlVerical", verticalImage);
                        updateData.put("driveImageUrlHorizontal",driveHorizontalImage);
                        updateData.put("driveImageUrlVertical",driveVerticalImage);
                        updateData.put("movieName", saveMovieName);
                        updateData.put("rating", "false");
                        updateData.put("videoUrl", videoUrl);
                        updateData.put("secondUrl", videoUrlSecond);
                        updateData.put("Industry", "webSeries");
                        updateData.put("latest", episodeNo);
                        updateData.put("latestCatergory", "");
                        updateData.put("key", key);
                        updateData.put("path", savePath);

                        StringBuilder firebaseUrl = new StringBuilder(finalRecentUrl);
                        firebaseUrl.deleteCharAt(finalRecentUrl.length() - 1);
                        DatabaseReference databaseReference = FirebaseDatabase.getInstance(firebaseUrl.toString()).getReference();
                        if (referNo != null) {
                            databaseReference.child("docscannerPlaylist").child(referNo).child(nextKey).setValue(updateData).
                                    addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            saveGreyButton.setClickable(true);
                                            saveBlueButton.setClickable(true);
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    saveGreyButton.setClickable(true);
                                    saveBlueButton.setClickable(true);
                                }
                            });
                        }
                    }
                    // Removing the listener inside its first callback makes this a single read of
                    // the node.
                    ref.removeEventListener(refListener);
                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }

    // Delete to Database Save Movie

    private void deleteVideoToDatabase(String htmlFile) {
        // Finds the first playlist entry whose htmlFile equals the shown episode's htmlFile field,
        // compared case-sensitively, and removes it. The read uses the legacy client and the
        // removal uses FirebaseDatabase, with the same base URL adjustment as in saving.
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        String referNo = sharedPreferences.getString("myRefer", "PRI98036");
        String path = "false";
        boolean recentFlag = false;
        try {
            path = sharedPreferences.getString("recent", "false");
            if (path != null) {
                recentFlag = path.equalsIgnoreCase("false");
            }
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        if (path != null && !recentFlag && !path.equalsIgnoreCase("false")) {
            final String finalRecentUrl = path;
            String url = finalRecentUrl + "docscannerPlaylist/" + referNo;
            Firebase ref = new Firebase(url);

            refDeleteListener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (final DataSnapshot data : dataSnapshot.getChildren()) {
                        try {
                            // getValue returns null for a child without htmlFile, and toString
                            // then throws NullPointerException, which skips just that child.
                            String checkHtmlFile = data.child("htmlFile").getValue().toString();
                            if (!checkHtmlFile.equalsIgnoreCase("")) {
                                if (checkHtmlFile.equals(WebDetailActivity.this.htmlFile)) {
                                    String removingKey = data.getKey();
                                    StringBuilder firebaseUrl = new StringBuilder(finalRecentUrl);
                                    firebaseUrl.deleteCharAt(finalRecentUrl.length() - 1);
                                    DatabaseReference databaseReference = FirebaseDatabase.getInstance(firebaseUrl.toString()).getReference();
                                    if (referNo != null) {
                                        databaseReference.child("docscannerPlaylist").child(referNo).child(removingKey).removeValue().
                                                addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void unused) {
                                                        saveGreyButton.setClickable(true);
                                                        saveBlueButton.setClickable(true);
                                                    }
                                                }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                saveGreyButton.setClickable(true);
                                                saveBlueButton.setClickable(true);
                                                // The failure toast is shown only when the removal
                                                // itself fails.
                                                Toast.makeText(WebDetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                    // Only the first match is removed; the loop stops there.
                                    break;
                                }
                            }
                        } catch (NullPointerException error) {
                            error.printStackTrace();
                        }
                    }
                    dataSnapshot.exists();
                    // Removed after one pass, so only the node as it stood at the tap is searched.
                    ref.removeEventListener(refDeleteListener);
                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }

    // Check All Home Movie Save Already or Not

    private void checkVideoSaveAlreadyORNot() {
        // Turns the save icon blue when any playlist entry's htmlFile matches the shown episode,
        // ignoring case. It only sets blue, and the caller resets the icon to grey first. This
        // listener is not removed, so each later change to the node runs the check again while it
        // stays attached.
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        String referNo = sharedPreferences.getString("myRefer", "PRI98036");
        String path = "false";
        boolean recentFlag = false;
        try {
            path = sharedPreferences.getString("recent", "false");
            recentFlag = path.equalsIgnoreCase("false");
        } catch (NullPointerException error) {
            error.printStackTrace();
        }

        if (!recentFlag && !path.equalsIgnoreCase("false")) {
            final String finalRecentUrl = path;
            String url = finalRecentUrl + "docscannerPlaylist/" + referNo;
            Firebase ref = new Firebase(url);
            // Assigning refListener here replaces any reference kept by an earlier save.
            refListener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (final DataSnapshot data : dataSnapshot.getChildren()) {
                        try {
                            // A child without htmlFile throws NullPointerException here, which
                            // skips that child only.
                            String checkHtmlFile = data.child("htmlFile").getValue().toString();
                            if (!checkHtmlFile.equalsIgnoreCase("")) {
                                if (checkHtmlFile.equalsIgnoreCase(htmlFile)) {
                                    saveBlueButton.setVisibility(View.VISIBLE);
                                    saveGreyButton.setVisibility(View.GONE);
                                }
                            }
                        } catch (NullPointerException error) {
                            error.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }
}
