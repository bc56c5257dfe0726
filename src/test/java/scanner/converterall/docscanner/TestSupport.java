package scanner.converterall.docscanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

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
