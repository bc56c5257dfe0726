/*
 * Decides from the URL's file name whether to play it in ExoPlayer or load it in a WebView, and
 * shows only the view it uses. The player exists only on the ExoPlayer path, so onDestroy releases
 * it only when it is set.
 */
package scanner.converterall.docscanner.Movies.Player;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.net.URLConnection;

import scanner.converterall.docscanner.R;

/**
 * Plays the trailer given by the extra "url": a direct video file with ExoPlayer, any other link
 * (a video page) in a WebView.
 */
public class TrailerPlayer extends AppCompatActivity {

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_player);
        String url = getIntent().getStringExtra("url");
        // The type is guessed from the name's extension alone; for example, a link ending in
        // ".mp4" gives "video/mp4", while a page link with no known extension gives null and goes
        // to the WebView.
        String type = URLConnection.guessContentTypeFromName(url);
        if (type != null && type.startsWith("video/")) {
            player = new SimpleExoPlayer.Builder(this).build();
            PlayerView playerView = findViewById(R.id.trailerPlayerView);
            playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            findViewById(R.id.trailerPlayerView).setVisibility(View.GONE);
            WebView webView = findViewById(R.id.webView);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // In the WebView case the player was never built and is still null; setting it to null
        // after release keeps a repeat call from releasing it twice.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
