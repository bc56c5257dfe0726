/*
 * Shows an announcement screen whose title, message and image come from a remote JSON reply.
 * onCreate builds the toolbar and a blocking progress dialog, then starts a background POST
 * through a local AsyncTask class. The task's onPostExecute parses the reply into a MixList, saves
 * a set of its values to the shared preferences file "MonkeyPhoneAllValues", and publishes the
 * banner id and the MixList through static fields of SplashActivity before filling the views. When
 * no body comes back, the same callback swaps the server path held in a one-element array and
 * starts a fresh task, up to three retries. The lifecycle methods hand the activity to a
 * NetworkError helper on start, pause and stop.
 */
package scanner.converterall.docscanner.Movies.Extra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scanner.converterall.docscanner.Adapter.MixList;
import scanner.converterall.docscanner.Network.NetworkError;
import scanner.converterall.docscanner.R;
import scanner.converterall.docscanner.SplashActivity;

/**
 * Loads the announcement shown on this screen and refreshes shared settings from the same server
 * reply.
 */
public class NewInformationActivity extends AppCompatActivity {

    /**
     * Created and shown in onCreate and dismissed in onDestroy, so every other use happens between
     * those two calls.
     */
    private ProgressDialog progressDialog;
    /**
     * Filled only after a reply has been parsed and its values stored.
     */
    private TextView title, message;
    private ImageView imageView;
    /**
     * Created with the activity and called from onStart, onPause and onStop.
     */
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views exist only after setContentView, so the findViewById calls below must follow
        // it.
        super.onCreate(savedInstanceState);
        // set your desired layout
        setContentView(R.layout.activity_new_information);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // The catch covers getSupportActionBar returning null, in which case the title is skipped
        // and the stack trace is logged.
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The HTML font tag renders the toolbar title in white, because Html.fromHtml
                // turns it into a styled span.
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>New Information</font>"));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Unlike the title step, this call is outside the try, so a missing action bar here throws
        // out of onCreate.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //progressdialog
        progressDialog = new ProgressDialog(this);
        // Setting cancel-on-outside-touch to false keeps a tap beside the dialog from closing it.
        // The back key is not blocked by this setting.
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog stays up until onPostExecute has stored a parsed response, every server has
        // failed once, or the screen is destroyed.
        progressDialog.show();
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        imageView = findViewById(R.id.imageView);
        // Called last, so the task's onPostExecute finds the dialog and all three views already
        // assigned.
        getNewInformationDataFromMysql();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including when the user comes back from another screen, not only on
        // first creation.
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //animation
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onStart, so the helper's dialog is closed whenever the screen
        // leaves the foreground.
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // The helper is called before the superclass stop. If that stop throws
        // IllegalArgumentException, the catch calls it once more.
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here covers the case where the task never cancelled the dialog, such as a
        // parse failure or an exit before any reply.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the activity first, then the slide-down animation replaces the
        // default exit transition.
        super.onBackPressed();
        //animation
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items, so the toolbar shows only the up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled. It behaves like the back key, animation
        // included.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Reached for the home item too, after onBackPressed has already run.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the first fetch with the stored server path. Each later step, whether storing,
     * showing or retrying, happens in the task's onPostExecute on the main thread.
     */
    private void getNewInformationDataFromMysql() {
        // The path and the retry count sit in one-element arrays so the local task class can change
        // them between retries. "false" is the stored default, meaning no server path has been
        // saved yet.
        final String[] path = {getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE).getString("mysqlPathForAllPath", "false")};
        // Counts failed attempts. The first attempt uses the stored path, and up to three retries
        // follow, so at most four requests are made.
        final int[] retries = {0};
        try {
            // The local class is non-static and reaches the activity's views through its enclosing
            // instance, hence the suppressed leak warning.
            @SuppressLint("StaticFieldLeak")
            class loginUser extends AsyncTask<String, Void, String> {
                /**
                 * Does nothing. The progress dialog is already showing from onCreate.
                 */
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... values) {

                    String typeName = values[0];
                    String result = null;
                    String pathValue;
                    // A stored "false" skips the network entirely and returns null, which in
                    // onPostExecute sends the next attempt to the server whose path contains
                    // "alphaserver".
                    if (typeName.equals("getAppMixData") && !path[0].equalsIgnoreCase("false")) {
                        // The stored path is expected to end with a slash, because the script name
                        // is appended directly.
                        pathValue = path[0] + "PhpFile/getAllMixData.php";
                        try {
                            URL url = new URL(pathValue);
                            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            // Both the connect and read limits are 5000 ms, so a silent server
                            // costs about ten seconds at most before an IOException yields null.
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            //data to send
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            //data to get encoded
                            String dataEncode = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("docscanner", "UTF-8");
                            // Sends a form-encoded body with one field, movieName=docscanner.
                            bufferedWriter.write(dataEncode);
                            bufferedWriter.flush();
                            // The writer is closed before reading, which completes the request
                            // body so getInputStream can send it.
                            bufferedWriter.close();
                            outputStream.close();

                            //getting data from server
                            InputStream inputStream = httpURLConnection.getInputStream();
                            // getInputStream throws IOException for HTTP error statuses, so an
                            // error page never becomes a result; it leads to a retry instead.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder builder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                // readLine drops line terminators, so a body split over several
                                // lines is joined with no separator. JSON stays parseable because
                                // newlines between tokens are only whitespace.
                                builder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            result = builder.toString();
                        } catch (IllegalArgumentException | NullPointerException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return result;
                }

                @Override
                protected void onPostExecute(String s) {
                    // A reply that arrives after the screen is destroyed is dropped: no view is
                    // touched and no retry starts.
                    if (isDestroyed()) {
                        return;
                    }
                    // Any non-null body ends the retry chain, even one that is not valid JSON; a
                    // parse failure below is only logged.
                    if (s != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only the first element of "allMixDataList" is used. An empty array,
                            // or a missing key in getString below, throws JSONException and skips
                            // everything up to the outer catch.
                            JSONArray jsonArray = jsonObject.getJSONArray("allMixDataList");
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            // The arguments follow the MixList constructor's parameter order one
                            // for one, so adding or removing a field means changing both together.
                            MixList mixList = new MixList(jsonObject1.getString("id"),
                                    jsonObject1.getString("AppName"),
                                    jsonObject1.getString("AppSize"),
                                    jsonObject1.getString("AppSizeUrl"),
                                    jsonObject1.getString("FinalAppCloseAnyText"),
                                    jsonObject1.getString("FinalAppCloseAppName"),
                                    jsonObject1.getString("FinalAppCloseButtonText"),
                                    jsonObject1.getString("FinalAppCloseContact"),
                                    jsonObject1.getString("FinalAppCloseDownloadLink"),
                                    jsonObject1.getString("FinalAppCloseDownloadLocation"),
                                    jsonObject1.getString("FinalAppCloseDownloadThroughButtonLink"),
                                    jsonObject1.getString("FinalAppCloseFlag"),
                                    jsonObject1.getString("FinalAppCloseSubTitle"),
                                    jsonObject1.getString("FinalAppCloseTitle"),
                                    jsonObject1.getString("ShareBoxApkFileName"),
                                    jsonObject1.getString("ShareBoxValue"),
                                    jsonObject1.getString("TopMessagesMessage"),
                                    jsonObject1.getString("TopMessageText"),
                                    jsonObject1.getString("TopMessageValue"),
                                    jsonObject1.getString("AdmobAdLayout"),
                                    jsonObject1.getString("AdmobAppClose"),
                                    jsonObject1.getString("AdmobAppodealid"),
                                    jsonObject1.getString("AdmobBannerid"),
                                    jsonObject1.getString("AdmobDatabaseUse"),
                                    jsonObject1.getString("AdmobDownloadButtonShowOrNot"),
                                    jsonObject1.getString("AdmobForPathFirebaseUseOrNot"),
                                    jsonObject1.getString("AdmobInterstitialid"),
                                    jsonObject1.getString("AdmobMovieParts"),
                                    jsonObject1.getString("AdmobNativeid"),
                                    jsonObject1.getString("AdmobPathUrl"),
                                    jsonObject1.getString("AdmobPlayerSuggestionList"),
                                    jsonObject1.getString("AppMobSuggestionList"),
                                    jsonObject1.getString("AdmobUrlPath"),
                                    jsonObject1.getString("AdmobVideoid"),
                                    jsonObject1.getString("AdmobWebSeriesSeason"),
                                    jsonObject1.getString("AppCloseImageUrl"),
                                    jsonObject1.getString("AppCloseText"),
                                    jsonObject1.getString("AppCloseValue"),
                                    jsonObject1.getString("AppDownloadLinklink"),
                                    jsonObject1.getString("AppDownloadLinkShowOrNot"),
                                    jsonObject1.getString("AppVersionAppName"),
                                    jsonObject1.getString("AppVersionBackButtonPress"),
                                    jsonObject1.getString("AppVersionFlag"),
                                    jsonObject1.getString("AppVersionImageUrl"),
                                    jsonObject1.getString("AppVersionPlayStoreUpdateShow"),
                                    jsonObject1.getString("AppVersionShowDialogBoxOrNot"),
                                    jsonObject1.getString("AppVersionSize"),
                                    jsonObject1.getString("AppVersionText"),
                                    jsonObject1.getString("AppVersionUrl"),
                                    jsonObject1.getString("AppVersionValue"),
                                    jsonObject1.getString("DownloadOtherApkFileApkUrl"),
                                    jsonObject1.getString("DownloadOtherApkFileAppName"),
                                    jsonObject1.getString("DownloadOtherApkFileText"),
                                    jsonObject1.getString("DownloadOtherApkFileValue"),
                                    jsonObject1.getString("NavigationSliderPosterImageUrl"),
                                    jsonObject1.getString("NewInstructionDialogBoxImageUrl"),
                                    jsonObject1.getString("NewInstructionDialogBoxText"),
                                    jsonObject1.getString("NewInstructionDialogBoxValue"),
                                    jsonObject1.getString("OnlyLatestListValue"),
                                    jsonObject1.getString("OnlyLatestListWebSeriesValue"),
                                    jsonObject1.getString("ShareImageImageUrl"),
                                    jsonObject1.getString("ShareImageShareText"),
                                    jsonObject1.getString("ShowRatingBoxValue"),
                                    jsonObject1.getString("NewInformationTitle"),
                                    jsonObject1.getString("NewInformationMessage"),
                                    jsonObject1.getString("NewInformationImageUrl"),
                                    jsonObject1.getString("NewInfoShowIconOrNot")
                            );
                            try {
                                String admobinterstitialId = mixList.getAdmobInterstitialid();
                                String admobVideoId = mixList.getAdmobVideoid();
                                String appodealId = mixList.getAdmobAppodealid();
                                String bannerId = mixList.getAdmobBannerid();
                                String nativeId = mixList.getAdmobNativeid();
                                String urlPath = mixList.getAdmobUrlPath();
                                String databaseUseOrNot = mixList.getAdmobDatabaseUse();
                                // This value is saved under "mysqlPathForAllPath", the key read at
                                // the start of getNewInformationDataFromMysql, so the next visit
                                // to this screen contacts whichever server this reply names.
                                String mysqlPathForAllPath = mixList.getAdmobPathUrl();
                                String firebaseUseOrNot = mixList.getAdmobForPathFirebaseUseOrNot();
                                String AppMobSuggestionList = mixList.getAppMobSuggestionList();
                                String AdmobPlayerSuggestionList = mixList.getAdmobPlayerSuggestionList();
                                String adLayoutShowOrNot = mixList.getAdmobAdLayout();
                                String downloadButtonShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
                                String AdmobWebSeriesSeason = mixList.getAdmobWebSeriesSeason();
                                String AdmobMovieParts = mixList.getAdmobMovieParts();
                                String newInfoShowIconOrNot = mixList.getNewInfoShowIconOrNotValue();

                                //shared preference value store
                                SharedPreferences sharedPreferences1 = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                                // The editor is shared with other screens through the same
                                // preferences name. apply writes asynchronously, but later reads
                                // in this process see the new values at once.
                                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                                editor1.putString("admobinterstitialId", admobinterstitialId);
                                editor1.putString("admobvideoId", admobVideoId);
                                // The key is spelled "appodealld", and readers elsewhere must use
                                // that exact spelling.
                                editor1.putString("appodealld", appodealId);
                                editor1.putString("bannerId", bannerId);
                                editor1.putString("nativeId", nativeId);
                                editor1.putString("urlPath", urlPath);
                                editor1.putString("databaseUseOrNot", databaseUseOrNot);
                                editor1.putString("mysqlPathForAllPath", mysqlPathForAllPath);
                                editor1.putString("firebaseUseOrNot", firebaseUseOrNot);
                                editor1.putString("suggestionListShowOrNot", AppMobSuggestionList);
                                editor1.putString("playerSugggestionList", AdmobPlayerSuggestionList);
                                editor1.putString("adLayoutShowOrNot", adLayoutShowOrNot);
                                editor1.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                                editor1.putString("webSeriesSeasonShowOrNot", AdmobWebSeriesSeason);
                                editor1.putString("movieSuggesionPartsShowOrNot", AdmobMovieParts);
                                editor1.putString("newInfoShowIconOrNot", newInfoShowIconOrNot);
                                editor1.apply();
                                // These static fields let other screens read the fresh values
                                // without reparsing the reply.
                                SplashActivity.ADMOB_BANNER_ID = bannerId;
                                SplashActivity.mixList = mixList;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                // The early return leaves the dialog showing and the views empty.
                                return;
                            }
                            // cancel closes the dialog only once the values are stored, so the
                            // user sees the text and image together with updated settings.
                            progressDialog.cancel();
                            title.setText(mixList.getNewInformationTitle());
                            message.setText(mixList.getNewInformationMessage());
                            try {
                                // The load is tied to this activity, so Glide stops it if the
                                // screen is destroyed first.
                                Glide.with(NewInformationActivity.this).load(mixList.getNewInformationImageUrl()).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning true tells Glide the failure is handled, so no
                                        // error drawable is set and the ImageView keeps its layout
                                        // default.
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false lets Glide place the loaded drawable
                                        // into imageView as usual.
                                        return false;
                                    }
                                }).into(imageView);
                            } catch (IllegalArgumentException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else if (retries[0]++ == 3) {
                        // Each of the three servers below has failed once: stop and close the
                        // dialog.
                        progressDialog.cancel();
                    } else {
                        //first url not working now second url
                        if (path[0].contains("alphaserver")) {
                            // This branch and the next cycle alpha to beta to gamma, and any other
                            // path falls through to alpha. Starting from alpha, the attempts go
                            // alpha, beta, gamma, then alpha again, then stop.
                            path[0] = "https://betaserver.example/";
                        } else if (path[0].contains("betaserver")) {
                            path[0] = "https://gammaserver.example/";
                        } else {
                            path[0] = "https://alphaserver.example/";
                        }
                        // Each retry is a fresh task, since an AsyncTask instance can run only
                        // once. Retries go on until some server returns a non-null body, even one
                        // that then fails to parse, or until each server has failed once.
                        loginUser check1 = new loginUser();
                        // Uses the thread pool so the retry does not wait behind other AsyncTasks
                        // queued on the default serial executor.
                        check1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                    }
                }
            }

            loginUser checkLogin = new loginUser();
            // The first attempt goes out right after the class is declared. The retries above
            // reuse the same path and retries arrays.
            checkLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
        } catch (NullPointerException | IllegalArgumentException e) {
            // Only exceptions thrown while starting the first task land here. Failures inside the
            // task are caught within its own methods.
            e.printStackTrace();
        }
    }
}
