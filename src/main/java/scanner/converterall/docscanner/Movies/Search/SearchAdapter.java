/*
 * Supplies rows for a list widget from a list of SearchList entries, each row showing the entry's
 * name and an image. getView builds every row from the layout anew and loads the drive image URL
 * with Glide. If that load fails, it retries the plain image URL with Picasso into the same
 * ImageView. Touching a row hides the soft keyboard before the touch is passed on.
 */
package scanner.converterall.docscanner.Movies.Search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

import scanner.converterall.docscanner.R;

public class SearchAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount and getView; it is held by reference, not copied, so the
     * caller's list and the adapter share one object.
     */
    private final ArrayList<SearchList> arrayList;
    private final Activity context;

    public SearchAdapter(Activity context, ArrayList<SearchList> arrayList) {
        super();
        this.context = context;
        this.arrayList = arrayList;
    }

    public int getCount() {
        return this.arrayList.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the SearchList entry; to get the
     * entry, index arrayList with the same position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused: each call inflates a new row, so the touch listener and the
        // image request are attached fresh on every call.
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.search_customer_row, parent, false);
        TextView textView = rowView.findViewById(R.id.tvCustomer);
        final ImageView imageView = rowView.findViewById(R.id.image);
        rowView.findViewById(R.id.rootLayout).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                SearchAdapter.this.hideSoftKeyboard(SearchAdapter.this.context);
                // Returning false leaves the touch unconsumed, so the row's normal click and
                // scroll handling still runs after the keyboard is hidden.
                return false;
            }
        });
        if (textView != null) {
            textView.setText(this.arrayList.get(position).getName());
        }
        if (imageView != null) {
            try {
                // Glide shows bannerimage while loading; the listener below decides what happens
                // when the drive image cannot be loaded.
                Glide.with(this.context).load(this.arrayList.get(position).getDriveImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                // Fall back to the regular image URL via Picasso when the drive image fails
                                try {
                                    Picasso.get().load(SearchAdapter.this.arrayList.get(position).getImageUrl())
                                            .error(R.drawable.bannerimage).resize(200, 200)
                                            .placeholder(R.drawable.bannerimage).into(imageView);
                                    // Returning true tells Glide the failure is handled, so Glide
                                    // applies no failure drawable of its own and Picasso's request
                                    // owns the ImageView.
                                    return true;
                                } catch (IllegalArgumentException | NullPointerException e1) {
                                    e1.printStackTrace();
                                    return true;
                                }
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into
                                // imageView itself.
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        try {
            // Context.getColor exists only from API 23; on older platforms the NoSuchMethodError
            // is caught and the row keeps its layout background.
            rowView.setBackgroundColor(this.context.getColor(R.color.holo_light_primary));
        } catch (NoSuchMethodError | NullPointerException e) {
            e.printStackTrace();
        }
        return rowView;
    }

    private void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null && Build.VERSION.SDK_INT >= 19) {
                // getCurrentFocus returns null when no view has focus; requireNonNull then throws,
                // and the catch below turns the call into a no-op.
                imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
