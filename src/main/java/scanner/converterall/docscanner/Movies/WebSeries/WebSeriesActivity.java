package scanner.converterall.docscanner.Movies.WebSeries;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Movies.Movie.Home.MovieFragment;
import scanner.converterall.docscanner.Movies.Movie.Home.ViewPagerAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * The Web Series tab: a pager of "webSeriesTopPoster", then the season tiles of "webSeriesList"
 * in one row. Loading rows show until PlayerActivity's first-launch chain has stored the lists.
 */
public class WebSeriesActivity extends Fragment {

    private ViewPager viewPager;
    private RecyclerView loadingList;
    private LinearLayout listLayout;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
        if ("webSeriesTopPoster".equals(key) || "webSeriesList".equals(key)) {
            showLists();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        viewPager = view.findViewById(R.id.viewPager);
        loadingList = view.findViewById(R.id.loadingList);
        listLayout = view.findViewById(R.id.listLayout);
        loadingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingList.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 1));
        requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        showLists();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void showLists() {
        viewPager.setAdapter(new ViewPagerAdapter(requireActivity(), MovieFragment.getList(requireActivity(), "webSeriesTopPoster"), 1));
        List<JustAddedMessages> seasons = MovieFragment.getList(requireActivity(), "webSeriesList");
        listLayout.removeAllViews();
        MovieFragment.addRow(requireActivity(), listLayout, "Latest Web Series", seasons, "WebSeriesLatest");
        loadingList.setVisibility(seasons.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
