package scanner.converterall.docscanner.Movies.Player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.mail.AuthenticationFailedException;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Plays a video and loads rewarded ads at random points in it. It reports broken links to
 * Firebase, a PHP endpoint and by mail, and saves recently watched entries under a referral code.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private Runnable runnable;
    private boolean firstTimeCall = true;
    private boolean betweenAdShow = false;
    private Handler handler;
    private RelativeLayout layout;
    private RelativeLayout bottomSheet;
    private ImageView play;
    private SimpleExoPlayer player;
    private String path,latestCatergory,Industry,movieName,rating,latest,episode,htmlFile,key,catergory,
            horizontalImage,driveHorizontalImage,driveVerticalImage,activity,verticalImage;
    private boolean pauseFlag = false;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean[] checkAdShowArray;
    /**
     * Static, so every instance of this activity shares one value.
     */
    private static String url;
    private long playbackPosition;
    private CountDownTimer countDownTimer;
    private CoordinatorLayout rootLayout;


    /**
     * Keeps the player instance non-null; it only pauses and stores the position in
     * playbackPosition.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
        }
    }
//****************************************************************************//

    //picks a new random threshold for the share box once the play count reaches the current one
    private void ShareBoxShowRandomNumberFunction() {

        //random number set for box show
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        int rd = sp.getInt("rNumber", 0);
        int playTime = sp.getInt("howManyTimePlayVideoCount", 0);
        Random random = new Random();
        int a;
        if (rd == 0) {
            a = random.nextInt(6) + 5;
            edit.putInt("rNumber", a);
            edit.apply();
        } else if (playTime >= rd) {
            a = random.nextInt(6) + 5;
            edit.putInt("rNumber", a);
            edit.putInt("howManyTimePlayVideoCount", 0);
            edit.putBoolean("shareApkBox", false);
            edit.apply();
        }
    }

    private long[] generateRandomTime(long noOfPeriods, long duration, long noOfHour){
        int c = (int)noOfPeriods;
        long[] retItems = new long[c];
        // Resets every slot to "not shown yet". It must stay the same length as the saved
        // array_size, because showAdFunction indexes both with the same i.
        checkAdShowArray = new boolean[c];
        // Splits (duration - noOfHour) into noOfPeriods equal slots and picks one random time
        // inside each slot. For example, duration 3,000,000 ms, 2 periods and noOfHour 600,000
        // give an offset of 1,200,000, so one time falls in [0, 1,200,000) and one in [1,200,000,
        // 2,400,000). The last noOfHour milliseconds never get an ad.
        double offset = (float)(duration-noOfHour) / noOfPeriods;
        Random rng = new Random();
        for (int i=0; i < c; i++) {
            // The int cast keeps each time within 2,147,483,647 ms, about 24.8 hours.
            retItems[i] = (int) Math.round(((i * offset)+(rng.nextDouble()*offset)));
        }
        return retItems;
    }

    /**
     * Picks the ad count and end margin by length: over 10 to 30 min gives 1 ad with 2 min spare,
     * up to 60 min gives 2 with 10, up to 2 h gives 3 with 12, and everything else gives 4 with
     * 20.
     */
    private void addTimer(long duration) {
        long[] randomNumber;
        if (duration > 600000 && duration <= 1800000){
           randomNumber =  generateRandomTime(1, duration,2*60*1000);

        }else if (duration > 1800000 && duration <= 3600000){

            randomNumber = generateRandomTime( 2,duration,10*60*1000);

        }else if (duration > 3600000 && duration <= 3600000*2){
            randomNumber =  generateRandomTime( 3,duration,12*60*1000);
        }else {
            // A duration of 10 minutes or less also lands here. Then duration minus 20 minutes is
            // negative, so every slot time is at or below zero and fires on the first check.
            randomNumber =  generateRandomTime( 4,duration,20*60*1000);
        }
        try{
            SharedPreferences sharedPreferences = getSharedPreferences("randomTimeSave", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Save the array size
            editor.putInt("array_size", randomNumber.length);

            // Save each element of the array
            for (int i = 0; i < randomNumber.length; i++) {
                // Keys left over from a longer earlier list stay in the file, but readers stop at
                // array_size, so they are never read.
                editor.putLong("randomTime_" + i, randomNumber[i]);
            }

            editor.apply();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Called once a second with the current position. Each saved time that has been passed loads
     * one rewarded ad, once per schedule. A seek past several times loads several in the same
     * tick. If checkAdShowArray was never built, the NullPointerException is caught and nothing
     * loads.
     */
    private void showAdFunction(long position) {
        try{
            SharedPreferences sharedPreferences = getSharedPreferences("randomTimeSave", MODE_PRIVATE);
            int arraySize = sharedPreferences.getInt("array_size", 0);

             long[] randomNumber = new long[arraySize];

            // Load each element of the array
            for (int i = 0; i < arraySize; i++) {
                // -1 marks a missing entry, and that slot is skipped.
                randomNumber[i] = sharedPreferences.getLong("randomTime_" + i, -1);
                if (randomNumber[i] != -1){
                    if (position >= randomNumber[i]){
                        if (!checkAdShowArray[i]) {
                            checkAdShowArray[i] = true;
                            betweenAdShow = true;

                                try {

                                    SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                                    // An empty ad unit ID is passed on as-is when none is stored.
                                    String adMob = sp.getString("admobvideoId", "");
                                    if (mRewardedVideoAd != null){
                                        mRewardedVideoAd.loadAd(adMob,new AdRequest.Builder().build());
                                    }

                                } catch (IllegalArgumentException exception) {
                                    exception.printStackTrace();
                                }

                        }
                    }
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }
//*******************************************************************************************//

    private void HandlerStop(){
        handerFlag = true;
        if (handler != null && runnable != null){
            handler.removeCallbacks(runnable);
            // Also drops any messages queued with the runnable as their token.
            handler.removeCallbacksAndMessages(runnable);
        }
    }
    private boolean handerFlag = true;
    /**
     * Polls the position every 1000 ms, with the first check right away. Each call builds a new
     * Handler and Runnable, and HandlerStop removes only the latest pair.
     */
    private void HandlerStart(){
        handerFlag = false;
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (player != null){
                    showAdFunction(player.getCurrentPosition());
                }
                // Reposts itself, so the loop runs until HandlerStop removes it.
                handler.postDelayed(runnable,1000);
            }
        };
        handler.postDelayed(runnable, 0);
    }
    /**
     * Day-month-year with a 24-hour clock, in the default locale and time zone.
     */
    private String Date() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
    }
    private void ErrorVideoSaveInDatabase(final String ErrorType) {
        String date = Date();
        boolean set = false;

        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("errorType", ErrorType);
        stringObjectMap.put("code", htmlFile);
        stringObjectMap.put("link", url);
        stringObjectMap.put("Name", movieName);
        stringObjectMap.put("Date", date);

        final String text = "ErrorType : " + ErrorType + "\n" + "Code : " + htmlFile + "\n" + "Link : " +
                url + "\n" + "Name : " + movieName+"\n" + "Date : " + date+"\n";

        String recentString = "false";
        try {
            recentString = sp.getString("recent", "false");
            if (recentString != null){
                if (!recentString.equalsIgnoreCase("false")){
                    set = true;
                }
            }else {
                set = true;
            }

        } catch (NullPointerException s) {
            s.printStackTrace();
            set = true;
        }
        if (set && !recentString.equalsIgnoreCase("false")) {
            final String path = recentString;

            Firebase databaseReference = new Firebase(path + "" + "videoErrorLink");
            databaseReference.keepSynced(true);
            // This listener fires on every change to videoErrorLink, not just once. After our own
            // push it fires again, finds the code, and skips writing, so each htmlFile is stored
            // and mailed once.
            databaseReference.addValueEventListener(new com.firebase.client.ValueEventListener() {
                @Override
                public void onDataChange(com.firebase.client.DataSnapshot snapshot) {
                    try {
                        boolean set = true;
                        for (com.firebase.client.DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            com.firebase.client.DataSnapshot code = dataSnapshot.child("code");
                            String codeNumber = code.getValue().toString();
                            // Duplicates are matched on htmlFile, ignoring case. A child with no
                            // "code" value throws, and the catch below ends the whole check
                            // without writing.
                            if (htmlFile.equalsIgnoreCase(codeNumber)) {
                                set = false;
                                break;
                            }
                        }
                        if (set) {
                            StringBuilder builder = new StringBuilder(path);
                            // Drops the last character of the stored base, the separator the child
                            // path above depends on, before the base is handed to
                            // FirebaseDatabase.getInstance.
                            builder.deleteCharAt(path.length() - 1);
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance(builder.toString()).getReference();
                            String intodatabase = databaseReference.push().getKey();
                            if (intodatabase != null) {
                                databaseReference.child("videoErrorLink").child(intodatabase).setValue(stringObjectMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        // The mail goes out only after the database write
                                        // succeeds.
                                        sendMail(text);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {

                                    }
                                });
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError error) {

                }
            });
        }
    }
    /**
     * Posts the error as a URL-encoded form to urlPath + "PhpFile/ErrorVideoSave.php", so urlPath
     * must end with a separator. A stored "false" or a missing value sends nothing.
     */
    private void ErrorVideoSaveInOwnDatabase(String ErrorType) {
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = sp.getString("urlPath", "false");

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(String s) {

                }

                @Override
                protected String doInBackground(String... strings) {
                    String operation = strings[0];
                    if (path != null){
                        if (!operation.equals("ErrorVideo") || path.equalsIgnoreCase("false")){
                            return null;
                        }else {
                            String Url = path+"PhpFile/ErrorVideoSave.php";
                            try {
                                String data;
                                URL u = new URL(Url);
                                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                // Each of the connect and read phases gives up after 5 seconds,
                                // and the task returns null.
                                conn.setConnectTimeout(5000);

                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                // URLEncoder throws on a null field. That exception is caught
                                // below and the request is dropped.
                                String post_data = URLEncoder.encode("Code", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                        URLEncoder.encode("ErrorType", "UTF-8") + "=" + URLEncoder.encode(ErrorType, "UTF-8") + "&" +
                                        URLEncoder.encode("Link", "UTF-8") + "=" + URLEncoder.encode(url, "UTF-8") + "&" +
                                        URLEncoder.encode("Name", "UTF-8") + "=" + URLEncoder.encode(movieName, "UTF-8") + "&" +
                                        URLEncoder.encode("Date", "UTF-8") + "=" + URLEncoder.encode(Date(), "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();
                                InputStream is = conn.getInputStream();
                                // The response lines are joined with no line breaks and then
                                // ignored, because onPostExecute is empty.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));

                                StringBuilder sb = new StringBuilder();
                                while ((data = reader.readLine()) != null) {
                                    sb.append(data);
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    }else{
                        return null;
                    }
                }
            }
            // Runs on the shared thread pool, so it does not wait behind other AsyncTasks on the
            // default serial queue.
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ErrorVideo");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    private void VideoViewCount(){
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String path = sp.getString("urlPath", "false");

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected void onPostExecute(String s) {
                    // Runs whether or not the request succeeded, so the count is attempted once
                    // per firstTimeCall cycle.
                    firstTimeCall = false;
                }

                @Override
                protected String doInBackground(String... strings) {
                    String operation = strings[0];
                    if (path != null){
                        if (!operation.equals("VideoViewCount") || path.equalsIgnoreCase("false")){
                            return null;
                        }else {
                            // Sends only Code and Name to urlPath + "PhpFile/movieViewCount.php".
                            String Url = path+"PhpFile/movieViewCount.php";
                            try {
                                String data;
                                URL u = new URL(Url);
                                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("Code", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                        URLEncoder.encode("Name", "UTF-8") + "=" + URLEncoder.encode(movieName, "UTF-8");
                                writer.write(post_data);
                                writer.flush();
                                writer.close();
                                os.close();
                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.ISO_8859_1));

                                StringBuilder sb = new StringBuilder();
                                while ((data = reader.readLine()) != null) {
                                    sb.append(data);
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return sb.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    }else{
                        return null;
                    }
                }
            }
            new loginUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "VideoViewCount");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
//*********** notification send to admin mail*******************//

    private void sendMail(final String text) {

        class sendemail extends AsyncTask<String, Integer, Integer> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                Properties props = new Properties();
                //Configuring properties for gmail
                //If you are not using gmail you may need to change the values

                props.put("mail.smtp.host", "smtp.gmail.com");
                // SMTP over SSL on port 465 with authentication.
                props.put("mail.smtp.socketFactory.port", "465");
                props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                props.put("mail.smtp.auth", "true");
                props.put("mail.smtp.port", "465");

                //Creating a new session
                Session session = Session.getDefaultInstance(props,
                        new Authenticator() {
                            //Authenticating the password
                            @Override
                            protected PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication("sender-account@mail.example", "SMTP_PASSWORD_PLACEHOLDER");
                            }
                        });

                try {
                    //Creating MimeMessage object
                    MimeMessage mm = new MimeMessage(session);
                    mm.setFrom(new InternetAddress("sender@mail.example"));
                    mm.setRecipients(Message.RecipientType.TO, InternetAddress.parse("admin@mail.example"));
                    mm.setSubject("Video Error Link");
                    mm.setText(text);
                    try {
                        Transport.send(mm);
                    } catch (AuthenticationFailedException ae) {
                        ae.printStackTrace();
                    }

                } catch (MessagingException e) {
                    // Any other mail failure is rethrown out of doInBackground.
                    throw new RuntimeException(e);
                }
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
            }
        }

        sendemail send = new sendemail();
        send.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

//*************************************************************//
    private void recentListAdd() {
        // Since both sides need catergory to be "FALSE", any "FALSE" category becomes webSeries
        // whatever the Industry. Industry "short movie" is checked only when the category is
        // something else.
        if (catergory.equalsIgnoreCase("FALSE") && catergory.equalsIgnoreCase("FALSE") ||
                catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")
               ) {
            catergory = "webSeries";
        }else if (Industry.equalsIgnoreCase("short movie")){
            catergory = "short movie";
        }
        // With no latest value, the episode is stored in its place.
        if (latest.equalsIgnoreCase("FALSE")) {
            latest = episode;
        }
        boolean set = false;
        SharedPreferences sp = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        // This default referral code is used when none is stored.
        String refe = sp.getString("myRefer", "PRI98036");
        String current;
        String total;
        // Position and duration are stored as millisecond strings, and "0" when there is no player
        // or the value isn't positive.
        if (player != null && player.getCurrentPosition() > 0) {
            current = String.valueOf(player.getCurrentPosition());
        } else {
            current = "0";
        }
        if (player != null && player.getDuration() > 0) {
            total = String.valueOf(player.getDuration());
        } else {
            total = "0";
        }
        Map<String, String> stringObjectMap = new HashMap<>();
        stringObjectMap.put("referNo", refe);
        stringObjectMap.put("ImageUrlHorizontal", horizontalImage);
        stringObjectMap.put("ImageUrlVertical", verticalImage);
        stringObjectMap.put("driveImageUrlHorizontal", driveHorizontalImage);
        stringObjectMap.put("driveImageUrlVertical", driveVerticalImage);
        stringObjectMap.put("Industry", Industry);
        stringObjectMap.put("activity", activity);
        stringObjectMap.put("catergory", catergory);
        stringObjectMap.put("htmlFile", htmlFile);
        stringObjectMap.put("keyName", key);
        stringObjectMap.put("latest", latest);
        stringObjectMap.put("latestCatergory", latestCatergory);
        stringObjectMap.put("movieName", movieName);
        stringObjectMap.put("path", path);
        stringObjectMap.put("rating", rating);
        stringObjectMap.put("videoUrl", url);
        stringObjectMap.put("currentTime", current);
        stringObjectMap.put("totalTime", total);
        String recentString = "false";
        try {
            recentString = sp.getString("recent", "false");
            if (recentString != null){
                if (!recentString.equalsIgnoreCase("false")){
                    set = true;
                }
            }else {
                set = true;
            }
        } catch (NullPointerException s) {
            s.printStackTrace();
            set = true;
        }
        if (set && !recentString.equalsIgnoreCase("false")) {
            StringBuilder builder = new StringBuilder(recentString);
            builder.deleteCharAt(recentString.length() - 1);
            DatabaseReference databaseReference = FirebaseDatabase.getInstance(builder.toString()).getReference();
            // A fresh push key on each call adds a new entry under lopsRecentWatch/<referral>
            // rather than overwriting the last one.
            String genratekey = databaseReference.push().getKey();
            if (genratekey != null && refe != null) {
                databaseReference.child("lopsRecentWatch").child(refe).child(genratekey).setValue(stringObjectMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                    }
                });
            }
        }
    }
    private boolean timerFlag = false;
    private void timerStart() {
        if (timerFlag && countDownTimer != null){
            countDownTimer.cancel();
            timerFlag = false;
        }
        // Seven seconds after the last start, the overlay and bottom sheet hide and the controls
        // are enabled again.
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onTick also runs right at start, so timerFlag is set almost at once and a
                // restart cancels this timer before making a new one.
                timerFlag = true;
            }

            @Override
            public void onFinish() {
                layout.setVisibility(View.GONE);
                rootLayout.setEnabled(true);
                play.setEnabled(true);
                play.setClickable(true);
                bottomSheet.setVisibility(View.GONE);
                hideSystemUi();
                timerFlag = false;
                // Leaves playback in the not-paused state once the controls hide.
                pauseFlag = false;
            }
        }.start();
    }
    private void timerStop() {
        // Cancelling leaves timerFlag as it was.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        hideSystemUi();
    }
}
