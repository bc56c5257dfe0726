/*
 * Builds the Short Movies tab from "latestListShow" followed by "justAdded". Items whose industry
 * is "short movie" go into a list with no repeats, which is shown with ShortMovieAdapter. When
 * that list is empty, the loading placeholder shows instead.
 */
package scanner.converterall.docscanner.Movies.Movie.ShortMovies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Movies.Movie.Home.HomeTabFragment;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * The Short Movies tab: the titles of Industry "short movie" in "latestListShow" and "justAdded",
 * each once. Loading rows show until PlayerActivity's first-launch chain has stored the lists.
 */
public class ShortMoviesActivity extends HomeTabFragment {

    private RecyclerView recyclerView;

    public ShortMoviesActivity() {
        // A change to either key makes HomeTabFragment rerun showLists.
        super("latestListShow", "justAdded");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    protected void showLists() {
        List<JustAddedMessages> shorts = new ArrayList<>();
        List<String> htmlFiles = new ArrayList<>();
        List<JustAddedMessages> all = getList("latestListShow");
        // getList returns a new list each call, so adding to it here does not touch another tab's
        // data.
        all.addAll(getList("justAdded"));
        for (JustAddedMessages item : all) {
            // The htmlFile value is the key for repeats, so a title in both lists keeps its
            // "latestListShow" copy; items with a null htmlFile count as one key, so only the
            // first is kept.
            if (item.getIndustry().equalsIgnoreCase("short movie") && !htmlFiles.contains(item.getHtmlFile())) {
                htmlFiles.add(item.getHtmlFile());
                shorts.add(item);
            }
        }
        if (shorts.isEmpty()) {
            // With no shorts yet, an empty ExpandableListAdapter fills the list instead.
            recyclerView.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 2));
        } else {
            recyclerView.setAdapter(new ShortMovieAdapter(requireActivity(), shorts, 4));
        }
    }
}
