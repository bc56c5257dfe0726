package scanner.converterall.docscanner.Movies.Movie.Home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scanner.converterall.docscanner.Adapter.ExpandableListAdapter;
import scanner.converterall.docscanner.Adapter.FullListAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * The Movies tab: a pager of "MovieHomePoster" that turns every 5 s, then the movies of
 * "latestListShow" in a "Latest" row and one row per category. Loading rows show until
 * PlayerActivity's first-launch chain has stored the lists; the tab fills in when it does.
 */
public class MovieFragment extends Fragment {

    /**
     * Static, so AutoStopScroll stops the pager even when called on another instance, as
     * ViewPagerAdapter does.
     */
    private static Handler handler;
    private static Runnable runnable;
    private ViewPager viewPager;
    private RecyclerView loadingList;
    private LinearLayout listLayout;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
        if ("MovieHomePoster".equals(key) || "latestListShow".equals(key)) {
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
        AutoStopScroll();
        requireActivity().getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private void showLists() {
        viewPager.setAdapter(new ViewPagerAdapter(requireActivity(), getList(requireActivity(), "MovieHomePoster"), 1));
        AutoStartScroll();
        List<JustAddedMessages> movies = new ArrayList<>();
        Map<String, List<JustAddedMessages>> categories = new LinkedHashMap<>();
        for (JustAddedMessages item : getList(requireActivity(), "latestListShow")) {
            if (!item.getIndustry().equalsIgnoreCase("webSeries") && !item.getIndustry().equalsIgnoreCase("short movie")) {
                movies.add(item);
                if (!categories.containsKey(item.getCatergory())) {
                    categories.put(item.getCatergory(), new ArrayList<>());
                }
                categories.get(item.getCatergory()).add(item);
            }
        }
        listLayout.removeAllViews();
        addRow(requireActivity(), listLayout, "Latest", movies, "Latest");
        for (Map.Entry<String, List<JustAddedMessages>> category : categories.entrySet()) {
            addRow(requireActivity(), listLayout, category.getKey(), category.getValue(), category.getKey());
        }
        loadingList.setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a titled row of items to layout, ending in a see-all tile that opens the MoreActivity
     * list named by catergoryText. The tile is a second copy of the first item, because
     * FullListAdapter draws the last row as the tile. Adds nothing for an empty list.
     */
    public static void addRow(Activity activity, LinearLayout layout, String title, List<JustAddedMessages> items, String catergoryText) {
        if (items.isEmpty()) {
            return;
        }
        View row = activity.getLayoutInflater().inflate(R.layout.home_row_layout, layout, false);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        RecyclerView recyclerView = row.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        List<JustAddedMessages> list = new ArrayList<>(items);
        list.add(items.get(0));
        recyclerView.setAdapter(new FullListAdapter(activity, list, 0, false, true, catergoryText));
        layout.addView(row);
    }

    /**
     * The Gson list stored under key in the app's preferences, or an empty list.
     */
    public static List<JustAddedMessages> getList(Context context, String key) {
        String json = context.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).getString(key, null);
        List<JustAddedMessages> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<>() : list;
    }

    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
                if (count > 0) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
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
