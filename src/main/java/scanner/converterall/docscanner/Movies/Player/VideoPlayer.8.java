package scanner.converterall.docscanner.Movies.Player;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;

/**
 * Activity that plays video through ExoPlayer. It also serves as the player's PlaybackPreparer and
 * as the listener for rewarded video ads.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer player;
    /**
     * Read by the audio adapter when only one audio track exists. A null value there throws
     * NullPointerException, which the adapter catches, so the row is left unbound.
     */
    private String Industry;
    private List<JustAddedMessages> productList;
    /**
     * The inner adapter declares its own catergoryFlag, so this field is not the one its bind code
     * reads.
     */
    private int catergoryFlag = 0;
    /**
     * Audio language codes, one per adapter row by position. When the player is muted, the adapter
     * checks the last entry.
     */
    private List<String> audioList = new ArrayList<>();
    /**
     * Subtitle language codes, one per adapter row by position. When renderer 2 is disabled, the
     * adapter checks the last entry.
     */
    private List<String> subtitleList = new ArrayList<>();



    /**
     * Radio-button list for choosing an audio track (catergoryFlag 0) or a subtitle track (any
     * other value). Row text and checked state come from the outer audioList or subtitleList. The
     * local productList is only null-checked per position, so both lists must line up with it by
     * index.
     */
    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder> {

        /**
         * Numbers rows whose code has no known name. It is shared by both modes, goes up on every
         * bind of such a row, and is never reset in this class. The number a row shows therefore
         * follows bind order, not position.
         */
        private int count = 0;
        /**
         * Shadows the outer catergoryFlag.
         */
        private int catergoryFlag;
        /**
         * Shadows the outer productList and has a different element type.
         */
        private List<String> productList;

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            String audioCode;
            String countryName;
            if (productList.get(position) != null) {
                try {
                    if (catergoryFlag == 0) {

                        // requireNonNull throws when no audio format is active. The catch at the
                        // end then skips the rest of this row.
                        Format format = player.getAudioFormat();
                        String language = Objects.requireNonNull(format).language;

                        if (audioList.size() > 0) {
                            if (language != null) {
                                // Switching on a null String throws NullPointerException, so a
                                // null code also ends up in the catch.
                                audioCode = audioList.get(position);

                                // Maps two- or three-letter codes to display names. The subtitle
                                // switch below repeats this table, except that "ml" appears only
                                // here. Change both together or the two lists will label the same
                                // code differently.
                                switch (audioCode) {
                                    case "hi":
                                    case "hin":
                                        countryName = "Hindi";
                                        break;
                                    case "eng":
                                    case "en":
                                        countryName = "English";
                                        break;
                                    case "sp":
                                    case "spa":
                                        countryName = "Spanish";
                                        break;
                                    case "be":
                                    case "ben":
                                        countryName = "Bengali";
                                        break;
                                    case "swe":
                                    case "sw":
                                        countryName = "Swedish";
                                        break;
                                    case "th":
                                    case "tha":
                                        countryName = "Thai";
                                        break;
                                    case "vi":
                                    case "vie":
                                        countryName = "Vietnamese";
                                        break;
                                    case "rum":
                                        countryName = "Romanian";
                                        break;
                                    case "por":
                                    case "po":
                                        countryName = "Portuguese";
                                        break;
                                    case "amh":
                                    case "am":
                                        countryName = "Amharic";
                                        break;
                                    case "pol":
                                        countryName = "Polish";
                                        break;
                                    case "hu":
                                    case "hun":
                                        countryName = "Hungarian";
                                        break;
                                    case "fi":
                                    case "fin":
                                        countryName = "Finnish";
                                        break;
                                    case "gr":
                                    case "gre":
                                        countryName = "Greek";
                                        break;
                                    case "dan":
                                    case "da":
                                        countryName = "Danish";
                                        break;
                                    case "cz":
                                    case "cze":
                                        countryName = "Czech";
                                        break;
                                    case "tu":
                                    case "tur":
                                        countryName = "Turkish";
                                        break;
                                    case "du":
                                    case "dut":
                                        countryName = "Dutch";
                                        break;
                                    case "chi":
                                    case "ch":
                                        countryName = "Chinese";
                                        break;
                                    case "fr":
                                    case "fre":
                                        countryName = "French";
                                        break;
                                    case "ge":
                                    case "ger":
                                        countryName = "German";
                                        break;
                                    case "gu":
                                    case "guj":
                                        countryName = "Gujarati";
                                        break;
                                    case "in":
                                    case "ind":
                                        countryName = "Indonesion";
                                        break;
                                    case "kor":
                                    case "ko":
                                        countryName = "Korean";
                                        break;
                                    case "ma":
                                    case "mal":
                                    case "ml":
                                        countryName = "Malayalam";
                                        break;
                                    case "mar":
                                        countryName = "Marathi";
                                        break;
                                    case "mni":
                                    case "mn":
                                        countryName = "Manipuri";
                                        break;
                                    case "jpn":
                                    case "jp":
                                        countryName = "Japanese";
                                        break;
                                    case "te":
                                    case "tel":
                                        countryName = "Telugu";
                                        break;
                                    case "ta":
                                    case "tam":
                                        countryName = "Tamil";
                                        break;
                                    case "ka":
                                    case "kan":
                                        countryName = "Kannada";
                                        break;
                                    case "ne":
                                    case "nep":
                                        countryName = "Nepali";
                                        break;
                                    case "ru":
                                    case "rus":
                                        countryName = "Russian";
                                        break;
                                    case "ur":
                                    case "urd":
                                        countryName = "Urdu";
                                        break;
                                    case "ar":
                                    case "ara":
                                        countryName = "Arabic";
                                        break;
                                    // "un"/"und" produce "Untitle N" with a space, while the
                                    // default case has none. If an unknown code binds first and
                                    // then "und" binds, the labels are "Untitle1" and then
                                    // "Untitle 2".
                                    case "un":
                                    case "und":
                                        count++;
                                        countryName = "Untitle "+count;
                                        break;
                                    // "Disable" is shown as is rather than mapped to a language.
                                    case "Disable": {
                                        countryName = "Disable";
                                        break;
                                    }
                                    default:
                                        count++;
                                        countryName = "Untitle"+count;
                                        break;
                                }

                                // With exactly one audio track, the label comes from Industry,
                                // matched ignoring case, and replaces the name from the switch. An
                                // Industry value not matched here keeps the switch result.
                                if (audioList.size() == 1) {
                                    if (Industry.equalsIgnoreCase("Bollywood")) {
                                        countryName = "Hindi";
                                    } else {
                                        if (Industry.equalsIgnoreCase("HollywoodEnglish")) {
                                            countryName = "English";
                                        } else {
                                            if (Industry.equalsIgnoreCase("Hollywood")) {
                                                countryName = "Hindi";
                                            } else {
                                                if (Industry.equalsIgnoreCase("South")) {
                                                    countryName = "South";
                                                } else {
                                                    if (Industry.equalsIgnoreCase("Punjabi")) {
                                                        countryName = "Punjabi";
                                                    }
                                                }
                                            }
                                        }


                                    }
                                }

                                // While sound is on, the checked row is the one whose code equals
                                // the current format's language exactly, including case. While
                                // muted, the last row is checked instead.
                                if (player.getVolume() > 0) {
                                    if (audioList.get(position).equals(language)) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                } else {
                                    if ((audioList.size() - 1) == position) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                }
                                holder.radioButton.setText(countryName);
                            }
                        }
                    } else {
                        // Subtitle mode. It binds nothing when the list is empty.
                        if (subtitleList.size() > 0) {
                            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                            // A null preferred text language leaves the row unbound.
                            String tempLanguage = parameters.preferredTextLanguage;
                            if(tempLanguage!=null){
                                switch (subtitleList.get(position)) {
                                    case "hi":
                                    case "hin":
                                        countryName = "Hindi";
                                        break;
                                    case "eng":
                                    case "en":
                                        countryName = "English";
                                        break;
                                    case "sp":
                                    case "spa":
                                        countryName = "Spanish";
                                        break;
                                    case "be":
                                    case "ben":
                                        countryName = "Bengali";
                                        break;
                                    case "swe":
                                    case "sw":
                                        countryName = "Swedish";
                                        break;
                                    case "th":
                                    case "tha":
                                        countryName = "Thai";
                                        break;
                                    case "vi":
                                    case "vie":
                                        countryName = "Vietnamese";
                                        break;
                                    case "rum":
                                        countryName = "Romanian";
                                        break;
                                    case "por":
                                    case "po":
                                        countryName = "Portuguese";
                                        break;
                                    case "amh":
                                    case "am":
                                        countryName = "Amharic";
                                        break;
                                    case "pol":
                                        countryName = "Polish";
                                        break;
                                    case "hu":
                                    case "hun":
                                        countryName = "Hungarian";
                                        break;
                                    case "fi":
                                    case "fin":
                                        countryName = "Finnish";
                                        break;
                                    case "gr":
                                    case "gre":
                                        countryName = "Greek";
                                        break;
                                    case "dan":
                                    case "da":
                                        countryName = "Danish";
                                        break;
                                    case "cz":
                                    case "cze":
                                        countryName = "Czech";
                                        break;
                                    case "tu":
                                    case "tur":
                                        countryName = "Turkish";
                                        break;
                                    case "du":
                                    case "dut":
                                        countryName = "Dutch";
                                        break;
                                    case "chi":
                                    case "ch":
                                        countryName = "Chinese";
                                        break;
                                    case "fr":
                                    case "fre":
                                        countryName = "French";
                                        break;
                                    case "ge":
                                    case "ger":
                                        countryName = "German";
                                        break;
                                    case "gu":
                                    case "guj":
                                        countryName = "Gujarati";
                                        break;
                                    case "in":
                                    case "ind":
                                        countryName = "Indonesion";
                                        break;
                                    case "kor":
                                    case "ko":
                                        countryName = "Korean";
                                        break;
                                    case "ma":
                                    case "mal":
                                        countryName = "Malayalam";
                                        break;
                                    case "mar":
                                        countryName = "Marathi";
                                        break;
                                    case "mni":
                                    case "mn":
                                        countryName = "Manipuri";
                                        break;
                                    case "jpn":
                                    case "jp":
                                        countryName = "Japanese";
                                        break;
                                    case "te":
                                    case "tel":
                                        countryName = "Telugu";
                                        break;
                                    case "ta":
                                    case "tam":
                                        countryName = "Tamil";
                                        break;
                                    case "ka":
                                    case "kan":
                                        countryName = "Kannada";
                                        break;
                                    case "ne":
                                    case "nep":
                                        countryName = "Nepali";
                                        break;
                                    case "ru":
                                    case "rus":
                                        countryName = "Russian";
                                        break;
                                    case "ur":
                                    case "urd":
                                        countryName = "Urdu";
                                        break;
                                    case "ar":
                                    case "ara":
                                        countryName = "Arabic";
                                        break;
                                    case "un":
                                    case "und":
                                        count++;
                                        countryName = "Untitle "+count;
                                        break;
                                    case "Disable": {
                                        countryName = "Disable";
                                        break;
                                    }
                                    default:
                                        count++;
                                        countryName = "Untitle"+count;
                                        break;
                                }

                                // While renderer 2 is enabled, the checked row matches the
                                // preferred text language ignoring case, unlike the exact match
                                // used for audio. While it is disabled, the last row is checked.
                                if (!trackSelector.getRendererDisabled(2)) {
                                    if (subtitleList.get(position).equalsIgnoreCase(tempLanguage)) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                } else {
                                    if ((subtitleList.size() - 1) == position) {
                                        holder.radioButton.setChecked(true);
                                    } else {
                                        holder.radioButton.setChecked(false);
                                    }
                                }
                                holder.radioButton.setText(countryName);
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
