package scanner.converterall.docscanner.Movies.Player;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import scanner.converterall.docscanner.R;

/**
 * Plays a title whose activity code is neither "1" nor "2" (a cloud-drive link): the page of the
 * extra "url" in a WebView.
 */
public class DrivePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_player);
        setTitle(getIntent().getStringExtra("movieName"));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
