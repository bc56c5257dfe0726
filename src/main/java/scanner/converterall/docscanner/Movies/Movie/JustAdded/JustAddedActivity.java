package scanner.converterall.docscanner.Movies.Movie.JustAdded;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Adapter.FullListAdapter;
import scanner.converterall.docscanner.Movies.Movie.Home.MovieFragment;
import scanner.converterall.docscanner.R;

/**
 * The Just Added tab: the titles of "justAdded" in a three-column grid, ending in a see-all tile.
 * Loading rows show until PlayerActivity's first-launch chain has stored the list.
 */
public class JustAddedActivity extends Fragment {

    private RecyclerView recyclerView;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
        if ("justAdded".equals(key)) {
            showList();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        showList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void showList() {
        List<JustAddedMessages> list = MovieFragment.getList(requireActivity(), "justAdded");
        if (list.isEmpty()) {
            recyclerView.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 1));
        } else {
            // FullListAdapter draws the last entry as the see-all tile.
            list.add(list.get(0));
            recyclerView.setAdapter(new FullListAdapter(requireActivity(), list, 0, true, true, "justAddedNewList"));
        }
    }
}
