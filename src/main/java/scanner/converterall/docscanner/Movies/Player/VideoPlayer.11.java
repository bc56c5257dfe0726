package scanner.converterall.docscanner.Movies.Player;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;

/**
 * This activity plays a video, shows the overlay controls, auto-plays the next suggestion or
 * episode, and reports playback errors.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    /**
     * This flag is static, so it is shared by every VideoPlayer instance in the process. Once the
     * first READY state clears it, later instances start with it already false.
     */
    private static boolean firstTimeCount = true;

    private RelativeLayout layout,tollbarLayout,bottomLayout,bottomSheet,rewind,forward,suggestionListLayout;
    private List<JustAddedMessages> allSuggestionList;

    private TextView rewardText, forwardText, totalDurationText;
    private SeekBar seekBar;
    private SimpleExoPlayer player;
    private CoordinatorLayout rootLayout;
    private boolean internetconnectedFlag = false,
            playbuttoninternetConnectedFlag = false, firstTimeCall = true,handerFlag = true,rewardandForwardFlag = false;
    private ImageView play, pause;
    private long playbackPosition;
    private ProgressBar bar;
    private int forwardCount = 0, rewardCount = 0,catergoryFlag = 0;

    private float currentVolume;
    private boolean visbilityBottomSheetOrNot = false;
    private String episode;

    //audio and subtitle
    private List<String> audioList = new ArrayList<>(),subtitleList = new ArrayList<>();
    private boolean audioSubtitleFlag = true;

    /**
     * This listener keeps the overlay, seek bar, timers and track lists in step with the player's
     * state and errors.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Log.i("Tester", "onTimelineChanged");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.i("Tester", "onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i("Tester", "onLoadingChanged :: " + isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // start or stop the handler with playback
            if (playWhenReady) {
                // Before the first READY state, the handler is not started here. The first READY
                // starts it further down, and later play calls start it here when handerFlag
                // allows.
                if (!firstTimeCount) {
                    if (handerFlag) HandlerStart();
                }
            } else {
                // Any pause, whether by the user or the player, stops the handler.
                HandlerStop();
            }



            // Only BUFFERING, ENDED and READY change the views. IDLE leaves the overlay as it is.
            switch (playbackState) {

                case Player.STATE_BUFFERING: {
                    layout.setVisibility(VISIBLE);
                    bottomSheet.setVisibility(GONE);
                    suggestionListLayout.setVisibility(GONE);
                    bar.setVisibility(VISIBLE);
                    play.setVisibility(GONE);
                    pause.setVisibility(GONE);
                    play.setEnabled(true);
                    play.setClickable(true);
                    timerStop();
                    break;
                }


                case Player.STATE_ENDED: {

                    // A category of 0 uses the suggestion-list settings. Any other value uses the
                    // episode number against the suggestion list size.
                    if (catergoryFlag == 0) {
                        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                        String suggestionListStatus = sharedPreferences.getString("suggestionListShowOrNot", ""),
                                minSuggestinListSize = sharedPreferences.getString("playerSugggestionList", "");
                        if (suggestionListStatus != null) {
                            // Either preference set to "true" sends playback to auto-play. Any
                            // other value shows the replay view.
                            if (suggestionListStatus.equals("true") || minSuggestinListSize.equals("true")) {
                                try {
                                    layout.setVisibility(GONE);
                                    bottomSheet.setVisibility(GONE);
                                    play.setVisibility(GONE);
                                    bar.setVisibility(GONE);
                                    pause.setVisibility(GONE);
                                    timerStop();
                                    AutoPlayFunction();
                                } catch (NumberFormatException es) {
                                    es.printStackTrace();
                                }
                            } else {
                                suggestionListLayout.setVisibility(GONE);
                                layout.setVisibility(VISIBLE);
                                // The bottom sheet reappears only while visbilityBottomSheetOrNot
                                // is false.
                                if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                                play.setVisibility(VISIBLE);
                                bar.setVisibility(GONE);
                                pause.setVisibility(GONE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                                // The play button is shown but disabled on the end view.
                                play.setEnabled(false);
                                timerStop();
                            }
                        }
                    } else {
                        try {
                            // A null or non-numeric episode makes parseInt throw
                            // NumberFormatException. The catch below then leaves every view as it
                            // was.
                            int episodeNumber = Integer.parseInt(episode);
                            // Auto-play continues while the list has at least as many entries as
                            // the current episode number. With episode "3" and 5 entries it
                            // auto-plays; with episode "6" and 5 entries the end view is shown
                            // instead.
                            if (allSuggestionList.size() >= episodeNumber) {
                                layout.setVisibility(GONE);
                                bottomSheet.setVisibility(GONE);
                                play.setVisibility(GONE);
                                bar.setVisibility(GONE);
                                pause.setVisibility(GONE);
                                timerStop();
                                AutoPlayFunction();
                            } else {
                                suggestionListLayout.setVisibility(GONE);
                                layout.setVisibility(VISIBLE);
                                if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                                bar.setVisibility(GONE);
                                forward.setVisibility(GONE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                                play.setVisibility(VISIBLE);
                                pause.setVisibility(GONE);
                                play.setEnabled(false);
                                timerStop();
                            }
                        } catch (NumberFormatException es) {
                            es.printStackTrace();
                        }
                    }
                    break;
                }

                case Player.STATE_READY: {
                    // firstTimeCall is cleared by onPlayerError, so READY states after an error
                    // skip the view count.
                    if (firstTimeCall) {
                        VideoViewCount();                                                           //video view count
                    }
                    // The duration in milliseconds is cast to int, so the seek bar range covers at
                    // most Integer.MAX_VALUE ms, about 24.8 days.
                    seekBar.setMax((int) player.getDuration());                                     // set duration
                    totalDurationText.setText(convertTime(player.getDuration()));

                    //Timer
                    timerStart();

                    //start handler for seek bar
                    startHandlerForSeekBar();

                    // Forward and rewind tap counters restart at zero every time playback becomes
                    // ready.
                    forwardCount = 0;
                    rewardCount = 0;


                    //Audio and subtitle list
                    if (audioSubtitleFlag) {
                        // The player volume is kept here before any track change.
                        currentVolume = player.getVolume();
                        for (int i = 0; i < player.getCurrentTrackGroups().length; i++) {
                            // Only the first format of each track group is inspected. A group
                            // whose format has no id or no language adds nothing.
                            String type = player.getCurrentTrackGroups().get(i).getFormat(0).sampleMimeType;
                            String language = player.getCurrentTrackGroups().get(i).getFormat(0).language;
                            String id = player.getCurrentTrackGroups().get(i).getFormat(0).id;
                            if (type != null) {
                                // Mime types are matched by substring: "audio" covers every audio
                                // type, and "subrip" and "x-ssa" pick the two subtitle formats
                                // collected.
                                if (type.contains("audio") && id != null && language != null) {
                                    audioList.add(language);
                                } else if (type.contains("subrip") && id != null && language != null) {
                                    subtitleList.add(language);
                                } else if (type.contains("x-ssa") && id != null && language != null) {
                                    subtitleList.add(language);
                                }
                            }
                        }


                        // remove duplicate from list
                        LinkedHashSet<String> hashSetForSubtitleLanguage = new LinkedHashSet<>(subtitleList);
                        LinkedHashSet<String> hashSetForAudioLanguage = new LinkedHashSet<>(audioList);

                        ArrayList<String> audioArrayListWithoutDuplicate = new ArrayList<>(hashSetForAudioLanguage);
                        ArrayList<String> subtitleArrayListWithoutDuplicate = new ArrayList<>(hashSetForSubtitleLanguage);

                        audioList = new ArrayList<>();

                        audioList = audioArrayListWithoutDuplicate;

                        subtitleList = new ArrayList<>();
                        subtitleList = subtitleArrayListWithoutDuplicate;

                        // "Disable" is appended only to a non-empty list, so [en, fr] becomes [en,
                        // fr, Disable] and an empty list stays empty.
                        if (audioList.size() > 0) audioList.add("Disable");
                        if (subtitleList.size() > 0) subtitleList.add("Disable");
                        audioSubtitleFlag = false;
                    }

                    // After a forward or rewind, the controls stay visible with play or pause
                    // matching playWhenReady, instead of hiding as normal playback does.
                    if (rewardandForwardFlag) {
                        layout.setVisibility(VISIBLE);
                        if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                        bar.setVisibility(GONE);
                        if (!player.getPlayWhenReady()) {
                            play.setVisibility(VISIBLE);
                            pause.setVisibility(GONE);
                        } else {
                            play.setVisibility(GONE);
                            pause.setVisibility(VISIBLE);
                        }
                        forward.setVisibility(VISIBLE);
                        rewind.setVisibility(VISIBLE);
                        forwardText.setVisibility(GONE);
                        rewardText.setVisibility(GONE);
                    } else {
                        if (!player.getPlayWhenReady()) {
                            layout.setVisibility(VISIBLE);
                            if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                            bar.setVisibility(GONE);
                            play.setVisibility(VISIBLE);
                            pause.setVisibility(GONE);
                            forward.setVisibility(VISIBLE);
                            rewind.setVisibility(VISIBLE);
                            forwardText.setVisibility(GONE);
                            rewardText.setVisibility(GONE);
                        } else {

                            //load full component
                            if (firstTimeCount) {

                                layout.setVisibility(VISIBLE);
                                tollbarLayout.setVisibility(VISIBLE);
                                bottomLayout.setVisibility(VISIBLE);
                                bar.setVisibility(GONE);
                                play.setVisibility(GONE);
                                pause.setVisibility(VISIBLE);
                                forward.setVisibility(VISIBLE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                                if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                                timerStart();
                            } else {
                                layout.setVisibility(GONE);
                                bottomSheet.setVisibility(GONE);
                                bar.setVisibility(GONE);
                                play.setVisibility(GONE);
                                pause.setVisibility(VISIBLE);
                                forward.setVisibility(VISIBLE);
                                rewind.setVisibility(VISIBLE);
                                forwardText.setVisibility(GONE);
                                rewardText.setVisibility(GONE);
                            }
                        }
                    }
                    // The static flag is cleared after the first READY state. The timer gets the
                    // total duration here, and the handler is started because the playWhenReady
                    // branch skipped it.
                    if (firstTimeCount) {
                        firstTimeCount = false;
                        if (player != null) addTimer(player.getDuration());
                        HandlerStart();
                    }
                    break;
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.i("Tester", "onRepeatModeChanged");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // After an error, later READY states no longer record a view.
            firstTimeCall = false;
            try {
                // With internetconnectedFlag false, the error is reported and playback is blocked.
                // Otherwise only the position is recorded and the play button is flagged.
                if (!internetconnectedFlag) {
                    layout.setVisibility(VISIBLE);
                    if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                    play.setVisibility(VISIBLE);
                    pause.setVisibility(GONE);
                    forward.setVisibility(GONE);
                    rewind.setVisibility(GONE);
                    play.setEnabled(false);
                    bar.setVisibility(GONE);
                    // Touches on the root layout are turned off while the error view is shown.
                    rootLayout.setEnabled(false);
                    switch (e.type) {
                        case ExoPlaybackException.TYPE_RENDERER: {
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            // Database logging happens only when the stored setting equals "true"
                            // in any case; it defaults to "false".
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase(e.getSourceException().getMessage());
                            break;
                        }

                        case ExoPlaybackException.TYPE_SOURCE: {
                            String message = e.getSourceException().getMessage();
                            // A null message shows no toast, but the error is still sent to the
                            // database below when that setting is on.
                            if (message != null) {
                                // Errors are told apart by exact message text, ignoring case. HTTP
                                // 400, 403 and the extractor failure are all reported as an
                                // expired link.
                                if (message.equalsIgnoreCase("Response code: 400") || message.equalsIgnoreCase("Response code: 403") || message.equalsIgnoreCase("None of the available extractors (MatroskaExtractor, FragmentedMp4Extractor, Mp4Extractor, Mp3Extractor, AdtsExtractor, Ac3Extractor, TsExtractor, FlvExtractor, OggExtractor, PsExtractor, WavExtractor) could read the stream.")) {
                                    Toast.makeText(VideoPlayer.this, "Video Link is Expire, Play video after some time later", Toast.LENGTH_LONG).show();
                                } else if (message.equalsIgnoreCase("Response code: 429")) {
                                    // reset the track lists and set up the player again
                                    audioList = new ArrayList<>();
                                    subtitleList = new ArrayList<>();
                                    player = null;
                                    play.setEnabled(true);
                                    rootLayout.setEnabled(true);
                                    initializePlayer();
                                } else {
                                    Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                                }
                            }
                            // Database logging runs for every source error, whichever toast was
                            // shown.
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase(e.getSourceException().getMessage());
                            break;
                        }
                        case ExoPlaybackException.TYPE_UNEXPECTED: {
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase(e.getSourceException().getMessage());
                            break;
                        }
                        // Error types not handled above are logged as "UnKnown Type".
                        default: {
                            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                            String databaseUse = sharedPreferences.getString("databaseUseOrNot", "false");
                            if (databaseUse != null && databaseUse.equalsIgnoreCase("true"))
                                ErrorVideoSaveInOwnDatabase("UnKnown Type");
                            Toast.makeText(VideoPlayer.this, "Video Not Supported Please Download the Video", Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                } else {
                    // This marks that the play button should act on the failed session. The
                    // position is saved alongside it.
                    playbuttoninternetConnectedFlag = true;
                    layout.setVisibility(VISIBLE);
                    if (!visbilityBottomSheetOrNot) bottomSheet.setVisibility(VISIBLE);
                    play.setVisibility(VISIBLE);
                    pause.setVisibility(GONE);
                    forward.setVisibility(GONE);
                    rewind.setVisibility(GONE);
                    bar.setVisibility(GONE);
                    rootLayout.setEnabled(false);
                    // This is the position at the moment of the error.
                    playbackPosition = player.getCurrentPosition();
                }
            } catch (IllegalStateException obj) {
                obj.printStackTrace();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.i("Tester", "onPositionDiscontinuity");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.i("Tester", "onPlaybackParametersChanged");
        }

        @Override
        public void onSeekProcessed() {
            Log.i("Tester", "onSeekProcessed");
        }
    }

}
