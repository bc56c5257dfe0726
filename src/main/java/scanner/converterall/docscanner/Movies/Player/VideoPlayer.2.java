package scanner.converterall.docscanner.Movies.Player;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.List;
import java.util.Objects;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * Fullscreen ExoPlayer screen for a movie or series episode. It relaunches itself with new extras
 * to play the next item, and it also receives rewarded-video ad callbacks.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {
    /**
     * Static, so this value belongs to the class rather than one instance. Each onCreate
     * overwrites it with the latest launch's extra.
     */
    private static String url;
    private String latest;
    private String latestCatergory;
    private String trailerLink;
    private String key;
    private String path;
    private String episode;
    private String movieName;
    /**
     * Static like url. It is set from the extras in onCreate and decides the branch at the end of
     * onCreate.
     */
    private static int flag;
    private InterstitialAd FirstInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private TextView showAdText;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private ProgressBar bar;
    private RelativeLayout layout;
    private RelativeLayout bottomSheet;
    private TextView suggestionText;
    private ImageView forwardImage;
    private RelativeLayout rewind;
    private BottomSheetBehavior bottomSheetBehavior;
    private RelativeLayout forward;
    private RelativeLayout bottomSheetBackGroundLayout;
    private ImageView rewindImage;
    private RelativeLayout bottomLayout;
    private TextView seasonText;
    private RelativeLayout centerLayout;
    private TextView recommendedText;
    private RelativeLayout seasonLayout;
    private TextView bottomSeasonText;
    private RelativeLayout bottomSeasonLayout;
    private PopupMenu popup;
    private ImageView play;
    private TextView forwardText;
    private RelativeLayout suggestionListLayout;
    private TextView rewardText;
    private RelativeLayout autoPlayLayout;
    private RelativeLayout autoPlayRootLayout;
    private LinearLayout nextEpisodeLayout;
    private TextView rewindTenTxt;
    private TextView playmovieName;
    private String activity;
    private String rating;
    private String catergory;
    private List<JustAddedMessages> allSuggestionList;
    private String Industry;
    private TextView currentDurationText;
    private TextView totalDurationText;
    private CircularProgressBar progressBar;
    private String driveHorizontalImage;
    private String driveVerticalImage;
    private ImageView pause;
    private CircularProgressBar playProgressBar;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters currentParameters;
    private RecyclerView slidingRecyclerView;
    private CoordinatorLayout rootLayout;
    private CountDownTimer AutoPlaytimer;
    private CountDownTimer countDownTimer;
    private String horizontalImage;
    private Handler seekBarhandler;
    private Runnable seekBarRunnable;
    private RecyclerView RecyclerViewSuggestionList;
    private RelativeLayout tollbarLayout;
    /**
     * The position restored when play rebuilds the player.
     */
    private long playbackPosition;
    private SeekBar seekBar;
    private String seasonFullName;
    private List<JustAddedMessages> seasonMessage;
    private String verticalImage;
    private LinearLayoutManager horizontalManager;
    private LinearLayoutManager bottomHorizontalManager;
    private String currentTime;
    private String htmlFile;
    private RewardedVideoAd mRewardedVideoAd;
    private RelativeLayout internetLayout;
    private TextView internetLayoutText;
    private ProgressDialog progressDialog;
    /**
     * Measures throughput for the adaptive track selection built when play rebuilds the player.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private boolean crossFlag = true;
    private boolean bottomSheetClickableFlag = false;
    private boolean bottomSheetFlag = true;
    private boolean pauseFlag = false;
    private boolean showpopupmenuFlag = false;
    private boolean internetconnectedFlag = false;
    private boolean playbuttoninternetConnectedFlag = false;
    private boolean rewardandForwardFlag = false;
    private CountDownTimer firstDownTimer;
    private int forwardCount = 0;
    private int rewardCount = 0;
    private int catergoryFlag = 0;
    private List<JustAddedMessages> suggestionList;
    /**
     * When true, the bottom sheet stays hidden whenever the play, pause, forward or end-state code
     * shows the controls.
     */
    private boolean visbilityBottomSheetOrNot = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the layout is attached so the first frame is already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.hplib_activity_video_player);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Hides the status and navigation bars. The system shows them again when the user touches
        // the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                url = bundle.getString("url", "");
                flag = bundle.getInt("flag", 0);
                catergoryFlag = bundle.getInt("catergoryFlag", 0);
                movieName = bundle.getString("movieName", "");
                key = bundle.getString("key", "");
                path = bundle.getString("path", "");
                episode = bundle.getString("episode", "");
                horizontalImage = bundle.getString("imageHorizontalPoster", "");
                verticalImage = bundle.getString("imageVericalPoster", "");
                driveHorizontalImage = bundle.getString("driveImageHorizontalPoster", "");
                driveVerticalImage = bundle.getString("driveImageVerticalPoster", "");
                catergory = bundle.getString("Catergory", "");
                activity = bundle.getString("activity", "");
                rating = bundle.getString("rating", "");
                Industry = bundle.getString("Industry", "");
                htmlFile = bundle.getString("htmlFile", "");
                // These flags arrive as the strings "true" or "false", not booleans.
                latest = bundle.getString("latest", "false");
                latestCatergory = bundle.getString("latestCatergory", "false");
                // The string "false" means there is no trailer, and it is the default when the
                // extra is absent.
                trailerLink = bundle.getString("directLinkSecond", "false");
                currentTime = bundle.getString("currentTime", "0");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {
            seasonText = findViewById(R.id.seasonText);
            bottomSeasonText = findViewById(R.id.bottomSeasonText);
            try {
                if (!path.equalsIgnoreCase("")) {
                    // Turns a short path into a label by inserting characters. For example "S2"
                    // becomes "Season2" after the first insert, then "Season 2" after the second.
                    // After the first insert the text is at least 6 characters, so inserting at
                    // index 6 is always in range. This assumes path is one letter followed by the
                    // season number.
                    StringBuilder stringBuilder = new StringBuilder(path);
                    stringBuilder.insert(1, "eason");
                    stringBuilder.insert(6, " ");
                    seasonFullName = stringBuilder.toString();
                    seasonText.setText(seasonFullName);
                    bottomSeasonText.setText(seasonFullName);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            recommendedText = findViewById(R.id.recommendedTxt);
            suggestionText = findViewById(R.id.suggestionText);
            seasonLayout = findViewById(R.id.seasonLayout);
            bottomSeasonLayout = findViewById(R.id.bottomSeasonLayout);
            bottomSeasonLayout.setVisibility(View.GONE);
            ImageView crossImage = findViewById(R.id.crossImage);
            suggestionListLayout = findViewById(R.id.suggestionListLayout);
            suggestionListLayout.setVisibility(View.GONE);
            showAdText = findViewById(R.id.showAdText);
            showAdText.setVisibility(View.GONE);
            LinearLayout episodeLayout = findViewById(R.id.episodeLayout);
            LinearLayout audioandsubtitleLayout = findViewById(R.id.audioandsubtitleLayout);
            internetLayout = findViewById(R.id.internetLayout);
            internetLayoutText = findViewById(R.id.internetLayoutText);
            internetLayout.setVisibility(View.GONE);
            tollbarLayout = findViewById(R.id.toolBarLayout);
            bottomLayout = findViewById(R.id.bottomLayout);
            centerLayout = findViewById(R.id.centerLayout);
            tollbarLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            seekBar = findViewById(R.id.seekBar);
            currentDurationText = findViewById(R.id.currentDuration);
            totalDurationText = findViewById(R.id.totalDuration);
            RelativeLayout backButton = findViewById(R.id.backButton);
            TextView movieNameText = findViewById(R.id.movieName);
            forwardText = findViewById(R.id.forwardText);
            rewardText = findViewById(R.id.rewindText);
            forwardImage = findViewById(R.id.forwardImage);
            rewindImage = findViewById(R.id.rewindImage);
            rootLayout = findViewById(R.id.rootLayout);
            play = findViewById(R.id.play);
            pause = findViewById(R.id.pause);
            forward = findViewById(R.id.forward);
            rewind = findViewById(R.id.rewind);
            nextEpisodeLayout = findViewById(R.id.nextEpisodeButton);
            RelativeLayout trailerLayout = findViewById(R.id.trailerLayout);
            TextView nextEpisodeText = findViewById(R.id.nextEpisodeText);
            autoPlayLayout = findViewById(R.id.autoPlayLayout);
            playProgressBar = findViewById(R.id.play_progress_bar);
            autoPlayRootLayout = findViewById(R.id.autoPlayRootLayout);
            autoPlayRootLayout.setVisibility(View.GONE);
            autoPlayRootLayout.setClickable(false);
            rewindTenTxt = findViewById(R.id.rewindTenTxt);
            rewindTenTxt.setVisibility(View.GONE);
            playmovieName = findViewById(R.id.playmovieName);
            bottomSheetBackGroundLayout = findViewById(R.id.bottomSheetBackGroundLayout);
            bottomSheetBackGroundLayout.setVisibility(View.GONE);
            if (AutoPlaytimer != null) {
                AutoPlaytimer.cancel();
            }
            if (catergoryFlag == 0) {
                // catergoryFlag 0 is treated as a movie, and any other value as a series episode.
                nextEpisodeText.setText("Next Movie");
            } else {
                nextEpisodeText.setText("Next Episode");
            }
            // The trailer button is shown unless the link is null or the string "false" in any
            // letter case.
            if (trailerLink != null) {
                if (!trailerLink.equalsIgnoreCase("FALSE")) {
                    trailerLayout.setVisibility(View.VISIBLE);
                } else {
                    trailerLayout.setVisibility(View.GONE);
                }
            } else {
                trailerLayout.setVisibility(View.GONE);
            }
            rewindImage.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.GONE);
            layout = findViewById(R.id.layout);
            layout.setVisibility(View.VISIBLE);
            bar = findViewById(R.id.progressBar);
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
            playerView = findViewById(R.id.player_view);
            bottomSheet = findViewById(R.id.bottom_sheet);
            bottomSheet.setVisibility(View.GONE);
            // The empty listener makes the sheet consume taps, so they do not fall through to the
            // player view beneath it.
            bottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Hideable, so the sheet can be swiped fully off screen as well as collapsed.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setDraggable(true);
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // Dragging holds the controls open by stopping the auto-hide timer, and
                    // collapsing restarts it. The season picker inside the sheet appears only when
                    // Industry is "webSeries", in any letter case.
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            layout.setVisibility(View.VISIBLE);
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            timerStop();
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            // While expanded, the flags mark the sheet as open, and the collapsed
                            // state below clears them again.
                            bottomSheetFlag = false;
                            bottomSheetClickableFlag = true;
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            bottomSheetBackGroundLayout.setVisibility(View.GONE);
                            bottomSheetFlag = true;
                            bottomSheetClickableFlag = false;
                            bottomSeasonLayout.setVisibility(View.GONE);
                            timerStart();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
            slidingRecyclerView = findViewById(R.id.slidingRecyclerView);
            bottomHorizontalManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            slidingRecyclerView.setLayoutManager(bottomHorizontalManager);
            RecyclerViewSuggestionList = findViewById(R.id.suggestionList);
            horizontalManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            RecyclerViewSuggestionList.setLayoutManager(horizontalManager);
            progressBar = findViewById(R.id.progress_bar);
            progressBar.setProgress(0.0f);
            progressBar.setMaximum((float) 6);
            progressBar.setVisibility(View.GONE);
            playProgressBar = findViewById(R.id.play_progress_bar);
            playProgressBar.setProgress(0.0f);
            playProgressBar.setMaximum((float) 6);
            playProgressBar.setVisibility(View.GONE);
            progressDialog = new ProgressDialog(VideoPlayer.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please Wait Video Fetching...");
            // The dialog stays up until firstDownTimer finishes, 3 s after creation.
            progressDialog.show();
            // Applies only to movies. If either preference is the string "true", the episode and
            // next buttons are shown. Otherwise visbilityBottomSheetOrNot is set, and that keeps
            // the bottom sheet hidden every time the controls reappear.
            if (catergoryFlag == 0) {
                SharedPreferences pref = getSharedPreferences("MonkeyPhoneAllValues", 0);
                Objects.requireNonNull(pref);
                String suggestionListShowOrNot = pref.getString("suggestionListShowOrNot", "");
                String playerSuggestionList = pref.getString("playerSugggestionList", "");
                if (suggestionListShowOrNot != null) {
                    if (suggestionListShowOrNot.equals("true") || playerSuggestionList.equals("true")) {
                        episodeLayout.setVisibility(View.VISIBLE);
                        nextEpisodeLayout.setVisibility(View.VISIBLE);
                        bottomSheetBehavior.setHideable(true);
                        bottomSheet.setVisibility(View.GONE);
                    } else {
                        visbilityBottomSheetOrNot = true;
                        episodeLayout.setVisibility(View.GONE);
                        nextEpisodeLayout.setVisibility(View.GONE);
                    }
                }
            }
            new OnSwipeTouchListener(VideoPlayer.this, findViewById(R.id.rootLayout));
            try {
                if (movieName != null) {
                    if (movieName.equalsIgnoreCase("false")) {
                        movieNameText.setText("");
                    } else {
                        String shownName = movieName;
                        // Names longer than 85 characters are cut to their first 80 characters
                        // plus "....". For example, a 90-character name shows as 84 characters,
                        // while names of 81 to 85 characters are kept whole.
                        if (shownName.length() > 85) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < 80; i++) {
                                stringBuilder.append(shownName.charAt(i));
                            }
                            stringBuilder.append("....");
                            shownName = stringBuilder.toString();
                        }
                        movieNameText.setText(shownName);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Setting a click listener marks the view clickable again, which overrides
            // setClickable(false) above. While visible, this overlay absorbs taps.
            autoPlayRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            nextEpisodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null list makes the tap do nothing, and an empty list shows a toast.
                    if (allSuggestionList != null) {
                        if (allSuggestionList.size() > 0) {
                            if (player != null) {
                                // Released before the relaunch so this player does not keep
                                // decoding while the new activity starts.
                                player.release();
                                player = null;
                            }
                            // Movies always advance to the first suggestion, while series advance
                            // by episode number.
                            if (catergoryFlag == 0) {
                                Intent intent = new Intent(VideoPlayer.this, VideoPlayer.class);
                                intent.putExtra("url", (allSuggestionList.get(0).getVideoUrl()));
                                intent.putExtra("key", (allSuggestionList.get(0).getKey()));
                                intent.putExtra("path", (allSuggestionList.get(0).getPath()));
                                intent.putExtra("movieName", (allSuggestionList.get(0).getMovieName()));
                                intent.putExtra("imageHorizontalPoster", (allSuggestionList.get(0).getImageUrlHorizontal()));
                                intent.putExtra("imageVericalPoster", (allSuggestionList.get(0).getImageUrlVertical()));
                                intent.putExtra("driveImageHorizontalPoster", (allSuggestionList.get(0).getDriveImageUrlHorizontal()));
                                intent.putExtra("driveImageVerticalPoster", (allSuggestionList.get(0).getDriveImageUrlVertical()));
                                intent.putExtra("Catergory", (allSuggestionList.get(0).getCatergory()));
                                intent.putExtra("activity", (allSuggestionList.get(0).getActivity()));
                                intent.putExtra("rating", (allSuggestionList.get(0).getRating()));
                                intent.putExtra("Industry", (allSuggestionList.get(0).getIndustry()));
                                intent.putExtra("directLinkSecond", (allSuggestionList.get(0).getDirectLinkSecond()));
                                intent.putExtra("catergoryFlag", 0);
                                intent.putExtra("htmlFile", (allSuggestionList.get(0).getHtmlFile()));
                                // Flag 3 sends the new instance down the recommended-list branch
                                // at the end of onCreate. Flag 0 below takes the suggestListData
                                // branch instead.
                                intent.putExtra("flag", 3);
                                // With the standard launch mode, CLEAR_TOP finishes this instance
                                // and creates a fresh one with the new extras. Only one player
                                // activity stays in the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                try {
                                    // The episode number is used directly as a list index, so the
                                    // list is read as 0-based and episodes as 1-based. For
                                    // example, episode "3" opens entry 3 (the fourth) and passes
                                    // "4" as its episode. An empty or non-numeric episode is
                                    // caught below, and nothing opens.
                                    int i = Integer.parseInt(episode);
                                    Intent intent = new Intent(VideoPlayer.this, VideoPlayer.class);
                                    intent.putExtra("url", (allSuggestionList.get(i).getVideoUrl()));
                                    intent.putExtra("key", (allSuggestionList.get(i).getKey()));
                                    intent.putExtra("path", (allSuggestionList.get(i).getPath()));
                                    intent.putExtra("episode", String.valueOf((i + 1)));
                                    intent.putExtra("movieName", (allSuggestionList.get(i).getMovieName()));
                                    intent.putExtra("imageHorizontalPoster", (allSuggestionList.get(i).getImageUrlHorizontal()));
                                    intent.putExtra("imageVericalPoster", (allSuggestionList.get(i).getImageUrlVertical()));
                                    intent.putExtra("driveImageHorizontalPoster", (allSuggestionList.get(i).getDriveImageUrlHorizontal()));
                                    intent.putExtra("driveImageVerticalPoster", (allSuggestionList.get(i).getDriveImageUrlVertical()));
                                    intent.putExtra("Catergory", (allSuggestionList.get(i).getCatergory()));
                                    intent.putExtra("activity", (allSuggestionList.get(i).getActivity()));
                                    intent.putExtra("rating", (allSuggestionList.get(i).getRating()));
                                    intent.putExtra("Industry", (allSuggestionList.get(i).getIndustry()));
                                    intent.putExtra("directLinkSecond", (allSuggestionList.get(i).getDirectLinkSecond()));
                                    intent.putExtra("catergoryFlag", 1);
                                    intent.putExtra("htmlFile", (allSuggestionList.get(i).getHtmlFile()));
                                    intent.putExtra("flag", 0);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
            trailerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutGoneorVisible();
                    Intent intent = new Intent(VideoPlayer.this, TrailerPlayer.class);
                    intent.putExtra("url", trailerLink);
                    startActivity(intent);
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the on-screen back button through the same path as the system back
                    // key.
                    onBackPressed();
                }
            });
            seasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (seasonMessage.size() > 0) {
                            seasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, seasonLayout);
                            for (int i = 0; i < seasonMessage.size(); i++) {
                                popup.getMenu().add("Season " + (i + 1));
                            }
                            try {
                                String currentSeason = seasonText.getText().toString();
                                // last character of "Season N" holds the season digit
                                int getAdapterPosition = (currentSeason.charAt(currentSeason.length() - 1) - '0') - 1;
                                // Menu items are added in season order, so the index is the season
                                // number minus one. For example "Season 2" gives '2' - '0' - 1 =
                                // 1, the second item. An empty label or an index past the menu
                                // size throws an IndexOutOfBoundsException, which is caught, and
                                // the popup is not shown. The item click listener below is still
                                // attached.
                                MenuItem menuItem = popup.getMenu().getItem(getAdapterPosition);
                                SpannableString spannableString = new SpannableString(menuItem.getTitle());
                                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spannableString.length(), 0);
                                menuItem.setTitle(spannableString);
                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            // Lets the next tap on the episode button dismiss this popup instead
                            // of opening the list.
                            showpopupmenuFlag = true;
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    String s = item.getTitle().toString();
                                    if (s.equalsIgnoreCase(seasonFullName)) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        // Reverses the path-to-label conversion: "Season 3"
                                        // becomes "S3". The flag is true only when the chosen
                                        // season is the one currently playing.
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, true);
                                    } else {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, false);
                                    }
                                    seasonText.setText(s);
                                    return true;
                                }
                            });
                        } else {
                            seasonLayout.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            bottomSeasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (seasonMessage.size() > 0) {
                            bottomSeasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, bottomSeasonLayout);
                            for (int i = 0; i < seasonMessage.size(); i++) {
                                popup.getMenu().add("Season " + (i + 1));
                            }
                            try {
                                String currentSeason = bottomSeasonText.getText().toString();
                                // last character of "Season N" holds the season digit
                                int getAdapterPosition = (currentSeason.charAt(currentSeason.length() - 1) - '0') - 1;
                                MenuItem menuItem = popup.getMenu().getItem(getAdapterPosition);
                                SpannableString spannableString = new SpannableString(menuItem.getTitle());
                                spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, spannableString.length(), 0);
                                menuItem.setTitle(spannableString);
                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            showpopupmenuFlag = true;
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    String s = item.getTitle().toString();
                                    if (s.equalsIgnoreCase(seasonFullName)) {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, true);
                                    } else {
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append("S").append(s.charAt((s.length()) - 1));
                                        webSeriesSuggestion(stringBuilder.toString(), suggestionList, false);
                                    }
                                    bottomSeasonText.setText(s);
                                    return true;
                                }
                            });
                        } else {
                            bottomSeasonLayout.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
            suggestionListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the position has reached the duration, the controls are left in their end
                    // state with play disabled. While ExoPlayer does not yet know the duration it
                    // reports C.TIME_UNSET, a large negative value, so this branch is taken then
                    // as well. Otherwise the overlay is toggled and the auto-hide timer restarts.
                    if (player.getCurrentPosition() >= player.getDuration()) {
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        rewind.setVisibility(View.VISIBLE);
                        forward.setVisibility(View.GONE);
                        suggestionListLayout.setVisibility(View.GONE);
                        play.setEnabled(false);
                        timerStop();
                    } else {
                        layoutGoneorVisible();
                        timerStart();
                    }
                }
            });
            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showpopupmenuFlag = false;
                    layoutGoneorVisible();
                    timerStart();
                }
            });
            episodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.setVisibility(View.GONE);
                    bottomSheetClickableFlag = true;
                    // A season popup that is still open is closed on this tap instead of opening
                    // the list. The next tap opens the list.
                    if (showpopupmenuFlag) {
                        showpopupmenuFlag = false;
                        popup.dismiss();
                    } else {
                        try {
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        suggestionListLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        bottomSheet.setVisibility(View.GONE);
                        bar.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                        forward.setVisibility(View.VISIBLE);
                        rewind.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.GONE);
                        rewardText.setVisibility(View.GONE);
                        if (AutoPlaytimer != null) {
                            AutoPlaytimer.cancel();
                        }
                        autoPlayRootLayout.setVisibility(View.GONE);
                        timerStop();
                        // For series, resets both season labels to the playing season and reloads
                        // that season's episodes. true marks it as the current season.
                        if (catergoryFlag == 1) {
                            seasonText.setText(seasonFullName);
                            bottomSeasonText.setText(seasonFullName);
                            webSeriesSuggestion(path, suggestionList, true);
                        }
                    }
                }
            });
            audioandsubtitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses playback and hides the overlay before the track dialog opens, so the
                    // hide timer cannot fire behind it.
                    player.setPlayWhenReady(false);
                    layout.setVisibility(View.GONE);
                    bottomSheet.setVisibility(View.GONE);
                    bar.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.VISIBLE);
                    rewind.setVisibility(View.VISIBLE);
                    forwardText.setVisibility(View.GONE);
                    rewardText.setVisibility(View.GONE);
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();
                    }
                    autoPlayRootLayout.setVisibility(View.GONE);
                    timerStop();
                    showCustomDialogBox();
                }
            });
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pauseFlag = false;
                    // When this flag is set, play builds a new player from scratch and resumes at
                    // playbackPosition. The rebuild runs only while internetconnectedFlag is
                    // false. When that flag is true, a toast asks the user to connect and nothing
                    // else happens.
                    if (playbuttoninternetConnectedFlag) {
                        if (!internetconnectedFlag) {
                            timerStop();
                            playbuttoninternetConnectedFlag = false;
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            bar.setVisibility(View.VISIBLE);
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.GONE);
                            forward.setVisibility(View.VISIBLE);
                            rewind.setVisibility(View.VISIBLE);
                            forwardText.setVisibility(View.GONE);
                            rewardText.setVisibility(View.GONE);
                            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
                            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                            // The allocator trims its memory on reset and hands out 65536-byte (64
                            // KiB) segments to the load control below.
                            DefaultAllocator defaultAllocator = new DefaultAllocator(true, 65536);
                            // DefaultLoadControl's arguments in order: allocator, min buffer
                            // 300000 ms, max buffer 600000 ms, 2500 ms buffered before playback
                            // starts, 5000 ms buffered before it resumes after a stall, and -1 so
                            // the target byte size follows the selected tracks. So the player
                            // tries to keep 5 to 10 minutes of media buffered ahead, and time
                            // limits take priority over size limits.
                            DefaultLoadControl loadControl = new DefaultLoadControl(defaultAllocator, 300000, 600000, 2500, 5000, -1, true);
                            currentParameters = trackSelector.getParameters();
                            // Caps video at standard definition and prefers Hindi ("hin") audio
                            // and English ("eng") text tracks. These are preferences only, so
                            // other tracks are used when these are absent.
                            DefaultTrackSelector.Parameters p = currentParameters
                                    .buildUpon()
                                    .setMaxVideoSizeSd()
                                    .setPreferredAudioLanguage("hin")
                                    .setPreferredTextLanguage("eng").build();
                            trackSelector.setParameters(p);
                            player = ExoPlayerFactory.newSimpleInstance(VideoPlayer.this, trackSelector, loadControl);
                            // The video type comes from the launching intent and selects which
                            // media source is built.
                            int videoType = getIntent().getIntExtra("video_type", 101);
                            MediaSource mediaSource = getMediaSource(videoType);
                            if (mediaSource != null) {
                                player.getDuration();
                                // prepare resets the position, so the seek to playbackPosition has
                                // to come after it. If the seek came first, it would be discarded
                                // and playback would restart from zero.
                                player.prepare(mediaSource, true, false);
                                player.addListener(new PlayerEventListener());
                                playerView.setPlayer(player);
                                playerView.setHorizontalFadingEdgeEnabled(true);
                                playerView.setHorizontalScrollBarEnabled(true);
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                                player.seekTo(playbackPosition);
                                player.setPlayWhenReady(true);
                            }
                        } else {
                            timerStop();
                            Toast.makeText(VideoPlayer.this, "Your Internet is not Connected Please Connect you Internet than Press the Play Button", Toast.LENGTH_LONG).show();
                            play.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // If there is no player, this branch only updates the controls.
                        if (player != null) {
                            player.setPlayWhenReady(true);
                        }
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        timerStart();
                    }
                }
            });

            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records a user pause and cancels the hide timer, so the controls stay up
                    // while paused.
                    pauseFlag = true;
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    if (!visbilityBottomSheetOrNot) {
                        bottomSheet.setVisibility(View.VISIBLE);
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    rewardandForwardFlag = true;
                    // The label adds 10 s per tap, so two taps read "+ 20 seconds". Nothing shown
                    // here resets the count.
                    forwardCount += 10;
                    // Jumps 10000 ms (10 s). A jump past the end does not seek. For example, at 95
                    // s of 100 s the target of 105 s shows the end state and disables play, and
                    // only rewind re-enables it.
                    long val = player.getCurrentPosition() + 10000;
                    if (val > player.getDuration()) {
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        play.setEnabled(false);
                        play.setClickable(false);
                        timerStop();
                    } else {
                        forwardText.setText(("+ " + forwardCount + " seconds"));
                        player.seekTo(val);
                        forwardText.setVisibility(View.VISIBLE);
                        forwardImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.forward_effect));
                    }
                }
            });
            rewind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-enables play, which was disabled when forward or the suggestion list
                    // reached the end.
                    play.setEnabled(true);
                    crossFlag = false;
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    rewardandForwardFlag = true;
                    rewardCount += 10;
                    // Targets before zero are clamped to 0. In that case the label and animation
                    // are skipped.
                    long val = player.getCurrentPosition() - 10000;
                    if (val < 0) {
                        player.seekTo(0);
                    } else {
                        rewardText.setText(("+ " + rewardCount + " seconds"));
                        player.seekTo(val);
                        rewardText.setVisibility(View.VISIBLE);
                        rewindImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.rewind_effect));
                    }
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    currentDurationText.setText(convertTime(progress));
                    seekBar.setProgress(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops queued posts of seekBarRunnable while the thumb is held, and holds the
                    // controls open during the drag.
                    seekBarhandler.removeCallbacks(seekBarRunnable);
                    timerStop();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (player != null) {
                        try {
                            // Seek bar progress is passed straight to seekTo, so the bar's units
                            // are milliseconds. convertTime above receives the same millisecond
                            // value.
                            player.seekTo(seekBar.getProgress());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        SharedPreferences pref = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Counted once per activity creation, so every next-movie or next-episode relaunch adds
        // one.
        int playVideoCount = (pref.getInt("howManyTimePlayVideoCount", 0) + 1);
        editor.putBoolean("playVideoFirstTime", true);
        editor.putInt("howManyTimePlayVideoCount", playVideoCount);
        editor.apply();
        interstitialAd = new com.facebook.ads.InterstitialAd(VideoPlayer.this, "YOUR_FB_PLACEMENT_ID");
        String admobinterstitialId = pref.getString("admobinterstitialId", null);
        String admobvideoId = pref.getString("admobvideoId", "");
        // Ads are requested only when an interstitial id has been stored. The rewarded ad then
        // loads with the stored video id, or an empty id if none is stored.
        if (admobinterstitialId != null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(VideoPlayer.this);
            mRewardedVideoAd.setRewardedVideoAdListener(VideoPlayer.this);
            mRewardedVideoAd.loadAd(admobvideoId, new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        }
        // Fires once, 3000 ms after creation; the 1000 ms ticks do nothing. It closes the wait
        // dialog, destroys any rewarded or Facebook ad that loaded, and then starts playback. So
        // playback begins after a fixed 3 s wait whether or not an ad arrived.
        firstDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                progressDialog.cancel();
                // Both ad fields stay null when no interstitial id is stored, so each is checked
                // before use.
                if (mRewardedVideoAd != null) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.destroy();
                    }
                }
                if (interstitialAd != null) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.destroy();
                    }
                }
                try {
                    playVideoIfAdNotShow();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        ShareBoxShowRandomNumberFunction();
        FirstadManage();
        // Flag 3 marks a launch from the next-movie button. It shows the recommended list and
        // hides both season pickers. The list loads only if either preference is the string
        // "true". Every other flag loads suggestListData.
        if (flag == 3) {
            suggestionText.setText("Recommended");
            recommendedText.setVisibility(View.VISIBLE);
            seasonLayout.setVisibility(View.GONE);
            bottomSeasonLayout.setVisibility(View.GONE);
            SharedPreferences pref1 = getSharedPreferences("MonkeyPhoneAllValues", 0);
            String suggestionListShowOrNot = pref1.getString("suggestionListShowOrNot", "");
            String playerSuggestionList = pref1.getString("playerSugggestionList", "");
            if (playerSuggestionList != null) {
                if (suggestionListShowOrNot != null) {
                    if (suggestionListShowOrNot.equals("true") || playerSuggestionList.equals("true")) {
                        recommendedList();
                    }
                }
            }

        } else {
            suggestListData();
        }
    }

}
