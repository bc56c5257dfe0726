/*
 * Shows the stored recent list in a two-column grid. onStart, and a swipe-to-refresh after a 2000
 * ms delay, call getRecentListData. That method parses the JSON list from shared preferences,
 * drops entries whose html file repeats, reverses the order and installs a new RecentListAdapter.
 * The network check is started in onStart, its dialog is cancelled in onPause, and it is torn down
 * in onStop. Back navigation restarts RecentActivity and finishes this screen.
 */
package scanner.converterall.docscanner.Movies.Recent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Network.NetworkError;
import scanner.converterall.docscanner.R;

public class WatchLaterActivity extends AppCompatActivity {

    /**
     * Replaced with a new RecentListAdapter on each non-empty reload. The old adapter is not
     * updated.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private final NetworkError internetCheck = new NetworkError();
    private RelativeLayout scrollUpImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_later);
        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 20 offscreen rows ready, so scrolling back to them does not rebind.
        recyclerView.setItemViewCacheSize(20);
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollUpImage.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
            }
        });
        refreshLayout = findViewById(R.id.refreshList);
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the refresh spinner, then re-reads the list 2000 ms later and stops it.
                refreshLayout.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecentListData();
                        refreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen checks the network again before
        // reloading the list.
        internetCheck.checkInternet(this);
        getRecentListData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    public void onBackPressed() {
        // Back always opens RecentActivity and finishes this activity, so this screen does not
        // stay under it in the back stack.
        Intent intent = new Intent(this, RecentActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A missing key or a parse error leaves productList empty. The empty result then skips the
     * adapter step, so whatever list the grid showed before stays in place.
     */
    private void getRecentListData() {
        List<JustAddedMessages> productList = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("MonkeyPhoneAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("recentAllList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    // Gson returns null for empty input, and the null check below turns that into
                    // an empty list.
                    productList = gson.fromJson(json, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException exception) {
                    exception.printStackTrace();
                }
            }
        } catch (NullPointerException | NoSuchMethodError exception) {
            exception.printStackTrace();
        }
        if (productList == null) {
            productList = new ArrayList<>();
        }

        if (productList.size() > 0) {
            // Drop later entries that point to the same html file
            for (int i = 0; i < productList.size(); i++) {
                JustAddedMessages product1 = productList.get(i);
                for (int j = i + 1; j < productList.size(); j++) {
                    JustAddedMessages product2 = productList.get(j);
                    if (product1.getHtmlFile().equalsIgnoreCase(product2.getHtmlFile())) {
                        productList.remove(j);
                        j = j - 1;
                    }
                }
            }

            // Newest entries first
            List<JustAddedMessages> newProductList = new ArrayList<>();
            // The reversal shows the last stored entry first. For example, [a, b, c] is displayed
            // as c, b, a.
            for (int i = productList.size() - 1; i >= 0; i--) {
                newProductList.add(productList.get(i));
            }

            // The activity is passed as the adapter's Activity, which it uses for image loading,
            // preferences and starting players.
            adapter = new RecentListAdapter(WatchLaterActivity.this, newProductList);
            recyclerView.setAdapter(adapter);
        }

    }

}
