/*
 * Keeps a "recently watched" list in the preferences in step with the resume points stored in a
 * Firebase database under recent + "lopsRecentWatch/" + myRefer. A single listener, added in
 * onCreate only when "recent" holds a database URL, rebuilds "recentAllList" on every change,
 * keeping one record per htmlFile with the newest last. onDestroy removes that listener. The
 * screen itself only offers back and a jump to WatchLaterActivity.
 */
package scanner.converterall.docscanner.Movies.Recent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import scanner.converterall.docscanner.R;

/**
 * "Recently watched" screen, opened from the home toolbar. Copies the resume points the player
 * saves under recent + "lopsRecentWatch/" + myRefer into the "recentAllList" list, one entry per
 * title at the point it was last left, and opens that list in WatchLaterActivity, whose back
 * returns here.
 */
public class RecentActivity extends AppCompatActivity {
    /**
     * The database location being watched; it stays null when "recent" is "false", and onDestroy
     * uses that to know there is no listener to remove.
     */
    private Firebase reference;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RelativeLayout watchLaterButton = findViewById(R.id.watchLaterButton);
        watchLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WatchLaterActivity comes back here with a new instance, so this one finishes.
                startActivity(new Intent(RecentActivity.this, WatchLaterActivity.class));
                finish();
            }
        });
        // The same preference file the rest of the app reads, so "recentAllList" written here is
        // what other screens load.
        final SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
        String recent = sharedPreferences.getString("recent", "false");
        // When no referrer id has been saved, a fixed default id is used, so the path still names
        // one user node.
        String myRefer = sharedPreferences.getString("myRefer", "PRI98036");
        // SplashActivity stores "false" when the configuration has no "recent" database, and in
        // that case nothing is watched and the list is left as it was.
        if (recent != null && !recent.equalsIgnoreCase("false")) {
            Firebase.setAndroidContext(this);
            reference = new Firebase(recent + "lopsRecentWatch/" + myRefer);
            // A value listener is called once with the current data and again after each change,
            // so the list is rebuilt in full every time rather than patched.
            listener = reference.addValueEventListener(new ValueEventListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Records come oldest first; a later record of the same title replaces the
                    // earlier one and moves to the end.
                    Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        if (child.getValue() instanceof Map) {
                            Map<String, Object> record = (Map<String, Object>) child.getValue();
                            // The record is kept in the shape of a cached item, whose resume path
                            // is read back from "pathName".
                            record.put("pathName", record.get("path"));
                            // A LinkedHashMap keeps a key at its first place when it is put again,
                            // so the old entry is removed first to move the title to the end. For
                            // records A, B, A the map ends as B, A. Records without an htmlFile
                            // all share the key "null", so only the last of them is kept.
                            latest.remove(String.valueOf(record.get("htmlFile")));
                            latest.put(String.valueOf(record.get("htmlFile")), record);
                        }
                    }
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Gson writes the values in map order, oldest first, and the whole list
                    // replaces the one stored before.
                    editor.putString("recentAllList", new Gson().toJson(latest.values()));
                    editor.apply();
                }

                // A cancelled read leaves the stored list unchanged.
                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {
                }
            });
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

    @Override
    protected void onDestroy() {
        // Without this check a screen opened with "recent" set to "false" would try to remove a
        // listener from a null reference.
        if (reference != null) {
            reference.removeEventListener(listener);
        }
        super.onDestroy();
    }
}
