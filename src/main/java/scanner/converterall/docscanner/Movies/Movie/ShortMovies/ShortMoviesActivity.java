package scanner.converterall.docscanner.Movies.Movie.ShortMovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Movies.Movie.Home.MovieFragment;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * The Short Movies tab: the titles of Industry "short movie" in "latestListShow" and "justAdded",
 * each once. Loading rows show until PlayerActivity's first-launch chain has stored the lists.
 */
public class ShortMoviesActivity extends Fragment {

    private RecyclerView recyclerView;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
        if ("latestListShow".equals(key) || "justAdded".equals(key)) {
            showList();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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
        List<JustAddedMessages> shorts = new ArrayList<>();
        List<String> htmlFiles = new ArrayList<>();
        List<JustAddedMessages> all = MovieFragment.getList(requireActivity(), "latestListShow");
        all.addAll(MovieFragment.getList(requireActivity(), "justAdded"));
        for (JustAddedMessages item : all) {
            if (item.getIndustry().equalsIgnoreCase("short movie") && !htmlFiles.contains(item.getHtmlFile())) {
                htmlFiles.add(item.getHtmlFile());
                shorts.add(item);
            }
        }
        if (shorts.isEmpty()) {
            recyclerView.setAdapter(new ExpandableListAdapter(new ArrayList<>(), getActivity(), 2));
        } else {
            recyclerView.setAdapter(new ShortMovieAdapter(requireActivity(), shorts, 4));
        }
    }
}
