/*
 * Lists saved search terms in a RecyclerView and lets the user run or delete one. Each holder
 * receives the activity, both term lists, the two RecyclerViews, the history container and the
 * search field, so its click listeners act without calling back into the adapter. Tapping a term
 * reloads the history stored as Gson JSON in SharedPreferences, fills the search field and shows
 * the first matching product from SearchActivity.productList through a MoreListAdapter. Tapping
 * the cross deletes an entry from the stored history, writes it back, updates
 * SearchActivity.MessageList and installs a fresh history adapter.
 */
package scanner.converterall.docscanner.Movies.Search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Adapter.MoreListAdapter;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

@SuppressWarnings("WeakerAccess")
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.RecyclerViewHolder> {
    private final Activity activity;
    /**
     * Terms shown in the rows; onBindViewHolder reads this list, while the row click looks terms
     * up in orginialTextList at the same position.
     */
    private final List<JustAddedMessages> List;
    /**
     * Read only by the row click listener, indexed by the holder's adapter position; after a
     * deletion the new adapter gets the same object for both lists.
     */
    private final List<JustAddedMessages> orginialTextList;
    /**
     * History RecyclerView this adapter sits in; the cross button installs a new adapter on it
     * after each deletion.
     */
    private final RecyclerView searchRecyclerView;
    /**
     * Results RecyclerView that a term tap makes visible and fills with matching products.
     */
    private final RecyclerView recyclerView;
    /**
     * Container of the history section, shown or hidden by the listeners depending on whether any
     * stored history remains.
     */
    private final LinearLayout layout;
    private final AutoCompleteTextView textView;
    public SearchHistoryAdapter(Activity activity, List<JustAddedMessages> orginialTexts,
                                List<JustAddedMessages> messageList, RecyclerView searchRecyclerView,
                                RecyclerView recyclerView, LinearLayout layout, AutoCompleteTextView textView) {
        List = messageList;
        this.activity = activity;
        this.orginialTextList = orginialTexts;
        this.searchRecyclerView = searchRecyclerView;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.search_history_layout,
                parent, false);
        // Every holder gets the same shared references, so the listeners in any row act on the
        // adapter's current lists and views.
        return new RecyclerViewHolder(view, activity, orginialTextList, List, searchRecyclerView,recyclerView,layout,textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        JustAddedMessages manager = List.get(position);
        holder.searchName.setText(manager.getSearchText());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return (List == null) ? 0 : List.size();
    }

    @SuppressWarnings("SameParameterValue")
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView searchName;

        public RecyclerViewHolder(View view, final Activity context,
                                  final List<JustAddedMessages> orginialTextList,
                                  final List<JustAddedMessages> messageList,
                                  final RecyclerView searchRecyclerView, final RecyclerView recyclerView, final LinearLayout layout, final AutoCompleteTextView searchText) {
            super(view);
            searchName = view.findViewById(R.id.searchText);
            RelativeLayout crossButton = view.findViewById(R.id.crossButton);
            searchName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // History is reread from SharedPreferences on every tap rather than taken from
                    // the adapter. A missing key, bad JSON or a caught error leaves MessageList
                    // null, and it becomes an empty list below.
                    List<JustAddedMessages> MessageList = null;
                    //noinspection TryWithIdenticalCatches
                    try {
                        // The "searchHistory" key holds a Gson JSON array
                        // of JustAddedMessages.
                        SharedPreferences prefs = context.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = prefs.getString("searchHistory", null);
                        @SuppressWarnings("unchecked") Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if (json != null) {
                            try {
                                MessageList = gson.fromJson(json, type);
                            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException | NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                    if (MessageList == null) {
                        MessageList = new ArrayList<>();
                    }
                    // With no stored history the tap does nothing, even though a row is on screen.
                    if (MessageList.size() > 0) {
                        try {
                            layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // getAdapterPosition can be NO_POSITION (-1) while the list is
                            // changing; get(-1) then throws IndexOutOfBoundsException, which is
                            // caught below, and the tap is ignored.
                            String search_name = orginialTextList.get(getAdapterPosition()).getSearchText();
                            // The field shows the term capitalised per word, so "the DARK knight"
                            // becomes "The Dark Knight", while the matching below uses the raw
                            // term.
                            searchText.setText(toCamelCase(search_name));
                            List mData = new ArrayList<>();
                            // Show only the first product whose name matches the chosen history entry
                            for (int i = 0; i < SearchActivity.productList.size(); i++) {
                                // The name test ignores case; if no product matches, mData stays
                                // empty and the results list shows nothing.
                                if(search_name.equalsIgnoreCase(SearchActivity.productList.get(i).getMovieName())){
                                    try {
                                        mData.add(SearchActivity.productList.get(i));
                                        break;
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            try {
                                MoreListAdapter listAdapter = new MoreListAdapter(context, mData, 22);
                                recyclerView.setAdapter(listAdapter);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            return;
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            crossButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same reload as the term tap: the stored history, not the displayed list, is
                    // what gets edited and saved.
                    List<JustAddedMessages> MessageList = null;
                    //noinspection TryWithIdenticalCatches
                    try {
                        SharedPreferences prefs = context.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = prefs.getString("searchHistory", null);
                        @SuppressWarnings("unchecked") Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if (json != null) {
                            try {
                                MessageList = gson.fromJson(json, type);
                            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException | NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                    if (MessageList == null) {
                        MessageList = new ArrayList<>();
                    }
                    try {
                        if (MessageList.size() > 0) {
                            try {
                                layout.setVisibility(View.VISIBLE);
                                // The holder's position indexes the reloaded stored list, so
                                // stored order and row order must agree for the tapped term to be
                                // the one removed. A -1 position throws, is caught below, and
                                // nothing is saved.
                                MessageList.remove(getAdapterPosition());
                                SharedPreferences prefs = context.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                Gson gson = new Gson();
                                try {
                                    editor.putString("searchHistory", gson.toJson(MessageList));
                                    // apply writes to disk in the background, but
                                    // SharedPreferences updates its in-memory copy at once, so the
                                    // next tap's reload already sees the shorter list.
                                    editor.apply();
                                } catch (ClassCastException | IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                                // The activity's static list is pointed at the edited list, so it
                                // matches what was just saved.
                                SearchActivity.MessageList = MessageList;
                                if (SearchActivity.MessageList.size() > 0) {
                                    layout.setVisibility(View.VISIBLE);
                                } else {
                                    layout.setVisibility(View.GONE);
                                }
                                // A new adapter, given the edited list as both shown and lookup
                                // list, replaces the old one, so every row is rebound and row
                                // positions match the stored list again.
                                SearchHistoryAdapter searchAdapter = new SearchHistoryAdapter(context, MessageList,
                                        MessageList, searchRecyclerView, recyclerView, layout, searchText);
                                searchRecyclerView.setAdapter(searchAdapter);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // Reached only when the stored history is already empty: an empty JSON
                        // array is written back and the history section is hidden.
                        SearchActivity.MessageList = MessageList;
                        SharedPreferences prefs = context.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        Gson gson = new Gson();
                        try {
                            editor.putString("searchHistory", gson.toJson(MessageList));
                            editor.apply();
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        }
                        layout.setVisibility(View.GONE);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Capitalises the first letter of each space-separated word and lowercases the rest,
         * keeping runs of spaces, and returns null for null input. A space is appended after each
         * word until the builder is as long as the input: "a  b" splits into "a", "", "b" and
         * builds "A ", then "A  ", then "A  B". split drops trailing empty strings, so "ab  "
         * gives only "Ab ", with one trailing space restored.
         */
        private String toCamelCase(final String init) {
            if (init == null) {
                return null;
            }

            final StringBuilder ret = new StringBuilder(init.length());

            for (final String word : init.split(" ")) {
                if (!word.isEmpty()) {
                    ret.append(Character.toUpperCase(word.charAt(0)));
                    ret.append(word.substring(1).toLowerCase());
                }
                if (!(ret.length() == init.length())) {
                    ret.append(" ");
                }
            }
            return ret.toString();
        }

    }
}
