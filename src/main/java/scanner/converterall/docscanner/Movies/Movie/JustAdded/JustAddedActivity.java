package scanner.converterall.docscanner.Movies.Movie.JustAdded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Adapter.FullListAdapter;
import scanner.converterall.docscanner.Movies.Movie.Home.HomeTabFragment;
import scanner.converterall.docscanner.R;

/**
 * The Just Added tab: the titles of "justAdded" in a three-column grid, ending in a see-all tile.
 * Loading rows show until PlayerActivity's first-launch chain has stored the list.
 */
public class JustAddedActivity extends HomeTabFragment {

    private RecyclerView recyclerView;

    public JustAddedActivity() {
        super("justAdded");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    @Override
    protected void showLists() {
        List<JustAddedMessages> list = getList("justAdded");
        if (list.isEmpty()) {
            recyclerView.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 1));
        } else {
            // FullListAdapter draws the last entry as the see-all tile.
            list.add(list.get(0));
            recyclerView.setAdapter(new FullListAdapter(requireActivity(), list, 0, true, true, "justAddedNewList"));
        }
    }
}
