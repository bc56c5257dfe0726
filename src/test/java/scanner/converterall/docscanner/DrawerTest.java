/*
 * Robolectric tests for the drawer screens and the recently watched screens, all reached from the
 * home screen. Before each test, configure starts SplashActivity and waits until its load has
 * stored "mixData", so config, prefs and SplashActivity.mixList are ready. Robolectric records the
 * activities a click asks to start but does not start them, so each test takes the recorded intent
 * and builds that activity itself. The helpers home, openFromDrawer, saveResumePoint and row share
 * the prefs and backend fields.
 */
package scanner.converterall.docscanner;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import scanner.converterall.docscanner.Movies.Extra.NewInformationActivity;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.Recent.RecentActivity;
import scanner.converterall.docscanner.Movies.Recent.RecentListAdapter;
import scanner.converterall.docscanner.Movies.Recent.WatchLaterActivity;
import scanner.converterall.docscanner.NavigiationDrawer.ChatWithAdmin;
import scanner.converterall.docscanner.NavigiationDrawer.Invite;
import stubs.backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer screens (chat, invite, new information) and the recently watched screens, opened
 * from the home screen, against the backend and Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Set again before each test by configure; prefs and backend both come from TestSupport for
     * this application.
     */
    private Application app;
    private SharedPreferences prefs;
    private Backend backend;

    @Before
    public void configure() {
        app = RuntimeEnvironment.getApplication();
        prefs = TestSupport.prefs(app);
        backend = TestSupport.backend(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The default "false" means a missing key counts as not loaded yet. Later steps read
        // values this load writes, such as "myRefer", "recent" and "ImageUrlShare".
        TestSupport.await(() -> !prefs.getString("mixData", "false").equals("false"));
    }

    @Test
    public void chatListsSentMessagesWithTicksAndRefusesAnEmptyOne() {
        ChatWithAdmin chat = openFromDrawer("Movie Suggestion", ChatWithAdmin.class);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.midPanel).getVisibility());
        EditText message = chat.findViewById(R.id.message);
        message.setText("Hello admin");
        chat.findViewById(R.id.sendButton).performClick();
        message.setText("Second message");
        // Enter sends "Second message" and empties the field. The click after it therefore meets
        // an empty field and only shows the toast, so the list ends with two rows, not three.
        message.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        chat.findViewById(R.id.sendButton).performClick();
        // The expected text must match the app's toast exactly, including the spelling "messsage".
        assertEquals("Can't send empty messsage", ShadowToast.getTextOfLatestToast());

        // Lets the list updates posted to the main looper run before the adapter is counted.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.chatRecylerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both rows are checked: each sent message shows the sent tick, and none shows the seen
        // tick.
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            assertEquals(i == 0 ? "Hello admin" : "Second message", ((TextView) row.findViewById(R.id.messageText)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.sendTick).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.seenTick).getVisibility());
        }
        assertEquals(View.GONE, chat.findViewById(R.id.midPanel).getVisibility());
    }

    @Test
    public void inviteShowsSharesAndCopiesTheLink() {
        Invite invite = openFromDrawer("Invite Friends", Invite.class);
        // The invite link is expected to be the backend's base URL itself.
        String link = backend.baseUrl();
        assertEquals(link, ((TextView) invite.findViewById(R.id.sharelinkText)).getText().toString());
        assertEquals(SplashActivity.mixList.getShareImageImageUrl(), prefs.getString("ImageUrlShare", null));

        invite.findViewById(R.id.shareButton).performClick();
        // getNextStartedActivity removes the intent it returns, so the second share below reads a
        // new intent. The chooser carries the real share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        // Choosing shareApk changes what shareButton sends: the next share is the package file,
        // checked by its MIME type.
        invite.findViewById(R.id.shareApk).performClick();
        invite.findViewById(R.id.shareButton).performClick();
        chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/vnd.android.package-archive", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Switching back to link mode before copying; the first clipboard item must be the same
        // link.
        invite.findViewById(R.id.shareLink).performClick();
        invite.findViewById(R.id.taptoCopy).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void newInformationShowsTheNewsFromTheConfig() {
        NewInformationActivity info = openFromDrawer("New Info", NewInformationActivity.class);
        // The title is filled in after a reply from the backend, so the test waits for "News"
        // instead of reading it at once.
        TestSupport.await(() -> ((TextView) info.findViewById(R.id.title)).getText().toString().equals("News"));
        assertEquals("New titles are added every week.", ((TextView) info.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void newInformationClosesItsWaitDialogWhenNoServerAnswersOrTheScreenCloses() throws Exception {
        // No server answers: once each fallback server has failed, the wait dialog closes.
        prefs.edit().putString("mysqlPathForAllPath", "http://127.0.0.1:1/").apply();
        // Each request to port 1 on the local machine fails. The test waits until every fallback
        // has failed and the dialog has closed.
        Robolectric.buildActivity(NewInformationActivity.class).setup();
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A server that takes the request and does not answer: the screen is closed while the
        // dialog is still up.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 lets the system pick a free port. The socket is never accepted from, so a
            // connection waits in the queue of one and no answer comes while the dialog is up.
            prefs.edit().putString("mysqlPathForAllPath", "http://127.0.0.1:" + silent.getLocalPort() + "/").apply();
            ActivityController<NewInformationActivity> info = Robolectric.buildActivity(NewInformationActivity.class).setup();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Destroying the screen must close the dialog itself. The socket is closed only after
            // this, by the try block.
            info.pause().stop().destroy();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void recentlyWatchedShowsTheProgressAndResumesThere() {
        PlayerActivity home = home();
        // saveResumePoint pushes a record under a new key each time, so these three calls store
        // three records. The screen shows two rows: Iron Road, saved last, comes first with its
        // later point of 1800 of 3000.
        saveResumePoint("laugh-lane", "Laugh Lane", "500", "4000");
        saveResumePoint("iron-road-1", "Iron Road", "1000", "3000");
        saveResumePoint("iron-road-1", "Iron Road", "1800", "3000");

        home.findViewById(R.id.recentButton).performClick();
        // Starts the recent screen from the intent the home click recorded.
        RecentActivity recent = Robolectric.buildActivity(RecentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs pending main-looper work before the watch-later button is tapped.
        shadowOf(getMainLooper()).idle();
        recent.findViewById(R.id.watchLaterButton).performClick();
        WatchLaterActivity later = Robolectric.buildActivity(WatchLaterActivity.class, shadowOf(recent).getNextStartedActivity()).setup().get();

        RecyclerView grid = later.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = row(grid, 0);
        assertEquals("Iron Road", ((TextView) first.findViewById(R.id.movieName)).getText().toString());
        ProgressBar bar = first.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(3000, bar.getMax());
        assertEquals(1800, bar.getProgress());
        // A tap on the image starts the player with the saved point and the record's videoUrl.
        first.findViewById(R.id.imageClick).performClick();
        Intent play = shadowOf(later).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("1800", play.getStringExtra("currentTime"));
        assertEquals(backend.baseUrl() + "media/video.mp4", play.getStringExtra("url"));

        // Back on this screen starts the recent screen.
        later.onBackPressed();
        assertEquals(RecentActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecycledResumeRowShowsOnlyItsNewItemAndATapDuringAReloadOpensNothing() throws Exception {
        // Built with no intent. The shared check gets a new RecentListAdapter over TestSupport's
        // data, and the ids of the name, tap and image views.
        WatchLaterActivity later = Robolectric.buildActivity(WatchLaterActivity.class).setup().get();
        TestSupport.checkReboundRow(later.findViewById(R.id.recyclerView),
                new RecentListAdapter(later, TestSupport.firstAndNameless("recent")),
                R.id.movieName, R.id.imageClick, R.id.image);
    }

    /** The home screen once its first load is done. */
    private PlayerActivity home() {
        PlayerActivity home = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // The back button becomes visible only when the first load is done, so it marks the screen
        // as ready.
        TestSupport.await(() -> home.findViewById(R.id.backButton).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Opens the drawer, taps the row with the label and starts what it opens. */
    private <T extends Activity> T openFromDrawer(String label, Class<T> type) {
        PlayerActivity home = home();
        // The back button opens the drawer menu.
        home.findViewById(R.id.backButton).performClick();
        RecyclerView menu = home.findViewById(R.id.silderLinear).findViewById(R.id.recyclerView);
        // Each position is scrolled to so that its view holder exists when row looks it up. Every
        // row is checked; if none has the label, nothing is started and the test fails at the
        // intent.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            View row = row(menu, i);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(label)) {
                row.performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails early if the row opened a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The resume record the player writes when it is left part-way (VideoPlayer.recentListAdd). */
    private void saveResumePoint(String htmlFile, String movieName, String currentTime, String totalTime) {
        // Both values were stored during configure's load. The "recent" string, less its last
        // character, is the database URL used below.
        String refer = prefs.getString("myRefer", null);
        String recent = prefs.getString("recent", null);
        Map<String, String> record = new HashMap<>();
        record.put("referNo", refer);
        record.put("ImageUrlHorizontal", backend.baseUrl() + "media/h_red.png");
        record.put("ImageUrlVertical", backend.baseUrl() + "media/v_red.png");
        // The key names, including "catergory", and the "FALSE" placeholders match the record the
        // player writes, so the recent screens can read it.
        record.put("driveImageUrlHorizontal", "FALSE");
        record.put("driveImageUrlVertical", "FALSE");
        record.put("Industry", "Hollywood");
        record.put("activity", "1");
        record.put("catergory", "Action");
        record.put("htmlFile", htmlFile);
        record.put("keyName", "FALSE");
        record.put("latest", "FALSE");
        record.put("latestCatergory", "FALSE");
        record.put("movieName", movieName);
        record.put("path", "FALSE");
        record.put("rating", "HD 720p");
        record.put("videoUrl", backend.baseUrl() + "media/video.mp4");
        record.put("currentTime", currentTime);
        record.put("totalTime", totalTime);
        DatabaseReference root = FirebaseDatabase.getInstance(recent.substring(0, recent.length() - 1)).getReference();
        // Records go under lopsRecentWatch and then the user's refer number. push().getKey() gives
        // a new unique key, so saving the same htmlFile again adds a second record instead of
        // replacing the first.
        root.child("lopsRecentWatch").child(refer).child(root.push().getKey()).setValue(record);
    }

    private static View row(RecyclerView list, int position) {
        // Runs pending layout on the main looper first. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, so callers scroll to it first.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
