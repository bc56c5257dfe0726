/*
 * Shows a vertical list of titles for the list name passed in the "name" extra, then fills the
 * heading from that name. Names beginning with "webSeries" or "WebSeries" take the web-series
 * branch, which filters series by a genre taken from the rest of the name. Every other name takes
 * the movie branch, which picks one cached source list and filters it through inList. Both
 * branches read their lists through readList, which never returns null.
 */
package scanner.converterall.docscanner.Movies.Extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * The "see all" list of one home-screen category. The "name" extra (sent by FullListAdapter's
 * "one more" tile) picks the category; the titles come from the cached lists in
 * "MonkeyPhoneAllValues" and are shown with MoreListAdapter.
 */
public class MoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // The back button goes through onBackPressed, so it plays the same slide-down exit as the
        // system back key.
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String name = getIntent().getStringExtra("name");
        // A missing extra becomes "", which falls into the movie branch's default cases:
        // readCatalogue as the source, items whose category equals "" ignoring case, and an empty
        // heading.
        if (name == null) {
            name = "";
        }
        TextView titleText = findViewById(R.id.titleText);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<JustAddedMessages> list = new ArrayList<>();
        // Both prefixes have the same length, so the substring below cuts either spelling
        // correctly.
        if (name.startsWith("webSeries") || name.startsWith("WebSeries")) {
            // Web-series lists hold the season tiles; a series' genres are the comma list in
            // directOne.
            List<JustAddedMessages> seriesList = readList("webSeriesList");
            // When "webSeriesList" is empty, the series are taken from the catalogue instead:
            // items whose industry is "webSeries" and whose activity is "FALSE", both compared
            // ignoring case.
            if (seriesList.isEmpty()) {
                for (JustAddedMessages item : readCatalogue()) {
                    if (item.getIndustry().equalsIgnoreCase("webSeries") && item.getActivity().equalsIgnoreCase("FALSE")) {
                        seriesList.add(item);
                    }
                }
            }
            // For example, "webSeriesAction" gives "Action", and "WebSeriesHot" gives "Hot", which
            // the next step turns into "Adult"; the bare name "webSeries" gives "".
            String genre = name.substring("webSeries".length());
            if (genre.equals("Hot")) {
                genre = "Adult";
            }
            for (JustAddedMessages item : seriesList) {
                // Commas are put around both sides so only a whole genre matches. For example,
                // directOne "Action, Comedy" becomes ",action,comedy,", which contains ",comedy,"
                // but not ",act,".
                if (genre.equalsIgnoreCase("Latest") || genre.equalsIgnoreCase("popular")
                        || ("," + item.getDirectLinkFirst().replace(" ", "") + ",").toLowerCase().contains("," + genre.toLowerCase() + ",")) {
                    list.add(item);
                }
            }
            titleText.setText(genre.equalsIgnoreCase("Latest") || genre.equalsIgnoreCase("popular") ? "Web Series" : genre + " Web Series");
        } else {
            List<JustAddedMessages> movies;
            // Latest and latest-HD lists read "latestListShow", and "NewPrintList" reads
            // "justAdded". Every other name, "popularList" among them, reads the full catalogue.
            if (name.equals("latestList") || name.equals("latestHDPrintList")) {
                movies = readList("latestListShow");
            } else if (name.equals("NewPrintList")) {
                movies = readList("justAdded");
            } else {
                movies = readCatalogue();
            }
            for (JustAddedMessages item : movies) {
                // Series are dropped here, so a series entry in a movie source never shows in a
                // movie list.
                if (!item.getIndustry().equalsIgnoreCase("webSeries") && inList(name, item)) {
                    list.add(item);
                }
            }
            titleText.setText(title(name));
        }
        recyclerView.setAdapter(new MoreListAdapter(this, list, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a screen opened from this list.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this slide-down replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Whether a movie belongs to the named list: by print quality, industry or category (both
     * spellings the catalogue uses for Animated and Fantasy); the latest, popular and new-print
     * lists take every movie of their source.
     */
    private boolean inList(String name, JustAddedMessages item) {
        switch (name) {
            case "latestHDPrintList":
            case "allHDPrintList":
                // The rating is upper-cased before the check, so a rating such as "Full hd 1080p"
                // also counts as an HD print.
                return item.getRating().toUpperCase().contains("HD");
            case "hollywood":
            case "hollywoodEnglish":
            case "punjabi":
            case "south":
                // The list name itself is the industry sought, compared ignoring case; for
                // example, "hollywoodEnglish" matches industry "HollywoodEnglish".
                return item.getIndustry().equalsIgnoreCase(name);
            case "animation":
                return item.getCatergory().equalsIgnoreCase("Animated") || item.getCatergory().equalsIgnoreCase("Animation");
            case "fantasy":
                return item.getCatergory().equalsIgnoreCase("Fantasy") || item.getCatergory().equalsIgnoreCase("Fantacy");
            case "latestList":
            case "popularList":
            case "NewPrintList":
                return true;
            default:
                // Any other name is taken as a category; for example, "action" matches category
                // "Action".
                return item.getCatergory().equalsIgnoreCase(name);
        }
    }

    /** The heading of a movie list, e.g. "action" gives "Action". */
    private String title(String name) {
        switch (name) {
            case "latestList":
                return "Latest";
            case "popularList":
                return "Popular";
            case "NewPrintList":
                return "Just Added";
            case "latestHDPrintList":
            case "allHDPrintList":
                return "HD Print";
            case "hollywoodEnglish":
                return "Hollywood English";
            default:
                // The empty check keeps charAt(0) from throwing on "".
                return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
    }

    /**
     * The full catalogue as DetailActivity reads it: "AllListMovieData", then "latestListShow",
     * then "justAdded", whichever is first not empty.
     */
    private List<JustAddedMessages> readCatalogue() {
        List<JustAddedMessages> list = readList("AllListMovieData");
        if (list.isEmpty()) {
            list = readList("latestListShow");
        }
        if (list.isEmpty()) {
            list = readList("justAdded");
        }
        return list;
    }

    /** One cached Gson list; empty when missing or unreadable. */
    private List<JustAddedMessages> readList(String prefName) {
        List<JustAddedMessages> list = null;
        try {
            SharedPreferences mPrefs = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            // The read gives null when the key was never stored, and then no parse happens.
            String json = mPrefs.getString(prefName, null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json != null)
                list = new Gson().fromJson(json, type);
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            // A bad or oversized cache entry is only logged, so the screen still opens with
            // whatever list remains.
            e.printStackTrace();
        }
        // Callers iterate and add to the result without a null check, so a missing or failed read
        // turns into a new mutable empty list.
        return list == null ? new ArrayList<>() : list;
    }
}
