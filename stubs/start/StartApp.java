// Stand-in for the device host: there is no device here, so this starts the app under Robolectric.
package stubs.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.PlayerActivity;
import scanner.converterall.docscanner.R;
import scanner.converterall.docscanner.SplashActivity;
import scanner.converterall.docscanner.TestSupport;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in, points the app's server setting at it, launches SplashActivity and
 * prints what the home screen shows once its first load is done: the tabs, the first titles of
 * each tab and the drawer's rows. Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class StartApp {

    @Test
    public void start() {
        TestSupport.backend(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        PlayerActivity home = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        TestSupport.await(() -> home.findViewById(R.id.loadingLayout).getVisibility() == View.GONE
                && TestSupport.prefs(home).getString("webSeriesTopPoster", null) != null);
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.pager);
        System.out.println("Home screen");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            System.out.println("  Tab " + tabs.getTabAt(i).getText() + ": " + texts(page, 6));
        }
        System.out.println("  Drawer: " + texts(home.findViewById(R.id.silderLinear), 10));
    }

    /** The first shown texts of titles, rows and names under view, in screen order. */
    private static List<String> texts(View view, int max) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, max);
        return texts;
    }

    private static void collect(View view, List<String> texts, int max) {
        if (texts.size() >= max || view.getVisibility() == View.GONE) {
            return;
        }
        int id = view.getId();
        if (view instanceof TextView && (id == R.id.title || id == R.id.text || id == R.id.movieName || id == R.id.name)) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, max);
            }
        }
    }
}
