/*
 * Runs the app's main tabbed screen: a four-page pager, a side drawer menu, toolbar shortcuts, a
 * tappable top poster and either a remotely switched own banner or a network banner ad. Persistent
 * state lives in the "MonkeyPhoneAllValues" preferences, where each background POST stores its
 * JSON list as Gson text. On the first run a loading layout covers the screen while a chain of up
 * to six requests runs, each started by the previous one, and the second reveals the screen.
 * onStart runs a startup sequence fed by SplashActivity.mixList and gated by the static adFlag,
 * covering ad ids, share link, slider poster, update, close, share and rating dialogs.
 */
package scanner.converterall.docscanner;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scanner.converterall.docscanner.Adapter.SliderRecylerAdapter;
import scanner.converterall.docscanner.Lib.DownloadSongService;
import scanner.converterall.docscanner.Lib.MyTouchListener;
import scanner.converterall.docscanner.Movies.Download.DownloadManagerOwn;
import scanner.converterall.docscanner.Movies.Extra.NewInformationActivity;
import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Movie.Home.MovieFragment;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Movie.ShortMovies.ShortMoviesActivity;
import scanner.converterall.docscanner.Movies.Recent.RecentActivity;
import scanner.converterall.docscanner.Movies.Search.SearchActivity;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;
import scanner.converterall.docscanner.Movies.WebSeries.WebSeriesActivity;
import scanner.converterall.docscanner.NavigiationDrawer.ShareAdapter;
import scanner.converterall.docscanner.Network.NetworkError;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    /**
     * Pages follow the tab order. onCreate picks the starting page from the launch intent's "flag"
     * extra and defaults to page 1, Movies.
     */
    public ViewPager viewPager;
    private TabLayout tabLayout;
    private ProgressDialog pDialog;
    private ImageView poster;
    /**
     * Drawer menu labels, filled once in onCreate. Each label is matched by position to the icon
     * array handed to SliderRecylerAdapter, so a new label needs its icon at the same index.
     */
    private final ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Holds the drawer adapter after onCreate, but showShareDailogBox and its radio buttons
     * reassign it to a ShareAdapter, so after the share dialog has run it no longer refers to the
     * drawer list.
     */
    private RecyclerView.Adapter adapter;
    private DrawerLayout drawerLayout;
    /**
     * These static view references are rebound by each onCreate, so they point at the views of the
     * most recently created instance. FirstTimeLoaderLayout and LatestListFromOwnDatabse hide and
     * show them as a group.
     */
    public static ImageView backButton;
    public static RelativeLayout downloadListButton;
    public static RelativeLayout searchButton;
    public static RelativeLayout silderLinear;
    /**
     * Connectivity checker tied to the lifecycle: checkInternet runs in onStart, cancelDailogBox
     * in onPause and ondestory in onStop.
     */
    private final NetworkError internetCheck = new NetworkError();
    /**
     * Guards every button that starts another screen. The first tap clears it, so further taps do
     * nothing until onStart sets it back to true when this screen returns.
     */
    private boolean doubleTapFlag = true;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is set finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Created by getMysqlAdmobId with the remote unit id; adlister starts a new load after each
     * close.
     */
    private InterstitialAd FirstInterstitialAd;
    public static LinearLayout loadingLayout;
    /**
     * Static, so its value spans instances within the process. Only FirstTimeLoaderLayout reads or
     * clears it, and both of its branches set the same visibilities.
     */
    private static boolean firstTimeLoadingLayout = true;

    /**
     * Created anew in each onResume and in updateAppThroughtPlayStoreApi. Only the latter
     * registers this activity as install-state listener, and onDestroy unregisters through
     * whichever instance the field holds at that moment.
     */
    private AppUpdateManager appUpdateManager;
    private Dialog updatDialog;
    /**
     * Kept from updateDialogBox so that onRequestPermissionsResult can start the download after
     * storage permission is granted, when the dialog's arguments are gone.
     */
    private String appDownloadLink;
    /**
     * The remote file name cut at its first dot. It serves both as the download's file name and as
     * the last part of the install path in onComplete, so the two must agree.
     */
    private String APP_NAME;
    public static String apkFileName;

    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Link appended to the invitation text by sendInvitation. mysqlDownloadFromOtherWebSite sets
     * it to the direct link and ShortLink replaces it with the short link on success.
     */
    private static String shareUrlLink;
    /**
     * Static gate for GetWebSeriesPath. getMysqlAdmobId clears it once the ad ids are read, so the
     * startup sequence runs once per process unless that method fails before clearing it.
     */
    private static boolean adFlag = true;
    /**
     * Cleared by ShortLink before its request is sent, so a short link is requested at most once
     * per process, whether or not the request succeeds.
     */
    private static boolean shortLinkMovieFlag = true;

    /**
     * Share dialog. onPause cancels it together with the close and update dialogs.
     */
    private Dialog dialog;
    private Dialog appCloseDialog;
    private final static boolean startFlag = true;
    /**
     * Share targets currently on screen. The touch listener indexes it by adapter position, so it
     * must be replaced together with the adapter whenever the radio buttons switch lists.
     */
    private List<JustAddedMessages> list;
    /**
     * false shares the APK file, true shares the text invitation. The radio buttons set it and
     * each target tap reads it.
     */
    private boolean whichFileShare = false;
    /**
     * Request code for the flexible in-app update flow, matched in onActivityResult.
     */
    private final int MY_REQUEST_CODE = 100;
    /**
     * Own banner image. adShowinLayout loads a random cached ad into it and sets its click target.
     */
    private ImageView adImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView; the platform rejects feature
        // requests once content has been added.
        super.onCreate(savedInstanceState);
        // Removes the title bar and makes the window full screen, covering the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        try {
            // Installing a VmPolicy built with no detections replaces the default one and with it
            // the file-URI exposure check. The Uri.fromFile intents in onComplete and shareApkFile
            // depend on this on newer platform versions.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // The banner SDK and the legacy Firebase client are initialized before any ad view or
            // database reference is created; onStart sets the Firebase context again on each
            // start.
            AudienceNetworkAds.initialize(this);
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Two banner slots share the top of the layout; the remote switch below makes one visible
        // and hides the other.
        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        RelativeLayout adverstimentLayout = findViewById(R.id.adverstimentLayout);
        adImageView = findViewById(R.id.imageView);
        // Every persisted value of this screen lives in this one preferences file, read and
        // written by the methods below.
        SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        Objects.requireNonNull(mixValue);
        // Remote switch: "true" in any case hides the network banner and shows the own banner
        // through adShowinLayout. Any other value, including the empty default, shows a network
        // banner instead.
        String adLayoutShowOrNot = mixValue.getString("adLayoutShowOrNot", "");
        if(adLayoutShowOrNot != null){
            if(adLayoutShowOrNot.equalsIgnoreCase("true")){
                adverstimentLayout.setVisibility(View.GONE);
                ownBannerLayout.setVisibility(View.VISIBLE);
                adShowinLayout();
            }else{
                adverstimentLayout.setVisibility(View.VISIBLE);
                ownBannerLayout.setVisibility(View.GONE);
                // A 50 dp high banner from the banner SDK, added to its container and loaded at
                // once; nothing else here reacts to its load result.
                AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);
                // Add the ad view to your activity layout
                adContainer.addView(adView);
                // Request an ad
                adView.loadAd();
            }
        }


        // The loading layout covers the screen while the first-run download chain runs;
        // FirstTimeLoaderLayout decides its visibility at the end of onCreate.
        loadingLayout = findViewById(R.id.loadingLayout);
        RelativeLayout tollbarMovie = findViewById(R.id.tollbarMovie);
        tollbarMovie.setVisibility(View.VISIBLE);
        silderLinear = findViewById(R.id.silderLinear);
        // An empty listener still makes the drawer panel clickable, so taps on its blank areas are
        // consumed instead of reaching the content underneath.
        silderLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        drawerLayout = findViewById(R.id.drawable_layout);
        silderLinear.setGravity(Gravity.NO_GRAVITY);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Falls back to "0" when the package lookup fails, so the last menu entry then reads
        // "Version 0".
        String versionName = "0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Hidden until the remote switch below turns it on. Its click guard works like the other
        // launch buttons.
        RelativeLayout newInformationButton = findViewById(R.id.newInformationButton);
        newInformationButton.setVisibility(View.GONE);
        newInformationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent intent = new Intent(PlayerActivity.this, NewInformationActivity.class);
                    intent.putExtra("flag", true);
                    startActivity(intent);
                }
            }
        });

        // With the switch on, the menu gets eight entries with "New Info" at index 5; otherwise
        // seven. Labels and icons are matched by position, so both arrays must change together.
        String newInfoShowIconOrNot = mixValue.getString("newInfoShowIconOrNot","");
        if(newInfoShowIconOrNot != null){
            if(newInfoShowIconOrNot.equalsIgnoreCase("true")){
                newInformationButton.setVisibility(View.VISIBLE);
                String[] data = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram","New Info", "Check For Update", "Version " + versionName};
                arrayList.addAll(Arrays.asList(data));

                try {
                    adapter = new SliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite,
                            R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.info,R.drawable.updateicon, R.drawable.version}, this);
                    // A NullPointerException while building the adapter only leaves the menu
                    // empty; the rest of the screen is still set up.
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }else{
                newInformationButton.setVisibility(View.GONE);
                String[] data = {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "Check For Update", "Version " + versionName};
                arrayList.addAll(Arrays.asList(data));

                try {
                    adapter = new SliderRecylerAdapter(arrayList, new int[]{R.drawable.moviesuggestion, R.drawable.invite,
                            R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.updateicon, R.drawable.version}, this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        // The toolbar back icon opens the drawer rather than leaving; leaving is handled by
        // onBackPressed.
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openDrawer takes the drawer panel itself, silderLinear, as the view to slide in.
                drawerLayout.openDrawer(silderLinear);
            }
        });

        searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent intent = new Intent(PlayerActivity.this, SearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The recent button is looked up here only, so FirstTimeLoaderLayout does not hide it
        // during the first-run load.
        findViewById(R.id.recentButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    startActivity(new Intent(PlayerActivity.this, RecentActivity.class));
                }
            }
        });

        downloadListButton = findViewById(R.id.downloadListButton);
        // Made visible here, though FirstTimeLoaderLayout may hide it again at the end of onCreate
        // while the first-run load runs.
        downloadListButton.setVisibility(View.VISIBLE);
        downloadListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent intent = new Intent(PlayerActivity.this, DownloadManagerOwn.class);
                    intent.putExtra("flag", true);
                    startActivity(intent);
                }
            }
        });

        // Tab order must match PagerAdapter's fragment order: 0 Just Added, 1 Movies, 2 Web
        // Series, 3 Short Movies.
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Just Added"));
        tabLayout.addTab(tabLayout.newTab().setText("Movies"));
        tabLayout.addTab(tabLayout.newTab().setText("Web Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Short Movies"));

        // Posted so mTabLayout_config runs after layout, when getWidth returns the measured strip
        // width rather than 0.
        tabLayout.post(mTabLayout_config);

        viewPager = findViewById(R.id.pager);
        // This local adapter shadows the field of the same name. The page count comes from the
        // four tabs added above.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 on each side keeps every page's fragment alive while any
        // one is shown, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // The page listener moves the tab indicator on swipes and the tab listener moves the pager
        // on tab taps, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Movies is the default page; the intent extras below may replace it.
        viewPager.setCurrentItem(1);

        // The "flag" extra maps to pages: 0 to Movies (1), 1 to Web Series (2), 2 to Short Movies
        // (3), 3 to Just Added (0). A missing extra reads as 0, and any other number leaves Movies
        // as set above.
        Bundle extras = getIntent().getExtras();
        try {
            if (extras != null) {
                int catergory = extras.getInt("flag", 0);
                if (catergory == 0) {
                    viewPager.setCurrentItem(1);
                } else if (catergory == 1) {
                    viewPager.setCurrentItem(2);
                } else if (catergory == 2) {
                    viewPager.setCurrentItem(3);
                } else if (catergory == 3) {
                    viewPager.setCurrentItem(0);
                }
            } else {
                viewPager.setCurrentItem(1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        poster = findViewById(R.id.poster);
        // Scales the poster to 200 dp per 640 dp of screen height. Example: a 1920 px screen at
        // density 3 is 640 dp, giving 200 dp and 600 px; 2400 px at density 2.75 is 872 dp, giving
        // 272 dp after truncation and 748 px.
        int posterHeighDP = (int) (pxToDp(getWindowManager().getDefaultDisplay().getHeight()) / 640f * 200);
        int posterHeight = dpToPx(posterHeighDP);
        LinearLayout.LayoutParams posterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, posterHeight);
        poster.setLayoutParams(posterParams);

        // Must run after the views above are assigned, since it toggles them and may start the
        // first-run download chain.
        FirstTimeLoaderLayout();
        // From API 33 a runtime receiver must state whether other apps may reach it; NOT_EXPORTED
        // keeps it internal. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(onComplete, new IntentFilter(DownloadSongService.DOWNLOAD_COMPLETE), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(onComplete, new IntentFilter(DownloadSongService.DOWNLOAD_COMPLETE));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-enables the launch buttons each time this screen comes back into view.
        doubleTapFlag = true;
        internetCheck.checkInternet(PlayerActivity.this);
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Registers this install once; "myRefer" is stored when the upload succeeds.
        if (getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).getString("myRefer", null) == null) {
            getReferNumber();
        }
        // Runs the startup sequence. Once adFlag is cleared this call does nothing, so later
        // starts in the same process skip it.
        GetWebSeriesPath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks for the update state, so a flexible update that finished downloading
        // while the screen was away still gets its restart prompt.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    // Only a completed download triggers the prompt here; progress during a
                    // running download reaches onStateUpdate when this activity is registered.
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackbarForCompleteUpdate();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the connectivity dialog and the three dialogs below, so none outlives the paused
        // window; errors while cancelling are only logged.
        internetCheck.cancelDailogBox();
        try {
            if (appCloseDialog != null && appCloseDialog.isShowing()) {
                appCloseDialog.cancel();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (updatDialog != null && updatDialog.isShowing()) {
                updatDialog.cancel();
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(PlayerActivity.this);
        try {
            // If super.onStop throws IllegalArgumentException, it is called a second time in the
            // catch.
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the end of onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(onComplete);
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Close the drawer if it is open, otherwise a second back press within 2 seconds exits
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(silderLinear)) {
                drawerLayout.closeDrawer(silderLinear);
            } else {
                // A second press inside the window finishes; the toast below is skipped because
                // the flag is already set.
                if (doubleBackToExitPressedOnce) {
                    finish();
                }

                if (!doubleBackToExitPressedOnce) {
                    Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();
                }

                // Each press posts its own reset. Example: a press at 0 s shows the toast and sets
                // the flag; a press at 1.5 s finishes; a press at 2.5 s finds the flag cleared by
                // the first reset and shows the toast again.
                doubleBackToExitPressedOnce = true;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Converts with the system display density and truncates: 78 dp at density 2.625 is 204.75, so
     * 204 px.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Inverse of dpToPx with the same truncation: 1920 px at density 3 gives 640 dp.
     */
    private int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density);
    }

    /**
     * Fetches the own-banner list in the background, caches it under "bannerAdLayoutList" and,
     * when the reply holds any entries, shows one through adShowinLayout.
     */
    private void adsLayout() {
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        // The server base comes from "urlPath"; the default "false" means no server is configured,
        // and the task then returns null without any request.
        String path = controlPathData.getString("urlPath", "false");

        // A local AsyncTask class that captures path. doInBackground runs on a pool thread;
        // onPostExecute runs on the main thread, where views and preferences are touched.
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... strings) {
                // Only the action "getAllMovieData" triggers a request; the call at the end of
                // this method passes exactly that string.
                String movie = strings[0];
                if (path != null) {
                    if (movie.equals("getAllMovieData")) {
                        if (path.equalsIgnoreCase("false")) {
                            return null;
                        } else {
                            // The endpoint is appended directly to the base, so "urlPath" must end
                            // with a path separator.
                            String url = path + "PhpFile/bannerAdLayout.php";
                            // The form body is a constant referNo=false, so the reply does not
                            // depend on this install.
                            String refererNo = "false";

                            try {
                                URL obj = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                                con.setRequestMethod("POST");
                                // To set the connection to send and recieve data
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Timeout for read and Connect
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                // The URL-encoded form body is written as UTF-8 and the streams
                                // are closed before the reply is read.
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream inputStream = con.getInputStream();
                                // The reply is decoded as ISO-8859-1 and its lines are joined
                                // without separators; the lost line breaks are plain JSON
                                // whitespace.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                con.disconnect();

                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                // Expects an object whose "bannerAdList" array holds items with "imageUrl" and
                // "advertismentUrl". A missing key in any item throws JSONException past the
                // per-item catch, which drops the whole reply before the cache is written.
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("bannerAdList");
                        List<JustAddedMessages> addadapterr = new ArrayList<>();
                        try {
                            for (int i = 0; i < movie.length(); i++) {
                                JSONObject jsonObject = movie.getJSONObject(i);
                                try {
                                    addadapterr.add(new JustAddedMessages(jsonObject.getString("imageUrl"), jsonObject.getString("advertismentUrl")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                                Gson gson = new Gson();
                                // Stored as Gson text so adShowinLayout can rebuild the list with
                                // a TypeToken.
                                String json1 = gson.toJson(addadapterr);
                                prefsEditor1.putString("bannerAdLayoutList", json1);
                                prefsEditor1.apply();
                                // apply() updates the in-memory preferences at once.
                                // adShowinLayout therefore reads back the list just written, even
                                // while the disk write is still pending. An empty list is not
                                // fetched again until the next start.
                                if (!addadapterr.isEmpty()) {
                                    adShowinLayout();
                                }
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // Runs on the thread pool, so this request does not wait behind other AsyncTasks
            // queued on the default serial executor.
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one random own-banner ad from the cache, or calls adsLayout to fill the cache when it
     * is empty or unreadable.
     */
    private void adShowinLayout() {
        List<JustAddedMessages> adapter = new ArrayList<>();
        try {
            SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = mixValue.getString("bannerAdLayoutList", null);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // JustAddedMessages objects rather than maps.
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                adapter = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Gson returns null for the JSON text "null", so the list is reset to empty before its
        // size is read.
        if (adapter == null) {
            adapter = new ArrayList<>();
        }

        if (adapter.size() > 0) {
            Random random = new Random();
            // nextInt(size) returns an index from 0 to size-1: with 3 cached ads, each of 0, 1 and
            // 2 is equally likely on each call.
            int number = random.nextInt(adapter.size());
            final JustAddedMessages newlist = adapter.get(number);

            // URLs containing ".gif" anywhere are decoded as animated GIFs, others as static
            // images; the placeholder shows until the load ends.
            if (newlist.getImageUrl().contains(".gif")) {
                try {
                    Glide.with(this).asGif()
                            .load(newlist.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Glide.with(this).load(newlist.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // The listener captures the chosen ad, so a tap opens that ad's link even if the cache
            // changes later.
            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = newlist.getAdverstimentUrl();
                    // Store links open through a plain view intent, leaving the choice of handler
                    // to the system.
                    if (url.contains("play.google.com")) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Other links go to a first named browser package; if it is missing, the
                        // same intent is retried with a second package, and if that is missing too
                        // the tap only logs.
                        browserIntent.setPackage("com.UCMobile.intl");
                        try {
                            startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            browserIntent.setPackage("com.android.chrome");
                            try {
                                startActivity(browserIntent);
                            } catch (ActivityNotFoundException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            });
        }else {
            // adShowinLayout and adsLayout call each other. An empty or unreadable cache starts a
            // fetch, and a parsed non-empty reply calls adShowinLayout again.
            adsLayout();
        }
    }

    /**
     * Chooses between the first-run loading screen and the normal screen from
     * "movieFirstTimeLoadDataComplete", which reads true until LatestListFromOwnDatabse stores
     * false.
     */
    @SuppressLint("WrongConstant")
    private void FirstTimeLoaderLayout() {
        // Hidden at first and shown again only in the first-run branch.
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        Objects.requireNonNull(mixValue);
        boolean movieFirstTimeLoadDataComplete = mixValue.getBoolean("movieFirstTimeLoadDataComplete", true);
        // First run: hide the pager, drawer and toolbar buttons, show loading and start the
        // download chain. If the chain stops early the flag stays true, so the next onCreate shows
        // loading and tries again.
        if (movieFirstTimeLoadDataComplete) {
            silderLinear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            downloadListButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            getAllDataFromDatabase();
        } else {
            // Both branches set the same visibilities; the first also clears
            // firstTimeLoadingLayout.
            if (firstTimeLoadingLayout) {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                firstTimeLoadingLayout = false;
            } else {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks Play for update info and, when a flexible update is available and allowed, starts its
     * flow; this activity is registered first, so install progress reaches onStateUpdate.
     */
    private void updateAppThroughtPlayStoreApi() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // The flow's result comes back to onActivityResult under MY_REQUEST_CODE.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK means the user accepted the flow. Any other result for this request starts the flow
        // again, so a declined prompt is offered once more while the update is still available.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
            } else if (resultCode != RESULT_OK) {
                updateAppThroughtPlayStoreApi();
            }
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Called during a flexible update; once the download is complete the restart prompt
        // appears.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        }
    }

    private void popupSnackbarForCompleteUpdate() {
        // Indefinite, so it stays until the user taps RESTART, which installs the downloaded
        // update and restarts the app through completeUpdate.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.overview_coordinator_layout),
                        "Doc Scanner Update is Completed.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.white_light));
        snackbar.show();
    }

    /**
     * Fixed mode with fill gravity when the laid-out strip is narrower than the screen, so the
     * tabs share the width; otherwise scrollable, so no tab is squeezed.
     */
    Runnable mTabLayout_config = new Runnable() {
        @Override
        public void run() {
            int tabLayoutWidth = tabLayout.getWidth();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int deviceWidth = metrics.widthPixels;

            if (tabLayoutWidth < deviceWidth) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    };

    /**
     * Holds one instance of each page fragment, created up front; getItem returns the same
     * instance for a given position.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        int mNumOfTabs;
        private final List<Fragment> fragments;

        /**
         * NumOfTabs must not exceed the four fragments added here, or getItem throws
         * IndexOutOfBoundsException for the extra positions.
         */
        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            fragments = new ArrayList<>();
            // The order here is the page order and matches the tabs added in onCreate.
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the tab count passed in, not from the fragment list's size.
            return mNumOfTabs;
        }
    }

    /**
     * Shows the rating prompt when the remote value is exactly "true" and this install has not
     * answered. Any other remote value resets "showRatingBox" to true, so switching the remote
     * value on again shows the prompt even to users who answered.
     */
    private void mysqlShowRatingBox() {
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        boolean showBox = controlPathData.getBoolean("showRatingBox", true);
        // A null mixList or value throws NullPointerException here; GetWebSeriesPath catches it.
        String appRatingValue = SplashActivity.mixList.getShowRatingBoxValue();
        if (appRatingValue.equals("true")) {
            if (showBox) {
                showRatingDialog();
            }
        } else {
            SharedPreferences.Editor editor = controlPathData.edit();
            editor.putBoolean("showRatingBox", true);
            editor.apply();
        }
    }

    private void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // The dialog is not cancelable, but this key listener still lets Back cancel it.
        // Cancelling stores no answer, so the prompt can return on a later process start.
        builder.setOnKeyListener((dialog, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_BACK)) {
                dialog.cancel();
                return true;
            }
            return false;
        });
        builder.setMessage("If you enjoy playing the app, would you mind taking a moment to rate it? Thank you for your support!")
                .setCancelable(false).setPositiveButton("RATE IT NOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Either button stores the answer, so mysqlShowRatingBox skips the prompt from
                // then on.
                SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("showRatingBox", false);
                editor.apply();
                try {
                    // Tries the store app's market scheme first and falls back to the web page of
                    // the same listing when no app handles that scheme.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                }
            }
        }).setNegativeButton("NO THANKS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                try {
                    SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("showRatingBox", false);
                    editor.apply();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.setTitle("Rate this App");
        alert.show();
    }

    /**
     * Shows the first cached slider poster at once, then fetches a fresh list from
     * sliderPoster.php, caches it under "sliderNavigationList" and replaces the poster and click
     * target with the fresh first entry.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void getNavigationSliderPosterURLfromDatabase() {
        List<JustAddedMessages> adapter = new ArrayList<>();

        try {
            SharedPreferences mixValue = PlayerActivity.this.getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = mixValue.getString("sliderNavigationList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            // Cached text that is not a valid list leaves the list empty, so no poster is set
            // until the fetch completes.
            if (json != null) {
                try {
                    adapter = gson.fromJson(json, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            e.printStackTrace();
        }

        if (adapter == null) {
            adapter = new ArrayList<>();
        }

        // Only the first entry is used; the others are cached but not shown.
        if (adapter.size() > 0) {
            final JustAddedMessages singleList = adapter.get(0);

            // The check is on the horizontal URL, but Glide first loads the drive copy; on failure
            // Picasso loads the horizontal URL at 400 by 400. Returning true from onLoadFailed
            // marks the failure as handled, so Glide leaves the view to Picasso.
            if (singleList.getImageUrlHorizontal() != null) {
                try {
                    Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    try {
                                        Picasso.get()
                                                .load(singleList.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    } catch (IllegalArgumentException | NullPointerException e1) {
                                        e1.printStackTrace();
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                                    // false lets Glide set the loaded image on the poster as
                                    // usual.
                                    return false;
                                }
                            })
                            .into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // Every field is copied to a final local before the listener is built, so a tap uses
            // this entry's values.
            final String finalIndustry = singleList.getIndustry();
            final String finalHorizontalImage = singleList.getImageUrlHorizontal();
            final String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
            final String finalKey = singleList.getKey();
            final String finalPath = singleList.getPath();
            final String finalMovieUrl = singleList.getVideoUrl();
            final String finalMovieUrlSecond = singleList.getVideoUrlSecond();
            final String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
            final String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
            final String finalDirectUrlFirst = singleList.getDirectLinkFirst();
            final String finalDirectUrlSecond = singleList.getDirectLinkSecond();
            final String finalActivity = singleList.getActivity();
            final String finalMovieName = singleList.getMovieName();
            final String finalImbd = singleList.getImbd();
            final String finalVerticalImage = singleList.getImageUrlVertical();
            final String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
            final String finalCatergory = singleList.getCatergory();
            final String finalHtmlFile = singleList.getHtmlFile();
            final String finalRating = singleList.getRating();
            final String finalEpisode = singleList.getLatest();
            final String finalLatestCatergory = singleList.getLatestCatergory();
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A null industry makes the tap do nothing. "webSeries", in any case,
                        // opens the series screen and finishes this one; any other industry opens
                        // the movie detail screen and keeps this screen on the back stack.
                        if (finalIndustry != null) {
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                intent.putExtra("url", finalHorizontalImage);
                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                intent.putExtra("verticalImage", finalVerticalImage);
                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("episodeNo", finalEpisode);
                                intent.putExtra("flag", "1");
                                intent.putExtra("season", finalPath);
                                intent.putExtra("videoUrl", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("fullName", finalMovieName);
                                intent.putExtra("recentBackFlag", 5);
                                startActivity(intent);
                                // finish removes this screen, so backing out of the series screen
                                // does not return here.
                                finish();
                            } else {
                                Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                intent.putExtra("url", finalMovieUrl);
                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                intent.putExtra("movieName", finalMovieName);
                                intent.putExtra("imbd", finalImbd);
                                intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                intent.putExtra("imageVericalPoster", finalVerticalImage);
                                intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                intent.putExtra("Catergory", finalCatergory);
                                intent.putExtra("activity", finalActivity);
                                intent.putExtra("shareUrl", finalHtmlFile);
                                intent.putExtra("rating", finalRating);
                                intent.putExtra("Industry", finalIndustry);
                                intent.putExtra("latest", finalEpisode);
                                intent.putExtra("key", finalKey);
                                intent.putExtra("path", finalPath);
                                intent.putExtra("latestCatergory", finalLatestCatergory);
                                startActivity(intent);
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = controlPathData.getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... strings) {
                String movie = strings[0];
                if (path != null) {
                    if (movie.equals("getAllMovieData")) {
                        if (path.equalsIgnoreCase("false")) {
                            return null;
                        } else {
                            // Same request pattern as adsLayout, against sliderPoster.php; the
                            // reply holds its items under "sliderPosterList".
                            String url = path + "PhpFile/sliderPoster.php";
                            String refererNo = "false";

                            try {
                                URL obj = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                                con.setRequestMethod("POST");
                                // To set the connection to send and recieve data
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Timeout for read and Connect
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream inputStream = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                con.disconnect();

                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("sliderPosterList");
                        List<JustAddedMessages> addadapterr = new ArrayList<>();
                        try {
                            for (int i = 0; i < movie.length(); i++) {
                                JSONObject jsonObject = movie.getJSONObject(i);
                                try {
                                    // Each item needs all twenty-one fields; a missing one throws
                                    // JSONException, which skips the cache write and the poster
                                    // update below.
                                    addadapterr.add(new JustAddedMessages(jsonObject.getString("activity"),
                                            jsonObject.getString("ImageUrlHorizontal"),
                                            jsonObject.getString("ImageUrlVertical"),
                                            jsonObject.getString("videoUrl"),
                                            jsonObject.getString("videoUrlSecond"),
                                            jsonObject.getString("downloadUrlOne"),
                                            jsonObject.getString("downloadUrlSecond"),
                                            jsonObject.getString("directOne"),
                                            jsonObject.getString("directSecond"),
                                            jsonObject.getString("movieName"),
                                            jsonObject.getString("imbd"),
                                            jsonObject.getString("catergory"),
                                            jsonObject.getString("rating"),
                                            jsonObject.getString("htmlFile"),
                                            jsonObject.getString("Industry"),
                                            jsonObject.getString("latest"),
                                            jsonObject.getString("latestCatergory"),
                                            jsonObject.getString("keyName"),
                                            jsonObject.getString("pathName"),
                                            jsonObject.getString("driveImageUrlHorizontal"),
                                            jsonObject.getString("driveImageUrlVertical")));
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences mixValue = PlayerActivity.this.getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                                Gson gson = new Gson();
                                // An empty reply is still cached and replaces the previous list,
                                // so the next start has no cached poster to show first.
                                String json1 = gson.toJson(addadapterr);
                                prefsEditor1.putString("sliderNavigationList", json1);
                                prefsEditor1.apply();
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }
                            // An empty list throws IndexOutOfBoundsException here, caught below,
                            // and keeps the cached poster. Otherwise the fresh first entry replaces
                            // the poster and click target set from the cache above.
                            final JustAddedMessages singleList = addadapterr.get(0);
                            if (singleList.getImageUrlHorizontal() != null) {
                                try {
                                    Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.banner_hoirzontal_image))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                                    try {
                                                        Picasso.get()
                                                                .load(singleList.getImageUrlHorizontal())
                                                                .error(R.drawable.banner_hoirzontal_image)
                                                                .resize(400, 400)
                                                                .placeholder(R.drawable.banner_hoirzontal_image)
                                                                .into(poster);
                                                    } catch (IllegalArgumentException | NullPointerException e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    return true;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                                                    return false;
                                                }
                                            })
                                            .into(poster);
                                } catch (IllegalArgumentException | NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            final String finalIndustry = singleList.getIndustry();
                            final String finalHorizontalImage = singleList.getImageUrlHorizontal();
                            final String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
                            final String finalKey = singleList.getKey();
                            final String finalPath = singleList.getPath();
                            final String finalMovieUrl = singleList.getVideoUrl();
                            final String finalMovieUrlSecond = singleList.getVideoUrlSecond();
                            final String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
                            final String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
                            final String finalDirectUrlFirst = singleList.getDirectLinkFirst();
                            final String finalDirectUrlSecond = singleList.getDirectLinkSecond();
                            final String finalActivity = singleList.getActivity();
                            final String finalMovieName = singleList.getMovieName();
                            final String finalImbd = singleList.getImbd();
                            final String finalVerticalImage = singleList.getImageUrlVertical();
                            final String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
                            final String finalCatergory = singleList.getCatergory();
                            final String finalHtmlFile = singleList.getHtmlFile();
                            final String finalRating = singleList.getRating();
                            final String finalEpisode = singleList.getLatest();
                            final String finalLatestCatergory = singleList.getLatestCatergory();
                            poster.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // Same routing as the cached entry's listener above:
                                        // series screen plus finish, or the movie detail screen.
                                        if (finalIndustry != null) {
                                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                                Intent intent = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                                intent.putExtra("url", finalHorizontalImage);
                                                intent.putExtra("DriveUrl", finalDriveHorizontalImage);
                                                intent.putExtra("verticalImage", finalVerticalImage);
                                                intent.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                                intent.putExtra("key", finalKey);
                                                intent.putExtra("episodeNo", finalEpisode);
                                                intent.putExtra("flag", "1");
                                                intent.putExtra("season", finalPath);
                                                intent.putExtra("videoUrl", finalMovieUrl);
                                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                intent.putExtra("activity", finalActivity);
                                                intent.putExtra("fullName", finalMovieName);
                                                intent.putExtra("recentBackFlag", 5);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(PlayerActivity.this, DetailActivity.class);
                                                intent.putExtra("url", finalMovieUrl);
                                                intent.putExtra("urlSecond", finalMovieUrlSecond);
                                                intent.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                                intent.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                                intent.putExtra("directLinkFirst", finalDirectUrlFirst);
                                                intent.putExtra("directLinkSecond", finalDirectUrlSecond);
                                                intent.putExtra("movieName", finalMovieName);
                                                intent.putExtra("imbd", finalImbd);
                                                intent.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                                intent.putExtra("imageVericalPoster", finalVerticalImage);
                                                intent.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                                intent.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                                intent.putExtra("Catergory", finalCatergory);
                                                intent.putExtra("activity", finalActivity);
                                                intent.putExtra("shareUrl", finalHtmlFile);
                                                intent.putExtra("rating", finalRating);
                                                intent.putExtra("Industry", finalIndustry);
                                                intent.putExtra("latest", finalEpisode);
                                                intent.putExtra("key", finalKey);
                                                intent.putExtra("path", finalPath);
                                                intent.putExtra("latestCatergory", finalLatestCatergory);
                                                startActivity(intent);
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (JSONException | NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the close dialog when the remote value is exactly "true"; its text and image URL also
     * come from mixList.
     */
    private void appCloseMySql() {
        try {
            String appCloseValue = SplashActivity.mixList.getAppCloseValue();
            String appCloseText = SplashActivity.mixList.getAppCloseText();
            String admobAppCloseImageUrl = SplashActivity.mixList.getAdmobAppCloseImageUrl();

            // The match is case-sensitive: "True" does not show the dialog.
            if (appCloseValue.equals("true")) {
                showDialogBoxAppClose(appCloseText, admobAppCloseImageUrl);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen dialog that Back and outside taps cannot close; its exit button closes
     * it and finishes this activity.
     */
    private void showDialogBoxAppClose(String text, String adUrl) {
        View view = LayoutInflater.from(this).inflate(R.layout.appcloselayout, null);
        appCloseDialog = new Dialog(this, R.style.CustomAlertDialog);
        appCloseDialog.setContentView(view);

        // Copies the window's current attributes, then forces both dimensions to match parent so
        // the dialog fills the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection ConstantConditions
            layoutParams.copyFrom(appCloseDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection ConstantConditions
            appCloseDialog.getWindow().setAttributes(layoutParams);
        }
        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);
        try {
            // Shown before the image loads; onResourceReady calls show again once it arrives. A
            // window token that is no longer valid throws BadTokenException, which is only logged.
            appCloseDialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
        TextView textView = view.findViewById(R.id.text);
        ImageView adImageView = view.findViewById(R.id.imageView);

        textView.setText(text);
        try {
            Glide.with(this)
                    .load(adUrl).apply(new RequestOptions().placeholder(R.drawable.posterround)
                    .error(R.drawable.posterround)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    // false lets Glide place its error drawable in the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    try {
                        appCloseDialog.show();
                    } catch (WindowManager.BadTokenException bad) {
                        bad.printStackTrace();
                    }
                    return false;
                }
            }).into(adImageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        Button sureButton = view.findViewById(R.id.exit);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before finish so it does not outlive its window.
                appCloseDialog.cancel();
                finish();
            }
        });
    }

    /**
     * Compares the remote version number with this app's versionName and, when they differ and the
     * remote dialog switch is "true", opens updateDialogBox with the remote text, link and names.
     */
    private void mysqlappUpdateCode() {
        int mysqlValue = 0;
        int localApkValue = 0;
        String appVersionDialogBox;
        try {
            // A remote version that is not an integer turns the dialog switch off. A null mixList
            // throws NullPointerException, which is not caught here, so GetWebSeriesPath abandons
            // its remaining steps.
            mysqlValue = Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
            appVersionDialogBox = SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            appVersionDialogBox = "false";
        }
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            try {
                // versionName is read as a number and truncated: "2.5" gives 2 and "3" gives 3. A
                // name that is not numeric leaves 0.
                localApkValue = (int) Double.parseDouble(pInfo.versionName);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (appVersionDialogBox.equalsIgnoreCase("true")) {
                // Any difference shows the dialog, higher or lower: remote 3 against local 2 does,
                // remote 2 against local 2 does not.
                if (mysqlValue != localApkValue) {
                    final String text = SplashActivity.mixList.getAppVersionText();
                    final String flag = SplashActivity.mixList.getAppVersionFlag();
                    final String downloadLink = SplashActivity.mixList.getAppVersionUrl();
                    // A size that is not a plain decimal number skips the dialog.
                    final long fileSize = Long.parseLong(SplashActivity.mixList.getAppVersionSize());
                    final String apkFileName = SplashActivity.mixList.getAppVersionAppName();
                    final String backButtonPress = SplashActivity.mixList.getAppVersionBackButtonPress();
                    final String appVersionPLayStoreUpdateButton = SplashActivity.mixList.getAppVersionPlayStoreUpdateShow();
                    final String appVersionImageUrl = SplashActivity.mixList.getAppVersionImageUrl();
                    updateDialogBox(text, flag, downloadLink, fileSize, apkFileName, backButtonPress, appVersionPLayStoreUpdateButton, appVersionImageUrl);
                }
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen update dialog with remotely set cancelability and one button whose action
     * depends on the remote Play switch and flag.
     */
    private void updateDialogBox(String text, String flag, String downloadLink, long fileSize, String apkSavingFileName, String backButtonEnableOrNot, String appVersionPLayStoreUpdateButton, String appVersionImageUrl) {
        View view = LayoutInflater.from(this).inflate(R.layout.updatelayout, null);
        updatDialog = new Dialog(this, R.style.CustomAlertDialog);
        updatDialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection ConstantConditions
            layoutParams.copyFrom(updatDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection ConstantConditions
            updatDialog.getWindow().setAttributes(layoutParams);
        }
        // A value of "true" makes the dialog non-cancelable, so Back and outside taps do nothing;
        // any other value lets both close it.
        if (backButtonEnableOrNot.equalsIgnoreCase("true")) {
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
        } else {
            updatDialog.setCancelable(true);
            updatDialog.setCanceledOnTouchOutside(true);
        }
        try {
            if (updatDialog != null) {
                if (updatDialog.isShowing()) {
                    updatDialog.cancel();
                }
                updatDialog.show();
            }
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }

        // Stored in fields because the permission result and the download-complete receiver need
        // them after this method returns.
        appDownloadLink = downloadLink;
        APP_NAME = "";
        // The full name goes into a static field; APP_NAME keeps only the part before the first
        // dot.
        PlayerActivity.apkFileName = apkSavingFileName;
        // Copies characters up to the first dot: "DocScanner.apk" gives "DocScanner". A name
        // without a dot is kept whole, and one starting with a dot yields an empty name.
        for (int counter = 0; counter < apkSavingFileName.length(); counter++) {
            if (apkSavingFileName.charAt(counter) == '.')
                break;
            else
                APP_NAME = (APP_NAME + apkSavingFileName.charAt(counter));
        }
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        ImageView adImageView = view.findViewById(R.id.imageView);
        try {
            Glide.with(PlayerActivity.this)
                    .load(appVersionImageUrl).apply(new RequestOptions()
                    .placeholder(R.drawable.bannerimage)
            ).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // true marks the failure handled, so the placeholder stays in the view.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(adImageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        Button sureButton = view.findViewById(R.id.update);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatDialog.cancel();
                // A null flag makes the button only close the dialog. Play switch "true" starts
                // the in-app update; otherwise flag "1" opens the link in a viewer, and any other
                // flag downloads the APK through DownloadSongService, on API 23 and above only
                // after storage permission.
                if (flag != null) {
                    if (appVersionPLayStoreUpdateButton.equalsIgnoreCase("true")) {
                        updateAppThroughtPlayStoreApi();
                    } else {
                        if (flag.equalsIgnoreCase("1")) {
                            goUpdateThroughPlayStore(downloadLink);
                        } else {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (checkPermission()) {
                                    Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                    // The download service gets the link, the folder
                                    // "DownloadManager/" and APP_NAME as the file name; onComplete
                                    // later looks for the file under the same names.
                                    startService(DownloadSongService.getDownloadService(PlayerActivity.this, downloadLink, "DownloadManager".concat("/"), APP_NAME));

                                } else {
                                    // Without permission the download waits for
                                    // onRequestPermissionsResult, which starts it with the stored
                                    // link and name.
                                    requestPermission();
                                }
                            } else {
                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, downloadLink, "DownloadManager".concat("/"), APP_NAME));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the link with whatever handles it; with no handler the tap only logs.
     */
    private void goUpdateThroughPlayStore(String downloadLink) {
        try {
            Uri uri = Uri.parse(downloadLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when write-external-storage permission is granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestPermission() {

        // Both branches request the permission; the rationale case shows an explanatory toast
        // first.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial toast pair or one download per result entry; only one permission is
        // requested, so at most one download starts per request.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                            Toast.makeText(this, "Downloading Failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Downloading start", Toast.LENGTH_LONG).show();
                            startService(DownloadSongService.getDownloadService(this, appDownloadLink, "DownloadManager".concat("/"), APP_NAME));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Receives the download-complete broadcast registered in onCreate. The downloaded APK is
     * offered for install only when its package and signatures match this app.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @SuppressLint("SetWorldReadable")
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(PlayerActivity.this, "Downloading Complete", Toast.LENGTH_LONG).show();
            Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Rebuilds the path from APP_NAME. If no update dialog has run in this process
            // APP_NAME is null, the path ends in "null", archive parsing fails and the failure
            // toast shows.
            String willBeWrittenTo = Environment.getExternalStorageDirectory() + "/DownloadManager/" + APP_NAME;
            if (!isSignedLikeThisApp(willBeWrittenTo)) {
                Toast.makeText(PlayerActivity.this, "Downloading Failed", Toast.LENGTH_LONG).show();
                return;
            }
            // A file URI with a read-grant flag and the APK MIME type, so the package installer
            // handles the intent.
            promptInstall.setDataAndType(Uri.fromFile(new File(willBeWrittenTo)), "application/vnd.android.package-archive");
            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(promptInstall);
        }
    };

    /**
     * Accepts only an archive that parses, carries at least one signature, declares this app's
     * package name and has exactly the same signature array as the installed app, in the same
     * order. A missing own package returns false.
     */
    @SuppressLint("PackageManagerGetSignatures")
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && own.signatures != null
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps only ASCII letters, digits, spaces and parentheses and drops everything else: "Movie:
     * Part-2 (Extended)" becomes "Movie Part2 (Extended)". A null argument throws
     * NullPointerException.
     */
    public static String validMovieName(String str) {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            int ch = str.charAt(i);
            // The ranges are ASCII codes: 97 to 122 lowercase, 65 to 90 uppercase, 48 to 57
            // digits, 32 space, 40 and 41 the two parentheses.
            if ((ch >= 97 && ch <= 122) || (ch >= 65 && ch <= 90) || (ch >= 48 && ch <= 57) || (ch == 32) || (ch == 40) || (ch == 41)) {
                name.append((char) ch);
            }
        }
        return name.toString();
    }

    /**
     * Copies the remote ad unit ids into preferences and SplashActivity.ADMOB_BANNER_ID, clears
     * adFlag and starts loading the interstitial.
     */
    private void getMysqlAdmobId() {


        try {
            String admobinterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            String admobvideoId = SplashActivity.mixList.getAdmobVideoid();
            String appodealld = SplashActivity.mixList.getAdmobAppodealid();
            String bannerId = SplashActivity.mixList.getAdmobBannerid();
            String nativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor = mixValue.edit();
            editor.putString("admobinterstitialId", admobinterstitialid);
            editor.putString("admobvideoId", admobvideoId);
            editor.putString("appodealld", appodealld);
            editor.putString("bannerId", bannerId);
            editor.putString("nativeId", nativeId);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = bannerId;
            // Cleared only after the ids are read; a null mixList throws before this line, so
            // adFlag stays true and the startup sequence runs again on the next onStart.
            adFlag = false;
            FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialid);
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            // loadAd works asynchronously, so the isLoaded check right after it normally finds the
            // fresh ad not yet loaded.
            FirstInterstitialAd.loadAd(interstitialRequest);
            if (FirstInterstitialAd.isLoaded()) {
                FirstInterstitialAd.show();
            }
            adlister();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached after the first loadAd; after each close a new load starts for the same unit.
     */
    private void adlister() {
        FirstInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (FirstInterstitialAd != null) {
                    if (FirstInterstitialAd.isLoaded()) {
                        FirstInterstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                FirstInterstitialAd.loadAd(interstitialRequest);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * True only on API 23 and above when this app may write system settings; earlier versions
     * return false.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = false;
        try {
            if (Build.VERSION.SDK_INT >= 23 && Settings.System.canWrite(this)) {
                retVal = true;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            retVal = false;
        }
        return retVal;
    }

    /**
     * Writes 0 to the accelerometer-rotation system setting; this needs the write-settings access
     * that checkSystemWritePermission checks.
     */
    private static void setAutoOrientationEnabled(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    /**
     * Opens the system screen where the user grants this package write-settings access; below API
     * 23 nothing happens.
     */
    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the startup steps in order while adFlag is set. getMysqlAdmobId comes first and clears
     * adFlag on success, so a second call in the same process, as getReferNumber can make, does
     * nothing. A NullPointerException from any step skips the steps after it.
     */
    private void GetWebSeriesPath() {
        if (adFlag) {
            try {
                getMysqlAdmobId();
                if (shortLinkMovieFlag) {
                    mysqlDownloadFromOtherWebSite();
                }
                getNavigationSliderPosterURLfromDatabase();
                mysqlappUpdateCode();
                appCloseMySql();
                mysqlgetShareApplication();
                mysqlShowRatingBox();
            } catch (NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one record of this install: the Android ID, a timestamp, the push token, the app
     * version and a fixed app name go under "userDetail" with a push key, and the key is stored as
     * "myRefer" on success so onStart stops calling this.
     */
    private void getReferNumber() {
        String devicesId = checkMacStatus();
        String time = Date();
        String version = "0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),
                    0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The push token is read synchronously and can be null before one is issued; the record
        // still includes the field.
        String token = FirebaseInstanceId.getInstance().getToken();
        Map<String, Object> userTimeUpdate = new HashMap<>();
        userTimeUpdate.put("Date", time);
        userTimeUpdate.put("token", token);
        userTimeUpdate.put("version", version);
        userTimeUpdate.put("appName", "Doc Scanner");
        userTimeUpdate.put("macAddress", devicesId);

        boolean flag = false;
        String myurl = "false";
        try {
            SharedPreferences mixValue = PlayerActivity.this.getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
            // The "userDetail" preference holds the database URL; the default "false" means none
            // is configured, and the startup sequence runs instead, with no upload.
            myurl = mixValue.getString("userDetail", "false");
            if (myurl != null && myurl.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
            } else {
                flag = true;
            }
        } catch (NullPointerException e) {
            flag = true;
            e.printStackTrace();
        }

        // A NullPointerException in the read above leaves myurl as "false", so no upload follows.
        if (flag && !myurl.equalsIgnoreCase("false")) {
            StringBuilder url = new StringBuilder(myurl);
            // Drops the URL's last character, such as a trailing slash, before opening the
            // database with it.
            url.deleteCharAt(myurl.length() - 1);

            DatabaseReference fcmdbRef = FirebaseDatabase.getInstance(url.toString())
                    .getReference();
            // push() creates a new unique key locally; a null key skips the upload.
            final String pushId = fcmdbRef.push().getKey();
            if (pushId != null) {
                fcmdbRef.child("userDetail").child(pushId)
                        .setValue(userTimeUpdate)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                try {
                                    SharedPreferences prefs = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("activityFetchData", false);
                                    editor.putString("myRefer", pushId);
                                    // Storing the key is what stops future uploads. A failure is
                                    // silent and leaves "myRefer" unset, so the next onStart tries
                                    // again.
                                    editor.apply();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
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
     * Current local time as day-month-year with a 24-hour clock, in the device's default locale
     * and time zone.
     */
    private String Date() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return df.format(c.getTime());
    }

    /**
     * Returns the secure ANDROID_ID setting, which the upload stores under "macAddress".
     */
    private String checkMacStatus() {
        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Shows the share dialog when the remote switch is "true" in any case, "shareApkBox" is still
     * false and "playVideoFirstTime" is true. A switch set to anything else resets "shareApkBox",
     * so the dialog can return once the switch is turned on again.
     */
    private void mysqlgetShareApplication() {
        try {
            SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = controlPathData.edit();
            boolean shareApkBox = controlPathData.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = controlPathData.getBoolean("playVideoFirstTime", false);
            String mysqlShareBoxValue = SplashActivity.mixList.getShareBoxValue();
            String shareApkName = SplashActivity.mixList.getShareBoxApkFileName();
            if (mysqlShareBoxValue.equalsIgnoreCase("true")) {
                if (!shareApkBox) {
                    if (playVideoFirstTime) {
                        showShareDailogBox(shareApkName);
                    }
                }
            } else {
                editor.putBoolean("shareApkBox", false);
                editor.apply();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Share dialog listing apps that accept an APK or plain text. Any cancel marks "shareApkBox"
     * true, so mysqlgetShareApplication does not show it again.
     */
    private void showShareDailogBox(String apkName) {
        list = new ArrayList<>();
        View view = LayoutInflater.from(this).inflate(R.layout.sharelayout, null);
        dialog = new Dialog(this, R.style.CustomAlertDialog);
        try {
            //noinspection ConstantConditions
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.setContentView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, dpToPx(78));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection ConstantConditions
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection ConstantConditions
            dialog.getWindow().setAttributes(layoutParams);
        }
        // Back cancels it; outside taps do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences controlPathData = PlayerActivity.this.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = controlPathData.edit();
                editor.putBoolean("shareApkBox", true);
                editor.apply();
            }
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.shareIconList);
        RadioButton applicationAppButton = dialog.findViewById(R.id.button_2);
        RadioButton textButton = dialog.findViewById(R.id.button_1);
        ImageView crossButton = dialog.findViewById(R.id.crossButton);

        // Starts with the APK targets, matching the radio button checked below.
        list = getPlanTextList(list, "application/vnd.android.package-archive");
        // Three targets per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new ShareAdapter(this, list);
        recyclerView.setAdapter(adapter);

        applicationAppButton.setChecked(true);

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.cancel();
                } catch (WindowManager.BadTokenException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });

        // Each radio button builds a fresh list and adapter and sets whichFileShare, so tap
        // positions index the list currently on screen.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = true;
                List<JustAddedMessages> list1 = new ArrayList<>();
                list = getPlanTextList(list1, "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);
            }
        });

        applicationAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = false;
                List<JustAddedMessages> list1 = new ArrayList<>();
                list = getPlanTextList(list1, "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, list);
                recyclerView.setAdapter(adapter);
            }
        });

        // MyTouchListener turns touches into item positions; swipes do nothing here.
        recyclerView.addOnItemTouchListener(new MyTouchListener(PlayerActivity.this, recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                // Cancelling triggers onCancel, which stores the dismissal, and the preference is
                // written again here. The tap then resolves its position in the current list; an
                // out-of-range position ends in the error toast.
                if (position >= 0) {
                    try {
                        try {
                            dialog.cancel();
                            SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = controlPathData.edit();
                            editor.putBoolean("shareApkBox", true);
                            editor.apply();
                        } catch (WindowManager.BadTokenException | IllegalStateException e) {
                            e.printStackTrace();
                        }

                        JustAddedMessages list;
                        try {
                            list = PlayerActivity.this.list.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            list = null;
                        }

                        String packageName = null;

                        try {
                            if (list != null) {
                                packageName = list.getPackageName();
                            }
                            try {
                                if (packageName != null) {
                                    // whichFileShare picks the payload for the chosen app: the APK
                                    // copy or the invitation text.
                                    if (!whichFileShare) {
                                        shareApkFile(packageName, apkName);
                                    } else {
                                        sendInvitation(packageName);
                                    }
                                } else {
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {
            }

            @Override
            public void onRightSwipe(View view, int position) {
            }
        }));

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one entry per activity that handles ACTION_SEND for the given MIME type, so an app with
     * two such activities appears twice. The passed list is filled in place and returned.
     */
    private List<JustAddedMessages> getPlanTextList(List<JustAddedMessages> list, String name) {
        PackageManager pm = getPackageManager();
        Intent sendIntent = null;
        sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.setType(name);
        List<ResolveInfo> resInfos = pm.queryIntentActivities(sendIntent, 0);
        for (ResolveInfo resolveInfo : resInfos) {
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            Drawable drawable = applicationInfo.loadIcon(pm);
            String applicationName = applicationInfo.loadLabel(pm).toString();
            String packageName = applicationInfo.packageName;
            JustAddedMessages apks = new JustAddedMessages(drawable, applicationName, packageName);
            list.add(apks);
        }
        return list;
    }

    /**
     * Copies this app's installed APK into the external cache as ExtractedApk/<apkName>.apk and
     * sends it to the chosen package.
     */
    private void shareApkFile(String packageName, String apkName) {
        /*Get the source apk*/
        String filePath = getApplicationContext().getApplicationInfo().sourceDir;
        File apkFile = new File(filePath);

        /*Extract the apk to specific location*/
        try {
            File destinationFile = new File(getExternalCacheDir() + "/ExtractedApk");
            // If the folder is missing and cannot be created, nothing is shared.
            if (!destinationFile.isDirectory()) {
                if (!destinationFile.mkdirs()) {
                    return;
                }
            }

            /*The copy is named after the given apk name*/
            File finalApk = new File(destinationFile.getPath() + "/" + apkName + ".apk");
            // An existing copy is overwritten, since FileOutputStream truncates it before writing.
            if (finalApk.exists() || finalApk.createNewFile()) {

                InputStream in = new FileInputStream(apkFile);
                OutputStream out = new FileOutputStream(finalApk);

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();

                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    // Restricted to the chosen package, with a file URI and a read-grant flag; any
                    // failure to start the target is only logged.
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setPackage(packageName);
                    sendIntent.setType("application/vnd.android.package-archive");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(finalApk));
                    startActivity(sendIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void sendInvitation(String packageName) {
        // shareUrlLink is static and set by the startup sequence; without a config, string
        // concatenation makes the text end in "null".
        String shareBody = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" + shareUrlLink;
        // The same text goes into both the plain and the HTML extra, and only the chosen package
        // receives it.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Install Amazing Doc Scanner App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, shareBody);
        shareIntent.setPackage(packageName);
        startActivity(shareIntent);
    }

    /**
     * When the remote switch reads "false" in any case, the remote link is wrapped in a dynamic
     * link and shortened. Otherwise, or until then, it is shared as it is.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String appDownloadLinkShowOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String appDownloadLinklink = SplashActivity.mixList.getAppDownloadLinklink();
            // The direct link is shared until a short link arrives, and when shortening fails.
            shareUrlLink = appDownloadLinklink;
            // A null switch throws NullPointerException here, caught below, after shareUrlLink has
            // already been set to the direct link.
            if (appDownloadLinkShowOrNot.equalsIgnoreCase("false")) {
                // The long link carries the remote link and this package name as query parameters
                // on the dynamic-link domain also set in ShortLink.
                String longLink = "https://invitelinks.example/?link=" + appDownloadLinklink + "&apn=scanner.converterall.docscanner&amv=1";
                ShortLink(longLink);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a short dynamic link for longLink; on success shareUrlLink switches to it.
     */
    private void ShortLink(String longLink) {
        shortLinkMovieFlag = false;
        // An activity-scoped listener is removed when the activity stops. A result that arrives
        // after the user has left is dropped, and shareUrlLink keeps the direct link.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("invitelinks.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(PlayerActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On failure, or when the result holds no short link, shareUrlLink keeps
                        // the direct link.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                //noinspection ConstantConditions
                                shortLink = task.getResult().getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                //noinspection ConstantConditions
                                task.getResult().getPreviewLink();
                            }
                            if (shortLink != null) {
                                shareUrlLink = shortLink.toString();
                            }
                        }

                    }
                });
    }

    /**
     * Fetches the full movie list into "AllListMovieData" and its titles into "searchNameList",
     * then starts the latest-list chain.
     */
    private void getAllDataFromDatabase() {
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        // Same guard as the other fetches: the default "false" base means no request, so the chain
        // stops here and the loading screen stays up.
        String path = controlPathData.getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String movie = strings[0];
                if (path != null) {
                    if (movie.equals("getAllMovieData")) {
                        if (path.equalsIgnoreCase("false")) {
                            return null;
                        } else {
                            // First link of the first-run chain: all data, then latest, top
                            // banner, just added, web series and its top banner, each started from
                            // the previous one's onPostExecute.
                            String url = path + "PhpFile/allData.php";
                            String refererNo = "false";

                            try {
                                URL obj = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                                con.setRequestMethod("POST");
                                // To set the connection to send and recieve data
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Timeout for read and Connect
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream inputStream = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                con.disconnect();

                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("movieList");
                        // name is sized to the whole array and filled by index, so name[i] lines
                        // up with item i.
                        String[] name = new String[movie.length()];
                        List<JustAddedMessages> addadapterr = new ArrayList<>();
                        try {
                            for (int i = 0; i < movie.length(); i++) {
                                JSONObject jsonObject = movie.getJSONObject(i);
                                try {
                                    name[i] = jsonObject.getString("movieName");
                                    // A missing field throws JSONException past this per-item
                                    // catch, so the whole reply is dropped and the chain stops
                                    // with the loading screen still up.
                                    addadapterr.add(new JustAddedMessages(jsonObject.getString("id"), jsonObject.getString("activity"), jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"), jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"), jsonObject.getString("directSecond"), jsonObject.getString("movieName"), jsonObject.getString("imbd"), jsonObject.getString("catergory"), jsonObject.getString("rating"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"), jsonObject.getString("latest"), jsonObject.getString("latestCatergory"), jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString("driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                                Gson gson = new Gson();
                                String json1 = gson.toJson(addadapterr);
                                String json2 = gson.toJson(name);
                                // The full list and the plain names array are both stored as Gson
                                // text, with names in the same order as the items.
                                prefsEditor1.putString("AllListMovieData", json1);
                                prefsEditor1.putString("searchNameList", json2);
                                prefsEditor1.apply();
                                // Cleared only after both lists are stored; the flag is a static
                                // field of WebDetailActivity.
                                WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
                            }
                            // Called even when storing failed, so the chain continues.
                            LatestListFromOwnDatabse();
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second link: stores "latestListShow", marks the first-run load done, reveals the screen and
     * starts getBannerUrlFromOwnDatabase.
     */
    private void LatestListFromOwnDatabse() {
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = controlPathData.getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String movie = strings[0];
                if (path != null) {
                    if (movie.equals("getAllMovieData")) {
                        if (path.equalsIgnoreCase("false")) {
                            return null;
                        } else {
                            String url = path + "PhpFile/latest.php";
                            String refererNo = "false";

                            try {
                                URL obj = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                                con.setRequestMethod("POST");
                                // To set the connection to send and recieve data
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Timeout for read and Connect
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream inputStream = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                con.disconnect();

                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("latestList");
                        List<JustAddedMessages> addadapterr = new ArrayList<>();
                        try {
                            for (int i = 0; i < movie.length(); i++) {
                                JSONObject jsonObject = movie.getJSONObject(i);
                                try {
                                    addadapterr.add(new JustAddedMessages(jsonObject.getString("activity"), jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"), jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"), jsonObject.getString("directSecond"), jsonObject.getString("movieName"), jsonObject.getString("imbd"), jsonObject.getString("catergory"), jsonObject.getString("rating"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"), jsonObject.getString("latest"), jsonObject.getString("latestCatergory"), jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString("driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences mixValue = PlayerActivity.this.getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                                Gson gson = new Gson();
                                String json1 = gson.toJson(addadapterr);
                                prefsEditor1.putString("latestListShow", json1);
                                // Writing false here is what makes the next onCreate skip the
                                // loading screen.
                                prefsEditor1.putBoolean("movieFirstTimeLoadDataComplete", false);
                                prefsEditor1.apply();
                                // The screen is revealed in the same step as the flag write; if
                                // that step throws, the loading screen stays but the chain still
                                // moves on.
                                silderLinear.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.VISIBLE);
                                searchButton.setVisibility(View.VISIBLE);
                                downloadListButton.setVisibility(View.VISIBLE);
                                backButton.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            getBannerUrlFromOwnDatabase();
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Third link: stores "MovieHomePoster", then starts getJustAddedDataFromOwnDatabase.
     */
    private void getBannerUrlFromOwnDatabase() {
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = controlPathData.getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String movie = strings[0];
                if (path != null) {
                    if (movie.equals("getAllMovieData")) {
                        if (path.equalsIgnoreCase("false")) {
                            return null;
                        } else {
                            String url = path + "PhpFile/movieTopBanner.php";
                            String refererNo = "false";

                            try {
                                URL obj = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                                con.setRequestMethod("POST");
                                // To set the connection to send and recieve data
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Timeout for read and Connect
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream inputStream = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                con.disconnect();

                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("movieTopBannerList");
                        try {
                            List<JustAddedMessages> addadapterr = new ArrayList<>();
                            for (int i = 0; i < movie.length(); i++) {
                                final JSONObject jsonObject = movie.getJSONObject(i);
                                try {
                                    addadapterr.add(new JustAddedMessages(jsonObject.getString("activity"), jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"), jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"), jsonObject.getString("directSecond"), jsonObject.getString("movieName"), jsonObject.getString("imbd"), jsonObject.getString("catergory"), jsonObject.getString("rating"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"), jsonObject.getString("latest"), jsonObject.getString("latestCatergory"), jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString("driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                                Gson gson = new Gson();
                                String json1 = gson.toJson(addadapterr);
                                prefsEditor1.putString("MovieHomePoster", json1);
                                prefsEditor1.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // Called even when storing failed, so the chain continues.
                            getJustAddedDataFromOwnDatabase();

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fourth link: stores "justAdded", then starts WebSeriesListFromOwnDatabase.
     */
    private void getJustAddedDataFromOwnDatabase() {
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = controlPathData.getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String movie = strings[0];
                if (path != null) {
                    if (movie.equals("getAllMovieData")) {
                        if (path.equalsIgnoreCase("false")) {
                            return null;
                        } else {
                            String url = path + "PhpFile/justAdded.php";
                            String refererNo = "false";

                            try {
                                URL obj = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                                con.setRequestMethod("POST");
                                // To set the connection to send and recieve data
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Timeout for read and Connect
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream inputStream = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                con.disconnect();

                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("justAddedList");
                        List<JustAddedMessages> addadapterr = new ArrayList<>();
                        // The loop sits directly in the outer try, so a JSONException from any
                        // item drops the whole reply and ends the chain.
                        for (int i = 0; i < movie.length(); i++) {
                            final JSONObject jsonObject = movie.getJSONObject(i);
                            try {
                                addadapterr.add(new JustAddedMessages(jsonObject.getString("activity"), jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"), jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"), jsonObject.getString("directSecond"), jsonObject.getString("movieName"), jsonObject.getString("imbd"), jsonObject.getString("catergory"), jsonObject.getString("rating"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"), jsonObject.getString("latest"), jsonObject.getString("latestCatergory"), jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString("driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                            Gson gson = new Gson();
                            String json1 = gson.toJson(addadapterr);
                            prefsEditor1.putString("justAdded", json1);
                            prefsEditor1.apply();
                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        WebSeriesListFromOwnDatabase();
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fifth link: stores "webSeriesList" and goes on only when the reply holds at least one item.
     */
    private void WebSeriesListFromOwnDatabase() {
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = controlPathData.getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected String doInBackground(String... strings) {
                String movie = strings[0];
                if (movie.equals("getAllMovieData")) {
                    if (path.equalsIgnoreCase("false")) {
                        return null;
                    } else {
                        String url = path + "PhpFile/webSeriesNew.php";
                        String refererNo = "false";

                        try {
                            URL obj = new URL(url);
                            HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                            con.setRequestMethod("POST");
                            // To set the connection to send and recieve data
                            con.setDoOutput(true);
                            con.setDoInput(true);
                            // Timeout for read and Connect
                            con.setReadTimeout(5000);
                            con.setConnectTimeout(5000);
                            OutputStream os = con.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                            writer.write(post_data);
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream inputStream = con.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line);
                            }
                            reader.close();
                            inputStream.close();
                            con.disconnect();

                            return sb.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("webSeriesList");
                        List<JustAddedMessages> addadapterr = new ArrayList<>();
                        try {
                            for (int i = 0; i < movie.length(); i++) {
                                JSONObject jsonObject = movie.getJSONObject(i);
                                try {
                                    addadapterr.add(new JustAddedMessages(jsonObject.getString("activity"), jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"), jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"), jsonObject.getString("directSecond"), jsonObject.getString("movieName"), jsonObject.getString("imbd"), jsonObject.getString("catergory"), jsonObject.getString("rating"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"), jsonObject.getString("latest"), jsonObject.getString("latestCatergory"), jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString("driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                // An empty list keeps the previous cache and ends the chain before
                                // webSeriesTopBannerFromOwnDatabase.
                                if (addadapterr.size() > 0) {
                                    SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                                    Gson gson = new Gson();
                                    try {
                                        String json1 = gson.toJson(addadapterr);
                                        prefsEditor1.putString("webSeriesList", json1);
                                        prefsEditor1.apply();
                                        // Cleared only after the list is stored; the flag is a
                                        // static field of WebDetailActivity.
                                        WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                    } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    webSeriesTopBannerFromOwnDatabase();
                                }
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last link: stores "webSeriesTopPoster" and dismisses the progress dialog if one is showing.
     */
    private void webSeriesTopBannerFromOwnDatabase() {
        /** ******************************Get path***************************************/
        SharedPreferences controlPathData = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = controlPathData.getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... strings) {
                String movie = strings[0];
                if (path != null) {
                    if (movie.equals("getAllMovieData")) {
                        if (path.equalsIgnoreCase("false")) {
                            return null;
                        } else {
                            String url = path + "PhpFile/webSeriesTopBanner.php";
                            String refererNo = "false";

                            try {
                                URL obj = new URL(url);
                                HttpURLConnection con = (HttpURLConnection) obj.openConnection();

                                con.setRequestMethod("POST");
                                // To set the connection to send and recieve data
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Timeout for read and Connect
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);
                                OutputStream os = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(refererNo, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream inputStream = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                con.disconnect();

                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json != null) {
                    JSONArray movie = null;
                    try {
                        JSONObject obj = new JSONObject(json);
                        movie = obj.getJSONArray("webSeriesTopBannerList");
                        List<JustAddedMessages> addadapterr = new ArrayList<>();
                        for (int i = 0; i < movie.length(); i++) {
                            JSONObject jsonObject = movie.getJSONObject(i);
                            try {
                                addadapterr.add(new JustAddedMessages(jsonObject.getString("activity"), jsonObject.getString("ImageUrlHorizontal"), jsonObject.getString("ImageUrlVertical"), jsonObject.getString("videoUrl"), jsonObject.getString("videoUrlSecond"), jsonObject.getString("downloadUrlOne"), jsonObject.getString("downloadUrlSecond"), jsonObject.getString("directOne"), jsonObject.getString("directSecond"), jsonObject.getString("movieName"), jsonObject.getString("imbd"), jsonObject.getString("catergory"), jsonObject.getString("rating"), jsonObject.getString("htmlFile"), jsonObject.getString("Industry"), jsonObject.getString("latest"), jsonObject.getString("latestCatergory"), jsonObject.getString("keyName"), jsonObject.getString("pathName"), jsonObject.getString("driveImageUrlHorizontal"), jsonObject.getString("driveImageUrlVertical")));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            // The stored list is rewritten after every parsed item
                            try {
                                SharedPreferences mixValue = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor1 = mixValue.edit();
                                Gson gson = new Gson();
                                String json1 = gson.toJson(addadapterr);
                                prefsEditor1.putString("webSeriesTopPoster", json1);
                                prefsEditor1.apply();
                            } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            try {
                                // Runs inside the loop: the first item cancels a showing dialog
                                // and toasts once, since later items find it hidden. With an empty
                                // list neither the cache nor the dialog is touched.
                                if (pDialog != null) {
                                    if (pDialog.isShowing()) {
                                        pDialog.cancel();
                                        Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (IllegalArgumentException | IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * With write-settings access, writes the rotation setting and resets the requested orientation
     * to unspecified so the system chooses it; without it, a toast asks the user to allow the
     * access.
     */
    private void appPermissionDialogBox() {
        try {
            if (checkSystemWritePermission()) {
                setAutoOrientationEnabled(PlayerActivity.this);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                Toast.makeText(PlayerActivity.this, "Allow modify system settings ==> ON ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(PlayerActivity.this, "Permission NOT Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Explains the write-settings request: Allow opens the system settings screen through
     * openAndroidPermissionsMenu, Deny only closes the dialog.
     */
    private void CallDailogBoxWhenPermissionNotGranted() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Allow Permission");
        builder.setMessage("Press Allow Button to Granted Screen Rotation Sensor Permission Which Help us to Rotation Screen Automatically when you see the Movie, If You Press Cancel So do Manually.");
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.cancel();
                    openAndroidPermissionsMenu();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.cancel();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.show();
    }
}
