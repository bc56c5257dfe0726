/*
 * Shows a swipeable pager of banner ads, with one page per JustAddedMessages entry.
 * instantiateItem inflates own_ad_layout, loads the entry's image URL into it with Glide (as an
 * animated GIF when the URL contains ".gif") and opens the entry's advertisement URL on tap. The
 * inflated page view is also the key object handed back to the pager, so isViewFromObject compares
 * by identity and destroyItem removes that same view. The list is kept by reference, not copied.
 */
package scanner.converterall.docscanner.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;

import scanner.converterall.docscanner.Lib.RoundRectCornerImageView;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.R;

public class AdlayoutPageAdapter extends PagerAdapter {
    private final List<JustAddedMessages> productList;
    private final Activity context;

    public AdlayoutPageAdapter(Activity context, List<JustAddedMessages> product_list) {
        this.context = context;
        this.productList = product_list;
    }


    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        View itemView = inflater.inflate(R.layout.own_ad_layout, container, false);
        try {
            RoundRectCornerImageView imageView = itemView.findViewById(R.id.imageView);

            JustAddedMessages newlist = productList.get(position);

            // This is a plain substring check, so a URL with ".gif" anywhere in it, not only as
            // the extension, takes the GIF path. Both paths show the same placeholder until
            // loading finishes.
            if (newlist.getImageUrl().contains(".gif")) {
                try {
                    Glide.with(context).asGif().load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(imageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    Glide.with(context).load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(imageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }

            }

            // The listener captures this page's entry, so each page opens its own link.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String advertisementlink = newlist.getAdverstimentUrl();

                    // Links containing the store host go through a generic VIEW intent, so the
                    // system chooses the handler. Every other link is sent to a browser.
                    if (advertisementlink.contains("play.google.com")) {
                        try {
                            Uri marketUri = Uri.parse(advertisementlink);
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            context.startActivity(marketIntent);
                        } catch (ActivityNotFoundException exp) {
                            exp.printStackTrace();
                        }
                    } else {
                        // NEW_TASK is added along with an explicit package. The first browser
                        // package is tried, and if it isn't installed the same intent is retried
                        // with a second package. If neither exists, the tap only logs the
                        // exception.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertisementlink));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setPackage("com.android.chrome");
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });

        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }

        // The view is added even if binding failed above, so the pager still gets a page for this
        // position.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires own_ad_layout's root to be a RelativeLayout, because the key object is
        // that inflated root.
        container.removeView((RelativeLayout) object);
    }
}
