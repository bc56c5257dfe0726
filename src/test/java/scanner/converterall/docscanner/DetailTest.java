/*
 * Drives the detail, season, see-all and download screens with Robolectric against a local
 * Backend, and checks what they show and which activities or services they start. Each test caches
 * the lists a screen needs in the app's preferences, opens the screen with the intent a tile would
 * send and then advances the main looper or polls with TestSupport.await until background loads
 * land. Helpers at the end build those intents, fetch server arrays, write caches and turn lists
 * into short strings for assertions. One test runs its own failing HTTP server to count retries.
 */
package scanner.converterall.docscanner;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;


import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import scanner.converterall.docscanner.Adapter.MoreListAdapter;
import scanner.converterall.docscanner.Lib.DownloadSongService;
import scanner.converterall.docscanner.Movies.Download.DownloadManagerOwn;
import scanner.converterall.docscanner.Movies.Download.InnerDownloadActivity;
import scanner.converterall.docscanner.Movies.Extra.MoreActivity;
import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Player.DrivePlayer;
import scanner.converterall.docscanner.Movies.Player.TrailerPlayer;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;

import stubs.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The movie detail screen, opened from a see-all tile with the extras the tile sends, against
 * the backend stand-in; also the see-all list, the download screen and the download list.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private Application app;
    private SharedPreferences prefs;
    private Backend backend;

    /** The remote configuration, loaded and stored by the app's start screen. */
    @Before
    public void configure() {
        // Robolectric gives each test a fresh application, so this setup runs before every test
        // and the tests share no preference state.
        app = RuntimeEnvironment.getApplication();
        prefs = TestSupport.prefs(app);
        backend = TestSupport.backend(app);
        TestSupport.configure(app);
    }

    @Test
    public void detailShowsTheTileAndPlaysTheServerCopy() throws Exception {
        // The cached tile is stale: no stream on server 1.
        JSONArray catalogue = reply("allData.php", "movieList");
        // Only the cached copy loses its stream; the server still has one, so a played URL of the
        // backend's video shows that the screen used the server's record.
        catalogue.getJSONObject(0).put("videoUrl", "FALSE");
        cache("AllListMovieData", catalogue);
        // The list name is the see-all list the tile came from.
        DetailActivity detail = openDetail("action", "Iron Road");

        assertEquals("Iron Road", text(detail, R.id.nameText));
        assertEquals("Hollywood", text(detail, R.id.IndustryText));
        assertEquals("7.8/10", text(detail, R.id.ratingText));
        // The posters, as Picasso resizes them after the drive images fail.
        ImageView poster = detail.findViewById(R.id.verticalPoster);
        ImageView banner = detail.findViewById(R.id.BlurImageView);
        // Picasso hands finished images on after a delay on its own thread: move the clock.
        TestSupport.await(() -> {
            // Each poll moves the main looper clock by 200 ms so that Picasso's posted results can
            // arrive; the loop ends when both images have their resized widths.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return width(poster) == 200 && width(banner) == 400;
        });
        // The play buttons live in this layout, and it shows only once the detail load has
        // finished, so clicks before then would do nothing.
        TestSupport.await(() -> detail.findViewById(R.id.videoPlayLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.button1).performClick();

        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the shadow.
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "media/video.mp4", play.getStringExtra("url"));
    }

    @Test
    public void serverAndTrailerButtonsOpenTheirPlayers() throws Exception {
        cache("AllListMovieData", reply("allData.php", "movieList"));
        DetailActivity detail = openDetail("action", "Iron Road");
        TestSupport.await(() -> detail.findViewById(R.id.videoPlayLayout).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.trailerButton).performClick();
        Intent trailer = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        // The trailer plays the same media file as the main stream on this backend.
        assertEquals(backend.baseUrl() + "media/video.mp4", trailer.getStringExtra("url"));

        DetailActivity other = openDetail("thriller", "Night Signal");
        TestSupport.await(() -> other.findViewById(R.id.videoPlayLayout).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.button2).performClick();
        // For this title the second server button starts nothing, while the first opens the drive
        // player.
        assertNull(shadowOf(other).getNextStartedActivity());
        other.findViewById(R.id.button1).performClick();
        assertEquals(DrivePlayer.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partsRowComesFromGetMovieParts() throws Exception {
        cache("AllListMovieData", reply("allData.php", "movieList"));
        DetailActivity detail = openDetail("action", "Iron Road 2");
        RecyclerView parts = detail.findViewById(R.id.partsRecyclerView);

        TestSupport.await(() -> parts.getAdapter() != null);
        // The row holds the title's other parts fetched from the server, and the stored
        // "movieParts" list keeps them with paths 1 and 3.
        assertEquals(2, parts.getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.partsProgressBar).getVisibility());
        assertEquals("[1, 3]", paths(prefs.getString("movieParts", "")));
    }

    @Test
    public void partsRowFromTheCacheSortsMoreThanTwentyParts() throws Exception {
        // 21 further parts of "IronRoad" in the cache, in falling order.
        JSONArray list = new JSONArray();
        // Paths run from 22 down to 1, so the cache starts in reverse order; only the three fields
        // that tell parts apart change from the first server record.
        for (int i = 22; i >= 1; i--) {
            list.put(new JSONObject(reply("allData.php", "movieList").getJSONObject(0).toString())
                    .put("pathName", Integer.toString(i)).put("htmlFile", "part-" + i).put("movieName", "Part " + i));
        }
        cache("AllListMovieData", list);
        // With "databaseUseOrNot" set to "false" the parts come from the cached list instead of a
        // server call.
        prefs.edit().putString("databaseUseOrNot", "false").apply();

        DetailActivity detail = openDetail("action", "Part 22");
        // A fixed 600 ms of looper time is allowed instead of polling, since the cache path makes
        // no network call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        RecyclerView parts = detail.findViewById(R.id.partsRecyclerView);
        // Part 22 itself is left out, leaving 21.
        assertEquals(21, parts.getAdapter().getItemCount());
        // Sorting as text would give "1, 10, 11"; a start of "1, 2, 3, 4" and an end of "20, 21"
        // show the parts are sorted as numbers.
        assertTrue(paths(prefs.getString("movieParts", "")).startsWith("[1, 2, 3, 4,"));
        assertTrue(paths(prefs.getString("movieParts", "")).endsWith(", 20, 21]"));
    }

    @Test
    public void suggestionsFromJustAddedThenPullToRefreshThroughAllData() throws Exception {
        cache("AllListMovieData", reply("allData.php", "movieList"));
        // The intent is built while the catalogue is still cached; the cache is removed only
        // afterwards, so the detail screen starts with none.
        Intent tile = tileIntent("south", "Fast Lane");
        // With no cached list at all the suggestions come from justAdded.php.
        prefs.edit().remove("AllListMovieData").apply();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, tile).setup().get();
        RecyclerView suggestions = detail.findViewById(R.id.recyclerView);
        TestSupport.await(() -> suggestions.getAdapter() != null);
        // With no cached list, the only suggestion is the one title returned by justAdded.php.
        assertEquals("[Iron Road]", names(((MoreListAdapter) suggestions.getAdapter()).productList));

        SwipeRefreshLayout refresh = detail.findViewById(R.id.refreshPage);
        pullToRefresh(refresh);
        // The refresh is taken as finished when this static flag drops to false.
        TestSupport.await(() -> !WebDetailActivity.MovieDataOnlineLoadFirstTime);

        // After the refresh the cache holds the full allData reply, web series episodes included,
        // and the suggestions grow to the three Iron Road titles.
        assertTrue(prefs.getString("AllListMovieData", "").contains("Harbor Lights S2 E2"));
        assertEquals("[Iron Road, Iron Road 2, Iron Road 3]", names(((MoreListAdapter) suggestions.getAdapter()).productList));
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void ownAdCarouselFromNativeAdLayout() throws Exception {
        cache("AllListMovieData", reply("allData.php", "movieList"));
        // Suggestions are turned off and the ad layout on, so the pager shows the app's own ad
        // pages.
        prefs.edit().putString("suggestionListShowOrNot", "false").putString("adLayoutShowOrNot", "true").apply();
        DetailActivity detail = openDetail("action", "Iron Road");
        ViewPager pager = detail.findViewById(R.id.viewPager);

        TestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(prefs.getString("nativeAdLayoutList", "").contains("ad_native.png"));
        int page = pager.getCurrentItem();
        // Five seconds of looper time should move the carousel exactly one page on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, pager.getCurrentItem());
    }

    @Test
    public void downloadFromTheDownloadScreenShowsInDownloadManager() throws Exception {
        cache("AllListMovieData", reply("allData.php", "movieList"));
        // The home screen is built first because, per the comment below, it is what shows the
        // "Downloading Complete" toast.
        Robolectric.buildActivity(PlayerActivity.class).setup();
        DetailActivity detail = openDetail("action", "Iron Road");
        TestSupport.await(() -> detail.findViewById(R.id.videoPlayLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.downloadIcon).performClick();
        // The download screen is built from the intent the detail screen started.
        InnerDownloadActivity download = Robolectric.buildActivity(InnerDownloadActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

        android.view.ViewGroup links = download.findViewById(R.id.linkLayout);
        assertEquals(1, links.getChildCount());
        links.getChildAt(0).performClick();
        Intent service = shadowOf(download).getNextStartedService();
        // Robolectric records started services without running them, so the service is created and
        // given the start command by hand.
        Robolectric.buildService(DownloadSongService.class, service).create().startCommand(0, 1);
        File file = new File(Environment.getExternalStorageDirectory(), "DownloadManager/Iron Road.mp4");
        // The download is complete when the saved file is as long as the backend's media file.
        TestSupport.await(() -> file.length() == new File("stubs/backend/media/video.mp4").length());
        // The open home screen tells of every finished download.
        TestSupport.await(() -> ShadowToast.showedToast("Downloading Complete"));

        // The "flag" extra is the one this test opens the download list with; the list is expected
        // to show the saved file first.
        DownloadManagerOwn manager = Robolectric.buildActivity(DownloadManagerOwn.class, new Intent().putExtra("flag", true)).setup().get();
        ListView list = manager.findViewById(R.id.downloadList);
        assertEquals("Iron Road.mp4", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        Intent view = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping the entry opens a view intent on the same file path.
        assertEquals(file.getPath(), view.getData().getPath());
    }

    @Test
    public void shareOpensTheChooserWithTheTitleLink() throws Exception {
        cache("AllListMovieData", reply("allData.php", "movieList"));
        DetailActivity detail = openDetail("action", "Iron Road");

        detail.findViewById(R.id.shareButton).performClick();
        // The chooser may start after a posted step, so the test waits until an activity intent is
        // recorded.
        TestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the inner intent of the chooser and must name the title and carry its
        // link slug.
        assertTrue(text.contains("Iron Road") && text.contains("link=iron-road-1"));
    }

    @Test
    public void saveIsShownAgainOnReopenUntilUnsaved() throws Exception {
        cache("AllListMovieData", reply("allData.php", "movieList"));
        DetailActivity detail = openDetail("action", "Iron Road 3");
        // Idling lets the screen finish its posted setup before the save button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.savegrey).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reopening with the same intent shows whether the saved state was stored outside the
        // activity.
        DetailActivity reopened = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.saveblue).getVisibility());
        reopened.findViewById(R.id.saveblue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DetailActivity third = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After unsaving, a third screen shows the grey, unsaved button again.
        assertEquals(View.VISIBLE, third.findViewById(R.id.savegrey).getVisibility());
    }

    @Test
    public void seeAllTileOfAMoviesTabRowOpensTheCategoryList() throws Exception {
        // The home screen the start screen opens, once its first-launch chain has cached the lists.
        ReflectionHelpers.setStaticField(PlayerActivity.class, "adFlag", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        PlayerActivity home = Robolectric.buildActivity(PlayerActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The home screen's first-launch loads are taken as done once "webSeriesTopPoster" is
        // stored.
        TestSupport.await(() -> prefs.getString("webSeriesTopPoster", null) != null);

        // The "Comedy" row of the Movies tab, and its last tile: the see-all tile.
        ViewPager tabs = home.findViewById(R.id.pager);
        // Page 1 of the home pager is the Movies tab; its rows are the children of listLayout,
        // each with a title and a list.
        LinearLayout rows = ((PlayerActivity.PagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.listLayout);
        RecyclerView row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // If several rows were titled "Comedy", the last one would be used; if none were, row
            // stays null and the test fails with an exception.
            if (((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString().equals("Comedy")) {
                row = rows.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        int last = row.getAdapter().getItemCount() - 1;
        // A RecyclerView only binds holders for laid-out positions, so it scrolls and idles before
        // asking for the last holder.
        row.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.oneMoreLayout).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView list = more.findViewById(R.id.recyclerView);
        // The see-all list holds the two comedy titles and carries the row's title.
        assertEquals("[Laugh Lane, Paper Boats]", names(((MoreListAdapter) list.getAdapter()).productList));
        assertEquals("Comedy", text(more, R.id.titleText));
    }

    @Test
    public void seasonScreenSwitchesEpisodeByItsBubbleAndPlaysDownloadsSharesIt() throws Exception {
        cache("webSeriesList", reply("webSeriesNew.php", "webSeriesList"));
        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, tileIntent("WebSeriesLatest", "Harbor Lights", "S1")).setup().get();
        RecyclerView episodes = web.findViewById(R.id.episodeList);
        // The season screen loads after a short posted delay, so the looper moves 100 ms before
        // polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.await(() -> episodes.getAdapter() != null && episodes.getChildCount() == 3);
        // The first episode is selected when the screen opens.
        assertEquals("1", text(web, R.id.episodeText));

        View bubble = episodes.findViewHolderForAdapterPosition(1).itemView;
        // The tap goes to the centre of the second bubble as a down and an up 50 ms apart, sent
        // through the list the way a finger's touch would be.
        float x = bubble.getLeft() + bubble.getWidth() / 2f, y = bubble.getTop() + bubble.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        episodes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        episodes.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.await(() -> text(web, R.id.episodeText).equals("2"));

        web.findViewById(R.id.button1).performClick();
        Intent play = shadowOf(web).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The play intent carries the episode's own htmlFile and number, not the season's.
        assertEquals("harbor-lights-s1e2", play.getStringExtra("htmlFile"));
        assertEquals("2", play.getStringExtra("episode"));
        web.findViewById(R.id.downloadIcon).performClick();
        Intent download = shadowOf(web).getNextStartedActivity();
        assertEquals(InnerDownloadActivity.class.getName(), download.getComponent().getClassName());
        // The download title is built from the key, season and episode.
        assertEquals("HarborLights Season-1 Episode 2", download.getStringExtra("movieName"));
        web.findViewById(R.id.shareButton).performClick();
        TestSupport.await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("link=harbor-lights-s1e2"));
    }

    @Test
    public void episodeSaveIsShownAgainOnReopen() throws Exception {
        cache("webSeriesList", reply("webSeriesNew.php", "webSeriesList"));
        Intent tile = tileIntent("WebSeriesLatest", "Harbor Lights", "S1");
        WebDetailActivity web = openSeason(tile);
        web.findViewById(R.id.savegrey).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WebDetailActivity reopened = openSeason(tile);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.saveblue).getVisibility());
        reopened.findViewById(R.id.saveblue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, openSeason(tile).findViewById(R.id.savegrey).getVisibility());
    }

    @Test
    public void otherSeasonsRowOpensThatSeason() throws Exception {
        cache("webSeriesList", reply("webSeriesNew.php", "webSeriesList"));
        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, tileIntent("WebSeriesLatest", "Harbor Lights", "S1")).setup().get();
        RecyclerView seasons = web.findViewById(R.id.seasonList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The other-seasons row holds one tile, S2, since S1 is the one open.
        TestSupport.await(() -> seasons.getAdapter() != null && seasons.getChildCount() == 1);

        seasons.getChildAt(0).findViewById(R.id.imageClick).performClick();
        Intent season = shadowOf(web).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), season.getComponent().getClassName());
        assertEquals("S2", season.getStringExtra("season"));
        // The opened season screen gets the next season and the series key.
        assertEquals("HarborLights", season.getStringExtra("key"));
    }

    @Test
    public void episodeRetriesStopWhenTheScreenIsLeftSoonAfterAPullToRefresh() throws Exception {
        cache("webSeriesList", reply("webSeriesNew.php", "webSeriesList"));
        Intent tile = tileIntent("WebSeriesLatest", "Harbor Lights", "S1");
        // A server that fails every request.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger requests = new AtomicInteger();
        failing.createContext("/PhpFile/webSeriesEpisodeList.php", exchange -> {
            requests.incrementAndGet();
            // Every request gets 503 with no body, so each episode load fails and can only be
            // retried.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        try {
            // urlPath is pointed at this server so the episode list is requested from it.
            prefs.edit().putString("urlPath", "http://127.0.0.1:" + failing.getAddress().getPort() + "/").apply();
            ActivityController<WebDetailActivity> web = Robolectric.buildActivity(WebDetailActivity.class, tile).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestSupport.await(() -> requests.get() == 1);
            pullToRefresh(web.get().findViewById(R.id.refreshPage));
            // The pull makes exactly one more request, bringing the count to two.
            TestSupport.await(() -> requests.get() == 2);

            web.pause().stop().destroy();
            // Ten seconds of looper time runs any posted retries, and the real one-second sleep
            // gives background threads time to send a request; the count must stay at two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(1000);
            assertEquals(2, requests.get());
        } finally {
            // The server is stopped even when an assertion fails, so its port is released.
            failing.stop(0);
        }
    }

    /**
     * What a pull on the page does once it is let go. A real pull calls the listener only at the end
     * of the spinner's view animation, which does not run here because nothing is drawn.
     */
    private static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener is a private field, so reflection opens it; a renamed field in the library
        // would make getDeclaredField throw NoSuchFieldException.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Opens the season screen from a tile's intent and waits for its episode list. */
    private WebDetailActivity openSeason(Intent tile) {
        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, tile).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The screen counts as ready when its button layout becomes visible.
        TestSupport.await(() -> web.findViewById(R.id.buttonLayout).getVisibility() == View.VISIBLE);
        return web;
    }

    /** Opens the detail screen the way a tile of the named see-all list does. */
    private DetailActivity openDetail(String listName, String movieName) {
        return Robolectric.buildActivity(DetailActivity.class, tileIntent(listName, movieName)).setup().get();
    }

    /** What a tap on the title's tile in the named see-all list starts. */
    private Intent tileIntent(String listName, String movieName) {
        return tileIntent(listName, movieName, null);
    }

    /** The same for the tile of the title's part or season path (any when null). */
    private Intent tileIntent(String listName, String movieName, String path) {
        return TestSupport.tileIntent(app, listName, movieName, path);
    }

    private JSONArray reply(String script, String key) throws Exception {
        // Returns the array under key from the named script's reply, as TestSupport fetches it
        // with "referNo=false".
        return TestSupport.reply(script, "referNo=false", key);
    }

    private void cache(String pref, JSONArray list) {
        // apply updates the in-memory preferences at once, so a screen built right after sees the
        // list.
        prefs.edit().putString(pref, list.toString()).apply();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String names(List<JustAddedMessages> items) {
        List<String> names = new ArrayList<>();
        for (JustAddedMessages item : items) {
            names.add(item.getMovieName());
        }
        // List.toString gives strings such as "[Iron Road, Iron Road 2]" that the assertions
        // compare against.
        return names.toString();
    }

    private static String paths(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Each entry's "pathName" is collected in order, giving strings such as "[1, 3]".
            paths.add(array.getJSONObject(i).getString("pathName"));
        }
        return paths.toString();
    }

    private static int width(ImageView view) {
        // An image not yet set counts as width 0, so width polls keep waiting instead of failing
        // on null.
        return view.getDrawable() == null ? 0 : view.getDrawable().getIntrinsicWidth();
    }
}
