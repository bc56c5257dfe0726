/*
 * Shows one movie's details, filled from the launching intent, and routes the user to a player,
 * the download screen, a trailer or a share sheet. Settings and cached lists live in the
 * "MonkeyPhoneAllValues" preferences, and each server call is an AsyncTask that posts form data
 * under the stored "urlPath" base and parses the JSON reply on the main thread. With
 * "databaseUseOrNot" on, links and parts come from the server behind reveal or retry timers;
 * otherwise parts come from the cached catalogue. Below the details sit random same-category
 * suggestions, a self-scrolling ad pager or a native ad, as settings decide. Save and unsave edit
 * a per-user Firebase playlist, and interstitials show on open.
 */
package scanner.converterall.docscanner.Movies.Movie.Home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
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
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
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
import scanner.converterall.docscanner.Adapter.MoreListAdapter;
import scanner.converterall.docscanner.Adapter.ShortListAdapter;
import scanner.converterall.docscanner.Lib.RoundRectCornerImageView;
import scanner.converterall.docscanner.Movies.Download.InnerDownloadActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.InfinitePagerAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.InfiniteViewPager;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Player.DrivePlayer;
import scanner.converterall.docscanner.Movies.Player.TrailerPlayer;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.Player.Youtube;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;
import scanner.converterall.docscanner.Network.NetworkError;
import scanner.converterall.docscanner.PlayerActivity;
import scanner.converterall.docscanner.R;
import scanner.converterall.docscanner.SplashActivity;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Network watcher tied to the lifecycle: onStart runs its check, onPause dismisses its dialog
     * and onStop releases it.
     */
    private final NetworkError internetCheck = new NetworkError();
    /**
     * Catalogue that suggestions are filtered from. recommendedList sets it from the first
     * non-empty cache, and getJustAddedDataFromOwnDatabase replaces it with the server's list when
     * every cache is empty.
     */
    private List<JustAddedMessages> productList;
    /**
     * Title values read from the intent extras in setMonkeyPhoneAllValues. When the database
     * setting is on, UpdateVideoUrlFromSearchActivity overwrites them with the server's first
     * match, and playVideo, the download intents and the playlist save all read whatever value is
     * current at the time of the tap.
     */
    private String videoUrlSecond, videoUrl, movieName,
            activity, catergory;
    /**
     * htmlFile identifies the title everywhere: it is posted to the server to look up links and
     * parts, matched against playlist entries in the save check and the delete, and put into the
     * share link. It comes from the "shareUrl" extra.
     */
    private String downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, htmlFile;
    /**
     * rating is shown as the print quality label and Industry as the industry label; imbdRating
     * gets "/10" appended on screen.
     */
    private String rating, Industry, imbdRating, horizontalImage, verticalImage;
    /**
     * Image addresses tried first by Glide; the plain horizontalImage and verticalImage are loaded
     * by Picasso only when these fail.
     */
    private String driveHorizontalImage, driveVerticalImage;
    private RoundRectCornerImageView verticalImageView;
    private RelativeLayout backButton;
    private RecyclerView recyclerView, partsRecyclerView;
    private TextView loadDataText,movieNameText, printNameText, languageNameText, IndustryNameText, catergoryNameText, imbdNameText,partText,upperPartText;
    private ImageView likeBlue, likeGrey, saveBlue, saveGrey,downloadButton,NewPrintImage;
    private ProgressBar videoUrlProgressBar,partsProgressBar;
    private TableRow partsTextRow;
    /**
     * Part label of this title. "FALSE", the extra's default, hides the part row; any other value
     * is shown in it as text.
     */
    private String path;
    /**
     * Group key shared by all parts of a series; "FALSE" means no group, so no parts list is
     * loaded. It is matched ignoring case against each catalogue entry's key.
     */
    private String key;
    private LinearLayout videoPlayLayout;
    /**
     * True from a download tap until the download screen opens, either directly or after the AdMob
     * interstitial closes. onStart clears it, so an ad closed on a later visit does not open the
     * download screen.
     */
    private boolean downloadActivityFlag = false;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The auto-advance task for the ad pager; AutoStartScroll replaces both it and the handler
     * each time, and AutoStopScroll removes its callbacks.
     */
    private Runnable runnable;
    /**
     * Listeners on the playlist node. The save and delete listeners remove themselves after their
     * first snapshot; the save-state check keeps its listener registered.
     */
    private ValueEventListener refListener, refDeleteListener;
    /**
     * Modal wait dialog shown while the share link is built; sendInvitation or the failure branch
     * of ShortLink dismisses it.
     */
    private ProgressDialog progressBar;
    private RelativeLayout loadBarLayout,scrollUpImage;
    private AppBarLayout appBarLayout;
    /**
     * loadDataTimer stops the refresh spinner after 10 s if the catalogue download has not
     * answered; videoUrlTimer reveals the play buttons after 3 s without a link reply;
     * partsDataTimer re-sends the parts request every 3 s until a reply parses.
     */
    private CountDownTimer loadDataTimer,videoUrlTimer,partsDataTimer;
    /**
     * Static, so the count survives across detail screens; adCountLogic cycles it through 1, 2, 0.
     */
    public static int AdCounter ;
    private Handler handler;
    /**
     * Lets one scroll-up tap suppress the button on the next fully-collapsed offset event; the app
     * bar listener sets it back to true right after.
     */
    private boolean scrollImageView = true;
    //Button and all
    private RelativeLayout playButton,playerServerLayout,trailerButton;
    /**
     * Adapter currently on the ad pager, read by the auto-scroll task for its page count.
     */
    private PagerAdapter pageAdapter;

    /**
     * Facebook interstitial, used as the fallback when the AdMob interstitial fails to load;
     * destroyed in onDestroy.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialAdListener interstitialAdListener;
    private InfiniteViewPager viewPager;
    /**
     * Static, so the ad pager resumes at the same page when this screen is opened again; updated
     * on every page selection and by each auto-scroll step.
     */
    private static int imagePosition;

    /**
     * catergoryListAdapter holds every catalogue entry matching the current category or industry;
     * randomList is the subset actually shown, rebuilt on each getRandomList call.
     */
    private List<JustAddedMessages> randomList,catergoryListAdapter;
    /**
     * AdMob interstitial loaded in onCreate or getMysqlAdmobId and shown as soon as it loads,
     * through the listener set in FirstadManage.
     */
    private InterstitialAd FirstInterstitialAd;
    private ImageView blurImageView;
    /**
     * Copied from the "backFlag" extra. The value 5 makes back return to PlayerActivity instead of
     * the previous screen; the value is also handed to MoreListAdapter for the suggestion items.
     */
    private int flag = 0;

    /**
     * Builds the screen in a fixed order: window flags and layout, view lookups and listeners,
     * scroll and refresh handling, then the intent values, the save-state check, the choice of
     * lower section and the ads. Later steps read views found earlier, so they must stay after the
     * lookups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it applies to the window and to every view
        // inflated below.
        setTheme(R.style.moveInformation);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // If inflation fails the error is only printed, and the lookups below then return null.
        try {
            setContentView(R.layout.activity_detail);
        }catch (OutOfMemoryError | RuntimeException e){
            e.printStackTrace();
        }

        // All these lookups share one catch, so a single failing call skips every lookup and
        // listener after it in this block.
        try {
            videoUrlProgressBar = findViewById(R.id.videoUrlProgressBar);
            videoUrlProgressBar.setVisibility(View.VISIBLE);
            // MULTIPLY blends the spinner's own drawable with the light colour rather than
            // replacing it.
            videoUrlProgressBar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.white_light),
                    PorterDuff.Mode.MULTIPLY);

            videoPlayLayout = findViewById(R.id.videoPlayLayout);
            // The play buttons stay hidden until a link is ready: setMonkeyPhoneAllValues either
            // reveals them at once or waits for the server reply or its 3 s timer.
            videoPlayLayout.setVisibility(View.GONE);

            loadBarLayout = findViewById(R.id.loadingBarLayout);
            // Loading strip for the suggestion list; getRandomList and the ad branches hide it
            // again.
            loadBarLayout.setVisibility(View.GONE);

            refreshLayout = findViewById(R.id.refreshPage);
            loadDataText = findViewById(R.id.dataLoadText);
            loadDataText.setVisibility(View.GONE);

            blurImageView = findViewById(R.id.BlurImageView);

            //button
            playButton = findViewById(R.id.playLayout);

            likeGrey = findViewById(R.id.likegrey);
            likeBlue = findViewById(R.id.likeblue);
            saveGrey = findViewById(R.id.savegrey);
            saveBlue = findViewById(R.id.saveblue);
            ImageView shareButton = findViewById(R.id.shareButton);
            RelativeLayout likeLayout = findViewById(R.id.likelayout);
            LinearLayout shareLayout = findViewById(R.id.shareLayout);
            appBarLayout = findViewById(R.id.appBarLayout );
            backButton = findViewById(R.id.crossButton);
            downloadButton = findViewById(R.id.downloadIcon);

            verticalImageView = findViewById(R.id.verticalPoster);

            partText = findViewById(R.id.partText);
            partText.setVisibility(View.GONE);

            partsProgressBar = findViewById(R.id.partsProgressBar);
            // Spinner for the parts list, visible until a parts build finishes or the settings
            // rule parts out.
            partsProgressBar.setVisibility(View.VISIBLE);

            trailerButton = findViewById(R.id.trailerButton);
            trailerButton.setVisibility(View.GONE);

            LinearLayout downButtonLayout = findViewById(R.id.downloadLayout);

            //print part value
            partsTextRow = findViewById(R.id.row7);
            // The part row starts hidden; setMonkeyPhoneAllValues shows it with the path text when
            // the title belongs to a numbered group.
            partsTextRow.setVisibility(View.GONE);
            upperPartText = findViewById(R.id.partTxt);
            partsRecyclerView = findViewById(R.id.partsRecyclerView);
            partsRecyclerView.setHasFixedSize(true);
            partsRecyclerView.setNestedScrollingEnabled(false);
            // Parts scroll sideways inside the vertical page, so nested scrolling is turned off to
            // let the outer scroll view own vertical drags.
            LinearLayoutManager partLayoutManager = new LinearLayoutManager(DetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
            partsRecyclerView.setLayoutManager(partLayoutManager);
            partLayoutManager.setAutoMeasureEnabled(false);
            partLayoutManager.setSmoothScrollbarEnabled(true);


            NewPrintImage = findViewById(R.id.newImage);

            //TextViwe Name
            movieNameText = findViewById(R.id.nameText);
            printNameText = findViewById(R.id.printText);
            languageNameText = findViewById(R.id.languageText);
            IndustryNameText = findViewById(R.id.IndustryText);
            catergoryNameText = findViewById(R.id.catergoryText);
            imbdNameText = findViewById(R.id.ratingText);



            // Both toggles start in their off state; checkVideoSaveAlreadyORNot may turn save on
            // once the playlist snapshot arrives.
            likeGrey.setVisibility(View.VISIBLE);
            likeBlue.setVisibility(View.GONE);
            saveGrey.setVisibility(View.VISIBLE);
            saveBlue.setVisibility(View.GONE);

            //button click
            downloadButton.setOnClickListener(this);
            // Every clickable view routes to onClick, which dispatches on the view id.
            playButton.setOnClickListener(this);
            likeGrey.setOnClickListener(this);
            likeBlue.setOnClickListener(this);
            saveGrey.setOnClickListener(this);
            saveBlue.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            likeLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
                        blurImageView.setOnClickListener(this);
            trailerButton.setOnClickListener(this);
        }catch (RuntimeException e){
            e.printStackTrace();
        }

        // A touch anywhere on the root closes the server chooser and brings back the back and play
        // buttons. Returning true consumes the touch so it goes no further.
        CoordinatorLayout layout = findViewById(R.id.firstRootLayout);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return  true;
            }
        });
        // Pager for the ad images; 5 px margin and padding separate pages, and the duration factor
        // makes each page change take three times the default time.
        viewPager = findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5, 0, 5, 0);
        viewPager.setScrollDurationFactor(3.0);

        playerServerLayout = findViewById(R.id.playerServerLayout);
        // The server chooser is hidden until the play layout or the backdrop image is tapped.
        playerServerLayout.setVisibility(View.GONE);

        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);

        // button1 plays videoUrl and button2 plays videoUrlSecond, each refusing with a toast when
        // its link is "FALSE".
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);

        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);

        //Recycle View Layout
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // Vertical suggestions list; nested scrolling is off so it moves with the page instead of
        // scrolling on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(DetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);


        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);

        // Focus plus both scroll calls put the page at its top when it opens, even if a child
        // would otherwise take focus and scroll itself into view.
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView );
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0,0);
        // Any page scroll also closes the server chooser.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        final LinearLayout linearLayout = findViewById(R.id.bottomLayout);
        // Clears scrollImageView first so a collapsed-offset event arriving before the expansion
        // does not show the button again, then scrolls to the top and expands the app bar, which
        // hides the button through the offset listener.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollImageView = false;
                nestedScrollView.scrollTo(0,0);
                nestedScrollView.smoothScrollTo(0,0);
                appBarLayout.setExpanded(true,true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The setting is read on every offset change, so the scroll-up button can only
                // appear while suggestions are switched on.
                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                String suggestionListShowOrNot = Objects.requireNonNull(sharedPreferences).getString("suggestionListShowOrNot","");
                if(suggestionListShowOrNot != null) {
                    if(suggestionListShowOrNot.equals("true")) {
                        // Zero means fully collapsed. Example: a scroll range of 600 px and an
                        // offset of -600 give 600 - 600 = 0 and show the button; any smaller
                        // offset hides it.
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

        // The same chooser-closing touch handling for the bottom area.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return  true;
            }
        });
        appBarLayout.setExpanded(true);

        //firebase
        try{
            // The legacy Firebase client needs the context before any Firebase reference is built
            // in the playlist methods.
            Firebase.setAndroidContext(DetailActivity.this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        // Pull-to-refresh acts only when either suggestion setting is "true". The first refresh in
        // a session downloads the whole catalogue with a 10 s timer to stop the spinner if no
        // reply comes; later refreshes rebuild suggestions from the cache.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);

                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                String suggestionListShowOrNot = Objects.requireNonNull(sharedPreferences).getString("suggestionListShowOrNot","");
                String playerSuggestionListShowOrNot = sharedPreferences.getString("playerSugggestionList","");
                if(suggestionListShowOrNot != null) {
                    if(suggestionListShowOrNot.equalsIgnoreCase("true") || playerSuggestionListShowOrNot.equalsIgnoreCase("true")) {

                        // Static flag shared with WebDetailActivity; getAllDataFromDatabase clears
                        // it after a successful download, so the catalogue is downloaded once per
                        // process.
                        if (WebDetailActivity.MovieDataOnlineLoadFirstTime) {

                            // Ten-second window ticking once per second; only onFinish acts, and
                            // getRandomList or the catalogue reply cancels it when they finish in
                            // time.
                            loadDataTimer = new CountDownTimer(10000, 1000) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    refreshLayout.setRefreshing(false);
                                }
                            };

                            loadDataTimer.start();
                            getAllDataFromDatabase();
                        } else {
                            recommendedList();
                        }
                    }else{
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        // Created here, but only loaded from the AdMob listener in FirstadManage when the AdMob
        // interstitial fails to load.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

        final RelativeLayout bannerLayout = findViewById(R.id.banner_container_layout);

        final RelativeLayout ownLayout = findViewById(R.id.ownBannerLayout);
        // Both ad containers start hidden; one lower section is chosen below from the stored
        // settings.
        bannerLayout.setVisibility(View.GONE);
        ownLayout.setVisibility(View.GONE);

        final TextView recommandText = findViewById(R.id.recemenderListText);



        // Intent values must be loaded first: the save check compares against htmlFile, and
        // recommendedList switches on catergory and filters out movieName.
        setMonkeyPhoneAllValues();
        checkVideoSaveAlreadyORNot();

        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String suggestionListShowOrNot = Objects.requireNonNull(sharedPreferences).getString("suggestionListShowOrNot", "");
        if (suggestionListShowOrNot != null) {
            // Order of choice: suggestions on shows the list; otherwise a player-suggestion
            // setting may still build the list, and the ad layout setting then picks the own-image
            // pager or the native ad.
            if (suggestionListShowOrNot.equals("true")) {
                bannerLayout.setVisibility(View.GONE);

                recommandText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                recommendedList();

            } else {
                final String playerSuggestionListShowOrNot = sharedPreferences.getString("playerSugggestionList", "");
                String adLayoutShowOrNot = sharedPreferences.getString("adLayoutShowOrNot", "");
                if (playerSuggestionListShowOrNot != null) {
                    if (playerSuggestionListShowOrNot.equals("true")) {
                        // Builds and stores the suggestions for the player even though the list
                        // views are hidden by both branches below.
                        recommendedList();
                    }
                }
                if (adLayoutShowOrNot != null) {
                    if (adLayoutShowOrNot.equalsIgnoreCase("true")) {
                        bannerLayout.setVisibility(View.GONE);
                        ownLayout.setVisibility(View.VISIBLE);
                        recommandText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        // With the list hidden, its loading strip, timer and spinner are stopped
                        // and pull-to-refresh is disabled.
                        loadBarLayout.setVisibility(View.GONE);
                        if (loadDataTimer != null)
                            loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        // Fills the pager from the cached ad list, or downloads the list when the
                        // cache is empty.
                        adShowinLayout();
                    } else {
                        ownLayout.setVisibility(View.GONE);
                        bannerLayout.setVisibility(View.VISIBLE);
                        // Native ad area: 500 dp tall, see dpToPx, with a 30 px top margin.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx());
                        params.setMargins(0, 30, 0, 0);
                        bannerLayout.setLayoutParams(params);
                        recommandText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        if (loadDataTimer != null)
                            loadDataTimer.cancel();
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        final RelativeLayout ads_relative = findViewById(R.id.banner_container);

                        // Native ad rendered with the library's template once loaded; a load error
                        // leaves the container empty.
                        final NativeAd nativeAd = new NativeAd(DetailActivity.this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

                        final NativeAdListener nativeAdListener = new NativeAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Render the native ad into its container
                                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                        .setBackgroundColor(Color.parseColor("#7b9052"))
                                        .setTitleTextColor(Color.BLACK)
                                        .setDescriptionTextColor(Color.BLACK)
                                        .setButtonColor(Color.YELLOW)
                                        .setButtonTextColor(Color.BLACK);

                                // The rendered template is added at full width and 1000 px tall
                                // inside the banner container.
                                View adView = NativeAdView.render(DetailActivity.this, nativeAd, viewAttributes);

                                ads_relative.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }
                        };

                        try {
                            // buildLoadAdConfig ties the listener to this load; an
                            // IllegalArgumentException from the load call is only printed.
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }

                }

            }
        }
        String appId = "YOUR_ADMOB_APP_ID";
        String adInterstialId = sharedPreferences.getString("admobinterstitialId", null);

        // Initializes the AdMob SDK before any interstitial is built below.
        MobileAds.initialize(this, appId);


        // A stored interstitial id is used at once; without one, getMysqlAdmobId copies every ad
        // id from the splash screen's list into preferences and loads with it.
        if(adInterstialId != null){
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(adInterstialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());

        }else {

            try {

                getMysqlAdmobId();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Listeners are attached right after the load request; each interstitial is shown as soon
        // as it has loaded.
        FirstadManage();

    }

    /**
     * Each return to the screen re-checks the network, forgets a pending download tap, closes the
     * chooser and advances the shared ad counter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        downloadActivityFlag = false;
        if (playerServerLayout.getVisibility() == View.VISIBLE) {
            playerServerLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        adCountLogic();

    }

    @Override
    protected void onResume() {
        // The slide-up transition runs on every resume, not only on first entry.
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up,
                R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();

    }

    /**
     * Auto-scroll is stopped whenever the screen leaves view; super.onStop runs in both branches
     * because an activity that skips it fails with SuperNotCalledException.
     */
    @Override
    protected void onStop() {
        internetCheck.ondestory(this);

        try {
            AutoStopScroll();
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Facebook interstitial that onCreate created, and stops the retry timers.
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        if(partsDataTimer != null)
            partsDataTimer.cancel();
        if(videoUrlTimer != null)
            videoUrlTimer.cancel();
    }


    @Override
    public void onBackPressed() {
        // backFlag 5 relaunches PlayerActivity with CLEAR_TOP, which removes the activities above
        // it, and finishes this screen instead of plain back navigation.
        if(flag == 5){
            Intent i = new Intent(DetailActivity.this, PlayerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }else {
            super.onBackPressed();
        }
        // The slide-down animation runs for both back paths.
        overridePendingTransition(R.anim.slide_in_down,
                R.anim.slide_out_down);
    }

    //admob

    private void adCountLogic(){
        // Counts 1, 2, 0, 1, ... because reaching 3 resets it to 0.
        AdCounter = AdCounter + 1;
        if(AdCounter == 3){
            AdCounter = 0;
        }
    }

    /**
     * Fallback when no interstitial id is stored: copies the five ad ids from
     * SplashActivity.mixList into preferences so the next open finds them, publishes the banner id
     * statically and starts the interstitial load. A null list throws NullPointerException, which
     * is caught, leaving FirstInterstitialAd null so FirstadManage attaches no AdMob listener.
     */
    private void getMysqlAdmobId(){

        try {

                String admobid = SplashActivity.mixList.getAdmobInterstitialid();
                String admobVideo = SplashActivity.mixList.getAdmobVideoid();
                String admobApi = SplashActivity.mixList.getAdmobAppodealid();
                String admobBanner = SplashActivity.mixList.getAdmobBannerid();
                String admobNative = SplashActivity.mixList.getAdmobNativeid();

                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("admobinterstitialId", admobid);
                editor.putString("admobvideoId", admobVideo);
                editor.putString("appodealld",admobApi);
                editor.putString("bannerId", admobBanner);
                editor.putString("nativeId",admobNative);
                editor.apply();
                SplashActivity.ADMOB_BANNER_ID = admobBanner;
                FirstInterstitialAd = new InterstitialAd(this);
                FirstInterstitialAd.setAdUnitId(admobid);
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                adCountLogic();



        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Chains the two interstitials: AdMob first, shown as soon as it loads; when AdMob fails to
     * load, the Facebook interstitial loads and shows itself. Closing the AdMob ad after a
     * download tap opens the download screen.
     */
    private void FirstadManage() {

        if (interstitialAd != null) {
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
                    // Shown immediately on load; the other callbacks do nothing.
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

        if(FirstInterstitialAd!= null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // Shown as soon as it loads, without waiting for any user action.
                        FirstInterstitialAd.show();

                    }


                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The Facebook load is only started from here, which makes it the fallback
                        // path.
                        if (interstitialAd!= null) {
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                        }
                    }

                    @Override
                    public void onAdClosed() {

                        // The extras match the direct download path in onClick, with key, path and
                        // episode fixed to "false"; the flag is cleared so a later ad close does
                        // not open the screen again.
                        if (downloadActivityFlag) {
                            Intent myIntent6 = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                            myIntent6.putExtra("videoUrl", videoUrl);
                            myIntent6.putExtra("movieName", movieName);
                            myIntent6.putExtra("key", "false");
                            myIntent6.putExtra("path", "false");
                            myIntent6.putExtra("episode", "false");
                            myIntent6.putExtra("imageHorizontalPoster", horizontalImage);
                            myIntent6.putExtra("imageVericalPoster", verticalImage);
                            myIntent6.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            myIntent6.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            myIntent6.putExtra("Catergory", catergory);
                            myIntent6.putExtra("rating", rating);
                            myIntent6.putExtra("Industry", Industry);
                            myIntent6.putExtra("latestCatergory","false");
                            myIntent6.putExtra("latest","false");
                            myIntent6.putExtra("htmlFile", htmlFile);
                            myIntent6.putExtra("videoUrlSecond", videoUrlSecond);
                            myIntent6.putExtra("downloadUrlFirst", downloadUrlFirst);
                            myIntent6.putExtra("downloadUrlSecond", downloadUrlSecond);
                            myIntent6.putExtra("directLinkFirst", directLinkFirst);
                            myIntent6.putExtra("directLinkSecond", directLinkSecond);
                            myIntent6.putExtra("activity", activity);
                            startActivity(myIntent6);
                            downloadActivityFlag = false;
                        }

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the own-image ad list, caches it under "nativeAdLayoutList" and rebuilds the pager
     * from that cache. adShowinLayout calls this only when the cache is empty, and this calls back
     * only when the reply holds at least one entry, so an empty reply ends the cycle instead of
     * looping.
     */
    private void adsLayout(){
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        final String path = sharedPreferences.getString("urlPath", "false");
        try {
            class loginUser extends AsyncTask<String, Void, String > {

                @Override
                protected void onPreExecute() {

                }
                @Override
                protected String doInBackground(String... params) {
                    String result;
                    String type = params[0];
                    // The base url defaults to "false" when unset; that case, like any other task
                    // type, returns null and nothing happens afterwards.
                    if (path == null || !type.equals("getAllMovieData") || path.equalsIgnoreCase("false")){
                        result = null;
                    } else {
                        // The script path is appended directly, so the stored base has to end with
                        // its separator.
                        String login_url = path + "PhpFile/nativeAdLayout.php";
                        try {
                            URL url = new URL(login_url);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            // Five-second connect and read limits; a timeout is an IOException and
                            // yields null.
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // The body is form-encoded; this script receives a fixed referNo
                            // value.
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            // Reply lines are joined with no separator, which JSON parsing
                            // tolerates; bytes are decoded as ISO-8859-1.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            result = null;
                        }
                    }
                    return result;
                }
                @Override
                protected void onPostExecute(String result) {
                    if(result != null) {
                        List<JustAddedMessages> list;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expected reply: an object whose "nativeAdList" array holds objects
                            // with "imageUrl" and "advertismentUrl". A missing field throws
                            // JSONException out of the loop, so nothing is cached.
                            JSONArray jsonArray = jsonObject.getJSONArray("nativeAdList");
                            list = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        list.add(new JustAddedMessages(object.getString("imageUrl"),object.getString("advertismentUrl")));

                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {

                                    SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    Gson gson = new Gson();
                                    String adsList = gson.toJson(list);
                                    editor.putString("nativeAdLayoutList", adsList);
                                    editor.apply();
                                    // Reads back the list just stored, so the pager is always
                                    // built from the cache; an empty one is not fetched again.
                                    if(list.size() > 0)
                                        adShowinLayout();

                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException
                                        | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
            loginUser loginUser = new loginUser();
            // THREAD_POOL_EXECUTOR lets this request run alongside the screen's other tasks
            // instead of queuing behind them on the serial default executor.
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the own ad images: clears the pager, then reads the cached list; a non-empty cache
     * goes to showImageAdapter, while an empty or unreadable one makes adsLayout download it.
     */
    private void adShowinLayout(){
        List<JustAddedMessages> adsLayoutlist;

        adsLayoutlist = new ArrayList<>();


        // An empty adapter is set first so the pager holds no older adapter if the cache turns out
        // empty.
        viewPager.setAdapter(new InfinitePagerAdapter(new AdlayoutPageAdapter(this,adsLayoutlist)));

        try{

            final SharedPreferences mPrefs = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = mPrefs.getString("nativeAdLayoutList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            // Gson needs the TypeToken to rebuild a typed list; a missing or corrupt cache leaves
            // the empty list.
            if(json != null)
                adsLayoutlist = gson.fromJson(json, type);
        } catch (JsonSyntaxException | NullPointerException |IllegalArgumentException | OutOfMemoryError e){
            e.printStackTrace();
        }
        if(adsLayoutlist == null){
            adsLayoutlist = new ArrayList<>();
        }

        if(adsLayoutlist.size() > 0){

            showImageAdapter(adsLayoutlist.size(),adsLayoutlist);
        }else{
         adsLayout();
        }
    }

    /**
     * Wraps the images in the infinite adapter, restores the static page position and starts
     * auto-scroll. Each call adds another page listener to the pager.
     */
    private void showImageAdapter(int length,List<JustAddedMessages> list){
        try {
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(DetailActivity.this,list));
            viewPager.setAdapter(pageAdapter);
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        try{
            // The stored position may come from an earlier list; an out-of-range value is caught
            // and printed.
            viewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembering the selection lets the next auto step, and the next opening of this
                // screen, start from it.
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger drag stops auto-advance, and the settle after release restarts it.
                if(state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                }
                else if(state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }
        });
        // Auto-advance starts right away, with its first step after 5 s.
        AutoStartScroll();
    }

    /**
     * Replaces any running auto-advance with a fresh handler and task. AutoStopScroll steps the
     * position back by one and the first tick adds one, so a restart stays on the same page before
     * moving on. Example: at page 4 a restart sets 3, and the tick after 5 s sets 4 again.
     */
    private void AutoStartScroll(){
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                try {
                    // When the position equals the adapter's count it wraps to 0; otherwise it
                    // advances by one.
                    if(pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition = imagePosition + 1;
                    }
                    viewPager.setCurrentItem(imagePosition);
                }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                // Re-posts itself, so the loop runs every 5 s until its callbacks are removed.
                handler.postDelayed(this, 5000);
            }
        };

        handler.postDelayed(runnable, 5000);
    }

    /**
     * Removes every pending callback from the handler and steps the stored position back by one,
     * never below 0. It runs on a drag, on stop and before each restart.
     */
    public void AutoStopScroll(){
        imagePosition = imagePosition - 1;
        if(imagePosition < 0) {
            imagePosition = 0;
        }

        try{
            if(handler != null && runnable !=null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                // Passing null clears every callback and message on this handler, which also
                // covers the two calls above.
                handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }


    /**
     * Dispatches every click by view id. Most branches first close the server chooser, so any
     * other tap dismisses it; the play and backdrop taps toggle it.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.button1:
                // "FALSE" in any case marks a missing server-1 link and only shows a toast; null
                // is passed through, and playVideo forwards it as the url extra.
                if(videoUrl != null){
                    if(videoUrl.equalsIgnoreCase("FALSE")){
                        Toast.makeText(DetailActivity.this,"Try On Server 2 to Play Video",Toast.LENGTH_SHORT).show();
                    }else {
                        playVideo(videoUrl);
                    }
                }else{
                    playVideo(videoUrl);
                }
                break;
            case R.id.button2:
                // The same rule for the second server link.
                if(videoUrlSecond != null){
                    if(videoUrlSecond.equalsIgnoreCase("FALSE")){
                        Toast.makeText(DetailActivity.this,"Try On Server 1 to Play Video",Toast.LENGTH_SHORT).show();
                    }else {
                        playVideo(videoUrlSecond);
                    }
                }else{
                    playVideo(videoUrlSecond);
                }
                break;
            case R.id.BlurImageView:
                // Opening the chooser in database mode re-requests the links only while the
                // spinner still shows, that is, before any reply or the end of the 3 s timer; that
                // reply then shows a ready toast. Without the database setting the play buttons
                // show at once.
                if (playerServerLayout.getVisibility() == View.GONE) {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    String databaseShowOrNot = sharedPreferences.getString("databaseUseOrNot","false");
                    if(databaseShowOrNot != null){
                        if(databaseShowOrNot.equalsIgnoreCase("true")){
                            if(videoUrlProgressBar.getVisibility() == View.VISIBLE)
                                UpdateVideoUrlFromSearchActivity(true);
                        }else{
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.playLayout:
                // The play button opens and closes the chooser the same way as the backdrop image.
                if (playerServerLayout.getVisibility() == View.GONE) {
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    String databaseShowOrNot = sharedPreferences.getString("databaseUseOrNot","false");
                    if(databaseShowOrNot != null){
                        if(databaseShowOrNot.equalsIgnoreCase("true")){
                            if(videoUrlProgressBar.getVisibility() == View.VISIBLE)
                                UpdateVideoUrlFromSearchActivity(true);
                        }else{
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }

                break;
            //like button
            case R.id.likegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Like only swaps the two icons; nothing is stored, so it resets on the next open.
                if (likeGrey.getVisibility() == View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                } else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;
            case R.id.likelayout:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility() == View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                } else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;
            case R.id.likeblue:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // All three like views flip the same icon pair, decided by which icon is visible.
                if(likeGrey.getVisibility() == View.VISIBLE){
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }else{
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;
            case R.id.savegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // A save writes the title to the Firebase playlist and an unsave removes it;
                // checkVideoSaveAlreadyORNot shows the saved state again on the next open.
                if(saveGrey.getVisibility() == View.VISIBLE){
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }else{
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
                break;
            case R.id.saveblue:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The same save toggle as the grey icon, decided by which icon is visible rather
                // than which one was tapped.
                if(saveGrey.getVisibility() == View.VISIBLE){
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                    saveVideotoDatabase();
                }else{
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                    deleteVideoToDatabase(htmlFile);
                }
                break;
            case R.id.shareButton:
            case R.id.shareLayout:
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The dialog blocks further taps until the short link returns.
                progressBar = new ProgressDialog(DetailActivity.this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                // Shares htmlFile, the title's share address, through a shortened link.
                ShortLink(htmlFile);

                break;
            case R.id.crossButton:
                // The cross button follows the same back rule as the system back key, including
                // the backFlag 5 case.
                onBackPressed();
                break;
            case R.id.trailerButton:
                // The trailer plays directLinkSecond, the same value that decided whether this
                // button is shown.
                Intent Trailer = new Intent(DetailActivity.this, TrailerPlayer.class);
                Trailer.putExtra("url",directLinkSecond);
                startActivity(Trailer);
                break;
            case R.id.downloadIcon:

                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Set before the setting is checked, so an interstitial closing after this tap
                // opens the download screen (see FirstadManage); cleared once it is opened.
                downloadActivityFlag = true;
                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                // "1" and "2" open the download screen at once and clear the flag; any other value
                // leaves the flag set, so the next AdMob close opens the screen instead.
                String downloadOneTwoShow = Objects.requireNonNull(sharedPreferences).getString("downloadButtonShowOrNot", "");
                if (downloadOneTwoShow != null) {
                    if (!downloadOneTwoShow.equals("")) {
                        if (downloadOneTwoShow.equalsIgnoreCase("1") || downloadOneTwoShow.equalsIgnoreCase("2")) {

                            Intent myIntent6 = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                            myIntent6.putExtra("videoUrl", videoUrl);
                            myIntent6.putExtra("movieName", movieName);
                            myIntent6.putExtra("key","false");
                            myIntent6.putExtra("path","false");
                            myIntent6.putExtra("episode","false");
                            myIntent6.putExtra("imageHorizontalPoster", horizontalImage);
                            myIntent6.putExtra("imageVericalPoster", verticalImage);
                            myIntent6.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            myIntent6.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            myIntent6.putExtra("Catergory", catergory);
                            myIntent6.putExtra("rating", rating);
                            myIntent6.putExtra("Industry", Industry);
                            myIntent6.putExtra("latestCatergory","false");
                            myIntent6.putExtra("latest","false");
                            myIntent6.putExtra("htmlFile", htmlFile);
                            myIntent6.putExtra("videoUrlSecond", videoUrlSecond);
                            myIntent6.putExtra("downloadUrlFirst", downloadUrlFirst);
                            myIntent6.putExtra("downloadUrlSecond", downloadUrlSecond);
                            myIntent6.putExtra("directLinkFirst", directLinkFirst);
                            myIntent6.putExtra("directLinkSecond", directLinkSecond);
                            myIntent6.putExtra("activity", activity);
                            startActivity(myIntent6);
                            // Cleared after the direct open so a following ad close does not open
                            // a second download screen.
                            downloadActivityFlag = false;
                        }
                    }
                }


                break;
        }
    }

    /**
     * Reads the intent extras into fields, chooses how links and parts load from the database
     * setting, then fills the labels, the trailer and download visibility, and both posters.
     * String extras default to "", key and path to "FALSE".
     */
    private void setMonkeyPhoneAllValues(){
        NewPrintImage.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        String latest = "";

        if (extras != null) {

            try {
                // Missing extras become empty strings, which the label code below turns into
                // "N/A".
                videoUrl = (extras.getString("url", ""));
                videoUrlSecond = (extras.getString("urlSecond", ""));
                downloadUrlFirst = (extras.getString("downloadUrlFirst", ""));
                downloadUrlSecond = (extras.getString("downloadUrlSecond", ""));
                directLinkFirst = (extras.getString("directLinkFirst", ""));
                directLinkSecond = (extras.getString("directLinkSecond", ""));
                movieName = (extras.getString("movieName", ""));
                imbdRating = (extras.getString("imbd", ""));
                horizontalImage = (extras.getString("imageHorizontalPoster", ""));
                verticalImage = (extras.getString("imageVericalPoster", ""));
                driveHorizontalImage = (extras.getString("driveImageHorizontalPoster", ""));
                driveVerticalImage = (extras.getString("driveImageVerticalPoster", ""));

                catergory = (extras.getString("Catergory", ""));
                activity = (extras.getString("activity", ""));
                rating = (extras.getString("rating", ""));
                Industry = (extras.getString("Industry", ""));
                htmlFile = (extras.getString("shareUrl", ""));
                latest = (extras.getString("latest", ""));
                // backFlag defaults to 0, which keeps normal back handling.
                flag = (extras.getInt("backFlag", 0));
                key = (extras.getString("key", "FALSE"));
                path = (extras.getString("path", "FALSE"));
                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                String databaseShowOrNot = sharedPreferences.getString("databaseUseOrNot","false");
                if(databaseShowOrNot != null){
                    // Database mode: links are fetched fresh with a 3 s timer that reveals the
                    // play buttons even without a reply, and parts come from the server. Otherwise
                    // parts are built from the cached catalogue after 500 ms and the buttons stay
                    // as laid out until the chooser is opened.
                    if(databaseShowOrNot.equalsIgnoreCase("true")){
                        videoUrlProgressBar.setVisibility(View.VISIBLE);
                        videoPlayLayout.setVisibility(View.GONE);
                        // Three seconds, counted from the UpdateVideoUrlFromSearchActivity call
                        // that starts it; a parsed reply cancels it.
                        videoUrlTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }
                            @Override
                            public void onFinish() {
                                videoUrlProgressBar.setVisibility(View.GONE);
                                videoPlayLayout.setVisibility(View.VISIBLE);
                            }
                        };

                        UpdateVideoUrlFromSearchActivity(false);
                        if(path != null){
                            if(path.equalsIgnoreCase("FALSE")){
                                // path "FALSE" in any case means no part label; any other value is
                                // shown as the part name.
                                partsTextRow.setVisibility(View.GONE);
                            }else {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            }

                        }else{
                            partsTextRow.setVisibility(View.GONE);
                        }
                        // Parts appear only when this setting is "true" and the title has a group
                        // key.
                        String moviePartsShowOrNot = sharedPreferences.getString("movieSuggesionPartsShowOrNot", "");

                        if(moviePartsShowOrNot!= null){
                            if(moviePartsShowOrNot.equalsIgnoreCase("true")){
                                if(!key.equalsIgnoreCase("FALSE")){
                                    // The timer is restarted by every getVideoPartsForDataBase
                                    // call, and its onFinish calls that method again. The request
                                    // therefore repeats every 3 seconds until a reply that parses
                                    // cancels the timer in onPostExecute.
                                    partsDataTimer = new CountDownTimer(3000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }
                                        @Override
                                        public void onFinish() {
                                            getVideoPartsForDataBase();
                                        }
                                    };

                                    // First request; the timer set up just above repeats it.
                                    getVideoPartsForDataBase();

                                }else{
                                    // No group key, so there are no parts to load and the spinner
                                    // is removed.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }else{
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }else{
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }else{
                        if(path != null){
                            if(path.equalsIgnoreCase("FALSE")){
                                partsTextRow.setVisibility(View.GONE);
                            }else {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            }

                        }else{
                            partsTextRow.setVisibility(View.GONE);
                        }
                        String moviePartsShowOrNot = sharedPreferences.getString("movieSuggesionPartsShowOrNot", "");

                        if(moviePartsShowOrNot!= null){
                            if(moviePartsShowOrNot.equalsIgnoreCase("true")){
                                if(!key.equalsIgnoreCase("FALSE")){
                                    final Handler handler = new Handler();
                                    // Waits 500 ms, then builds the parts list from the cached
                                    // catalogue.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            getVideoPartsForFirebaseOffline();
                                        }
                                    }, 500);
                                }else{
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }else{
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }else{
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        if (!latest.equalsIgnoreCase("")) {
            // "yes" in the "latest" extra shows the new-print badge.
            if (latest.equalsIgnoreCase("yes")) {
                NewPrintImage.setVisibility(View.VISIBLE);
            }
        }

        if (!movieName.equalsIgnoreCase("")) {
            // Names over 55 characters are cut to their first 50 plus "...". Example: a
            // 60-character name shows as 53 characters, while a 55-character name is shown whole.
            if(movieName.length() > 55) {

                StringBuilder name = new StringBuilder();
                for(int i=0;i<50;i++){

                    name.append(movieName.charAt(i));

                }
                name.append("...");
                movieNameText.setText(name.toString());
            } else{
                movieNameText.setText(movieName);
            }
        } else {
            movieNameText.setText("N/A");
        }



        if (!rating.equalsIgnoreCase("")) {
            // "FALSE", "English" and "Hindi" in the rating extra all show as "HD 720p"; any other
            // non-empty value is shown as given, and empty shows "N/A".
            if(rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("English") || rating.equalsIgnoreCase("Hindi") ) {
                printNameText.setText("HD 720p");
            }else {
                printNameText.setText(rating);
            }
        } else {
            printNameText.setText("N/A");
        }

        // The language label is taken from directLinkFirst; "FALSE" or empty shows "N/A".
        if (!directLinkFirst.equalsIgnoreCase("")) {
            if(directLinkFirst.equalsIgnoreCase("FALSE")){
                languageNameText.setText("N/A");
            }else {
                languageNameText.setText(directLinkFirst);
            }
        } else {
            languageNameText.setText("N/A");
        }



        if (!Industry.equalsIgnoreCase("")) {
            // "HollywoodEnglish" is shortened to "Hollywood" for display.
            if(Industry.equalsIgnoreCase("HollywoodEnglish")) {
                IndustryNameText.setText("Hollywood");
            }else {
                IndustryNameText.setText(Industry);
            }
        } else {
            IndustryNameText.setText("N/A");
        }



        if (!catergory.equalsIgnoreCase("")) {

            if (catergory.equalsIgnoreCase("FALSE")) {
                catergoryNameText.setText("N/A");
            } else {
                // Short movies use their horizontal images for the poster too; this runs before
                // the Glide loads below, so the vertical poster shows the wide image.
                if(catergory.equalsIgnoreCase("short movie")){
                    driveVerticalImage = driveHorizontalImage;
                    verticalImage = horizontalImage;
                }
                catergoryNameText.setText(catergory);
            }
        } else {
            catergoryNameText.setText("N/A");
        }



        if (!imbdRating.equalsIgnoreCase("")) {
            // An empty imbd value leaves the label as laid out; "FALSE" or "NA" show "N/A", and
            // anything else gets "/10" appended, e.g. "7.5" shows "7.5/10".
            if (imbdRating.equalsIgnoreCase("FALSE") || imbdRating.equalsIgnoreCase("NA")) {
                imbdNameText.setText("N/A");
            } else {
                imbdNameText.setText(imbdRating + "/10");
            }
        }

        //trailerButton

        if(directLinkSecond != null){
            // The trailer button appears only for a non-null directLinkSecond that is not "FALSE".
            if(!directLinkSecond.equalsIgnoreCase("FALSE")){
                trailerButton.setVisibility(View.VISIBLE);
            }else {
                trailerButton.setVisibility(View.GONE);
            }
        }else {
            trailerButton.setVisibility(View.GONE);
        }

        //set download value
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String downloadOneTwoShow = Objects.requireNonNull(sharedPreferences).getString("downloadButtonShowOrNot", "");
        if (downloadOneTwoShow != null) {
            if (!downloadOneTwoShow.equals("")) {
                // Setting "3" hides download; otherwise activity "2" hides it and any other
                // non-empty activity shows it. An empty setting or empty activity leaves the icon
                // as laid out.
                if (downloadOneTwoShow.equalsIgnoreCase("3")) {
                    downloadButton.setVisibility(View.GONE);
                } else {
                    try {
                        if(!activity.equalsIgnoreCase("")) {
                            if(activity.equalsIgnoreCase("2")) {
                                downloadButton.setVisibility(View.GONE);
                            }else{
                                downloadButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }
        }

        try {

            // Glide tries the drive image first; on failure Picasso loads the plain horizontal
            // image at 400x400 with the banner drawable as placeholder and error image. Returning
            // true tells Glide the failure is handled, so it sets no error drawable of its own and
            // Picasso fills the view.
            Glide.with(DetailActivity.this)
                    .load(driveHorizontalImage)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            if(!horizontalImage.isEmpty()) {
                                try {
                                    Picasso.get()
                                            .load(horizontalImage)
                                            .error(R.drawable.banner_hoirzontal_image)
                                            .resize(400, 400)
                                            .placeholder(R.drawable.banner_hoirzontal_image)
                                            .into(blurImageView);
                                } catch (IllegalArgumentException | NullPointerException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // false lets Glide put the loaded image into the view itself.
                            return false;
                        }
                    })
                    .into(blurImageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }


        try {

            // The same two-step load for the poster, with a 200x200 Picasso fallback from
            // verticalImage.
            Glide.with(DetailActivity.this)
                    .load(driveVerticalImage)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // An empty plain address skips the fallback, since Picasso rejects an
                            // empty path with IllegalArgumentException.
                            if(!verticalImage.isEmpty()) {
                                try {
                                    Picasso.get()
                                            .load(verticalImage)
                                            .error(R.drawable.bannerimage)
                                            .resize(200, 200)
                                            .placeholder(R.drawable.bannerimage)
                                            .into(verticalImageView);
                                } catch (IllegalArgumentException | NullPointerException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(verticalImageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Asks the server for the entries sharing this title's key, sorts them by numeric part name,
     * caches them under "movieParts" and shows them in the sideways list.
     */
    private void getVideoPartsForDataBase(){
        if(partsDataTimer != null){
            partsDataTimer.start();
        }
        // The base url is read on each call; "false" when unset makes the task return null, and
        // the timer keeps retrying.
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        final String path = sharedPreferences.getString("urlPath", "false");
        try {

            class loginUser extends AsyncTask<String, Void, String > {

                @Override
                protected void onPreExecute() {


                }
                @Override
                protected String doInBackground(String... params) {

                    String result;
                    String type = params[0];
                    if (path == null || !type.equals("getAllMovieData") || path.equalsIgnoreCase("false")){

                        result = null;
                    } else {

                        String login_url = path + "PhpFile/getMovieParts.php";
                        try {
                            URL url = new URL(login_url);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // Posts the title's htmlFile and its group key; a null value makes
                            // URLEncoder throw NullPointerException, which yields a null result.
                            String post_data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8")+"&"
                                    +URLEncoder.encode("partName", "UTF-8") + "=" + URLEncoder.encode(key, "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            result = null;
                        }
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    List<JustAddedMessages> movieList_1;
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expected reply: an object with a "partsList" array of full title
                            // records, read below with the same field names as the catalogue.
                            JSONArray jsonArray = jsonObject.getJSONArray("partsList");
                            // A reply that parses stops the retry timer; a bad one keeps it going.
                            if(partsDataTimer != null)
                                partsDataTimer.cancel();
                            try {
                                if (jsonArray.length() >= 0) {

                                    movieList_1 = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject object1 = jsonArray.getJSONObject(i);

                                        try {

                                            // Every field must be present: getString throws
                                            // JSONException for a missing one, which skips the
                                            // rest of the parse and leaves the spinner showing.
                                            JustAddedMessages justAddedMessages = new JustAddedMessages(object1.getString("activity"), object1.getString("ImageUrlHorizontal"), object1.getString("ImageUrlVertical"),
                                                    object1.getString("videoUrl"), object1.getString("videoUrlSecond"), object1.getString("downloadUrlOne"), object1.getString("downloadUrlSecond"), object1.getString("directOne"), object1.getString("directSecond"), object1.getString("movieName"), object1.getString("imbd"),
                                                    object1.getString("catergory"), object1.getString("rating"), object1.getString("htmlFile"), object1.getString("Industry"), object1.getString("latest"), object1.getString("latestCatergory"), object1.getString("keyName"), object1.getString("pathName"), object1.getString("driveImageUrlHorizontal"), object1.getString("driveImageUrlVertical"));
                                            movieList_1.add(justAddedMessages);
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    if(movieList_1.size() > 0) {

                                        // Numeric part names are collected in list order, one slot
                                        // per entry; only the first count slots are filled.
                                        int partValue[] = new int[movieList_1.size()];
                                        int count = 0;
                                        for (int i = 0; i < movieList_1.size(); i++) {
                                            try {
                                                String value = movieList_1.get(i).getPath();
                                                int figures = Integer.parseInt(value);

                                                partValue[count] = figures;

                                                count = count + 1;
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        if (count > 0) {
                                            List<JustAddedMessages> sortedMovieList = new ArrayList<>();
                                            // Sorts the collected numbers in ascending order with
                                            // pairwise swaps over the count filled slots.
                                            // Example: paths "3", "1", "2" give 3, 1, 2 and end as
                                            // 1, 2, 3.
                                            for (int k = 0; k < count; k++) {


                                                for (int j = k + 1; j < count; j++) {
                                                    if (partValue[k] > partValue[j]) {
                                                        int temp = partValue[k];
                                                        partValue[k] = partValue[j];
                                                        partValue[j] = temp;
                                                    }
                                                }

                                            }

                                            // Each sorted number is turned back into text and
                                            // matched to the first entry with exactly that path.
                                            // Example: paths "2", "1" give "1" then "2". A path
                                            // such as "01" parses to 1 but "1" does not equal it,
                                            // so that entry is left out; two entries with path "2"
                                            // both map to the first.
                                            for (int i = 0; i < count; i++) {
                                                String path = String.valueOf(partValue[i]);


                                                for (int j = 0; j < movieList_1.size(); j++) {

                                                    if (path.equalsIgnoreCase(movieList_1.get(j).getPath())) {

                                                        sortedMovieList.add(movieList_1.get(j));
                                                        break;

                                                    }
                                                }

                                            }

                                            try {
                                                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                Gson gson = new Gson();
                                                String suggestionList = gson.toJson(sortedMovieList);
                                                // Stored for other screens; this class only writes
                                                // it.
                                                editor.putString("movieParts", suggestionList);
                                                editor.apply();


                                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                                                e.printStackTrace();
                                            }
                                            ShortListAdapter adapter = new ShortListAdapter(DetailActivity.this, sortedMovieList,1,false,true);
                                            partsRecyclerView.setAdapter(adapter);
                                            partText.setVisibility(View.VISIBLE);
                                        }else{
                                            // No numeric part names, so the parts heading stays
                                            // hidden.
                                            partText.setVisibility(View.GONE);
                                        }
                                    }
                                    // Reached even when the list is empty, so the spinner goes
                                    // away either way once a reply parses fully.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");


        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }


    /**
     * Fetches this title's current record by htmlFile and replaces the link, image and label
     * fields with it, then reveals the play buttons. toastActiation adds a ready toast, used when
     * the user opened the chooser while waiting. Each call starts videoUrlTimer, so the buttons
     * appear after 3 s even with no reply.
     */
    private void UpdateVideoUrlFromSearchActivity(final boolean toastActiation){

        if(videoUrlTimer != null)
            videoUrlTimer.start();

        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        final String finalpath = sharedPreferences.getString("urlPath", "false");
        try {

            class loginUser extends AsyncTask<String, Void, String > {

                @Override
                protected void onPreExecute() {


                }
                @Override
                protected String doInBackground(String... params) {

                    String result;
                    String type = params[0];
                    if (finalpath == null || !type.equals("getAllMovieData") || finalpath.equalsIgnoreCase("false")){

                        result = null;
                    } else {

                        String login_url =  finalpath + "PhpFile/notificationMovie.php";
                        try {
                            URL url = new URL(login_url);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // Only htmlFile is sent; a null htmlFile throws NullPointerException
                            // in the encoder and the task returns null.
                            String post_data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            result = null;
                        }
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expected reply: an object whose "movieList" array holds the title's
                            // full record.
                            JSONArray jsonArray = jsonObject.getJSONArray("movieList");
                            try {
                                // An empty or bad movieList leaves the timer running, and it
                                // reveals the play layout with the intent's values.
                                if (jsonArray.length() > 0) {

                                    // Only the first match is used; later ones are ignored.
                                    JSONObject object1 = jsonArray.getJSONObject(0);

                                    activity = object1.getString("activity");
                                    videoUrl = object1.getString("videoUrl");
                                    videoUrlSecond = object1.getString("videoUrlSecond");
                                    downloadUrlFirst = object1.getString("downloadUrlOne");
                                    downloadUrlSecond = object1.getString("downloadUrlSecond");
                                    directLinkFirst = object1.getString("directOne");
                                    directLinkSecond = object1.getString("directSecond");
                                    movieName = object1.getString("movieName");
                                    imbdRating = object1.getString("imbd");
                                    catergory = object1.getString("catergory");
                                    horizontalImage = object1.getString("ImageUrlHorizontal");
                                    verticalImage = object1.getString("ImageUrlVertical");
                                    rating = object1.getString("rating");
                                    htmlFile = object1.getString("htmlFile");
                                    Industry = object1.getString("Industry");
                                    driveHorizontalImage = object1.getString("driveImageUrlHorizontal");
                                    driveVerticalImage = object1.getString("driveImageUrlVertical");
                                    // key and path are replaced too, but the part row and parts
                                    // list built earlier from the intent values are not rebuilt
                                    // here.
                                    key = object1.getString("keyName");
                                    path = object1.getString("pathName");

                                    // A "FALSE" name is blanked, so playVideo, downloads, the
                                    // share text and the playlist save carry an empty name; the
                                    // on-screen labels set earlier are not refreshed by this
                                    // reply.
                                    if(movieName.equalsIgnoreCase("FALSE")){
                                        movieName = "";
                                    }


                                    // Cancelling stops the fallback reveal, since the buttons are
                                    // shown right here.
                                    if(videoUrlTimer != null)
                                        videoUrlTimer.cancel();
                                    if(toastActiation)
                                        Toast.makeText(DetailActivity.this,"Your Video is Ready Go and Play",Toast.LENGTH_SHORT).show();

                                    videoUrlProgressBar.setVisibility(View.GONE);
                                    videoPlayLayout.setVisibility(View.VISIBLE);



                                }
                            }catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }


                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }

            // The executor can reject the task when its queue is full; that is caught below and
            // the 3 s timer still reveals the buttons.
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

        }catch (NullPointerException | RejectedExecutionException e){
            e.printStackTrace();
        }

    }


    /**
     * Builds the parts list from the cached catalogue: keeps entries whose key equals this title's
     * key ignoring case but whose htmlFile differs, orders them like the server version, caches
     * and shows them. An empty catalogue leaves the spinner visible; no matching entries hide the
     * whole parts section.
     */
    private void getVideoPartsForFirebaseOffline(){
        List<JustAddedMessages> movieList;

        movieList = new ArrayList<>();
        try {
            final SharedPreferences mPrefs = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The full catalogue cached by getAllDataFromDatabase.
            String json = mPrefs.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null)
                movieList = gson.fromJson(json, type);

        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (movieList == null) {
            movieList = new ArrayList<>();
        }

        if(movieList.size() > 0){
           List<JustAddedMessages> videoPartsList = new ArrayList<>();
           for(int i=0; i < movieList.size(); i++){
               // The current title is excluded by its htmlFile, so the list holds only its
               // siblings.
               if(movieList.get(i).getKey().equalsIgnoreCase(key)){
                   if(!movieList.get(i).getHtmlFile().equalsIgnoreCase(htmlFile)){
                       videoPartsList.add(movieList.get(i));
                   }
               }
           }

            if(videoPartsList.size() > 0){

                // This uses the same ordering as getVideoPartsForDataBase: numeric paths only,
                // ascending.
                int partValue[] = new int[videoPartsList.size()];
                int count = 0;
                for (int i = 0; i < videoPartsList.size(); i++) {
                    try {
                        String value = videoPartsList.get(i).getPath();
                        // Only entries whose path parses as an integer take part; the others are
                        // printed and skipped.
                        int figures = Integer.parseInt(value);

                        partValue[count] = figures;

                        count = count + 1;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (count > 0) {
                    List<JustAddedMessages> sortedMovieList = new ArrayList<>();
                    for (int k = 0; k < count; k++) {


                        for (int j = k + 1; j < count; j++) {
                            if (partValue[k] > partValue[j]) {
                                int temp = partValue[k];
                                partValue[k] = partValue[j];
                                partValue[j] = temp;
                            }
                        }

                    }


                    // Maps each sorted number back to the first entry whose path text equals it.
                    for (int i = 0; i < count; i++) {
                        String path = String.valueOf(partValue[i]);


                        for (int j = 0; j < videoPartsList.size(); j++) {

                            if (path.equalsIgnoreCase(videoPartsList.get(j).getPath())) {

                                sortedMovieList.add(videoPartsList.get(j));
                                break;

                            }
                        }

                    }

                    try {
                        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Gson gson = new Gson();
                        String suggestionList = gson.toJson(sortedMovieList);
                        editor.putString("movieParts", suggestionList);
                        editor.apply();


                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                    ShortListAdapter adapter = new ShortListAdapter(DetailActivity.this, sortedMovieList,1,false,true);
                    partsRecyclerView.setAdapter(adapter);
                    partText.setVisibility(View.VISIBLE);
                }else{
                    partText.setVisibility(View.GONE);
                }
                partsProgressBar.setVisibility(View.GONE);

            }else{
                // No siblings found, so the heading, spinner and list are all hidden.
                partText.setVisibility(View.GONE);
                partsProgressBar.setVisibility(View.GONE);
                partsRecyclerView.setVisibility(View.GONE);
            }

        }

    }

    //for showing suggested movies of the same category
    private void recommendedList(){
        // Takes the catalogue from the first non-empty source in this order: the cached full
        // catalogue, the cached latest list, the cached just-added list, and finally a server
        // download that filters on its own when it returns. It then filters by category and shows
        // a random pick.
        loadDataText.setVisibility(View.GONE);

        List<JustAddedMessages> moreMovieList;

        // Starts from the list already held, which is kept only when no full catalogue is cached.
        moreMovieList = productList;
        try{
            final SharedPreferences mPrefs = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = mPrefs.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json != null)
                moreMovieList = gson.fromJson(json, type);

        } catch (JsonSyntaxException | NullPointerException |IllegalArgumentException | OutOfMemoryError e){
            e.printStackTrace();
        }

        if(moreMovieList == null){
            moreMovieList = new ArrayList<>();
        }

        boolean newMoviesList = false;
        // An empty full catalogue falls back to the cached latest list, then to the cached
        // just-added list.
        if(moreMovieList.size() < 1) {

            try{
                final SharedPreferences mPrefs = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = mPrefs.getString("latestListShow", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
                if(json != null)
                    moreMovieList = gson.fromJson(json, type);

            } catch (JsonSyntaxException | NullPointerException |IllegalArgumentException | OutOfMemoryError e){
                e.printStackTrace();
            }

            if (moreMovieList == null) {
                moreMovieList = new ArrayList<>();
            }

            if (moreMovieList.size() < 1) {
                try{
                    final SharedPreferences mPrefs = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = mPrefs.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
                    if(json != null)
                        moreMovieList = gson.fromJson(json, type);

                } catch (JsonSyntaxException | NullPointerException |IllegalArgumentException | OutOfMemoryError e){
                    e.printStackTrace();
                }

            }
            if (moreMovieList == null) {
                moreMovieList = new ArrayList<>();
            }

            // Every cache is empty: the server fetch runs and does its own filtering, so
            // newMoviesList stays false and the switch below is skipped.
            if (moreMovieList.size() < 1) {
                loadDataText.setVisibility(View.GONE);
                getJustAddedDataFromOwnDatabase();
            } else newMoviesList = true;
        } else newMoviesList = true;

        // Stored even when empty; a server reply replaces it later.
        productList = moreMovieList;
        if(newMoviesList) {

            // The match is exact-case, so both spellings of several genres are listed;
            // checkCatergory then compares ignoring case. A category not listed here leaves the
            // suggestion list as it was and only stops the refresh spinner.
            switch (catergory) {
                case "Action":
                    checkCatergory("Action");
                    break;
                case "action":
                    checkCatergory("action");
                    break;
                case "Drama":
                    checkCatergory("Drama");
                    break;
                case "drama":
                    checkCatergory("drama");
                    break;
                case "Comedy":
                    checkCatergory("Comedy");
                    break;
                case "comedy":
                    checkCatergory("comedy");
                    break;
                case "Romance":
                    checkCatergory("Romance");
                    break;
                case "romance":
                    checkCatergory("romance");
                    break;
                case "Thriller":
                    checkCatergory("Thriller");
                    break;
                case "thriller":
                    checkCatergory("thriller");
                    break;
                case "Horror":
                    checkCatergory("Horror");
                    break;
                case "horror":
                    checkCatergory("horror");
                    break;
                case "motivational":
                    checkCatergory("motivational");
                    break;
                case "Motivational":
                    checkCatergory("Motivational");
                    break;
                case "Animation":
                    checkCatergory("Animation");
                    break;
                case "animation":
                    checkCatergory("animation");
                    break;
                case "Animated":
                    checkCatergory("Animated");
                    break;
                case "Fantacy":
                    checkCatergory("Fantacy");
                    break;
                case "fantacy":
                    checkCatergory("fantacy");
                    break;
                case "Fantasy":
                    checkCatergory("Fantasy");
                    break;
                case "fantasy":
                    checkCatergory("fantasy");
                    break;
                case "Adult":
                    checkCatergory("Adult");
                    break;
                // "short movie" filters by industry instead of category, through checkIndustry.
                case "short movie":
                    checkIndustry();
                    break;
                case "Punjabi":
                    checkCatergory("Punjabi");
                    break;
                case "punjabi":
                    checkCatergory("punjabi");
                    break;
                case "South":
                    checkCatergory("South");
                    break;
                case "south":
                    checkCatergory("south");
                    break;
                default:
                    refreshLayout.setRefreshing(false);
                    break;
            }

        }
    }

    /**
     * Last source for suggestions: downloads the just-added list, makes it the catalogue and
     * filters it by this title's category. Unlike recommendedList, an unlisted category does
     * nothing here, so the refresh spinner stops only through the 10 s timer if one is running.
     */
    private void getJustAddedDataFromOwnDatabase(){
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        // The base url is captured once, before the task starts.
        final String path = sharedPreferences.getString("urlPath", "false");
        try {

            final class loginUser extends AsyncTask<String, Void, String > {

                @Override
                protected void onPreExecute() {

                }
                @Override
                protected String doInBackground(String... params) {

                    String result;
                    String type = params[0];
                    if (path == null || !type.equals("getAllMovieData") || path.equalsIgnoreCase("false")){

                        result = null;
                    } else {

                        String login_url = path + "PhpFile/justAdded.php";
                        try {
                            URL url = new URL(login_url);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            result = null;
                        }
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    List<JustAddedMessages> movieList_1;
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("justAddedList");
                            movieList_1 = new ArrayList<>();
                            // productList points at this list before it is filled, so the filters
                            // below see every parsed entry.
                            productList = movieList_1;

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                try {
                                    // A missing field throws JSONException, which skips the rest
                                    // of the list and the filtering.
                                    JustAddedMessages justAddedMessages = new JustAddedMessages(object1.getString("activity"), object1.getString("ImageUrlHorizontal"), object1.getString("ImageUrlVertical"),
                                            object1.getString("videoUrl"), object1.getString("videoUrlSecond"), object1.getString("downloadUrlOne"), object1.getString("downloadUrlSecond"), object1.getString("directOne"), object1.getString("directSecond"), object1.getString("movieName"), object1.getString("imbd"),
                                            object1.getString("catergory"), object1.getString("rating"), object1.getString("htmlFile"), object1.getString("Industry"), object1.getString("latest"), object1.getString("latestCatergory"), object1.getString("keyName"), object1.getString("pathName"), object1.getString("driveImageUrlHorizontal"), object1.getString("driveImageUrlVertical"));
                                    movieList_1.add(justAddedMessages);

                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {

                                // The same category dispatch as recommendedList, run on the
                                // freshly downloaded list.
                                switch (catergory) {
                                    case "Action":
                                        checkCatergory("Action");
                                        break;
                                    case "action":
                                        checkCatergory("action");
                                        break;
                                    case "Drama":
                                        checkCatergory("Drama");
                                        break;
                                    case "drama":
                                        checkCatergory("drama");
                                        break;
                                    case "Comedy":
                                        checkCatergory("Comedy");
                                        break;
                                    case "comedy":
                                        checkCatergory("comedy");
                                        break;
                                    case "Romance":
                                        checkCatergory("Romance");
                                        break;
                                    case "romance":
                                        checkCatergory("romance");
                                        break;
                                    case "Thriller":
                                        checkCatergory("Thriller");
                                        break;
                                    case "thriller":
                                        checkCatergory("thriller");
                                        break;
                                    case "Horror":
                                        checkCatergory("Horror");
                                        break;
                                    case "horror":
                                        checkCatergory("horror");
                                        break;
                                    case "motivational":
                                        checkCatergory("motivational");
                                        break;
                                    case "Motivational":
                                        checkCatergory("Motivational");
                                        break;
                                    case "Animation":
                                        checkCatergory("Animation");
                                        break;
                                    case "animation":
                                        checkCatergory("animation");
                                        break;
                                    case "Animated":
                                        checkCatergory("Animated");
                                        break;
                                    case "Fantacy":
                                        checkCatergory("Fantacy");
                                        break;
                                    case "fantacy":
                                        checkCatergory("fantacy");
                                        break;
                                    case "Fantasy":
                                        checkCatergory("Fantasy");
                                        break;
                                    case "fantasy":
                                        checkCatergory("fantasy");
                                        break;
                                    case "Adult":
                                        checkCatergory("Adult");
                                        break;
                                    case "short movie":
                                        checkIndustry();
                                        break;
                                    case "Punjabi":
                                        checkCatergory("Punjabi");
                                        break;
                                    case "punjabi":
                                        checkCatergory("punjabi");
                                        break;
                                    case "South":
                                        checkCatergory("South");
                                        break;
                                    case "south":
                                        checkCatergory("south");
                                        break;
                                    default:
                                        break;
                                }
                            } catch (NullPointerException e){
                                e.printStackTrace();
                            }



                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Collects every catalogue entry whose category equals movieCatergory ignoring case, leaving
     * out entries with this title's name, and hands them to getRandomList. Example: "Drama"
     * matches entries tagged "drama" or "DRAMA".
     */
    private void checkCatergory(String movieCatergory){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            final JustAddedMessages justAdded = productList.get(i);

            if (movieCatergory.equalsIgnoreCase(justAdded.getCatergory())) {
                if(!movieName.equalsIgnoreCase(justAdded.getMovieName())){
                    catergoryListAdapter.add(justAdded);
                }
            }

        }

        getRandomList();

    }

    /**
     * Short-movie variant: compares the entry's industry, not its category, with "short movie",
     * with the same name exclusion.
     */
    private void checkIndustry(){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            final JustAddedMessages justAdded = productList.get(i);

            if ("short movie".equalsIgnoreCase(justAdded.getIndustry())) {
                if(!movieName.equalsIgnoreCase(justAdded.getMovieName())){
                    catergoryListAdapter.add(justAdded);
                }
            }

        }
        getRandomList();
    }

    /**
     * Chooses which matches to show: more than 40 get 40 random draws, 21 to 39 get 30 draws, and
     * any other count is shown whole. Draws skip repeats without retrying, so fewer than the draw
     * count may appear. The result is cached under "playerSuggestionList", shown with
     * MoreListAdapter, and the loading indicators stop.
     */
    private void getRandomList(){

        if(productList == null)
            productList = new ArrayList<>();
        // A new list on every run, so a refresh replaces the suggestions instead of adding to them.
        randomList = new ArrayList<>();
        int max_size;

        // The draw range is index 1 to size-1. Example: 50 matches give nextInt(49) + 1, so
        // indices 1 to 49.
        if(catergoryListAdapter.size() > 40){
            max_size = 40;
            int Check_arry[] = new int[max_size];
            int count =0;
            for (int i=0; i < max_size; i++){
                int min = 1;
                int max = catergoryListAdapter.size()-1;

                int val = new Random().nextInt((max - min) + 1) + min;
                // The drawn index is recorded first, then compared with every earlier one.
                Check_arry[count] = val;
                count = count +1;
                // skip an index that was already picked
                int retuenRan = 0;
                for (int k = 0; k < count - 1; k++) {
                    if (Check_arry[k] == val) {
                        retuenRan = 1;
                        break;
                    }
                }
                // On a repeat the slot is given back, so the next draw overwrites it; the draw
                // itself is still spent.
                if(retuenRan == 1){
                    count  = count - 1;
                }else{

                    // val is at most size-1, so get stays within the list.
                    JustAddedMessages justAdd = catergoryListAdapter.get(val);
                    // Names are checked again here, on top of the exclusion in checkCatergory and
                    // checkIndustry.
                    if(!justAdd.getMovieName().equalsIgnoreCase(movieName)) {
                        randomList.add(justAdd);
                    }
                }

            }

        } else if(catergoryListAdapter.size() > 20 && catergoryListAdapter.size() < 40){
            // Exactly 40 matches fall through to the whole-list branch, as does any count of 20 or
            // less. Example: 25 matches give 30 draws over indices 1 to 24.
            max_size = 30;
            int Check_arry[] = new int[max_size];
            int count =0;
            for (int i=0; i < max_size; i++){
                int min = 1;
                int max = catergoryListAdapter.size()-1;

                int val = new Random().nextInt((max - min) + 1) + min;
                Check_arry[count] = val;
                count = count +1;
                // skip an index that was already picked
                int retuenRan = 0;
                for (int k = 0; k < count - 1; k++) {
                    if (Check_arry[k] == val) {
                        retuenRan = 1;
                        break;
                    }
                }
                if(retuenRan == 1){
                    count  = count - 1;
                }else{

                    JustAddedMessages justAdd = catergoryListAdapter.get(val);
                    if(!justAdd.getMovieName().equalsIgnoreCase(movieName)) {
                        randomList.add(justAdd);
                    }
                }

            }
        }else {

            // Small lists are shown whole, in catalogue order.
            for ( int j =0; j < catergoryListAdapter.size(); j++){
                JustAddedMessages justAdd = catergoryListAdapter.get(j);
                if(!justAdd.getMovieName().equalsIgnoreCase(movieName)){
                    randomList.add(justAdd);
                }
            }

        }
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String suggestionList = gson.toJson(randomList);
            // Cached for the player screen's suggestion list.
            editor.putString("playerSuggestionList", suggestionList);
            editor.apply();

            // The adapter receives this screen's backFlag value.
            MoreListAdapter adapter = new MoreListAdapter(DetailActivity.this, randomList,flag,true);
            recyclerView.setAdapter(adapter);

        }catch (NullPointerException e){
            e.printStackTrace();
        }

        // Runs after every pick, so the loading strip, the 10 s timer and the refresh spinner all
        // stop even when no suggestions were found.
        loadBarLayout.setVisibility(View.GONE);
        if(loadDataTimer != null)
            loadDataTimer.cancel();
        refreshLayout.setRefreshing(false);

    }

    /**
     * Opens the player chosen by activity: "1" opens VideoPlayer, "2" Youtube, and any other
     * non-empty value DrivePlayer. A null or empty activity opens nothing. flag 0 is sent to every
     * player.
     */
    private void playVideo(String url){
        try {
            if (activity != null) {
                if (!activity.equalsIgnoreCase("")) {
                    switch (activity) {
                        case "1": {
                            Intent PlayVideoAd = new Intent(DetailActivity.this, VideoPlayer.class);
                            PlayVideoAd.putExtra("url", url);
                            PlayVideoAd.putExtra("movieName", movieName);
                            PlayVideoAd.putExtra("imageHorizontalPoster", horizontalImage);
                            PlayVideoAd.putExtra("imageVericalPoster", verticalImage);
                            PlayVideoAd.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            PlayVideoAd.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            PlayVideoAd.putExtra("Catergory", catergory);
                            PlayVideoAd.putExtra("activity", activity);
                            PlayVideoAd.putExtra("rating", rating);
                            PlayVideoAd.putExtra("Industry", Industry);
                            // Only the VideoPlayer branch also sends catergoryFlag, key, path and
                            // directLinkSecond.
                            PlayVideoAd.putExtra("catergoryFlag",0);
                            PlayVideoAd.putExtra("htmlFile", htmlFile);
                            PlayVideoAd.putExtra("key",key);
                            PlayVideoAd.putExtra("path",path);
                            PlayVideoAd.putExtra("directLinkSecond",directLinkSecond);
                            PlayVideoAd.putExtra("flag", 0);
                            startActivity(PlayVideoAd);
                            break;
                        }
                        case "2": {
                            Intent PlayVideoAd = new Intent(DetailActivity.this, Youtube.class);
                            PlayVideoAd.putExtra("url", url);
                            PlayVideoAd.putExtra("movieName", movieName);
                            PlayVideoAd.putExtra("imageHorizontalPoster", horizontalImage);
                            PlayVideoAd.putExtra("imageVericalPoster", verticalImage);
                            PlayVideoAd.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            PlayVideoAd.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            PlayVideoAd.putExtra("Catergory", catergory);
                            PlayVideoAd.putExtra("activity", activity);
                            PlayVideoAd.putExtra("rating", rating);
                            PlayVideoAd.putExtra("Industry", Industry);
                            PlayVideoAd.putExtra("htmlFile", htmlFile);
                            PlayVideoAd.putExtra("flag", 0);
                            startActivity(PlayVideoAd);
                            break;
                        }
                        default: {
                            Intent PlayVideoAd = new Intent(DetailActivity.this, DrivePlayer.class);
                            PlayVideoAd.putExtra("url", url);
                            PlayVideoAd.putExtra("movieName", movieName);
                            PlayVideoAd.putExtra("imageHorizontalPoster", horizontalImage);
                            PlayVideoAd.putExtra("imageVericalPoster", verticalImage);
                            PlayVideoAd.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            PlayVideoAd.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            PlayVideoAd.putExtra("Catergory", catergory);
                            PlayVideoAd.putExtra("activity", activity);
                            PlayVideoAd.putExtra("rating", rating);
                            PlayVideoAd.putExtra("Industry", Industry);
                            PlayVideoAd.putExtra("htmlFile", htmlFile);
                            PlayVideoAd.putExtra("flag", 0);
                            startActivity(PlayVideoAd);
                        }
                    }
                }
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Closes the wait dialog and opens the system share chooser with a plain-text message holding
     * the title name and the short link; the same text is also sent as HTML text.
     */
    private void sendInvitation(String shareLink) {

        if (progressBar != null && progressBar.isShowing())
            progressBar.cancel();

        // The message text and subject are fixed apart from the name and link.
        String linkmessage = "Watch Amazing Movies & WebSeries from Doc Scanner App " + "\n\n"
                +"Movie Name : "+ movieName+"\nLink : "+ shareLink + " \n\nUse this Link to Watch -"+ movieName;
        String shareSub = "Watch Amazing Movies & WebSeries from Doc Scanner App";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, linkmessage);
        sharingIntent.putExtra(Intent.EXTRA_HTML_TEXT, linkmessage);
        // createChooser shows the picker every time instead of using a remembered default app.
        startActivity(Intent.createChooser(sharingIntent, "Share With"));
    }

    /**
     * Builds a long dynamic link carrying longLink and the app package, asks Firebase Dynamic
     * Links to shorten it and shares the result. A failed task cancels the dialog and shows a
     * toast.
     */
    private void ShortLink(String longLink) {

        String link = "https://share.example/?link="+longLink+"&apn=scanner.converterall.docscanner&amv=1&efr=1";

        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(link))
                .setDomainUriPrefix("share.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {

                            Uri shortLink = null;
                            // The short link is read only on API 19 and above; below that it stays
                            // null and nothing is shared.
                            if (Build.VERSION.SDK_INT >= 19) {
                                Objects.requireNonNull(task.getResult());
                                shortLink = task.getResult().getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= 19) {
                                Objects.requireNonNull(task.getResult());
                                task.getResult().getPreviewLink();
                            }

                            // sendInvitation, which also closes the wait dialog, runs only when a
                            // short link came back.
                            if(shortLink != null) {
                                sendInvitation(shortLink.toString());
                            }
                        } else {
                            if (progressBar != null && progressBar.isShowing())
                                progressBar.cancel();
                            Toast.makeText(DetailActivity.this,"Something Wrong Please try Again",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Downloads the whole catalogue, caches it under "AllListMovieData" with the title names under
     * "searchNameList", marks the session's first load done, stops the refresh spinner and
     * rebuilds suggestions from the new cache.
     */
    private void getAllDataFromDatabase(){

        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        final String path = sharedPreferences.getString("urlPath", "false");
        try {

            class loginUser extends AsyncTask<String, Void, String > {

                @Override
                protected void onPreExecute() {


                }
                @Override
                protected String doInBackground(String... params) {

                    String result;
                    String type = params[0];
                    if (path == null || !type.equals("getAllMovieData") || path.equalsIgnoreCase("false")){

                        result = null;
                    } else {

                        String login_url = path + "PhpFile/allData.php";
                        try {
                            URL url = new URL(login_url);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            String line;
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            result = null;
                        }
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String result) {
                    List<JustAddedMessages> movieList_1;
                    if(result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("movieList");
                            // One name slot per array entry, filled in reply order.
                            String nameList[] = new String[jsonArray.length()];
                            movieList_1 = new ArrayList<>();

                            try {
                                int count =0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    try {
                                        nameList[count] =  object.getString("movieName");
                                        count = count + 1;
                                        // A missing field throws JSONException out of the loop, so
                                        // nothing is cached and the first-load flag stays set for
                                        // the next refresh.
                                        JustAddedMessages justAddedMessages = new JustAddedMessages(object.getString("id"),object.getString("activity"), object.getString("ImageUrlHorizontal"), object.getString("ImageUrlVertical"),
                                                object.getString("videoUrl"), object.getString("videoUrlSecond"), object.getString("downloadUrlOne"), object.getString("downloadUrlSecond"), object.getString("directOne"), object.getString("directSecond"), object.getString("movieName"), object.getString("imbd"),
                                                object.getString("catergory"), object.getString("rating"), object.getString("htmlFile"), object.getString("Industry"), object.getString("latest"), object.getString("latestCatergory"), object.getString("keyName"), object.getString("pathName"), object.getString("driveImageUrlHorizontal"), object.getString("driveImageUrlVertical"));
                                        movieList_1.add(justAddedMessages);

                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {

                                    SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    Gson gson = new Gson();
                                    String suggestionList = gson.toJson(movieList_1);
                                    // Title names are cached separately, in reply order.
                                    String searchNamelist = gson.toJson(nameList);
                                    editor.putString("AllListMovieData", suggestionList);
                                    editor.putString("searchNameList", searchNamelist);
                                    editor.apply();
                                    // Clearing the shared flag makes later refreshes rebuild from
                                    // this cache instead of downloading again.
                                    WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                                    if(loadDataTimer != null)
                                        loadDataTimer.cancel();
                                    refreshLayout.setRefreshing(false);

                                    // apply updates the in-memory preferences at once, so
                                    // recommendedList reads the new catalogue.
                                    recommendedList();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e){
                                    e.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
            loginUser loginUser = new loginUser();
            loginUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    //Show ad picture and Layout height width
    private int dpToPx() {

        // Converts 500 dp to pixels with the system density. Example: density 2.0 gives 1000 px;
        // the cast truncates any fraction.
        return (int)(500 * Resources.getSystem().getDisplayMetrics().density);
    }

    private int pxToDp(int px) {
        // The inverse conversion, also truncating. Example: 1000 px at density 2.0 gives 500 dp.
        return (int)(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Highlights the download icon with a tutorial overlay until the user taps it once; that tap
     * stores false under "movieDownloadTarget", so the overlay is not shown again. Tapping outside
     * the circle does not dismiss it.
     */
    private void firstTimeShowTapTarget(){
        final SharedPreferences sharedPref = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);

        boolean isFirstTime = sharedPref.getBoolean("movieDownloadTarget", true);

        if (isFirstTime) {
            TapTargetView.showFor(DetailActivity.this,
                    TapTarget.forView(findViewById(R.id.downloadIcon), "Download", "One Click to Download Any Movies & WebSeries")
                            .outerCircleColor(R.color.colorPrimaryDark)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white_light)   // Specify a color for the target circle
                            .titleTextSize(25)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white_light)      // Specify the color of the title text
                            .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.light_gray)  // Specify the color of the description text
                            .textColor(R.color.white_light)            // Specify a color for both the title and description text
                            .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                            .dimColor(R.color.colorPrimaryDark)
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .transparentTarget(false)
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {
                        boolean doubleTapFlag = true;
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            // The base call dismisses the overlay before the preference is
                            // written.
                            super.onTargetClick(view);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("movieDownloadTarget", false);
                            editor.apply();
                        }
                    });
        }
    }

    /**
     * Title-cases text split on single spaces: each word's first character is upper-cased and the
     * rest lower-cased. Example: "hELLO wORLD" becomes "Hello World".
     */
    private String firstLetterCaps(String givenStr) {
        String[] stringArray = givenStr.split(" ");
        StringBuilder stringBuilder = new StringBuilder();

        // An empty first word, e.g. from a leading space, skips everything and returns an empty
        // string.
        if ((stringArray[0]).length() > 0) {
            stringBuilder.append(Character.toUpperCase((stringArray[0]).charAt(0)));

            stringBuilder.append(
                    (stringArray[0]).subSequence(1, (stringArray[0]).length()).toString().toLowerCase());

            for (int i = 1; i < stringArray.length; i++) {

                stringBuilder.append(" ");
                stringBuilder.append(Character.toUpperCase(stringArray[i].charAt(0)));
                stringBuilder.append(
                        stringArray[i].subSequence(1, stringArray[i].length()).toString().toLowerCase());
            }

        }
        return stringBuilder.toString();
    }

    ///Save data To Database and Delete

    private void saveVideotoDatabase(){

        // Adds this title to the user's playlist under docscannerPlaylist/<myRefer> in the
        // database whose base url is stored as "recent". One snapshot decides the next numeric
        // key; past 50 entries it also removes the first child, so the count stays the same.
        saveGrey.setClickable(true);
        saveBlue.setClickable(true);

        final SharedPreferences myPrefs = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        // Per-user playlist key; the default is used when none is stored.
        final String mCurrentKey = myPrefs.getString("myRefer","REF00001");
        boolean databaseInfo = true;
        String path1 = "false";
        try {
            // "recent" holds the database base url; absent or "false" means no playlist, and
            // nothing happens.
            path1 = myPrefs.getString("recent", "false");
            if (path1 == null || path1.equalsIgnoreCase("false")){
                databaseInfo = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(databaseInfo && !path1.equalsIgnoreCase("false")){
            final String FIREBASE_URL = path1;
            final String myUrl = FIREBASE_URL+"docscannerPlaylist/"+mCurrentKey;
            final Firebase mSubjectRef = new Firebase(myUrl);

            // The listener removes itself at the end of its first snapshot, so it acts as a single
            // read.
            refListener = mSubjectRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Over 50 entries: every child key is collected in snapshot order, and last
                    // ends as the final key plus one when it is numeric. Example: keys "1" to "51"
                    // give last "52", key[0] "1" is removed and the title is written at "52".
                    int queryNumber = (int)dataSnapshot.getChildrenCount();
                    if(queryNumber > 50){
                        String last = "false";
                        int count = 0;
                        String key[] = new String[queryNumber];
                        // getChildren visits children in the database's key order.
                        for (DataSnapshot lastSnapshot : dataSnapshot.getChildren()){
                            last = lastSnapshot.getKey();
                            key[count] = last;
                            count = count + 1;
                            try {
                                int i = Integer.parseInt(last);
                                i = i + 1;
                                last = Integer.toString(i);
                            } catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }

                        }

                        // The saved fields mirror this screen's current values; latest, key and
                        // path are stored empty.
                        Map<String, Object> userMap = new HashMap<>();
                        userMap.put("catergory", catergory);
                        userMap.put("activity", activity);
                        userMap.put("htmlFile",htmlFile);
                        userMap.put("ImageUrlHorizontal",horizontalImage);
                        userMap.put("ImageUrlVerical",verticalImage);
                        userMap.put("driveImageUrlHorizontal", driveHorizontalImage);
                        userMap.put("driveImageUrlVertical", driveVerticalImage);
                        userMap.put("movieName", movieName);
                        userMap.put("rating",rating);
                        userMap.put("videoUrl",videoUrl);
                        userMap.put("videoUrlSecond", videoUrlSecond);
                        userMap.put("Industry",Industry);
                        userMap.put("latest", "");
                        userMap.put("latestCatergory", "");
                        userMap.put("key","");
                        userMap.put("path","");

                        String databaseUrl = FIREBASE_URL;
                        StringBuilder builder = new StringBuilder(databaseUrl);
                        // Drops the base url's final character before handing it to
                        // FirebaseDatabase.getInstance; e.g. a base ending in '/' loses the slash,
                        // while myUrl above joins the same base straight to the node name.
                        builder.deleteCharAt(databaseUrl.length()-1);
                        FirebaseDatabase database = FirebaseDatabase.getInstance(builder.toString());
                        DatabaseReference reference = database.getReference();
                        // The first child is removed and the new entry written without waiting for
                        // the removal to finish.
                        reference.child("docscannerPlaylist").child(mCurrentKey).child(key[0]).removeValue();
                        reference.child("docscannerPlaylist").child(mCurrentKey).child(last).
                                setValue(userMap).
                                addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Both icons are made clickable again on success or
                                        // failure.
                                        saveGrey.setClickable(true);
                                        saveBlue.setClickable(true);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        saveGrey.setClickable(true);
                                        saveBlue.setClickable(true);
                                    }
                                });

                    }else {

                        // Up to 50 entries: the new key is the last child's key plus one. Example:
                        // no children keep "0" and give "1"; keys "3" and "7" give "8". A
                        // non-numeric last key is used as it is, overwriting that entry.
                        String last = "0";
                        for (DataSnapshot lastSnapshot : dataSnapshot.getChildren()) {
                            last = lastSnapshot.getKey();
                        }
                        try {
                            int i = Integer.parseInt(last);
                            i = i + 1;
                            last = Integer.toString(i);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        Map<String, Object> userMap = new HashMap<>();
                        userMap.put("catergory", catergory);
                        userMap.put("activity", activity);
                        userMap.put("htmlFile",htmlFile);
                        userMap.put("ImageUrlHorizontal",horizontalImage);
                        userMap.put("ImageUrlVerical",verticalImage);
                        userMap.put("driveImageUrlHorizontal", driveHorizontalImage);
                        userMap.put("driveImageUrlVertical", driveVerticalImage);
                        userMap.put("movieName", movieName);
                        userMap.put("rating",rating);
                        userMap.put("videoUrl",videoUrl);
                        userMap.put("videoUrlSecond", videoUrlSecond);
                        userMap.put("Industry",Industry);
                        userMap.put("latest", "");
                        userMap.put("latestCatergory", "");
                        userMap.put("key","");
                        userMap.put("path","");

                        String databaseUrl = FIREBASE_URL;
                        StringBuilder builder = new StringBuilder(databaseUrl);
                        builder.deleteCharAt(databaseUrl.length() - 1);
                        FirebaseDatabase database = FirebaseDatabase.getInstance(builder.toString());
                        DatabaseReference reference = database.getReference();
                        if(mCurrentKey != null)
                            reference.child("docscannerPlaylist").child(mCurrentKey).child(last).
                                    setValue(userMap).
                                    addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                        }
                                    });
                    }
                    mSubjectRef.removeEventListener(refListener);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Removes this title from the user's playlist: reads the playlist once, finds the first child
     * whose htmlFile equals the htmlFile field exactly and removes it. A failed removal shows a
     * toast.
     */
    private void deleteVideoToDatabase(final String url){

        final SharedPreferences myPrefs = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        final String mCurrentKey = myPrefs.getString("myRefer","REF00001");
        boolean databaseInfo = true;
        String path1 = "false";
        try {
            path1 = myPrefs.getString("recent", "false");
            // "false" in "recent" means no playlist database, so nothing is removed.
            if (path1 != null && path1.equalsIgnoreCase("false")){
                databaseInfo = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        if(databaseInfo && !path1.equalsIgnoreCase("false")){
            final String FIREBASE_URL = path1 ;
            final String myUrl = FIREBASE_URL+"docscannerPlaylist/"+mCurrentKey;
            final Firebase mSubjectRef = new Firebase(myUrl);

            refDeleteListener = mSubjectRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        try {
                            // A child without htmlFile throws NullPointerException here, which is
                            // caught so the loop moves on to the next child.
                            String htmlFileUrl = Objects.requireNonNull(postSnapshot.child("htmlFile").getValue()).toString();
                            if (!htmlFileUrl.equalsIgnoreCase("")) {
                                if (htmlFileUrl.equals(htmlFile)) {
                                    final String key = postSnapshot.getKey();
                                    String databaseUrl = FIREBASE_URL;
                                    StringBuilder builder = new StringBuilder(databaseUrl);
                                    builder.deleteCharAt(databaseUrl.length() - 1);
                                    FirebaseDatabase database = FirebaseDatabase.getInstance(builder.toString());
                                    DatabaseReference reference = database.getReference();
                                    reference.child("docscannerPlaylist").child(Objects.requireNonNull(mCurrentKey)).child(key).removeValue()
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    saveGrey.setClickable(true);
                                                    saveBlue.setClickable(true);
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    saveGrey.setClickable(true);
                                                    saveBlue.setClickable(true);
                                                    Toast.makeText(DetailActivity.this, "Something Wrong Please try Again",Toast.LENGTH_LONG).show();
                                                }
                                            });
                                    // Stops at the first match, so other entries for the same
                                    // title stay in place.
                                    break;
                                }
                            }
                        }catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    dataSnapshot.exists();
                    // Removed after the first snapshot, making this a one-time read.
                    mSubjectRef.removeEventListener(refDeleteListener);
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Marks the save icon blue when any playlist entry's htmlFile equals this title's. The
     * listener stays registered, so playlist changes run this again; it only ever turns the icon
     * blue, never back to grey.
     */
    private void checkVideoSaveAlreadyORNot() {
        final SharedPreferences myPrefs = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        final String mCurrentKey = myPrefs.getString("myRefer", "REF00001");
        boolean databaseInfo = true;
        String path1 = "false";
        try {
            path1 = myPrefs.getString("recent", "false");
            if (path1 != null && path1.equalsIgnoreCase("false")) {
                databaseInfo = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (databaseInfo && !path1.equalsIgnoreCase("false")) {
            final String FIREBASE_URL = path1;
            final String myUrl = FIREBASE_URL + "docscannerPlaylist/" + mCurrentKey;
            final Firebase mSubjectRef = new Firebase(myUrl);
            // The listener is stored in refListener, the same field a later save overwrites.
            refListener = mSubjectRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Every child is checked, so a title saved twice still just shows blue.
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        try {

                            String htmlFileUrl = Objects.requireNonNull(postSnapshot.child("htmlFile").getValue()).toString();
                            if (!htmlFileUrl.equalsIgnoreCase("")) {
                                // Exact, case-sensitive match, unlike the group key comparisons
                                // elsewhere.
                                if (htmlFileUrl.equals(htmlFile)) {
                                    saveBlue.setVisibility(View.VISIBLE);
                                    saveGrey.setVisibility(View.GONE);
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }
}
