/*
 * RecyclerView adapter that shows one row per JustAddedMessages entry with its app name and icon.
 * Each row is resized at bind time to about a third of the screen width and a fixed height.
 */
package scanner.converterall.docscanner.NavigiationDrawer;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.RecyclerViewHolder> {

    private final List<JustAddedMessages> productList;
    private final Activity activity;

    public ShareAdapter(Activity activity, List<JustAddedMessages> productList) {
        this.productList = productList;
        this.activity = activity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.sharelistlayout, parent, false);
        return new RecyclerViewHolder(v, activity, productList);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Width is found by converting screen pixels to dp, dividing by 3, subtracting 25 dp and
        // converting back. For example, 1080 px at density 3 gives 360 dp, then 120, then 95 dp,
        // so the row is 285 px wide and 90 dp (270 px) tall. Integer truncation can drop a pixel
        // at each step.
        JustAddedMessages singleRow = productList.get(position);
        holder.appName.setText(singleRow.getAppName());
        holder.icon.setImageDrawable(singleRow.getIcon());
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = pxToDp(display.getWidth()) / 3;
        width = width - 25;
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(dpToPx(width), dpToPx(90));
        holder.rootLayout.setLayoutParams(parms);
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (null == productList) ? 0:productList.size();
    }

    /**
     * Uses the system Resources density, not the activity's, for both conversions.
     */
    private int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        return (int) (dp * r.getDisplayMetrics().density);
    }
    private int pxToDp(int px) {
        Resources r = Resources.getSystem();
        return (int) (px / r.getDisplayMetrics().density);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView appName;
        ImageView icon;
        LinearLayout rootLayout;
        /**
         * The activity and list parameters are accepted but not stored; binding is done in
         * onBindViewHolder.
         */
        public RecyclerViewHolder(View itemView, final Activity activity, final List<JustAddedMessages> productList) {
            super(itemView);
            appName = itemView.findViewById(R.id.appName);
            icon = itemView.findViewById(R.id.icon);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
