/*
 * Robolectric tests that drive the app from SplashActivity into the PlayerActivity home screen,
 * then check what each step stores, shows and starts. Before each test, start() builds the splash
 * and waits until it has queued the intent for home. openHome and loadedHome build PlayerActivity
 * from that same intent. Tests read results back from SharedPreferences, from Firebase, from the
 * views of the pager's tab fragments, and from the intents and services that clicks queue on the
 * activity's shadow. SplashActivity.mixList is static and shared by all tests, and PlayerActivity
 * reads it while it is created, so switchOn must run before openHome.
 */
package scanner.converterall.docscanner;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import scanner.converterall.docscanner.Adapter.FullListAdapter;
import scanner.converterall.docscanner.Adapter.MixList;
import scanner.converterall.docscanner.Adapter.MoreListAdapter;
import scanner.converterall.docscanner.Adapter.ShortListAdapter;
import scanner.converterall.docscanner.Lib.DownloadSongService;
import scanner.converterall.docscanner.Movies.Download.DownloadManagerOwn;
import scanner.converterall.docscanner.Movies.Extra.MoreActivity;
import scanner.converterall.docscanner.Movies.Extra.NewInformationActivity;
import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Movie.Home.ViewPagerAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Movie.ShortMovies.ShortMovieAdapter;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;
import scanner.converterall.docscanner.NavigiationDrawer.ChatWithAdmin;
import scanner.converterall.docscanner.NavigiationDrawer.Invite;
import stubs.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (SplashActivity) and the home screen (PlayerActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Reassigned in start() before every test; splash is kept so openHome can take the intent it
     * queued.
     */
    private Application app;
    private SharedPreferences prefs;
    private Backend backend;
    private SplashActivity splash;

    @Before
    public void start() {
        // The same Application backs prefs and backend, so the activities and the assertions read
        // one preference store.
        app = RuntimeEnvironment.getApplication();
        prefs = TestSupport.prefs(app);
        backend = TestSupport.backend(app);
        // The start-up sequence runs once per process; each test is a fresh start.
        ReflectionHelpers.setStaticField(PlayerActivity.class, "adFlag", true);
        // setup() runs create, start and resume. The wait below uses peek, not get, so the queued
        // home intent is still there for openHome to consume.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    @Test
    public void startLoadsTheConfigAndOpensHomeWhichRegistersTheInstall() {
        // The splash closes itself once it has handed off to home.
        assertTrue(splash.isFinishing());
        // The stored server root must be exactly the backend's base URL, because later requests
        // are built on it.
        assertEquals(backend.baseUrl(), prefs.getString("urlPath", null));
        assertEquals("true", prefs.getString("newInfoShowIconOrNot", null));
        assertEquals("https://docscanner-userdetail.firebaseio.example/", prefs.getString("userDetail", null));
        assertEquals("https://docscanner-mixdata.firebaseio.example/", prefs.getString("mixData", null));
        // Compares the banner id in the loaded config with the constant the splash declares.
        assertEquals(SplashActivity.mixList.getAdmobBannerid(), SplashActivity.ADMOB_BANNER_ID);

        PlayerActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.pager);
        // The four tabs, as the later tests show, are Just Added (0), Movies (1), season lists (2)
        // and short movies (3).
        assertEquals(4, tabs.getTabCount());
        // Home opens on Movies, and the first tap on Just Added moves there.
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        // The referral key home stored locates this install's record under the userDetail database
        // root.
        String myRefer = prefs.getString("myRefer", null);
        Object[] appName = new Object[1];
        // Path example: the stored root followed by "userDetail/" and the key. The listener fills
        // appName on the first snapshot, and the wait below lets it arrive.
        new Firebase(prefs.getString("userDetail", null) + "userDetail/" + myRefer).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                appName[0] = snapshot.child("appName").getValue();
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        TestSupport.await(() -> appName[0] != null);
        assertEquals("Doc Scanner", appName[0]);
    }

    @Test
    public void firstLaunchShowsLoadingUntilTheChainFillsTheTabs() {
        // Only create() runs here, so the loading state can be seen before start and resume let
        // the data chain run.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(splash).getNextStartedActivity()).create();
        PlayerActivity home = controller.get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pager).getVisibility());

        controller.start().resume().visible();
        // webSeriesTopPoster is the last value this chain stores, so once it is present every tab
        // has been filled.
        TestSupport.await(() -> prefs.getString("webSeriesTopPoster", null) != null);
        assertEquals(View.GONE, home.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.pager).getVisibility());
        // The first-load flag is cleared to false after the chain completes; the default true
        // makes a missing key fail the check.
        assertFalse(prefs.getBoolean("movieFirstTimeLoadDataComplete", true));
        assertTrue(((RecyclerView) tab(home, 0).findViewById(R.id.recyclerView)).getAdapter() instanceof FullListAdapter);
        assertTrue(((LinearLayout) tab(home, 1).findViewById(R.id.listLayout)).getChildCount() > 0);
        assertTrue(((LinearLayout) tab(home, 2).findViewById(R.id.listLayout)).getChildCount() > 0);
        assertTrue(((RecyclerView) tab(home, 3).findViewById(R.id.recyclerView)).getAdapter() instanceof ShortMovieAdapter);
        // All 20 movies from the reply are cached as one JSON array.
        assertEquals(20, new Gson().fromJson(prefs.getString("AllListMovieData", null), List.class).size());
        assertTrue(Arrays.asList(new Gson().fromJson(prefs.getString("searchNameList", null), String[].class)).contains("Iron Road"));
    }

    @Test
    public void eachTabShowsItsItemsAndATileOpensItsScreen() {
        PlayerActivity home = loadedHome();

        RecyclerView justAdded = tab(home, 0).findViewById(R.id.recyclerView);
        // Titles over ten characters are cut to ten plus "...", e.g. "Small Steps" (11) shows as
        // "Small Step...". The sixth row, titled "Iron Road", is the see-all tile.
        assertEquals("[Iron Road, Small Step..., Laugh Lane, Hollow Hou..., Night Sign..., Iron Road]", names(justAdded));
        row(justAdded, 0).findViewById(R.id.imageClick).performClick();
        assertEquals("Iron Road", next(home, DetailActivity.class).getStringExtra("movieName"));
        // Row 5 is the see-all tile; its oneMoreLayout opens MoreActivity with this list's name.
        row(justAdded, 5).findViewById(R.id.oneMoreLayout).performClick();
        assertEquals("NewPrintList", next(home, MoreActivity.class).getStringExtra("name"));

        LinearLayout movieRows = tab(home, 1).findViewById(R.id.listLayout);
        // The Movies tab's top poster pager has three pages, and its list rows sit in listLayout
        // below it.
        assertEquals(3, ((ViewPager) tab(home, 1).findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("Latest", ((TextView) movieRows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        RecyclerView latest = movieRows.getChildAt(0).findViewById(R.id.recyclerView);
        // Nine rows: eight titles plus the see-all tile at index 8.
        assertEquals("[Iron Road, Laugh Lane, Hollow Hou..., Quiet Rive..., Night Sign..., Iron Road ..., Iron Road ..., Summer Let..., Iron Road]", names(latest));
        row(latest, 1).findViewById(R.id.imageClick).performClick();
        assertEquals("Laugh Lane", next(home, DetailActivity.class).getStringExtra("movieName"));
        row(latest, 8).findViewById(R.id.oneMoreLayout).performClick();
        assertEquals("latestList", next(home, MoreActivity.class).getStringExtra("name"));

        // The first season row shows three tiles, each a cut "Harbor Lights" title.
        RecyclerView seasons = ((LinearLayout) tab(home, 2).findViewById(R.id.listLayout)).getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals("[Harbor Lig..., Harbor Lig..., Harbor Lig...]", names(seasons));
        row(seasons, 0).findViewById(R.id.imageClick).performClick();
        Intent season = next(home, WebDetailActivity.class);
        assertEquals("HarborLights", season.getStringExtra("key"));
        // The tile passes the series key and its season to the season screen.
        assertEquals("S2", season.getStringExtra("season"));

        RecyclerView shorts = tab(home, 3).findViewById(R.id.recyclerView);
        // Only one short movie exists, and its full title is shown uncut in R.id.name.
        assertEquals(1, ((ShortMovieAdapter) shorts.getAdapter()).getItemCount());
        assertEquals("Small Steps", ((TextView) row(shorts, 0).findViewById(R.id.name)).getText().toString());
        row(shorts, 0).findViewById(R.id.detailButton).performClick();
        assertEquals("Small Steps", next(home, DetailActivity.class).getStringExtra("movieName"));
    }

    @Test
    public void aRecycledRowShowsOnlyItsNewItemAndATapDuringAReloadOpensNothing() throws Exception {
        PlayerActivity home = loadedHome();
        RecyclerView list = tab(home, 0).findViewById(R.id.recyclerView);
        // The same on-screen RecyclerView hosts each adapter in turn, built from firstAndNameless
        // data for the given layout kind. Each call passes the title id followed by two more view
        // ids of that layout.
        TestSupport.checkReboundRow(list, new FullListAdapter(home, TestSupport.firstAndNameless("vertical"), 0),
                R.id.movieName, R.id.imageClick, R.id.image);
        TestSupport.checkReboundRow(list, new FullListAdapter(home, TestSupport.firstAndNameless("horizontal"), 1),
                R.id.movieName, R.id.innerLayout, R.id.image);
        TestSupport.checkReboundRow(list, new ShortMovieAdapter(home, TestSupport.firstAndNameless("short"), 4),
                R.id.name, R.id.image, R.id.detailButton);
        TestSupport.checkReboundRow(list, new MoreListAdapter(home, TestSupport.firstAndNameless("more"), 1),
                R.id.movieName, R.id.imageClick, R.id.image);
        TestSupport.checkReboundRow(list, new ShortListAdapter(home, TestSupport.firstAndNameless("season"), 1, true),
                R.id.movieName, R.id.imageClick, R.id.image);
    }

    @Test
    public void aPosterWithNoIndustryShowsItsPlayButtons() throws Exception {
        PlayerActivity home = loadedHome();
        // The first movie without its Industry field still deserializes into JustAddedMessages.
        JSONArray movies = TestSupport.reply("allData.php", "referNo=false", "movieList");
        movies.getJSONObject(0).remove("Industry");
        List<JustAddedMessages> items = new Gson().fromJson(movies.toString(), new TypeToken<List<JustAddedMessages>>() {
        }.getType());
        // The page is built straight from a new adapter into a throwaway container, so home's own
        // pager is untouched.
        View page = (View) new ViewPagerAdapter(home, items, 1).instantiateItem(new LinearLayout(home), 0);
        page.findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.playLayout).getVisibility());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndThePosterOpensItsItem() {
        PlayerActivity home = loadedHome();
        RecyclerView drawer = home.findViewById(R.id.silderLinear).findViewById(R.id.recyclerView);
        List<String> labels = new ArrayList<>();
        List<String> opened = new ArrayList<>();
        // Each row is tapped once, and the intent it queued is consumed before the next row.
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            View row = row(drawer, i);
            labels.add(((TextView) row.findViewById(R.id.text)).getText().toString());
            row.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // A screen inside the app is recorded by class name, a link by its data URI, and a row
            // that starts nothing by "-".
            opened.add(intent == null ? "-" : intent.getComponent() != null
                    ? intent.getComponent().getClassName() : intent.getDataString());
        }
        assertEquals("[Movie Suggestion, Invite Friends, Privacy Policy, Download Manager, Join Telegram, New Info, Check For Update, Version 2.0]", labels.toString());
        assertEquals(Arrays.asList(ChatWithAdmin.class.getName(), Invite.class.getName(),
                "https://docscanner.example/privacy-policy", DownloadManagerOwn.class.getName(),
                "https://telegram.example/docscanner", NewInformationActivity.class.getName(),
                "market://details?id=scanner.converterall.docscanner", "-"), opened);

        // The poster's target is read from sliderNavigationList, so the tap has to wait for it to
        // be stored.
        TestSupport.await(() -> prefs.getString("sliderNavigationList", null) != null);
        home.findViewById(R.id.poster).performClick();
        assertEquals("Iron Road", next(home, DetailActivity.class).getStringExtra("movieName"));
    }

    @Test
    public void aSeriesPosterReturnsHomeOnBack() {
        loadedHome();
        // A later start whose poster is a series and whose server does not answer.
        prefs.edit().putString("sliderNavigationList", prefs.getString("webSeriesTopPoster", null))
                .putString("urlPath", "false").apply();
        // Reset again because loadedHome's home already ran the start-up sequence in this process.
        ReflectionHelpers.setStaticField(PlayerActivity.class, "adFlag", true);
        PlayerActivity home = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        home.findViewById(R.id.poster).performClick();
        Intent season = next(home, WebDetailActivity.class);
        // Home finishes itself when it opens the series, so back from the season screen must start
        // PlayerActivity anew.
        assertTrue(home.isFinishing());

        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class, season).setup().get();
        detail.onBackPressed();
        assertEquals(PlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBannerComesFromBannerAdLayout() {
        PlayerActivity home = openHome();
        View banner = home.findViewById(R.id.ownBannerLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The own banner replaces the ad view, which stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.adverstimentLayout).getVisibility());
        // The banner's target is read from bannerAdLayoutList, so the tap waits for that list to
        // be stored.
        TestSupport.await(() -> prefs.getString("bannerAdLayoutList", null) != null);
        banner.findViewById(R.id.imageView).performClick();
        Intent ad = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        // The tap opens the banner's link in a viewer; here that link is the backend root.
        assertEquals(backend.baseUrl(), ad.getDataString());
    }

    @Test
    public void startUpDialogsFollowTheConfig() {
        // Each pair sets one config field. With all of these on, home shows four start-up dialogs.
        switchOn("appCloseValue", "true", "appVersionShowDialogBoxOrNot", "true", "appVersionValue", "3",
                "shareBoxValue", "true", "showRatingBoxValue", "true");
        prefs.edit().putBoolean("playVideoFirstTime", true).apply();
        PlayerActivity home = openHome();

        List<String> shown = new ArrayList<>();
        // The app-closed notice is shown again when its image arrives.
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog.findViewById(R.id.exit) != null) shown.add("app closed");
            if (dialog.findViewById(R.id.update) != null) shown.add("update");
            if (dialog.findViewById(R.id.shareIconList) != null) shown.add("share");
            // Rating and similar prompts are plain AlertDialogs, known by title; the others are
            // known by a view only they contain.
            if (dialog instanceof AlertDialog) shown.add(shadowOf((AlertDialog) dialog).getTitle().toString());
        }
        assertEquals("[update, app closed, share, Rate this App]", shown.toString());

        // In the raw shown list, index 0 is the update dialog and index 1 the first app-closed
        // dialog.
        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.update).performClick();
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.mixList.getAppVersionUrl(), update.getDataString());
        // Tapping exit on the app-closed notice closes home.
        ShadowDialog.getShownDialogs().get(1).findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updatePromptDownloadsTheApkWhereTheInstallPromptLooks() {
        // appVersionFlag "2" with a served media file as the update URL sends the update tap to a
        // download service instead of a link.
        switchOn("appVersionShowDialogBoxOrNot", "true", "appVersionValue", "3", "appVersionFlag", "2",
                "appVersionUrl", backend.baseUrl() + "media/video.mp4");
        // Storage permission is granted first; the download is written to external storage.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerActivity home = openHome();
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
        Intent download = shadowOf(home).getNextStartedService();
        assertEquals("DownloadManager/", download.getStringExtra("folder"));
        assertEquals("DocScanner", download.getStringExtra("fileName"));

        // The service is run by hand with the queued intent, because Robolectric does not start
        // services on its own.
        Robolectric.buildService(DownloadSongService.class, download).create().startCommand(0, 1);
        TestSupport.await(() -> ShadowToast.showedToast("Downloading Complete"));
        File apk = new File(Environment.getExternalStorageDirectory(), "DownloadManager/DocScanner");
        // The saved file matches the served file byte for byte in length, here the repository copy
        // under stubs/backend.
        assertEquals(new File("stubs/backend/media/video.mp4").length(), apk.length());
    }

    @Test
    public void anUpdateSizeThatIsNoNumberSkipsOnlyTheUpdatePrompt() {
        // "12 MB" is not a plain number; the app-closed flag is on so that a dialog is still
        // expected.
        switchOn("appVersionShowDialogBoxOrNot", "true", "appVersionValue", "3", "appVersionSize", "12 MB",
                "appCloseValue", "true");
        openHome();
        // Every shown dialog has the exit button, so none is the update prompt; the check after it
        // rules out the loop passing on an empty list.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.findViewById(R.id.exit) != null);
        }
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        PlayerActivity home = openHome();
        home.onBackPressed();
        // The first back press only warns with a toast.
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void noInternetDialogShowsWhileOffline() {
        // The real network info is kept so it can be put back later in this test.
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Saved before it is cleared, so the same object can be restored.
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes home see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        PlayerActivity home = openHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());

        shadowOf(manager).setActiveNetworkInfo(online);
        // Home listens for this broadcast; idling the main looper delivers it, and the dialog
        // closes once a network is active again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The home screen SplashActivity opened. */
    private PlayerActivity openHome() {
        // Consumes the splash's queued intent, so each test can call this at most once.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** The home screen once the first-launch chain has stored every list. */
    private PlayerActivity loadedHome() {
        PlayerActivity home = openHome();
        TestSupport.await(() -> prefs.getString("webSeriesTopPoster", null) != null);
        return home;
    }

    /** Changes the loaded config as the server would send it (MixList field names). */
    private static void switchOn(String... fieldsAndValues) {
        // A round trip through a JSON tree keys each change by MixList's serialized field names.
        // Fields that are not named keep their loaded values.
        JsonObject config = new Gson().toJsonTree(SplashActivity.mixList).getAsJsonObject();
        // Arguments are read as name/value pairs; an odd count throws on the last name.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            config.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        // The static config is replaced, so it only affects screens created after this call.
        SplashActivity.mixList = new Gson().fromJson(config, MixList.class);
    }

    private static View tab(PlayerActivity home, int position) {
        // Returns the view of the fragment at that pager position; it is null if the fragment has
        // no view yet.
        return ((PlayerActivity.PagerAdapter) ((ViewPager) home.findViewById(R.id.pager)).getAdapter()).getItem(position).getView();
    }

    private static View row(RecyclerView list, int position) {
        // Pending layout is flushed first, then again after the scroll, so the holder for the
        // position is bound. An unbound row throws on itemView.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(PlayerActivity home, Class<?> screen) {
        // Consumes the next queued intent and fails unless it targets the given screen; if nothing
        // was queued, getComponent throws.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The titles a list of FullListAdapter rows shows, the see-all tile as its item's title. */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each row is scrolled into view before it is read, so rows past the first screen are
        // counted too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.movieName)).getText().toString());
        }
        return names.toString();
    }
}
