package scanner.converterall.docscanner.Movies.Player;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.List;
import java.util.concurrent.TimeUnit;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

/**
 * Player screen with a seek bar that polls the player, and an end-of-video autoplay countdown that
 * starts this same activity for the next suggestion.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private Handler seekBarhandler;
    private Runnable seekBarRunnable;
    private SeekBar seekBar;
    private RelativeLayout layout;
    private SimpleExoPlayer player;
    private RelativeLayout forward;
    private RelativeLayout rewind;
    private ImageView pause;
    private ImageView play;
    private RelativeLayout suggestionListLayout;
    private RelativeLayout bottomSheet;
    /**
     * Stays true until the user taps the autoplay card or the cross, and the countdown launches
     * the next title only while it is true.
     */
    private boolean crossFlag = true;
    private RelativeLayout autoPlayLayout;
    private RelativeLayout autoPlayRootLayout;
    private ProgressBar bar;
    private CountDownTimer AutoPlaytimer;
    private String episode;
    private TextView playmovieName;
    private CircularProgressBar playProgressBar;
    /**
     * Read by layoutGoneorVisible to decide whether the player should be paused.
     */
    private boolean pauseFlag = false;
    private TextView forwardText;
    private TextView rewardText;
    private CircularProgressBar progressBar;
    /**
     * 0 selects the movie autoplay path, and any other value selects the episode path.
     */
    private int catergoryFlag = 0;
    private ImageView rewindImage;
    private TextView rewindTenTxt;
    private List<JustAddedMessages> allSuggestionList;
    /**
     * When true, the control overlay never reshows the bottom sheet.
     */
    private boolean visbilityBottomSheetOrNot = false;

    private void layoutGoneorVisible() {
        // pauseFlag decides the player state: true pauses and offers play, false resumes and
        // offers pause.
        if (pauseFlag) {

            player.setPlayWhenReady(false);
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        } else {

            player.setPlayWhenReady(true);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
        }
        // At the end of the media, forward is hidden and any autoplay countdown is cancelled and
        // hidden. This stops a reopened control layer from leaving the next-title launch running.
        if (player.getCurrentPosition() >= player.getDuration()) {

            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // The bottom sheet is only reshown while visbilityBottomSheetOrNot is false, and the
            // same check is used at every place that reveals the controls.
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            if (AutoPlaytimer != null)
                AutoPlaytimer.cancel();
            autoPlayRootLayout.setVisibility(View.GONE);
        } else {

            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            forward.setVisibility(View.VISIBLE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        }
    }

    /**
     * The Handler is created on the calling thread, so the polling runs on that thread's looper.
     * The first poll happens 500 ms after this call.
     */
    private void startHandlerForSeekBar() {
        seekBarhandler = new Handler();
        seekBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Polls playback every 500 ms. It reposts only while player is non-null, and a
                    // NullPointerException thrown before the repost also stops the loop for good.
                    if (player != null) {

                        // The rewind-ten controls appear only once playback is past 10000 ms.
                        if (player.getCurrentPosition() > 10000) {
                            rewindImage.setVisibility(View.VISIBLE);
                            rewindTenTxt.setVisibility(View.VISIBLE);
                        } else {
                            rewindImage.setVisibility(View.GONE);
                            rewindTenTxt.setVisibility(View.GONE);
                        }
                        // Positions are cast to int, so the seek bar max must be set in the same
                        // millisecond units.
                        seekBar.setProgress((int) player.getCurrentPosition());
                        seekBar.setSecondaryProgress((int) player.getBufferedPosition());
                        // At or past the end, play is disabled so playback cannot be restarted
                        // from the controls, and timerStop runs on every poll while this holds.
                        if (player.getCurrentPosition() >= player.getDuration()) {
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            play.setVisibility(View.VISIBLE);
                            bar.setVisibility(View.GONE);

                            pause.setVisibility(View.GONE);

                            play.setEnabled(false);

                            timerStop();

                        }
                        seekBarhandler.postDelayed(seekBarRunnable, 500);
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

            }
        };
        seekBarhandler.postDelayed(seekBarRunnable, 500);
    }

    private String convertTime(long duation) {

        // Under one hour the result is "mm:ss", otherwise hours are space-padded to two places and
        // minutes and seconds are taken modulo the larger unit. For example, 125000 ms gives
        // "02:05" and 3725000 ms gives " 1:02:05".
        return duation < 60 * 60 * 1000 ? String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duation) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duation)),
                TimeUnit.MILLISECONDS.toSeconds(duation) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duation))) : String.format("%2d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duation), TimeUnit.MILLISECONDS.toMinutes(duation) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duation)),
                TimeUnit.MILLISECONDS.toSeconds(duation) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duation)));
    }

    /**
     * Shows the autoplay overlay with the next title and starts a six-second countdown that
     * launches it unless the user acts first.
     */
    private void AutoPlayFunction() {
        autoPlayRootLayout.setVisibility(View.VISIBLE);
        autoPlayRootLayout.setClickable(true);
        autoPlayLayout.setVisibility(View.VISIBLE);
        playProgressBar.setVisibility(View.VISIBLE);
        playmovieName.setVisibility(View.VISIBLE);

        // Movies (catergoryFlag 0) always take the first suggestion. Any other value selects by
        // episode.
        if (allSuggestionList != null && allSuggestionList.size() > 0) {
            if (catergoryFlag == 0) {
                playmovieName.setText(allSuggestionList.get(0).getMovieName());
            } else {
                try {
                    // For episodes, the current episode string is used directly as the list index
                    // of the title to show. If it is null, not numeric or out of range, the
                    // exception is swallowed and the name is left unset.
                    int episodeInt = Integer.parseInt(episode);
                    playmovieName.setText(allSuggestionList.get(episodeInt).getMovieName());
                } catch (NumberFormatException | IndexOutOfBoundsException | NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        }

        ImageView crossBtn = findViewById(R.id.playCrossButton);


        // Counts down 6000 ms and ticks every 100 ms. The tick shows the seconds left, so the ring
        // runs from 6.0 towards 0, for example 4.5 at 4500 ms remaining.
        AutoPlaytimer = new CountDownTimer(6000, 100) { // adjust the milli seconds here

            @Override
            public void onTick(long millisUntilFinished) {
                playProgressBar.setProgress((float) millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // crossFlag is cleared by both the autoplay card and the cross button. Once it is
                // false, the countdown ends without launching anything, so a tap and the timer
                // never both start a player.
                if (crossFlag) {
                    playProgressBar.setVisibility(View.GONE);
                    autoPlayRootLayout.setVisibility(View.GONE);
                    // A null list ends the countdown silently. An empty list shows a toast instead
                    // of launching.
                    if (allSuggestionList != null) {
                        if (allSuggestionList.size() > 0) {

                            // The player is released and nulled before the next player starts. The
                            // null also ends the seek bar polling loop, which only reposts itself
                            // while player is non-null.
                            if (player != null) {
                                player.release();
                                player = null;
                            }
                            if (catergoryFlag == 0) {
                                Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                                nextMovieIntent.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                                nextMovieIntent.putExtra("key", allSuggestionList.get(0).getKey());
                                nextMovieIntent.putExtra("path", allSuggestionList.get(0).getPath());
                                nextMovieIntent.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                                nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                                nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                                nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                                nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                                nextMovieIntent.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                                nextMovieIntent.putExtra("activity", allSuggestionList.get(0).getActivity());
                                nextMovieIntent.putExtra("rating", allSuggestionList.get(0).getRating());
                                nextMovieIntent.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                                nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                                nextMovieIntent.putExtra("catergoryFlag", 0);
                                nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                                nextMovieIntent.putExtra("flag", 3);
                                // CLEAR_TOP makes the launch clear any activities above an
                                // existing VideoPlayer in the task, rather than stacking another
                                // player on top of it.
                                nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(nextMovieIntent);
                            } else {
                                try {
                                    // The current episode number is the index of the entry to
                                    // launch, and the new player receives that number plus one. So
                                    // each autoplay hop moves one entry further down the list, for
                                    // example "2" plays index 2 and passes "3".
                                    int episodlInt = Integer.parseInt(episode);
                                    Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                                    nextMovieIntent.putExtra("url", allSuggestionList.get(episodlInt).getVideoUrl());
                                    nextMovieIntent.putExtra("key", allSuggestionList.get(episodlInt).getKey());
                                    nextMovieIntent.putExtra("path", allSuggestionList.get(episodlInt).getPath());
                                    nextMovieIntent.putExtra("episode", String.valueOf(episodlInt + 1));
                                    nextMovieIntent.putExtra("movieName", allSuggestionList.get(episodlInt).getMovieName());
                                    nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(episodlInt).getImageUrlHorizontal());
                                    nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(episodlInt).getImageUrlVertical());
                                    nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlHorizontal());
                                    nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlVertical());
                                    nextMovieIntent.putExtra("Catergory", allSuggestionList.get(episodlInt).getCatergory());
                                    nextMovieIntent.putExtra("activity", allSuggestionList.get(episodlInt).getActivity());
                                    nextMovieIntent.putExtra("rating", allSuggestionList.get(episodlInt).getRating());
                                    nextMovieIntent.putExtra("Industry", allSuggestionList.get(episodlInt).getIndustry());
                                    nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(episodlInt).getDirectLinkSecond());
                                    nextMovieIntent.putExtra("catergoryFlag", 1);
                                    nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(episodlInt).getHtmlFile());
                                    nextMovieIntent.putExtra("flag", 0);
                                    nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(nextMovieIntent);
                                } catch (NumberFormatException | IndexOutOfBoundsException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }.start();

        // Tapping the card launches the next title at once. crossFlag is cleared first so the
        // running countdown cannot launch it a second time.
        autoPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossFlag = false;
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                if (allSuggestionList != null) {
                    if (allSuggestionList.size() > 0) {

                        if (player != null) {
                            player.release();
                            player = null;
                        }
                        if (catergoryFlag == 0) {
                            Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                            nextMovieIntent.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                            nextMovieIntent.putExtra("key", allSuggestionList.get(0).getKey());
                            nextMovieIntent.putExtra("path", allSuggestionList.get(0).getPath());
                            nextMovieIntent.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                            nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                            nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                            nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                            nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                            nextMovieIntent.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                            nextMovieIntent.putExtra("activity", allSuggestionList.get(0).getActivity());
                            nextMovieIntent.putExtra("rating", allSuggestionList.get(0).getRating());
                            nextMovieIntent.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                            nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                            nextMovieIntent.putExtra("catergoryFlag", 0);
                            nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                            nextMovieIntent.putExtra("flag", 3);
                            nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(nextMovieIntent);
                        } else {
                            try {
                                // Same indexing as the countdown path: the current episode value
                                // selects the entry, and the launched player receives the value
                                // plus one.
                                int episodlInt = Integer.parseInt(episode);
                                Intent nextMovieIntent = new Intent(VideoPlayer.this, scanner.converterall.docscanner.Movies.Player.VideoPlayer.class);
                                nextMovieIntent.putExtra("url", allSuggestionList.get(episodlInt).getVideoUrl());
                                nextMovieIntent.putExtra("key", allSuggestionList.get(episodlInt).getKey());
                                nextMovieIntent.putExtra("path", allSuggestionList.get(episodlInt).getPath());
                                nextMovieIntent.putExtra("episode", String.valueOf(episodlInt + 1));
                                nextMovieIntent.putExtra("movieName", allSuggestionList.get(episodlInt).getMovieName());
                                nextMovieIntent.putExtra("imageHorizontalPoster", allSuggestionList.get(episodlInt).getImageUrlHorizontal());
                                nextMovieIntent.putExtra("imageVericalPoster", allSuggestionList.get(episodlInt).getImageUrlVertical());
                                nextMovieIntent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlHorizontal());
                                nextMovieIntent.putExtra("driveImageVerticalPoster", allSuggestionList.get(episodlInt).getDriveImageUrlVertical());
                                nextMovieIntent.putExtra("Catergory", allSuggestionList.get(episodlInt).getCatergory());
                                nextMovieIntent.putExtra("activity", allSuggestionList.get(episodlInt).getActivity());
                                nextMovieIntent.putExtra("rating", allSuggestionList.get(episodlInt).getRating());
                                nextMovieIntent.putExtra("Industry", allSuggestionList.get(episodlInt).getIndustry());
                                nextMovieIntent.putExtra("directLinkSecond", allSuggestionList.get(episodlInt).getDirectLinkSecond());
                                nextMovieIntent.putExtra("catergoryFlag", 1);
                                nextMovieIntent.putExtra("htmlFile", allSuggestionList.get(episodlInt).getHtmlFile());
                                nextMovieIntent.putExtra("flag", 0);
                                nextMovieIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(nextMovieIntent);
                            } catch (NumberFormatException | IndexOutOfBoundsException ex) {
                                ex.printStackTrace();
                            }
                        }

                    } else {
                        Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        // Dismissing autoplay leaves the screen in the ended state: play is disabled, forward is
        // hidden and pauseFlag is set, so a later layoutGoneorVisible keeps the player paused.
        crossBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossFlag = false;
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                if (!visbilityBottomSheetOrNot) {
                    bottomSheet.setVisibility(View.VISIBLE);
                }
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                rewind.setVisibility(View.VISIBLE);
                forward.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

                play.setEnabled(false);
                pauseFlag = true;
            }
        });

    }
}
