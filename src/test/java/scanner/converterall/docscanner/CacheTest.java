/*
 * Checks that a catalogue item built from server-shaped JSON survives the Gson round trip the app
 * uses for its cached lists. It builds one JustAddedMessages from a JSON object with every server
 * key, writes it as a one-item list and reads it back with a TypeToken. The written JSON is
 * expected to keep the key name "keyName". The item read back is expected to return the download,
 * link, path and industry values through its getters.
 */
package scanner.converterall.docscanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;

import static org.junit.Assert.assertEquals;

/** The lists PlayerActivity caches with Gson read back the way the adapters read them. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Test
    public void cachedItemReadsBackWithTheServerKeys() throws Exception {
        JSONObject o = new JSONObject("{\"activity\":\"1\",\"ImageUrlHorizontal\":\"h\",\"ImageUrlVertical\":\"v\","
                + "\"videoUrl\":\"u1\",\"videoUrlSecond\":\"u2\",\"downloadUrlOne\":\"d1\",\"downloadUrlSecond\":\"d2\","
                + "\"directOne\":\"English\",\"directSecond\":\"t\",\"movieName\":\"Movie One\",\"imbd\":\"7.5\","
                + "\"catergory\":\"Action\",\"rating\":\"HD\",\"htmlFile\":\"m1\",\"Industry\":\"Hollywood\",\"latest\":\"yes\","
                + "\"latestCatergory\":\"FALSE\",\"keyName\":\"saga\",\"pathName\":\"2\","
                + "\"driveImageUrlHorizontal\":\"dh\",\"driveImageUrlVertical\":\"dv\"}");
        // Each argument is read by its server key, so a missing key would make getString throw
        // before the round trip is tested.
        JustAddedMessages item = new JustAddedMessages(o.getString("activity"), o.getString("ImageUrlHorizontal"), o.getString("ImageUrlVertical"), o.getString("videoUrl"), o.getString("videoUrlSecond"), o.getString("downloadUrlOne"), o.getString("downloadUrlSecond"), o.getString("directOne"), o.getString("directSecond"), o.getString("movieName"), o.getString("imbd"), o.getString("catergory"), o.getString("rating"), o.getString("htmlFile"), o.getString("Industry"), o.getString("latest"), o.getString("latestCatergory"), o.getString("keyName"), o.getString("pathName"), o.getString("driveImageUrlHorizontal"), o.getString("driveImageUrlVertical"));
        // A one-item list is used because the app caches whole lists, not single items.
        String json = new Gson().toJson(Collections.singletonList(item));

        List<JustAddedMessages> back = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {
        }.getType());

        // Cutting off the first and last characters strips the surrounding [ ] of the one-item
        // array, leaving the item's own JSON object to inspect by key.
        JSONObject cached = new JSONObject(json.substring(1, json.length() - 1));
        assertEquals("saga", cached.getString("keyName"));
        // Server key downloadUrlOne comes back through getDownloadUrlFirst, directSecond through
        // getDirectLinkSecond and pathName through getPath.
        assertEquals("d1", back.get(0).getDownloadUrlFirst());
        assertEquals("t", back.get(0).getDirectLinkSecond());
        assertEquals("2", back.get(0).getPath());
        assertEquals("Hollywood", back.get(0).getIndustry());
    }
}
