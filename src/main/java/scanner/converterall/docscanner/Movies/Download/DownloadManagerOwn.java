/*
 * onStart rescans the folder into files and mirrors each name into the adapter in the same order,
 * so a list position maps straight back to its File in the click handler. onCreate sets up the
 * list once; the rows are filled only in onStart. The slide transitions are applied when the
 * screen appears and when it is left with back.
 */
package scanner.converterall.docscanner.Movies.Download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import scanner.converterall.docscanner.R;

/**
 * Lists the files downloaded into "DownloadManager/" on external storage (by DownloadSongService)
 * and opens a tapped one with the app that views its type. Opened from the home toolbar and the
 * drawer.
 */
public class DownloadManagerOwn extends AppCompatActivity {

    /**
     * Kept parallel to the adapter's rows: index i in both refers to the same file.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ListView listView = findViewById(R.id.downloadList);
        // Shown whenever the adapter is empty, which happens when the folder is missing or holds
        // no files.
        listView.setEmptyView(findViewById(R.id.emptyText));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A file URI, as the app's other file shares use (PlayerActivity relaxes the
                // StrictMode VM policy for them).
                intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DownloadManagerOwn.this, "No App Found to Open this File", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again on every start, so a download that finished meanwhile shows up.
        files.clear();
        // listFiles returns null when the folder does not exist or is not a directory, which
        // leaves the list empty.
        File[] list = new File(Environment.getExternalStorageDirectory(), "DownloadManager/").listFiles();
        if (list != null) {
            // File sorts by path text, so on a case-sensitive comparison "B.mp4" comes before
            // "a.mp4".
            Arrays.sort(list);
            for (File file : list) {
                // Subfolders are skipped, so only plain files become rows.
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        // Clearing before re-adding keeps the rows from doubling on every return to this screen.
        adapter.clear();
        for (File file : files) {
            adapter.add(file.getName());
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
        // Called after super.onBackPressed so that the closing transition is the one used when the
        // activity finishes.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
}
