package scanner.converterall.docscanner;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.MoreListAdapter;
import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Search.SearchActivity;
import scanner.converterall.docscanner.Movies.Search.SearchListAdapter;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The search screen, opened from the home toolbar, over the catalogue the home screen caches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Application app;
    /**
     * The app's "MonkeyPhoneAllValues" preferences, the same store the screens read and write, so
     * the tests can wait on its keys and read the saved search history.
     */
    private SharedPreferences prefs;

    @Before
    public void configure() {
        app = RuntimeEnvironment.getApplication();
        prefs = TestSupport.prefs(app);
        TestSupport.backend(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The stored default "false" means not loaded yet; the wait fails after 20 seconds.
        TestSupport.await(() -> !prefs.getString("urlPath", "false").equals("false"));
    }

    @Test
    public void searchListsMatchesThatOpenTheirScreens() {
        SearchActivity search = openSearch();
        search(search, "iron road");
        RecyclerView results = search.findViewById(R.id.recyclerView);
        assertEquals("[Iron Road, Iron Road 2, Iron Road 3]", names(((SearchListAdapter) results.getAdapter()).productList));
        row(results, 0).findViewById(R.id.imageClick).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call after the
        // "harbor" tap reads only that tap's intent.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Iron Road", detail.getStringExtra("movieName"));

        // The first "harbor" result is a season tile, so its tap opens the series screen with the
        // season extra rather than the movie screen.
        search(search, "harbor");
        row(results, 0).findViewById(R.id.imageClick).performClick();
        Intent season = shadowOf(search).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), season.getComponent().getClassName());
        assertEquals("S1", season.getStringExtra("season"));
    }

    @Test
    public void historyKeepsRerunsAndDeletesSearches() {
        SearchActivity search = openSearch();
        search(search, "Laugh Lane");
        search(search, "Iron Road");
        // A blank search leaves the shown results as they were and, as the history check below
        // shows, is not saved.
        search(search, " ");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals("[Iron Road, Iron Road 2, Iron Road 3]", names(((SearchListAdapter) found.getAdapter()).productList));
        // A part of a title finds its titles, but its rerun would find none: it stays out.
        search(search, "road");
        assertEquals("[Iron Road, Iron Road 2, Iron Road 3]", names(((SearchListAdapter) found.getAdapter()).productList));
        // Newest search first: "Iron Road" was searched after "Laugh Lane", and neither the blank
        // text nor "road" was kept.
        assertEquals("[Iron Road, Laugh Lane]", history());

        // A fresh search screen reads the saved history, so its history panel is visible before
        // anything is typed.
        SearchActivity again = openSearch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.historyLayout).getVisibility());
        RecyclerView history = again.findViewById(R.id.historyRecyclerView);
        RecyclerView results = again.findViewById(R.id.recyclerView);
        // Row 1 is the older entry, "Laugh Lane". Rerunning it fills the results with a
        // MoreListAdapter, not the SearchListAdapter that a typed search uses.
        row(history, 1).findViewById(R.id.searchText).performClick();
        assertEquals("[Laugh Lane]", names(((MoreListAdapter) results.getAdapter()).productList));

        // The cross on row 0 deletes "Iron Road" from the saved list, which leaves "Laugh Lane" at
        // row 0 for the next tap.
        row(history, 0).findViewById(R.id.crossButton).performClick();
        assertEquals("[Laugh Lane]", history());
        row(history, 0).findViewById(R.id.searchText).performClick();
        assertEquals("Laugh Lane", ((AutoCompleteTextView) again.findViewById(R.id.searchText)).getText().toString());
        assertEquals("[Laugh Lane]", names(((MoreListAdapter) results.getAdapter()).productList));
    }

    @Test
    public void aRecycledResultShowsOnlyItsNewItemAndATapDuringAReloadOpensNothing() throws Exception {
        SearchActivity search = openSearch();
        search(search, "iron road");
        // The "search" tag gives this test's first item a poster address of its own, so no image
        // is already cached for it from other tests.
        TestSupport.checkReboundRow(search.findViewById(R.id.recyclerView),
                new SearchListAdapter(search, TestSupport.firstAndNameless("search"), 22),
                R.id.movieName, R.id.imageClick, R.id.image);
    }

    /** Home screen once its first load is done, then its toolbar search button. */
    private SearchActivity openSearch() {
        PlayerActivity home = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // Both conditions are needed: the visible button alone does not show that the catalogue
        // the search reads has been cached.
        TestSupport.await(() -> home.findViewById(R.id.searchButton).getVisibility() == View.VISIBLE
                && prefs.getString("AllListMovieData", null) != null);
        home.findViewById(R.id.searchButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the text (without the suggestion list) and presses the search button. */
    private static void search(SearchActivity search, String text) {
        ((AutoCompleteTextView) search.findViewById(R.id.searchText)).setText(text, false);
        search.findViewById(R.id.searchButton).performClick();
        // Runs the main-thread work that the click posted, so the adapter holds the new results
        // before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out first; findViewHolderForAdapterPosition gives null for a row that has
        // not been laid out, and itemView would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The saved search history, as the texts in order. */
    private String history() {
        // Expects "searchHistory" to exist: Gson gives null for a null string, and the loop below
        // would then throw.
        List<JustAddedMessages> saved = new Gson().fromJson(prefs.getString("searchHistory", null),
                new TypeToken<List<JustAddedMessages>>() {
                }.getType());
        List<String> texts = new ArrayList<>();
        for (JustAddedMessages entry : saved) {
            texts.add(entry.getSearchText());
        }
        // List.toString gives the "[a, b]" form that the assertions compare against.
        return texts.toString();
    }

    private static String names(List<JustAddedMessages> items) {
        List<String> names = new ArrayList<>();
        for (JustAddedMessages item : items) {
            names.add(item.getMovieName());
        }
        return names.toString();
    }
}
