/*
 * Robolectric tests for the video, trailer, Youtube and Drive player screens, reached the way a
 * user reaches them. fromDetail and fromSeason build a detail or season screen from a tile intent,
 * tap through to Server 1, and return the intent that tap queued. startPlayer opens VideoPlayer
 * and idles three seconds past the pre-roll wait. run then advances the main looper until a
 * playback condition holds. Every screen built through open is recorded in started, and tearDown
 * ends the lifecycle of those still open. Results are read from the ExoPlayer instance, from
 * views, from queued intents, and from the backend's recorded reports, view counts and Firebase
 * data.
 */
package scanner.converterall.docscanner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Player.DrivePlayer;
import scanner.converterall.docscanner.Movies.Player.TrailerPlayer;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.Player.Youtube;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;
import stubs.backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player screens, started by Server 1 of a detail or season screen opened from its tile, playing media the backend
 * stand-in serves (ExoPlayer runs for real on Robolectric's clock).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Controllers from open, in creation order, so tearDown can destroy each one that is still
     * running.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend(context);
        // The movie list cached here is what the detail screens look titles up in when opened from
        // a tile.
        TestSupport.configure(context);
        cache("AllListMovieData", TestSupport.reply("allData.php", "referNo=false", "movieList"));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Screens that finished themselves are skipped; each one still open is paused, stopped
            // and destroyed before the next test.
            if (!controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void playsTheVideoFromTheServer() throws Exception {
        JSONObject item = item("iron-road-1");
        VideoPlayer activity = startPlayer(fromDetail("action", "Iron Road"));
        SimpleExoPlayer player = player(activity);
        // The player loads the item's videoUrl from the server reply unchanged.
        assertEquals(item.getString("videoUrl"), player.getCurrentMediaItem().playbackProperties.uri.toString());
        run(() -> player.getPlaybackState() == Player.STATE_READY);
        // The clip is 3000 ms long: it is shown as "00:03", and the seek bar's max is the duration
        // in milliseconds.
        assertEquals("00:03", text(activity, R.id.totalDuration));
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(3000, seekBar.getMax());

        activity.findViewById(R.id.pause).performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());

        View screen = activity.findViewById(R.id.rootLayout);
        long t = SystemClock.uptimeMillis();
        // Two taps 150 ms apart count as a double tap and switch the video to fill the screen. The
        // tap at +2000 ms is a separate single tap that shows the controls.
        tap(screen, t);
        tap(screen, t + 150);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, ((PlayerView) activity.findViewById(R.id.player_view)).getResizeMode());
        tap(screen, t + 2000);
        View controls = activity.findViewById(R.id.layout);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Seven idle seconds let the controls hide themselves.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, controls.getVisibility());

        seekBar.setProgress(2000);
        // setProgress alone does not count as a user drag, so the stop-tracking callback is
        // invoked directly to make the player seek to 2000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(2000, player.getCurrentPosition());
        assertEquals("00:02", text(activity, R.id.currentDuration));
        activity.findViewById(R.id.rewind).performClick();
        // Rewinding from 2000 ms lands at 0, the start of the clip.
        assertEquals(0, player.getCurrentPosition());
        activity.findViewById(R.id.play).performClick();
        assertTrue(player.getPlayWhenReady());
        // While it plays, forward lies beside pause, not over it.
        View decor = activity.getWindow().getDecorView();
        // A fixed 822 x 1600 measure and layout give the buttons real positions; forward's left
        // edge must equal pause's right edge.
        decor.measure(View.MeasureSpec.makeMeasureSpec(822, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 822, 1600);
        int[] pause = new int[2];
        int[] forward = new int[2];
        activity.findViewById(R.id.pause).getLocationInWindow(pause);
        activity.findViewById(R.id.forward).getLocationInWindow(forward);
        assertEquals(View.GONE, activity.findViewById(R.id.play).getVisibility());
        assertEquals(pause[0] + activity.findViewById(R.id.pause).getWidth(), forward[0]);
        activity.findViewById(R.id.forward).performClick();
        // Play stays disabled while the forward seek is still pending.
        assertFalse(activity.findViewById(R.id.play).isEnabled());
        // Rewound while the first rewind's seek still buffers, play takes taps again.
        activity.findViewById(R.id.rewind).performClick();
        assertTrue(activity.findViewById(R.id.play).isClickable());
    }

    @Test
    public void audioAndSubtitleChooserListsTheTracksFound() throws Exception {
        // A decoder for the clip's AAC track, so the player selects it as a device would.
        MediaFormat aac = new MediaFormat();
        aac.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        // Registers an AAC decoder with Robolectric's codec list; its shadow codec copies each
        // input buffer to output.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build());
        ShadowMediaCodec.addDecoder("aac.decoder", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        // ExoPlayer caches decoder lookups, so the cache is cleared to make it see the new codec.
        MediaCodecUtil.clearDecoderInfoCache();
        VideoPlayer activity = startPlayer(fromDetail("action", "Iron Road"));
        SimpleExoPlayer player = player(activity);
        // Waits until an audio format is selected as well, so the chooser has a track to list.
        run(() -> player.getPlaybackState() == Player.STATE_READY && player.getAudioFormat() != null);

        activity.findViewById(R.id.audioandsubtitleLayout).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView list = chooser.findViewById(R.id.recyclerViewAudioList);
        assertEquals(2, list.getAdapter().getItemCount()); // the clip's one audio track and "Disable"
        // With no subtitle tracks, the subtitle tab shows only its notice.
        chooser.findViewById(R.id.subtitleLayout).performClick();
        assertEquals("No Subtitle Present in this Video", text(chooser.findViewById(R.id.instructionText)));
        chooser.findViewById(R.id.audioLayout).performClick();
        // The list needs a measure and layout before its row holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        // Position 1 is "Disable"; choosing it mutes the player, so volume 0 is expected.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radioButton).performClick();
        assertEquals(0f, player.getVolume(), 0f);
    }

    @Test
    public void episodesSeasonsNextEpisodeAndAutoplay() throws Exception {
        // Every season's latest is set to "FALSE". Season 1 lists three episodes and season 2
        // lists two.
        VideoPlayer activity = startPlayer(fromSeason("S1", "FALSE"));
        RecyclerView episodes = activity.findViewById(R.id.suggestionList);
        assertEquals(3, episodes.getAdapter().getItemCount());

        activity.findViewById(R.id.seasonLayout).performClick();
        PopupMenu seasons = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, seasons.getMenu().size());
        // Picking menu item 1 switches the list to season 2 without changing what plays.
        shadowOf(seasons).getOnMenuItemClickListener().onMenuItemClick(seasons.getMenu().getItem(1));
        assertEquals("Season 2", text(activity, R.id.seasonText));
        assertEquals(2, episodes.getAdapter().getItemCount());

        SimpleExoPlayer player = player(activity);
        run(() -> player.getPlaybackState() == Player.STATE_ENDED);
        // Once the episode ends, the screen names the next one, S1 E2.
        assertEquals("Harbor Lights S1 E2", text(activity, R.id.playmovieName));
        // After six idle seconds autoplay starts the next episode's player with its htmlFile and
        // episode number.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent autoplay = shadowOf(activity).getNextStartedActivity();
        assertEquals("harbor-lights-s1e2", autoplay.getStringExtra("htmlFile"));
        assertEquals("2", autoplay.getStringExtra("episode"));

        activity.findViewById(R.id.nextEpisodeButton).performClick();
        assertEquals("harbor-lights-s1e2", shadowOf(activity).getNextStartedActivity().getStringExtra("htmlFile"));
    }

    @Test
    public void reportsPlaybackErrorsAndCountsViews() throws Exception {
        // The server's link has gone dead since the detail screen fetched it.
        startPlayer(fromDetail("action", "Iron Road 2").putExtra("url", backend.baseUrl() + "media/missing.mp4"));
        // The failure is reported to the backend with the item's Code, the HTTP error, and the
        // link that failed.
        run(() -> backend.errorReports().stream().anyMatch(r -> "iron-road-2".equals(r.get("Code"))));
        Map<String, String> report = backend.errorReports().stream().filter(r -> "iron-road-2".equals(r.get("Code"))).findFirst().get();
        assertEquals("Response code: 404", report.get("ErrorType"));
        assertEquals(backend.baseUrl() + "media/missing.mp4", report.get("Link"));

        // Baseline count before the start; starting Laugh Lane must raise it by exactly one.
        int views = backend.viewCounts().getOrDefault("laugh-lane", 0);
        startPlayer(fromDetail("comedy", "Laugh Lane"));
        run(() -> backend.viewCounts().getOrDefault("laugh-lane", 0) == views + 1);
    }

    @Test
    public void adsWithNoFillStartTheVideoAfterTheWait() throws Exception {
        // The ad unit ids come from the configuration; the ad stand-ins never fill.
        VideoPlayer activity = open(VideoPlayer.class, fromDetail("action", "Iron Road"));
        // At 2.9 s the wait dialog is still up and no player is attached; at 3.0 s it closes and
        // the video starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(((PlayerView) activity.findViewById(R.id.player_view)).getPlayer());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SimpleExoPlayer player = player(activity);
        run(() -> player.getPlaybackState() == Player.STATE_READY);
        // Mid-roll: the first READY schedules the ad times (none for a clip of ten minutes or less) and polls them.
        assertEquals(0, context.getSharedPreferences("randomTimeSave", Context.MODE_PRIVATE).getInt("array_size", 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void incomingCallPausesPlayback() throws Exception {
        VideoPlayer activity = startPlayer(fromDetail("action", "Iron Road"));
        SimpleExoPlayer player = player(activity);
        run(() -> player.getPlaybackState() == Player.STATE_READY);
        assertTrue(player.getPlayWhenReady());

        // A ringing phone-state broadcast, delivered by idling the main looper, pauses playback.
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void trailerYoutubeAndDrivePlayersOpenTheirSource() throws Exception {
        JSONObject movie = item("iron-road-1");
        VideoPlayer activity = startPlayer(fromDetail("action", "Iron Road"));
        activity.findViewById(R.id.trailerLayout).performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        TrailerPlayer trailerPlayer = open(TrailerPlayer.class, trailer);
        Player trailerVideo = ((PlayerView) trailerPlayer.findViewById(R.id.trailerPlayerView)).getPlayer();
        // The trailer screen plays the item's directSecond link.
        assertEquals(movie.getString("directSecond"), trailerVideo.getCurrentMediaItem().playbackProperties.uri.toString());

        JSONObject youtube = item("quiet-river");
        Youtube youtubePlayer = open(Youtube.class, fromDetail("drama", "Quiet River"));
        // Youtube and Drive titles load their videoUrl into a WebView instead of ExoPlayer.
        assertEquals(youtube.getString("videoUrl"), shadowOf((WebView) youtubePlayer.findViewById(R.id.webView)).getLastLoadedUrl());
        JSONObject drive = item("night-signal");
        DrivePlayer drivePlayer = open(DrivePlayer.class, fromDetail("thriller", "Night Signal"));
        assertEquals(drive.getString("videoUrl"), shadowOf((WebView) drivePlayer.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void leavingThePlayerSavesTheResumePoint() throws Exception {
        // The recent-watch database root comes from the preferences configure stored.
        String recent = TestSupport.prefs(context).getString("recent", null);
        // Clears this node so the single-entry check below does not count entries saved by earlier
        // tests.
        new Firebase(recent + "lopsRecentWatch/PRI98036").setValue(null); // what earlier tests' players saved
        VideoPlayer activity = startPlayer(fromDetail("action", "Iron Road"));
        SimpleExoPlayer player = player(activity);
        run(() -> player.getCurrentPosition() > 1000);
        // Back stores the resume point before the screen closes.
        activity.onBackPressed();

        DataSnapshot[] saved = new DataSnapshot[1];
        new Firebase(recent + "lopsRecentWatch/PRI98036").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                saved[0] = snapshot;
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        shadowOf(getMainLooper()).idle();
        // Exactly one entry is saved. Both times are stored as strings in milliseconds, and the
        // total is "3000" for this clip.
        assertEquals(1, saved[0].getChildrenCount());
        DataSnapshot entry = saved[0].getChildren().iterator().next();
        assertEquals("iron-road-1", entry.child("htmlFile").getValue());
        assertEquals("3000", entry.child("totalTime").getValue());
        assertTrue(Long.parseLong((String) entry.child("currentTime").getValue()) > 1000);
    }

    @Test
    public void seriesTileWithEpisodeCompleteStillPlays() throws Exception {
        VideoPlayer activity = startPlayer(fromSeason("S1", "Complete"));
        // A latest value of "Complete" still leads to a player that has left the idle state.
        assertTrue(player(activity).getPlaybackState() != Player.STATE_IDLE);
    }

    @Test
    public void lastEpisodeEndsWithoutAutoplay() throws Exception {
        // Latest "3" is the last of season 1's three episodes, so nothing follows it.
        VideoPlayer activity = startPlayer(fromSeason("S1", "3"));
        SimpleExoPlayer player = player(activity);
        run(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(View.GONE, activity.findViewById(R.id.autoPlayRootLayout).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Six seconds after the end no next screen starts, and the player stays ended instead of
        // being released.
        assertEquals(Player.STATE_ENDED, player.getPlaybackState()); // kept, not released for nothing
    }

    @Test
    public void nextEpisodeOnTheLastEpisodeKeepsPlaying() throws Exception {
        // The tile shows S2 E2, the last of season 2's two episodes.
        VideoPlayer activity = startPlayer(fromSeason("S2", "2"));
        SimpleExoPlayer player = player(activity);
        // Browsing the longer season 1 shows Next Episode again.
        activity.findViewById(R.id.episodeLayout).performClick();
        activity.findViewById(R.id.seasonLayout).performClick();
        PopupMenu seasons = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 is season 1; its three episodes make Next Episode apply again once the panel
        // closes.
        shadowOf(seasons).getOnMenuItemClickListener().onMenuItemClick(seasons.getMenu().getItem(0));
        activity.findViewById(R.id.crossImage).performClick();
        View next = activity.findViewById(R.id.nextEpisodeButton);
        // run advances the clock until the button is actually shown.
        run(next::isShown);
        next.performClick();
        // The tap starts no new screen, and the current player is not released.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);
    }

    @Test
    public void movieWithNoSuggestionsHidesTheSeasonPicker() throws Exception {
        // With no other romance title there are no suggestions, so the season picker hides itself
        // when tapped.
        VideoPlayer activity = startPlayer(fromDetail("romance", "Summer Letters")); // the only romance title
        activity.findViewById(R.id.episodeLayout).performClick();
        View season = activity.findViewById(R.id.seasonLayout);
        season.performClick();
        assertEquals(View.GONE, season.getVisibility());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the screen through create, start and resume before it is recorded for
        // tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the player and lets its 3-second wait for a pre-roll ad pass. */
    private VideoPlayer startPlayer(Intent intent) {
        VideoPlayer activity = open(VideoPlayer.class, intent);
        // Three seconds matches the ad wait timed in adsWithNoFillStartTheVideoAfterTheWait.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static SimpleExoPlayer player(VideoPlayer activity) {
        // Returns null until the ad wait is over and a player has been attached.
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    /** Advances the clock (the player plays on it) until the condition holds. */
    private static void run(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 50 ms, which is 25 s of looper time. The 10 ms real sleep lets
        // ExoPlayer's background threads make progress between rounds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Fails with the condition's final value if it never held.
        assertTrue(condition.getAsBoolean());
    }

    private static void tap(View view, long time) {
        // Both events hit the same point; UP comes 50 ms after DOWN, so it reads as a tap and not
        // a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static String text(VideoPlayer activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** What Server 1 starts on the title's detail screen, opened from its tile in the named see-all list. */
    private Intent fromDetail(String listName, String movieName) {
        // Tapping play makes the detail screen fetch its video links; button1 is tapped only after
        // videoPlayLayout appears.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, TestSupport.tileIntent(context, listName, movieName, null)).setup().get();
        detail.findViewById(R.id.playLayout).performClick();
        TestSupport.await(() -> detail.findViewById(R.id.videoPlayLayout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.button1).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /** What Server 1 starts on the season's screen, opened from its tile showing the given latest episode. */
    private Intent fromSeason(String season, String latest) throws Exception {
        // Every season is given the same latest episode before caching, so the season screen shows
        // that episode.
        JSONArray seasons = TestSupport.reply("webSeriesNew.php", "referNo=false", "webSeriesList");
        for (int i = 0; i < seasons.length(); i++) {
            seasons.getJSONObject(i).put("latest", latest);
        }
        cache("webSeriesList", seasons);
        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, TestSupport.tileIntent(context, "WebSeriesLatest", "Harbor Lights", season)).setup().get();
        // A short idle lets the season screen start its load before waiting for its buttons.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.await(() -> web.findViewById(R.id.buttonLayout).getVisibility() == View.VISIBLE);
        web.findViewById(R.id.button1).performClick();
        return shadowOf(web).getNextStartedActivity();
    }

    private void cache(String pref, JSONArray list) {
        // apply() updates the in-memory preferences at once, so screens built next read the new
        // list.
        TestSupport.prefs(context).edit().putString(pref, list.toString()).apply();
    }

    private JSONObject item(String htmlFile) throws Exception {
        // Returns the first movieList entry of the backend's reply for that htmlFile, the same
        // data the screens fetch.
        return TestSupport.reply("notificationMovie.php", "htmlFile=" + htmlFile, "movieList").getJSONObject(0);
    }
}
