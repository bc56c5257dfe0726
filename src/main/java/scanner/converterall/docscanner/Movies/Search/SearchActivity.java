/*
 * Searches the catalogue cached in the preferences and keeps a search history. onCreate loads both
 * lists into static fields, shows the history and wires four triggers to search: a picked
 * suggestion, the keyboard's search action, the search icon and, in reverse, an emptied box that
 * brings the history back. search hides the history and shows matching titles in a two-column
 * grid. When the text equals a title, it also moves the text to the top of the history and saves
 * it. The history adapter is built anew after every change to MessageList so that it shows the
 * current list.
 */
package scanner.converterall.docscanner.Movies.Search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * Search screen, opened from the home toolbar. Finds the typed text in the cached catalogue
 * ("AllListMovieData"), suggests titles from "searchNameList", and keeps each search in the
 * history list "searchHistory", which is shown while the search box is empty.
 */
public class SearchActivity extends AppCompatActivity {
    /** The cached catalogue; SearchHistoryAdapter looks history entries up in it. */
    public static List<JustAddedMessages> productList;
    /** The saved search history, newest first, in the order it is shown. */
    public static List<JustAddedMessages> MessageList;
    /**
     * The box gives both the text to search and the suggestion dropdown.
     */
    private AutoCompleteTextView searchText;
    private RecyclerView recyclerView;
    /**
     * The results grid and the history list share one screen, and only one of them is meant to
     * show at a time.
     */
    private RecyclerView historyRecyclerView;
    private LinearLayout historyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        // A missing or broken catalogue gives an empty list, so search then finds nothing instead
        // of failing.
        productList = readList(sharedPreferences.getString("AllListMovieData", null));
        MessageList = readList(sharedPreferences.getString("searchHistory", null));

        searchText = findViewById(R.id.searchText);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        historyRecyclerView = findViewById(R.id.historyRecyclerView);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyLayout = findViewById(R.id.historyLayout);
        // The history is shown before any search, and its panel stays hidden when the list is
        // empty.
        showHistory();
        try {
            // Suggestions come from a separate name list; if it is missing, fromJson returns null
            // and the box has no dropdown.
            String[] names = new Gson().fromJson(sharedPreferences.getString("searchNameList", null), String[].class);
            if (names != null) {
                searchText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // By the time this runs the box already holds the picked name, so the text is read from
        // the box.
        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(searchText.getText().toString());
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; any other editor action is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // An emptied search box brings the history back in place of the results.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a box emptied completely restores the history, while partial edits keep the
                // last results on screen.
                if (s.length() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    showHistory();
                }
            }
        });
        ImageView searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchText.getText().toString());
            }
        });
        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Lists the catalogue items whose name contains the text (ignoring case). A whole title goes
     * to the top of the history, where SearchHistoryAdapter finds it again. Empty text does
     * nothing.
     */
    private void search(String text) {
        // Spaces at the ends are trimmed, so "  " counts as empty and leaves the screen unchanged.
        text = text.trim();
        if (text.isEmpty()) {
            return;
        }
        List<JustAddedMessages> results = new ArrayList<>();
        boolean wholeTitle = false;
        for (JustAddedMessages item : productList) {
            // Matching ignores case: "iron" finds "Iron Road" and "Iron Road 2". Items without a
            // name are skipped.
            if (item.getMovieName() != null && item.getMovieName().toLowerCase().contains(text.toLowerCase())) {
                results.add(item);
                // Only an exact title, ignoring case, marks the search for the history; "iron"
                // lists titles but is not saved.
                wholeTitle = wholeTitle || text.equalsIgnoreCase(item.getMovieName());
            }
        }
        recyclerView.setAdapter(new SearchListAdapter(this, results, 22));
        recyclerView.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
        // The dropdown and keyboard are closed so they no longer hide the results.
        searchText.dismissDropDown();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
        if (!wholeTitle) {
            return;
        }

        // The loop walks backwards so that removing an entry does not skip the one after it;
        // matches are found ignoring case. With history ["Fast Lane", "Iron Road"] and text "iron
        // road", the second entry is dropped and "iron road" goes first.
        for (int i = MessageList.size() - 1; i >= 0; i--) {
            if (text.equalsIgnoreCase(MessageList.get(i).getSearchText())) {
                MessageList.remove(i);
            }
        }
        MessageList.add(0, new JustAddedMessages(text));
        SharedPreferences.Editor editor = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).edit();
        // The whole history is written back each time, replacing the stored list.
        editor.putString("searchHistory", new Gson().toJson(MessageList));
        editor.apply();
        historyRecyclerView.setAdapter(new SearchHistoryAdapter(this, MessageList, MessageList,
                historyRecyclerView, recyclerView, historyLayout, searchText));
    }

    /** Shows the saved history, or hides its panel when there is none. */
    private void showHistory() {
        historyRecyclerView.setAdapter(new SearchHistoryAdapter(this, MessageList, MessageList,
                historyRecyclerView, recyclerView, historyLayout, searchText));
        // The history panel shows only when there is at least one saved search.
        historyLayout.setVisibility(MessageList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /** A Gson list of items; missing or unreadable JSON gives an empty list. */
    private List<JustAddedMessages> readList(String json) {
        List<JustAddedMessages> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Gson gives null for null or empty JSON, and a syntax error also leaves null here, so
        // each of these becomes a new empty list that callers can add to.
        return list == null ? new ArrayList<JustAddedMessages>() : list;
    }
}
