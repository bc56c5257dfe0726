package scanner.converterall.docscanner.Movies.Download;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Lib.DownloadSongService;
import scanner.converterall.docscanner.R;

/**
 * Download screen of one title, opened by the detail screens' download button. It shows the
 * poster and name and one button per download link of the title; a tap downloads that link with
 * DownloadSongService into "DownloadManager/", where DownloadManagerOwn lists it.
 */
public class InnerDownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_download);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final String movieName = getIntent().getStringExtra("movieName");
        TextView nameText = findViewById(R.id.nameText);
        nameText.setText(movieName);
        try {
            Glide.with(this).load(getIntent().getStringExtra("imageHorizontalPoster"))
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image))
                    .into((ImageView) findViewById(R.id.poster));
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        // Every extra that holds a link is offered once; "FALSE" in any case means none, and
        // directLinkFirst often holds a language rather than a link.
        LinearLayout linkLayout = findViewById(R.id.linkLayout);
        List<String> links = new ArrayList<>();
        for (String key : new String[]{"downloadUrlFirst", "downloadUrlSecond", "directLinkFirst", "directLinkSecond", "videoUrl"}) {
            final String url = getIntent().getStringExtra(key);
            if (url == null || url.equalsIgnoreCase("FALSE") || !url.contains("://") || links.contains(url)) {
                continue;
            }
            links.add(url);
            Button button = new Button(this);
            button.setText("Download " + links.size());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startService(DownloadSongService.getDownloadService(InnerDownloadActivity.this, url, "DownloadManager/", fileName(movieName, url)));
                    Toast.makeText(InnerDownloadActivity.this, "Downloading Started", Toast.LENGTH_SHORT).show();
                }
            });
            linkLayout.addView(button);
        }
        if (links.isEmpty()) {
            nameText.setText(movieName + "\n\nNo download link");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /** The title as file name, with the extension of the link's file, e.g. "Iron Road.mp4". */
    private String fileName(String movieName, String url) {
        String file = Uri.parse(url).getLastPathSegment();
        if (file == null) {
            file = "video";
        }
        if (movieName == null || movieName.isEmpty() || movieName.equalsIgnoreCase("FALSE")) {
            return file;
        }
        return file.contains(".") ? movieName + file.substring(file.lastIndexOf('.')) : movieName;
    }
}
