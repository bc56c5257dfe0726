/*
 * Builds the Movies home tab from two cached lists, and rebuilds it each time HomeTabFragment
 * reports a change to either key. showLists sets the poster pager, starts its timer, and groups
 * the non-series, non-short movies by category into rows. The pager timer lives in static fields
 * and is stopped before each restart and when the view is destroyed.
 */
package scanner.converterall.docscanner.Movies.Movie.Home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * The Movies tab: a pager of "MovieHomePoster" that turns every 5 s, then the movies of
 * "latestListShow" in a "Latest" row and one row per category. Loading rows show until
 * PlayerActivity's first-launch chain has stored the lists; the tab fills in when it does.
 */
public class MovieFragment extends HomeTabFragment {

    /**
     * Static, so AutoStopScroll stops the pager even when called on another instance, as
     * ViewPagerAdapter does.
     */
    private static Handler handler;
    /**
     * Shares the static handler's lifetime; AutoStopScroll needs both to be set to remove the
     * pending turn.
     */
    private static Runnable runnable;
    private ViewPager viewPager;
    private RecyclerView loadingList;
    private LinearLayout listLayout;

    public MovieFragment() {
        // A change to either of these preference keys makes HomeTabFragment call showLists again.
        super("MovieHomePoster", "latestListShow");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        loadingList = view.findViewById(R.id.loadingList);
        listLayout = view.findViewById(R.id.listLayout);
        loadingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An ExpandableListAdapter with an empty list fills the loading area until showLists
        // decides whether to hide it.
        loadingList.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 1));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super has removed the preference listener, so no later showLists can start
        // the timer again for this view.
        AutoStopScroll();
    }

    @Override
    protected void showLists() {
        // Each call gives the pager a new adapter with the current poster list.
        viewPager.setAdapter(new ViewPagerAdapter(requireActivity(), getList("MovieHomePoster"), 1));
        // Started after the adapter is set, so the first turn five seconds later sees the new page
        // count.
        AutoStartScroll();
        List<JustAddedMessages> movies = new ArrayList<>();
        Map<String, List<JustAddedMessages>> categories = new LinkedHashMap<>();
        for (JustAddedMessages item : getList("latestListShow")) {
            // Web series and short movies belong to other tabs, so they are left out of both the
            // Latest row and the category rows.
            if (!item.getIndustry().equalsIgnoreCase("webSeries") && !item.getIndustry().equalsIgnoreCase("short movie")) {
                movies.add(item);
                // The LinkedHashMap keeps categories in first-seen order; for example, items in
                // Action, Drama, Action give rows Action then Drama.
                if (!categories.containsKey(item.getCatergory())) {
                    categories.put(item.getCatergory(), new ArrayList<>());
                }
                categories.get(item.getCatergory()).add(item);
            }
        }
        // Rows from an earlier call are removed first, so a preference change does not stack
        // duplicate rows.
        listLayout.removeAllViews();
        // addRow adds nothing for an empty list, so before the data arrives only the loading list
        // shows.
        addRow(listLayout, "Latest", movies, "Latest");
        for (Map.Entry<String, List<JustAddedMessages>> category : categories.entrySet()) {
            addRow(listLayout, category.getKey(), category.getValue(), category.getKey());
        }
        loadingList.setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void AutoStartScroll() {
        // Removing the old callback first keeps only one five-second chain running when showLists
        // is called again.
        AutoStopScroll();
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                // An adapter with no pages gives a count of 0, which skips the turn and avoids a
                // modulo by zero.
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                if (count > 0) {
                    // Wraps to the first page; for example, with 4 posters, page 3 goes to (3 + 1)
                    // % 4 = 0.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
                // Re-posting itself keeps the pager turning every 5000 ms until AutoStopScroll
                // removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    public void AutoStopScroll() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
