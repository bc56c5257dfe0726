package scanner.converterall.docscanner;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import scanner.converterall.docscanner.Adapter.MoreListAdapter;
import scanner.converterall.docscanner.Movies.Extra.MoreActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;

import stubs.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: one backend stand-in per test JVM, the app's server setting pointed
 * at it, and a wait that runs the main looper while the app's background requests finish.
 */
public final class TestSupport {
    private static Backend backend;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once and points the app's server setting at it. Also creates
     * the manifest's Picasso provider, which a device creates at process start and Robolectric
     * only on demand.
     */
    public static Backend backend(Context context) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        prefs(context).edit().putString("mysqlPathForAllPath", backend.baseUrl()).apply();
        return backend;
    }

    /** The remote configuration, loaded and stored by the app's start screen. */
    public static void configure(Application app) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> !prefs(app).getString("urlPath", "false").equals("false"));
        shadowOf(app).clearNextStartedActivities();
        WebDetailActivity.MovieDataOnlineLoadFirstTime = true;
    }

    /** What a tap on the title's tile in the named see-all list starts (of its part or season path; any when null). */
    public static Intent tileIntent(Context context, String listName, String movieName, String path) {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent(context, MoreActivity.class).putExtra("name", listName)).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerView);
        List<JustAddedMessages> items = ((MoreListAdapter) list.getAdapter()).productList;
        int position = 0;
        while (!items.get(position).getMovieName().equals(movieName) || path != null && !items.get(position).getPath().equals(path)) {
            position++;
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageClick).performClick();
        return shadowOf(more).getNextStartedActivity();
    }

    /** The JSON array a backend script returns under key; cached as it is, it reads as the app's Gson lists. */
    public static JSONArray reply(String script, String form, String key) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "PhpFile/" + script).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)).getJSONArray(key);
        }
    }

    /**
     * The catalogue's first two movies as the app's items: the first with a poster address of its
     * own (so no image is cached for it yet) and no drive poster, the second with a drive poster
     * and no name ("FALSE" in the data).
     */
    public static List<JustAddedMessages> firstAndNameless(String poster) throws Exception {
        JSONArray movies = reply("allData.php", "referNo=false", "movieList");
        String url = backend.baseUrl() + "media/h_purple.png?" + poster;
        String drive = backend.baseUrl() + "media/h_green.png";
        movies.getJSONObject(0).put("ImageUrlHorizontal", url).put("ImageUrlVertical", url);
        movies.getJSONObject(1).put("movieName", "FALSE").put("driveImageUrlHorizontal", drive).put("driveImageUrlVertical", drive);
        return new Gson().fromJson(new JSONArray().put(movies.get(0)).put(movies.get(1)).toString(),
                new TypeToken<List<JustAddedMessages>>() {
                }.getType());
    }

    /**
     * Shows firstAndNameless items through the adapter in the list, then rebinds the first row to
     * the nameless item, as a recycled row is, while the first item's fallback poster is on its
     * way. Checks that the row shows no title and, once every image has landed, not the first
     * item's poster; then that a tap while the list reloads (no row position) opens nothing.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void checkReboundRow(RecyclerView list, RecyclerView.Adapter adapter, int titleId, int... tapIds) {
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Glide's failure and Picasso's fetch run on their own threads, without the clock moving.
        pause(1000, null);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(titleId)).getText().toString());
        pause(1500, Duration.ofMillis(200));
        ImageView image = holder.itemView.findViewById(R.id.image);
        assertFalse(image.getDrawable().getClass().getName().startsWith("com.squareup.picasso"));

        Application app = (Application) list.getContext().getApplicationContext();
        shadowOf(app).clearNextStartedActivities();
        adapter.notifyDataSetChanged();
        for (int id : tapIds) {
            holder.itemView.findViewById(id).performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Runs the main looper for the given real time, moving its clock by step each turn. */
    private static void pause(long millis, Duration step) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (step == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
