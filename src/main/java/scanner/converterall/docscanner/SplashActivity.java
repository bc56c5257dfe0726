/*
 * Opens the app by fetching the remote configuration, storing it and then starting PlayerActivity.
 * onCreate starts from the server path saved by the last successful fetch, or from "false" on a
 * first launch. A background task posts the request, and onPostExecute either moves on to the next
 * server when there is no reply or stores the first record and opens the home screen. storeMixData
 * fills the static mixList and ADMOB_BANNER_ID and the preference keys other screens read. Among
 * these is "mysqlPathForAllPath", the path the next launch asks first.
 */
package scanner.converterall.docscanner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import scanner.converterall.docscanner.Adapter.MixList;

/**
 * Launcher. Fetches the remote configuration from getAllMixData.php as NewInformationActivity does,
 * keeps it in mixList and the preferences, then opens the home screen (PlayerActivity).
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Static so that other screens can read the configuration while the app runs; it stays null
     * until a reply has been parsed.
     */
    public static MixList mixList;
    public static String ADMOB_BANNER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first launch the key is missing, so the default "false" makes the task skip the
        // request and go to the server list.
        getAllMixData(getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).getString("mysqlPathForAllPath", "false"));
    }

    /**
     * Posts movieName=docscanner to path + "PhpFile/getAllMixData.php". While no reply comes, the
     * next fixed server is asked: alpha, beta, gamma, then alpha again. Any reply opens the home
     * screen; one that does not parse leaves mixList as it was.
     */
    private void getAllMixData(final String path) {
        // A new task is made for each attempt, because an AsyncTask can be run only once.
        @SuppressLint("StaticFieldLeak") class loginUser extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... strings) {
                // No request is made for "false"; returning null sends control to the server list,
                // and since "false" names no server it starts with alpha.
                if (path.equalsIgnoreCase("false")) {
                    return null;
                }
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(path + "PhpFile/getAllMixData.php").openConnection();
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    con.setDoInput(true);
                    // Both connecting and reading give up after five seconds, so each failed
                    // server costs at most about ten seconds before the next is tried.
                    con.setReadTimeout(5000);
                    con.setConnectTimeout(5000);
                    OutputStream os = con.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                    writer.write(URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("docscanner", "UTF-8"));
                    writer.close();
                    InputStream inputStream = con.getInputStream();
                    // The reply is read as ISO-8859-1 and its lines are joined without separators,
                    // which JSON parsing does not need.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    con.disconnect();
                    return sb.toString();
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json == null) {
                    // The next server is chosen from the name in the failed path: alpha, then
                    // beta, then gamma, and anything else, including "false", goes to alpha. The
                    // chain keeps going until some server replies.
                    if (path.contains("alphaserver")) {
                        getAllMixData("https://betaserver.example/");
                    } else if (path.contains("betaserver")) {
                        getAllMixData("https://gammaserver.example/");
                    } else {
                        getAllMixData("https://alphaserver.example/");
                    }
                    return;
                }
                try {
                    // Only the first record of "allMixDataList" is used; an empty array or a
                    // broken reply throws JSONException here, which is caught, and the app still
                    // opens with the old settings.
                    storeMixData(new JSONObject(json).getJSONArray("allMixDataList").getJSONObject(0));
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // The home screen opens after any reply, whether or not it parsed, and finish
                // keeps the launcher out of the back stack.
                startActivity(new Intent(SplashActivity.this, PlayerActivity.class));
                finish();
            }
        }
        new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
    }

    /**
     * Sets mixList and ADMOB_BANNER_ID and stores the preferences NewInformationActivity stores,
     * plus the Firebase database URLs "recent", "mixData" and "userDetail" ("false" when absent).
     */
    private void storeMixData(JSONObject record) {
        // MixList's fields are the record's keys with the first letter in lower case.
        mixList = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                .fromJson(record.toString(), MixList.class);
        // If parsing throws, the exception happens before this line, so neither these statics nor
        // any preference change.
        ADMOB_BANNER_ID = mixList.getAdmobBannerid();
        SharedPreferences.Editor editor = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE).edit();
        editor.putString("admobinterstitialId", mixList.getAdmobInterstitialid());
        editor.putString("admobvideoId", mixList.getAdmobVideoid());
        editor.putString("appodealld", mixList.getAdmobAppodealid());
        editor.putString("bannerId", mixList.getAdmobBannerid());
        editor.putString("nativeId", mixList.getAdmobNativeid());
        editor.putString("urlPath", mixList.getAdmobUrlPath());
        editor.putString("databaseUseOrNot", mixList.getAdmobDatabaseUse());
        // The path saved here is the one onCreate reads on the next launch, so later launches ask
        // the server the configuration names.
        editor.putString("mysqlPathForAllPath", mixList.getAdmobPathUrl());
        editor.putString("firebaseUseOrNot", mixList.getAdmobForPathFirebaseUseOrNot());
        editor.putString("suggestionListShowOrNot", mixList.getAppMobSuggestionList());
        editor.putString("playerSugggestionList", mixList.getAdmobPlayerSuggestionList());
        editor.putString("adLayoutShowOrNot", mixList.getAdmobAdLayout());
        editor.putString("downloadButtonShowOrNot", mixList.getAdmobDownloadButtonShowOrNot());
        editor.putString("webSeriesSeasonShowOrNot", mixList.getAdmobWebSeriesSeason());
        editor.putString("movieSuggesionPartsShowOrNot", mixList.getAdmobMovieParts());
        editor.putString("newInfoShowIconOrNot", mixList.getNewInfoShowIconOrNotValue());
        // The three database URLs are read from the raw record and default to "false", which
        // RecentActivity reads as having no database.
        editor.putString("recent", record.optString("recent", "false"));
        editor.putString("mixData", record.optString("mixData", "false"));
        editor.putString("userDetail", record.optString("userDetail", "false"));
        // The editor writes all keys in one apply, so readers see the new set together in memory.
        editor.apply();
    }
}
