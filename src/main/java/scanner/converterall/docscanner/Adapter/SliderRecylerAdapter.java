/*
 * Inflates one row per label, sets its text and the icon at the same index, and on tap looks up
 * the row's current label and hands it to open(), which builds an Intent for that label and starts
 * it from the given activity. Labels and iconIds are read in parallel, so iconIds must have at
 * least as many entries as labels; binding row i otherwise throws ArrayIndexOutOfBoundsException.
 * Dispatch matches exact label text, so a label renamed by the caller without changing the switch
 * falls into the default case and its row silently does nothing.
 */
package scanner.converterall.docscanner.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import scanner.converterall.docscanner.Movies.Download.DownloadManagerOwn;
import scanner.converterall.docscanner.Movies.Extra.NewInformationActivity;
import scanner.converterall.docscanner.NavigiationDrawer.ChatWithAdmin;
import scanner.converterall.docscanner.NavigiationDrawer.Invite;
import scanner.converterall.docscanner.R;

/**
 * The drawer menu: one row per label with the icon at the same index. A tap opens the row's
 * screen, chosen by label because the list has seven or eight rows. "Version …" does nothing.
 */
public class SliderRecylerAdapter extends RecyclerView.Adapter<SliderRecylerAdapter.RecyclerViewHolder> {

    private static final String PRIVACY_POLICY_URL = "https://docscanner.example/privacy-policy";
    private static final String TELEGRAM_URL = "https://telegram.example/docscanner";

    /**
     * The caller's list is used directly, not copied; changing it afterwards needs a notify call
     * on the adapter before the rows reflect it.
     */
    private final ArrayList<String> labels;
    private final int[] iconIds;
    private final Activity activity;

    public SliderRecylerAdapter(ArrayList<String> labels, int[] iconIds, Activity activity) {
        this.labels = labels;
        this.iconIds = iconIds;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; attaching here would
        // give the view a parent twice and throw.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_list_layout, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        holder.text.setText(labels.get(position));
        holder.icon.setImageResource(iconIds[position]);
        // A fresh listener replaces the old one on every bind, and it reads the position at click
        // time instead of capturing position, which goes stale once rows are inserted or removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION, -1, while the row is being removed or
                // laid out, so this check keeps labels.get from receiving -1.
                if (holder.getAdapterPosition() >= 0) {
                    open(labels.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    private void open(String label) {
        Intent intent;
        switch (label) {
            case "Movie Suggestion":
                intent = new Intent(activity, ChatWithAdmin.class);
                break;
            case "Invite Friends":
                intent = new Intent(activity, Invite.class);
                break;
            case "Privacy Policy":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL));
                break;
            case "Download Manager":
                intent = new Intent(activity, DownloadManagerOwn.class);
                intent.putExtra("flag", true);
                break;
            case "Join Telegram":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TELEGRAM_URL));
                break;
            case "New Info":
                intent = new Intent(activity, NewInformationActivity.class);
                intent.putExtra("flag", true);
                break;
            case "Check For Update":
                // The store page, as the rating dialog opens it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                break;
            // Returning here skips startActivity, so any label not listed above starts nothing.
            default:
                return;
        }
        // ActivityNotFoundException means no installed app accepts the Intent; it is only logged,
        // and the user sees no message.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches both child views once per row, so binding does not search the layout on every scroll.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView text;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
        }
    }
}
