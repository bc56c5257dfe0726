/*
 * Fills the Web Series tab of the home pager from two preference lists named to the base class: a
 * poster pager and one row of season tiles. onCreateView inflates the layout shared with the other
 * home tabs and sets a placeholder list with an empty adapter. showLists then binds the stored
 * lists and hides the placeholder once any seasons exist.
 */
package scanner.converterall.docscanner.Movies.WebSeries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Movies.Movie.Home.HomeTabFragment;
import scanner.converterall.docscanner.Movies.Movie.Home.ViewPagerAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * The Web Series tab: a pager of "webSeriesTopPoster", then the season tiles of "webSeriesList"
 * in one row. Loading rows show until PlayerActivity's first-launch chain has stored the lists.
 */
public class WebSeriesActivity extends HomeTabFragment {

    private ViewPager viewPager;
    private RecyclerView loadingList;
    private LinearLayout listLayout;

    /**
     * The keys handed to the base class are the same ones showLists reads with getList.
     */
    public WebSeriesActivity() {
        super("webSeriesTopPoster", "webSeriesList");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        loadingList = view.findViewById(R.id.loadingList);
        listLayout = view.findViewById(R.id.listLayout);
        loadingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The placeholder starts with an empty list and is only shown or hidden later.
        loadingList.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 1));
        return view;
    }

    @Override
    protected void showLists() {
        viewPager.setAdapter(new ViewPagerAdapter(requireActivity(), getList("webSeriesTopPoster"), 1));
        List<JustAddedMessages> seasons = getList("webSeriesList");
        // The rows are cleared first so that calling showLists again does not add a second "Latest
        // Web Series" row.
        listLayout.removeAllViews();
        addRow(listLayout, "Latest Web Series", seasons, "WebSeriesLatest");
        // With no seasons stored yet the loading rows stay visible, and they hide as soon as the
        // list has an entry.
        loadingList.setVisibility(seasons.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
