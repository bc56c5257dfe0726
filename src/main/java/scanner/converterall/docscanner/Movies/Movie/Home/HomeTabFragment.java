package scanner.converterall.docscanner.Movies.Movie.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import scanner.converterall.docscanner.Adapter.FullListAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * A home tab that shows lists cached in the app's preferences. showLists runs once the view is
 * made and again whenever PlayerActivity's first-launch chain stores one of the tab's keys.
 */
public abstract class HomeTabFragment extends Fragment {

    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    protected HomeTabFragment(String... keys) {
        List<String> keyList = Arrays.asList(keys);
        listener = (prefs, key) -> {
            if (keyList.contains(key)) {
                showLists();
            }
        };
    }

    protected abstract void showLists();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener);
        showLists();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * The Gson list stored under key in the app's preferences, or an empty list.
     */
    protected List<JustAddedMessages> getList(String key) {
        String json = requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).getString(key, null);
        List<JustAddedMessages> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Adds a titled row of items to layout, ending in a see-all tile that opens the MoreActivity
     * list named by catergoryText. The tile is a second copy of the first item, because
     * FullListAdapter draws the last row as the tile. Adds nothing for an empty list.
     */
    protected void addRow(LinearLayout layout, String title, List<JustAddedMessages> items, String catergoryText) {
        if (items.isEmpty()) {
            return;
        }
        View row = requireActivity().getLayoutInflater().inflate(R.layout.home_row_layout, layout, false);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        RecyclerView recyclerView = row.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<JustAddedMessages> list = new ArrayList<>(items);
        list.add(items.get(0));
        recyclerView.setAdapter(new FullListAdapter(requireActivity(), list, 0, false, true, catergoryText));
        layout.addView(row);
    }
}
