/*
 * Binds one row per episode: each row shows its 1-based index, a highlighted background when that
 * index matches the selected episode number, and a circular poster image. The item list, the
 * activity and the selected episode are fixed at construction. onBindViewHolder then picks an
 * image path from the stored "driveImageShowOrNot" preference. driveImageLoad tries the drive
 * horizontal URL with Glide and, if that fails, hands the same image view to Picasso with the
 * regular horizontal URL. myDataLoad loads only the regular horizontal URL with Glide. Both
 * loaders use the activity, so binding skips images when it is null.
 */
package scanner.converterall.docscanner.Movies.WebSeries;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.RecyclerViewHolder> {
    private final List<JustAddedMessages> productList;
    private final Activity ctx;
    /**
     * Selected episode, as text. It is compared case-insensitively with each row's 1-based index
     * before any null check, so it must be non-null.
     */
    private final String episodeNo;

    public EpisodeAdapter(Activity ctx, List<JustAddedMessages> productList, String episodeNo){
        this.productList=productList;
        this.ctx=ctx;
        this.episodeNo=episodeNo;

    }
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.episodelist,parent,false);
        return new RecyclerViewHolder(view,ctx,productList,episodeNo);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // A null entry leaves the recycled row's views as they were, since nothing below runs for
        // it.
        JustAddedMessages justAddedMessages = productList.get(position);
        if (justAddedMessages != null) {
            holder.textView.setText(Integer.toString(position + 1));
            // Position is 0-based and the label is 1-based. With episodeNo "3", only the row at
            // position 2 gets the blue background. Every other row is reset to the plain
            // background, so a recycled row does not keep an old highlight.
            if (episodeNo.equalsIgnoreCase(Integer.toString(position + 1))) {
                holder.button.setBackgroundResource(R.drawable.episodebuttonbluelayout);

            } else {
                holder.button.setBackgroundResource(R.drawable.episodebuttonlayout);
            }
            if (ctx != null) {
                try {
                    // Stops a poster fallback still loading for the row's previous item.
                    Picasso.get().cancelRequest(holder.imageView);
                    SharedPreferences sharedPreferences = ctx.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    String driveImageShowOrNot = sharedPreferences.getString("driveImageShowOrNot", null);
                    // A missing preference behaves like "true", so the drive image is tried first
                    // by default. Any other stored value uses only the regular URL.
                    if (driveImageShowOrNot != null) {
                        if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                            driveImageLoad(justAddedMessages, holder);
                        } else {
                            myDataLoad(justAddedMessages, holder);
                        }
                    } else {
                        driveImageLoad(justAddedMessages, holder);
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void driveImageLoad(JustAddedMessages justAddedMessages,RecyclerViewHolder holder){
        try {
            // Returning true from onLoadFailed tells Glide the failure is handled, so Picasso's
            // placeholder, error drawable and 200 by 200 resize apply to the same view instead.
            // Returning false from onResourceReady lets Glide set the loaded image itself.
            Glide.with(ctx).load(justAddedMessages.getDriveImageUrlHorizontal()).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        Picasso.get().load(justAddedMessages.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(200, 200).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                    } catch (IllegalArgumentException | NullPointerException ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException  e){
            e.printStackTrace();
        }
    }

    private void myDataLoad(JustAddedMessages justAddedMessages,RecyclerViewHolder holder){
        try {
            // Both callbacks return false, so Glide sets the image on success and applies its own
            // failure handling. This path has no fallback URL.
            Glide.with(ctx).load(justAddedMessages.getImageUrlHorizontal()).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with it.
        if (productList == null){
            return 0;
        }else {
            return productList.size();
        }
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RelativeLayout button;
        CircleImageView imageView;
        Context ctx;
        /**
         * Looks up the background layout, index label and poster view once per inflated row, so
         * binding does not search the layout again.
         */
        public RecyclerViewHolder(@NonNull View itemView, Activity ctx, final List<JustAddedMessages> productList1, final String episodeNo) {
            super(itemView);
            this.ctx=ctx;
            button=itemView.findViewById(R.id.buttonLayout);
            textView=itemView.findViewById(R.id.text);
            imageView=itemView.findViewById(R.id.poster);
        }
    }
}
