/*
 * Drives a RecyclerView in a mode chosen by flag. With flag 0 it shows one message_list_layout row
 * per string in the list. With flags 1 or 2 it shows five fixed placeholder rows from a loading
 * layout and ignores the list. The same flag decides the layout, the binding and the count, so the
 * three must stay consistent.
 */
package scanner.converterall.docscanner.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import scanner.converterall.docscanner.R;

public class ExpandableListAdapter extends RecyclerView.Adapter<ExpandableListAdapter.RecyclerViewHolder> {
    private final ArrayList<String> arrayList;
    private final int flag;


    /**
     * The activity argument is not stored.
     */
    public ExpandableListAdapter(ArrayList<String> mainDataList, Activity activity, int flag) {
        this.arrayList = mainDataList;
        this.flag = flag;

    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Any flag other than 1 or 2 gets the message row. For example, flag 3 inflates message
        // rows, but because it is non-zero it shows five of them and binds no text.
        if (flag == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchloadinglayout, parent, false);
        } else if (flag == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shortmovieloadinglayout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_layout, parent, false);
        }

        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Only mode 0 binds text. The loading layouts are shown exactly as inflated, so their
        // textView is never touched.
        if (flag == 0) {
            holder.textView.setText(arrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, flag 0 with three strings gives 3 rows and an empty list gives none, while
        // any non-zero flag always gives 5.
        if (flag != 0) {
            return 5;
        } else {
            return arrayList.size();
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // This may be null for layouts without this id, which is harmless because binding
            // happens only in mode 0.
            textView = itemView.findViewById(R.id.textView);

        }
    }

}
