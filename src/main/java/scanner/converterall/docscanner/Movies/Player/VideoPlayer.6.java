package scanner.converterall.docscanner.Movies.Player;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;

/**
 * Player screen. It fills two suggestion lists, a fixed one and a sliding one, from JSON lists
 * stored in the MonkeyPhoneAllValues preferences.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private List<JustAddedMessages> suggestionList;
    private List<JustAddedMessages> productList;
    private List<JustAddedMessages> seasonMessage;
    private List<JustAddedMessages> catergoryListAdapter;
    private List<JustAddedMessages> allSuggestionList;
    private RecyclerView RecyclerViewSuggestionList, slidingRecyclerView;

    private LinearLayout nextEpisodeLayout;
    private String movieName, catergory, key;
    private String path;
    private LinearLayoutManager horizontalManager, bottomHorizontalManager;
    private TextView suggestionText, recommendedText;
    private String episode;
    private RelativeLayout bottomSeasonLayout,seasonLayout;
    private int catergoryFlag = 0;

    /**
     * Rebuilds the suggestion lists from the stored playerSuggestionList. An empty or missing list
     * leaves the views as they were.
     */
    private void suggestListData() {
        suggestionList = new ArrayList<>();
        List<JustAddedMessages> seasonList = new ArrayList<>();
        try {
            List<JustAddedMessages> resultList;
            SharedPreferences preferences1 = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            Gson gson1 = new Gson();
            String json1 = preferences1.getString("playerSuggestionList", null);
            String seasonJson1 = preferences1.getString("movieParts", null);
            Type type1 = new TypeToken<List<JustAddedMessages>>() {
            }.getType();

            if (json1 != null)
                try {
                    resultList = gson1.fromJson(json1, type1);
                    if (resultList != null)
                        suggestionList = resultList;
                    // movieParts is read only when playerSuggestionList exists. A missing
                    // movieParts gives null, which the check below turns into an empty list.
                    seasonList = gson1.fromJson(seasonJson1, type1);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException | IncompatibleClassChangeError e) {
                    e.printStackTrace();
                }
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }
        if (suggestionList == null)
            suggestionList = new ArrayList<>();
        if (seasonList == null)
            seasonList = new ArrayList<>();
        try {
            if (suggestionList.size() > 0) {
                // A zero flag shows recommended titles. Any other value shows the current series
                // as episodes.
                if (catergoryFlag == 0) {
                    SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    Objects.requireNonNull(preferences);
                    String listVisibleOrNot = preferences.getString("suggestionListShowOrNot", "");
                    String playerSuggestionListCatergory = preferences.getString("playerSugggestionList", "");

                    if (playerSuggestionListCatergory != null) {
                        // Either flag being "true" shows the recommended layout and hides both
                        // season layouts.
                        if (listVisibleOrNot != null && (listVisibleOrNot.equals("true") || playerSuggestionListCatergory.equals("true"))) {
                            suggestionText.setText("Recommended");
                            recommendedText.setVisibility(View.VISIBLE);
                            seasonLayout.setVisibility(View.GONE);
                            bottomSeasonLayout.setVisibility(View.GONE);
                            List<JustAddedMessages> newList1 = new ArrayList<>();
                            // Season parts go first and suggestions follow. Both are limited to
                            // entries whose activity is "1".
                            for (int i = 0; i < seasonList.size(); i++) {
                                if (seasonList.get(i).getActivity().equals("1"))
                                    newList1.add(seasonList.get(i));
                            }
                            for (int i = 0; i < suggestionList.size(); i++) {
                                if (suggestionList.get(i).getActivity().equals("1"))
                                    newList1.add(suggestionList.get(i));
                            }
                            allSuggestionList = newList1;

                            playerSuggestionList adapter = new playerSuggestionList(VideoPlayer.this,
                                    newList1, catergoryFlag);
                            RecyclerViewSuggestionList.setAdapter(adapter);
                            // Each RecyclerView gets its own adapter instance over the same list.
                            playerSuggestionList newAdap = new playerSuggestionList(VideoPlayer.this,
                                    newList1, catergoryFlag);
                            slidingRecyclerView.setAdapter(newAdap);
                        }

                    }

                } else {

                    suggestionText.setText("Episodes");
                    recommendedText.setVisibility(View.GONE);
                    webSeriesSuggestion(path, suggestionList, true);


                }
            }

        }catch (NullPointerException e){e.printStackTrace();}
    }
    /**
     * Loads the catalogue from AllListMovieData. It falls back to latestListShow, then justAdded,
     * each tried only while the list so far is null or empty.
     */
    private void recommendedList() {
        try {
            SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = preferences.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();

            if (json != null) {
                productList = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (productList == null) {
            productList = new ArrayList<>();
        }
        if (productList.size() < 1) {

            try {
                SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = preferences.getString("latestListShow", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();

                if (json != null) {
                    productList = gson.fromJson(json, type);
                }
            } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (productList == null) {
                productList = new ArrayList<>();
            }
            if (productList.size() < 1) {
                try {
                    SharedPreferences preferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = preferences.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();

                    if (json != null) {
                        productList = gson.fromJson(json, type);
                    }
                } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            if (productList == null) {
                productList = new ArrayList<>();
            }
        }
        if (productList.size() > 0) {

            // Only the exact spellings listed here lead to a suggestion list. Any other category
            // does nothing. Matching in checkCatergory ignores case, so paired cases such as
            // "south" and "South" give the same result.
            switch (catergory) {
                case "south":
                    checkCatergory("south");

                    break;
                case "South":
                    checkCatergory("South");


                    break;
                case "comedy":
                    checkCatergory("comedy");


                    break;
                case "Comedy":
                    checkCatergory("Comedy");


                    break;
                case "Punjabi":
                    checkCatergory("Punjabi");


                    break;
                case "fantasy":
                    checkCatergory("fantasy");


                    break;
                case "animation":
                    checkCatergory("animation");


                    break;
                case "motivational":
                    checkCatergory("motivational");


                    break;
                case "Motivational":
                    checkCatergory("Motivational");


                    break;
                case "romance":
                    checkCatergory("romance");


                    break;
                case "Romance":
                    checkCatergory("Romance");


                    break;
                case "punjabi":
                    checkCatergory("punjabi");


                    break;
                case "Horror":
                    checkCatergory("Horror");


                    break;
                case "horror":
                    checkCatergory("horror");


                    break;
                case "drama":
                    checkCatergory("drama");


                    break;
                case "Drama":
                    checkCatergory("Drama");


                    break;
                case "Thriller":
                    checkCatergory("Thriller");


                    break;
                case "thriller":
                    checkCatergory("thriller");


                    break;
                case "Fantacy":
                    checkCatergory("Fantacy");


                    break;
                case "fantacy":
                    checkCatergory("fantacy");


                    break;
                case "action":
                    checkCatergory("action");


                    break;
                case "Action":
                    checkCatergory("Action");


                    break;

                case "Fantasy":
                    checkCatergory("Fantasy");


                    break;
                case "Animation":
                    checkCatergory("Animation");


                    break;
                case "Animated":
                    checkCatergory("Animated");


                    break;
                case "Adult":
                    checkCatergory("Adult");


                    break;
                // Short movies are picked by industry, not by category.
                case "short movie":
                    checkIndustry();


                    break;
            }


        }
    }

    /**
     * Collects same-category titles other than the one now playing, then hands them to
     * getRandomList.
     */
    private void checkCatergory(String catergory) {
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages pro = productList.get(i);
            if (catergory.equalsIgnoreCase(pro.getCatergory())) {
                if (!movieName.equalsIgnoreCase(pro.getMovieName())) {
                    catergoryListAdapter.add(pro);
                }
            }
        }
        getRandomList();

    }


    private void checkIndustry() {
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages pro = productList.get(i);
            if ("short movie".equalsIgnoreCase(pro.getIndustry())) {
                if (!movieName.equalsIgnoreCase(pro.getMovieName())) {
                    catergoryListAdapter.add(pro);
                }
            }
        }
        getRandomList();

    }

    /*In this function they find the random listing for the player suggestion list*/
    private void getRandomList() {
        if (productList == null) {
            productList = new ArrayList<>();
        }
        List<JustAddedMessages> randomList = new ArrayList<>();
        int j = 0;
        if (catergoryListAdapter.size() > 40) {
            int[] k = new int[40];
            // The loop runs exactly k.length times because i rises on every pass. With 40 draws,
            // at most 39 entries reach randomList.
            for (int i = 0; i < k.length; j++) {
                boolean duplicate = false;
                // Draws an index from 1 to size - 1, so entry 0 is never picked. With 45
                // candidates, nextInt(44) + 1 yields 1..44.
                int ran = new Random().nextInt((catergoryListAdapter.size() - 1 - 1) + 1) + 1;
                // The first draw (i == 0) is only recorded in k. It blocks a later repeat of that
                // index but is never added to randomList.
                k[j] = ran;
                if (i > 0) {
                    for (int l = 0; l < j; l++) {
                        if (k[l] == ran) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        // Undoes the j++ in the loop header, so the next draw overwrites this slot
                        // of k. i still advances, so a duplicate uses up one of the draws and the
                        // result can be shorter than k.
                        j--;
                    } else {
                        JustAddedMessages product = catergoryListAdapter.get(ran);
                        if (!product.getMovieName().equalsIgnoreCase(movieName)) {
                            randomList.add(product);
                        }
                    }
                }
                i++;
            }

        } else if (catergoryListAdapter.size() > 20 && catergoryListAdapter.size() < 40) {
            int[] k = new int[30];
            for (int i = 0; i < k.length; j++) {
                boolean duplicate = false;
                int ran = new Random().nextInt((catergoryListAdapter.size() - 1 - 1) + 1) + 1;
                k[j] = ran;
                if (i > 0) {
                    for (int l = 0; l < j; l++) {
                        if (k[l] == ran) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (duplicate) {
                        j--;
                    } else {
                        JustAddedMessages product = catergoryListAdapter.get(ran);
                        if (!product.getMovieName().equalsIgnoreCase(movieName))
                            randomList.add(product);
                    }
                }

                i++;
            }
        } else {
            for (int i = 0; i < catergoryListAdapter.size(); i++) {
                JustAddedMessages product = catergoryListAdapter.get(i);
                if (!product.getMovieName().equalsIgnoreCase(movieName)) {
                    randomList.add(product);
                }
            }

        }
        // Store the picked list and show its active entries in both suggestion lists
        try {

            SharedPreferences.Editor editor = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).edit();
            Gson gson = new Gson();
            String json = gson.toJson(randomList);
            // Saves the pick under playerSuggestionList, which suggestListData reads back on a
            // later call.
            editor.putString("playerSuggestionList", json);
            editor.apply();
            List<JustAddedMessages> activityList = new ArrayList<>();
            // Only entries whose activity is "1" are shown. A null activity throws and is caught
            // below, leaving both adapters unchanged.
            for (int i = 0; i < randomList.size(); i++) {
                if (randomList.get(i).getActivity().equals("1"))
                    activityList.add(randomList.get(i));
            }
            allSuggestionList = activityList;

            playerSuggestionList adapter = new playerSuggestionList( VideoPlayer.this, activityList, catergoryFlag);
            RecyclerViewSuggestionList.setAdapter(adapter);
            playerSuggestionList newAdap = new playerSuggestionList( VideoPlayer.this, activityList, catergoryFlag);
            slidingRecyclerView.setAdapter(newAdap);


        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
    /**
     * Fills the list with the episodes of the current key and path and collects that series'
     * season headers into seasonMessage.
     */
    private void webSeriesSuggestion(String path,List<JustAddedMessages> mainList,boolean webSeries) {
        String newPath = path;
        List<JustAddedMessages> seriesList = new ArrayList<>();
        seasonMessage = new ArrayList<>();
        short count = 0;
        String value = "";
        String seasonValue = "";
        String ep = "0";
        if (webSeries)
            ep = episode;
        for (int i = 0; i < mainList.size(); i++) {
            JustAddedMessages pro = mainList.get(i);
            // An entry counts as an episode of this series when its latest value is not "FALSE"
            // and both key and path match. value keeps the latest value of the last match.
            if (!pro.getLatest().equalsIgnoreCase("FALSE")) {
                if ((pro.getKey().equalsIgnoreCase(key) && (pro.getPath().equalsIgnoreCase(newPath)))) {
                    count++;
                    try {
                        value = pro.getLatest();
                        seriesList.add(mainList.get(i));
                        seasonValue = newPath;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

            }
            // Season headers are webSeries entries of the same key whose videoUrl is "FALSE". They
            // are collected apart from the episodes.
            if (pro.getIndustry().equalsIgnoreCase("webSeries")) {
                if (pro.getVideoUrl().equalsIgnoreCase("FALSE")) {
                    if (pro.getKey().equalsIgnoreCase(key)) {
                        try {
                            seasonMessage.add(mainList.get(i));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        if (count < 2) {

           if (!value.equalsIgnoreCase("Complete") && !seasonValue.equalsIgnoreCase("Complete")) {
               try {
                   String str = path;
                   if (str != null && str.length() > 0) {
                       try {
                           StringBuilder builder = new StringBuilder(str);
                           // Turns a short season path into a label, e.g. "S2" becomes "Season-2".
                           // The length check above keeps insert(1, ...) off an empty string.
                           builder.insert(1, "eason-");
                           str = builder.toString();


                       } catch (StringIndexOutOfBoundsException e) {
                           e.printStackTrace();
                       }

                   }
               }catch (NullPointerException e){e.printStackTrace();}
               // Forces count to 2 so the adapter block below still runs when zero or one entry
               // matched. The list shown may then be empty.
               count = 2;
           }
        } else {
            if (!ep.equalsIgnoreCase("")) {
                StringBuilder builder = new StringBuilder(path);
                builder.insert(1, "eason-");
                String str = builder.toString();

                if (ep.equalsIgnoreCase("Complete")) {
                } else {
                }
            }
        }
        try {
            // The next-episode bar shows only while the episode number is below the number of
            // matched entries. Episode 3 of 5 shows it and episode 5 hides it. A non-numeric
            // episode leaves it as it was.
            if (Integer.parseInt(episode) >= seriesList.size()) {
                nextEpisodeLayout.setVisibility(View.GONE);
            } else {
                nextEpisodeLayout.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (count > 0) {
            try {
                allSuggestionList = seriesList;
                playerSuggestionList adapter = new playerSuggestionList( VideoPlayer.this, seriesList, catergoryFlag, Integer.parseInt(ep), webSeries);
                RecyclerViewSuggestionList.setAdapter(adapter);
                playerSuggestionList newAdap = new playerSuggestionList( VideoPlayer.this, seriesList, catergoryFlag, Integer.parseInt(ep), webSeries);
                slidingRecyclerView.setAdapter(newAdap);


            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            int curr = 0;

            try {
                curr = Integer.parseInt(ep);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Starts the scroll two items before the current episode, so the entries just watched
            // stay in view. Episode 6 scrolls to position 4, and any episode up to 3 scrolls to 0.
            if (curr > 3) {
                curr -= 2;

            } else {
                curr = 0;
            }
            if (seriesList.size() > 0) {
                horizontalManager.scrollToPosition(curr);
                horizontalManager.scrollToPositionWithOffset(curr, seriesList.size());
                horizontalManager.setSmoothScrollbarEnabled(true);
                bottomHorizontalManager.scrollToPosition(curr);
                bottomHorizontalManager.scrollToPositionWithOffset(curr, seriesList.size());
                bottomHorizontalManager.setSmoothScrollbarEnabled(true);
            }


        }
    }



}
