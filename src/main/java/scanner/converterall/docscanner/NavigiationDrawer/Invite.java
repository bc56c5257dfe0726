/*
 * Lets the user share either an invite link or a copy of the installed APK, while a banner ad and
 * a share image fill the screen. onCreate wires the views and the two radio buttons. onStart
 * starts a 20-second timer, resolves the link from SplashActivity.mixList (either directly or
 * shortened through Firebase Dynamic Links), and loads the share image with Glide. The static
 * urlLink and firstTimeFlag outlive each instance, so a later visit in the same process can show
 * the earlier link at once. The shared "Please Wait" dialog in bar closes on whichever comes
 * first: link set, image loaded or failed, timer finished, or pause/stop.
 */
package scanner.converterall.docscanner.NavigiationDrawer;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import scanner.converterall.docscanner.Network.NetworkError;
import scanner.converterall.docscanner.R;
import scanner.converterall.docscanner.SplashActivity;

public class Invite extends AppCompatActivity {
    /**
     * Helper called at three lifecycle points: checkInternet in onStart, cancelDailogBox in
     * onPause and ondestory in onStop.
     */
    private final NetworkError internetCheck = new NetworkError();
    private ImageView shareImage;
    private RelativeLayout shareButton;
    private TextView shareButtonText;
    private TextView sharelinkText;
    private ProgressBar linkBar;
    private ProgressDialog bar;
    private CountDownTimer countDownTimer;
    /**
     * True means the share button sends the invite link and false means it sends the APK; the
     * radio buttons set it, and it starts true to match shareLink being checked.
     */
    private boolean whichFileShare = true;
    private ProgressDialog progressDialog;
    /**
     * Static, so it survives new Invite instances; it turns false only after a short link is
     * created, and while it stays true every onStart resolves the link again.
     */
    private static boolean firstTimeFlag = true;
    private Button copyButton;
    /**
     * Static link text, where empty means no link yet; it fills sharelinkText, is appended to the
     * invite message and decides whether the share button is clickable.
     */
    private static String urlLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        Toolbar ToolBar = findViewById(R.id.tool_bar);
        setSupportActionBar(ToolBar);
        ToolBar.setTitle("Invite Friends");
        setSupportActionBar(ToolBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        }
        /* Facebook Ad Invite Screen  */
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        linkBar = findViewById(R.id.linkProgressBar);
        shareButtonText = findViewById(R.id.shareButtonText);
        RadioButton shareLink = findViewById(R.id.shareLink);
        RadioButton shareApk = findViewById(R.id.shareApk);
        shareImage = findViewById(R.id.shareImage);
        sharelinkText = findViewById(R.id.sharelinkText);
        copyButton = findViewById(R.id.taptoCopy);
        shareButton = findViewById(R.id.shareButton);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens a fresh dialog; sendInvitation or shareApkFile cancels it once
                // the chooser is started or the copy ends.
                progressDialog = new ProgressDialog(Invite.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                if (whichFileShare) {
                    sendInvitation();
                } else {
                    shareApkFile();
                }
            }
        });
        // Must come after setOnClickListener, which makes the view clickable, so that the button
        // stays inert until a link exists; mysqlDownloadFromOtherWebSite or ShortLink turns it on
        // once urlLink is set.
        shareButton.setClickable(!urlLink.equalsIgnoreCase(""));
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyShareLink();
            }
        });

        // Shown on every create. It closes when the link is set, when the share image loads or
        // fails, when the 20 s timer ends, or in onPause/onStop.
        bar = new ProgressDialog(this);
        bar.setMessage("Please Wait...");
        bar.setCanceledOnTouchOutside(false);
        bar.show();
        // The small link spinner shows only while no link is known; for a static link kept from an
        // earlier visit it is hidden at once.
        if (urlLink.equalsIgnoreCase("")) {
            linkBar.setVisibility(View.VISIBLE);
        } else {
            linkBar.setVisibility(View.GONE);
        }
        sharelinkText.setText(urlLink);
        //choose which need to share images or apk
        shareLink.setChecked(true);
        shareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link mode shows the link text and copy button, which the APK mode below hides.
                whichFileShare = true;
                sharelinkText.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);
                shareButtonText.setText("share invite link");
            }
        });

        shareApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = false;
                sharelinkText.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                shareButtonText.setText("share Apk");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
        // The timer runs 20000 ms with 1000 ms ticks, but onTick does nothing, so only onFinish
        // matters. If nothing else cancels the timer first, it closes bar after 20 s and warns
        // about a slow connection.
        long mTotalTime = 20000;
        int mIntervalTime = 1000;
        countDownTimer = new CountDownTimer(mTotalTime, mIntervalTime) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                bar.cancel();
                Toast.makeText(Invite.this, "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
            }
        }.start();
        // The link is fetched only while firstTimeFlag is true; otherwise the static urlLink
        // already shown in onCreate is reused.
        if (firstTimeFlag) {
            try {
                mysqlDownloadFromOtherWebSite();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Runs on every start, so the share image is loaded from the cached URL and then refreshed
        // from the current data.
        offlineDataShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slide-up entry animation, paired with the slide-down used in onBackPressed.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
        // Closing bar here keeps the dialog from staying attached while the activity is not in
        // front.
        if (bar != null && bar.isShowing()) {
            bar.cancel();
        }
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        // If the first super.onStop throws IllegalArgumentException, it is called a second time.
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
        // Stopping the timer here means its onFinish cannot later touch bar or show a toast for a
        // stopped screen.
        try {
            if (bar != null)
                bar.cancel();
            if (countDownTimer != null)
                countDownTimer.cancel();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow goes through onBackPressed, so it gets the same slide-down
        // animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void offlineDataShow() {
        // Reads the image URL that mysqlGetImageUrl saved on an earlier visit; on a first visit
        // nothing is cached and only the fresh load below runs.
        SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String ImageURL = sharedPreferences.getString("ImageUrlShare", null);
        if (ImageURL != null) {
            try {
                Glide.with(this)
                        .load(ImageURL)
                        .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning true stops Glide from calling the target's own failure
                                // handling, so the error drawable is not set here, but the dialog
                                // and timer are still closed.
                                bar.cancel();
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                                return true;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if (bar != null) {
                                        bar.cancel();
                                    }
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                }
                                // Returning false lets Glide put the loaded drawable into
                                // shareImage as usual.
                                return false;
                            }
                        }).into(shareImage);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {
            // Loads the current URL into the same shareImage, and Glide drops the earlier request
            // for that view, so the newer image wins.
            mysqlGetImageUrl();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void shareApkFile() {
        // sourceDir is the path of the installed APK, which is copied rather than shared in place.
        String apkfile = getApplicationContext().getApplicationInfo().sourceDir;
        Intent apkIntent = new Intent(Intent.ACTION_SEND);
        apkIntent.setType("application/vnd.android.package-archive");
        File originalApk = new File(apkfile);
        try {
            File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
            // If the folder or file cannot be created, the method returns early, and the finally
            // block still closes progressDialog because the return happens inside try.
            if (!tempFile.isDirectory()) if (!tempFile.mkdirs()) return;
            tempFile = new File(tempFile.getPath() + "/Doc Scanner.apk");
            if (!tempFile.exists()) {
                if (!tempFile.createNewFile()) {
                    return;
                }
            }
            InputStream in = new FileInputStream(originalApk);
            OutputStream out = new FileOutputStream(tempFile);
            // Copies in 1 KB chunks until read returns -1 at end of file; an existing copy is
            // overwritten because FileOutputStream truncates it.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            apkIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
            startActivity(Intent.createChooser(apkIntent, "Share app via"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }
    }

    private void copyShareLink() {
        // Copies whatever sharelinkText currently shows, which is the static urlLink set in
        // onCreate or when the link resolves.
        String taptoCopy = sharelinkText.getText().toString();
        // Before API 11, only the legacy text ClipboardManager exists; newer versions use
        // ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(taptoCopy);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("share Link", taptoCopy);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(this, "Link is copy", Toast.LENGTH_LONG).show();
    }

    private void sendInvitation() {
        // If urlLink is empty, the message ends with only the newline; the button is normally not
        // clickable until a link exists.
        String message = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" + urlLink;
        Intent sendit = new Intent(Intent.ACTION_SEND);
        sendit.setType("text/plain");
        sendit.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Doc Scanner App");
        sendit.putExtra(Intent.EXTRA_TEXT, message);
        sendit.putExtra(Intent.EXTRA_HTML_TEXT, message);
        startActivity(Intent.createChooser(sendit, "Share With"));
        // The dialog is closed right after the chooser starts, without waiting for the user's
        // choice.
        if (progressDialog != null)
            progressDialog.cancel();
    }

    // Shows the configured download link directly, or shortens it through Firebase Dynamic Links
    private void mysqlDownloadFromOtherWebSite() {
        try {
            // Values come from the static SplashActivity.mixList; if it or either value is null,
            // the NullPointerException below is caught and the link stays unset until the timer
            // closes bar.
            String ShowOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
            String directLink = SplashActivity.mixList.getAppDownloadLinklink();
            // Only the text "false" (in any case) sends the link through shortening; any other
            // value shows directLink as it is.
            if (ShowOrNot.equalsIgnoreCase("false")) {
                // directLink is appended without URL encoding; apn names the Android package and
                // amv=1 sets the minimum version code for the dynamic link.
                String longLink = "https://invite-links.example/?link=" + directLink + "&apn=scanner.converterall.docscanner&amv=1";
                ShortLink(longLink);
            } else {
                // Leaves firstTimeFlag true, so every later onStart reads the direct link from
                // mixList again.
                urlLink = directLink;
                linkBar.setVisibility(View.GONE);
                sharelinkText.setText(urlLink);
                bar.cancel();
                if (countDownTimer != null)
                    countDownTimer.cancel();
                shareButton.setClickable(true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void ShortLink(String longLink) {
        // The request runs asynchronously; because the listener is tied to this activity, it is
        // dropped when the activity stops, and a result that arrives later is ignored.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("invite-links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            // Below KitKat, shortLink stays null, so urlLink keeps its old value
                            // while the spinner and dialog still close.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            // Set before the null check, so even a success without a short link
                            // stops later starts from fetching again.
                            firstTimeFlag = false;
                            if (shortLink != null) {
                                urlLink = shortLink.toString();
                            }
                            linkBar.setVisibility(View.GONE);
                            sharelinkText.setText(urlLink);
                            bar.cancel();
                            if (countDownTimer != null)
                                countDownTimer.cancel();
                            shareButton.setClickable(true);
                        } else {
                            // Error
                            Toast.makeText(Invite.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void mysqlGetImageUrl() {
        try {
            // Both values come from the static SplashActivity.mixList; a null mixList throws
            // before the preferences are touched, and the outer catch handles it.
            String ImageUrl = SplashActivity.mixList.getShareImageImageUrl();
            String shareText = SplashActivity.mixList.getShareImageShareText();

            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A null URL passed to putString removes the key, so offlineDataShow finds nothing
            // cached on the next visit.
            editor.putString("ImageUrlShare", ImageUrl);
            editor.putString("inviteText", shareText);
            editor.apply();
            try {
                Glide.with(this)
                        .load(ImageUrl)
                        .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Same handling as in offlineDataShow: returning true skips the
                                // error drawable, while the dialog and timer are still closed.
                                bar.cancel();
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                                return true;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    bar.cancel();
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                } catch (WindowManager.BadTokenException e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        }).into(shareImage);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
