/*
 * Binds a list of JustAddedMessages into a RecyclerView, as a vertical grid of poster tiles when
 * flag is 0 or as horizontal cards otherwise, and opens a screen when a tile is tapped.
 * onCreateViewHolder picks the layout by flag. The RecyclerViewHolder constructor finds the views,
 * sizes the tile from the screen width and attaches the click listeners. onBindViewHolder fills
 * the text and starts the poster load. The adapter and each holder share one list reference, so a
 * tap reads the item at the holder's current position. A stored preference chooses between loading
 * the drive URL first with a Picasso fallback and loading the direct URL alone.
 */
package scanner.converterall.docscanner.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.List;

import scanner.converterall.docscanner.Lib.RoundRectCornerImageView;
import scanner.converterall.docscanner.Movies.Extra.MoreActivity;
import scanner.converterall.docscanner.Movies.Movie.Home.DetailActivity;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;
import scanner.converterall.docscanner.R;

/**
 * One holder class serves both layouts, and which holder fields get filled depends on flag, so
 * onBindViewHolder must branch on flag exactly as the holder constructor does.
 */
public class FullListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list instance is handed to every holder and is read by index at bind time and again
     * at tap time, so a tap uses the list's contents at that moment rather than those seen at bind
     * time.
     */
    private final List<JustAddedMessages> productList;
   /**
    * Used to inflate rows, start screens and read the display width; because it is an Activity,
    * starting screens from it needs no new-task flag.
    */
   private final  Activity ctx;
    /**
     * Only changes the vertical tile's right margin, 5 dp when true and 0 when false; the
     * horizontal layout ignores it. It stays false with the first constructor.
     */
    private boolean pixelFlag = false;
    /**
     * When true, the vertical list shows its last row as a "more" tile instead of a poster. It
     * stays false with the first constructor.
     */
    private boolean tenOrMoreFlag = false;

    /**
     * This int flag is for check which list will be show.
     * used for
     * 0 = for vertical
     * anything else = for horizontal
     */
    private final int flag;
    /**
     * Only the vertical "more" tile reads this, matching it case-sensitively against fixed names;
     * while it is null, as with the first two constructors, tapping that tile does nothing.
     */
    private String catergoryText;


    // First Constructor
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
    }


    // Second Constructor
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag = pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
    }
    // Third
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag, String catergoryText) {
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag = pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
        this.catergoryText = catergoryText;
    }


    @NonNull
    //This method inflates a layout from XML and returns the ViewHolder.
    // It is called by the RecyclerView when it needs a new ViewHolder of the given type to represent an item.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // viewType is not consulted: every row of one adapter uses the same layout, chosen by flag
        // alone. Both branches pass identical arguments, and the holder constructor tests flag
        // again to look up the matching view ids.
        if (flag == 0) {
            //0 for vertical
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_list_layout, parent, false);
            // The holder is a static class, so it receives the adapter's list and activity as
            // arguments; it is created once and then rebound to many items.
            return new RecyclerViewHolder(v, ctx,productList, flag, pixelFlag, catergoryText);
        } else {

            //for all horizontal type list

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.full_list_layout, parent, false);
            return new RecyclerViewHolder(v,ctx,productList, flag, pixelFlag, catergoryText);
        }
    }

    @Override
    // This method binds the data to the ViewHolder.
    // In this method, you update the content of the item view for the given position,
    // typically by setting text or images based on the data at that position.
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so get stays in range. A null item
        // leaves the row's views as they were from their last use.
        JustAddedMessages mCurrent = productList.get(position);

        if (mCurrent != null) {
            // Must match the layout chosen in onCreateViewHolder, since the cast holder has only
            // the vertical views filled when flag is 0.
            if (flag == 0) {
                //0 for vertical

                RecyclerViewHolder v = (RecyclerViewHolder) holder;

                try {
                    // Stops a poster fallback still loading for the row's previous item.
                    Picasso.get().cancelRequest(v.imageView);
                    // Read on every bind, so a changed preference applies to rows bound after the
                    // change without rebuilding the adapter.
                    SharedPreferences sh = ctx.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    String driveImageShowOrNot = sh.getString("driveImageShowOrNot", null);
                    // A missing value counts the same as "true" and loads the drive URL first.
                    if (driveImageShowOrNot != null) {
                        if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                            driveImageLoad(mCurrent, v);
                        } else {
                            // Any stored value other than "true" in any case, such as "false",
                            // loads only the direct URL.
                            myDataLoad(mCurrent, v);
                        }
                    } else {
                        driveImageLoad(mCurrent, v);
                    }

                } catch (NullPointerException | IllegalArgumentException ex) {
                    // A failure while setting up the load is only logged, and because the catch
                    // closes here the text binding below still runs.
                    ex.printStackTrace();
                }


                // Example: with 11 items and the flag set, position 10 hides the poster block and
                // shows the "more" tile, while positions 0 to 9 show posters. Rows are recycled,
                // so both views are set on every bind.
                if (tenOrMoreFlag) {
                    if (position == productList.size() - 1) {
                        v.innerLayout.setVisibility(View.GONE);
                        v.OneMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        v.OneMoreLayout.setVisibility(View.GONE);
                        v.innerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without the flag only the "more" tile is hidden; innerLayout's visibility is
                    // not written here and keeps what the layout gives it.
                    v.OneMoreLayout.setVisibility(View.GONE);
                }

                // The vertical list skips a name only when it is exactly "FALSE", case-sensitive,
                // and leaves the title empty. The horizontal list below ignores case.
                v.movieName.setText("");
                if (!mCurrent.getMovieName().equals("FALSE")) {
                    String movieName = mCurrent.getMovieName();
                    // The "[+18] " prefix is added before truncation, so it counts toward the
                    // 10-character limit.
                    if (mCurrent.getCatergory().equalsIgnoreCase("Adult")) {
                        movieName = "[+18] " + movieName;
                    }

                    // Keeps the first 10 characters and appends "...". Example: "Inception" in the
                    // Adult category becomes "[+18] Inception", 15 characters, shown as "[+18]
                    // Ince...". A name of exactly 10 characters is shown whole.
                    if (movieName.length() > 10) {
                        StringBuilder builder = new StringBuilder();

                        for (int i = 0; i < 10; i++) {
                            builder.append(movieName.charAt(i));
                        }
                        movieName = builder + "...";
                    }
                    v.movieName.setText(movieName);
                }

                // A stored category of "Fantacy" in any case is shown as "Fantasy"; other
                // categories apart from web series are shown as stored.
                if (mCurrent.getCatergory().equalsIgnoreCase("Fantacy")) {
                    v.catergory.setText("Fantasy");
                } else if (mCurrent.getCatergory().equalsIgnoreCase("webSeries")) {
                  // s and S are the two first letters that mark a season code; temp holds the
                  // character read from path and starts as a space.
                  char

                          s ='s',S='S',temp =' ';
                        // For web series the label comes from path rather than from the category.
                        String path =mCurrent.getPath();
                        try {
                            // When path is null, or "false" in any case, the category view is not
                            // written during this bind and keeps the text from its last use.
                            if(path!= null)
                            {
                                if(!path.equalsIgnoreCase("false"))
                                {
                                    // charAt(0) throws on an empty path; the outer catch logs it
                                    // and leaves the label unset.
                                    temp =path.charAt(0);
                                    if(temp ==s || temp ==S )
                                    {
                                        temp=' ';
                                        // Only the second character is read. "S2" shows "Season-
                                        // 2" and "S12" shows "Season- 1". A lone "s" makes
                                        // charAt(1) throw, temp stays a space, and the label
                                        // becomes "Season-" followed by two spaces.
                                        try {
                                            temp =path.charAt(1);
                                        } catch (IndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }
                                        v.catergory.setText("Season- " + temp);
                                    }
                                    else {
                                        // Any path not starting with s or S is shown unchanged.
                                        v.catergory.setText(mCurrent.getPath());
                                    }

                                }
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                } else {
                    v.catergory.setText(mCurrent.getCatergory());
                }

                // Hidden when the rating reads "FALSE" in any case. Visibility is set both ways
                // because views are reused. The vertical layout has no star view, so only the text
                // is toggled.
                if (mCurrent.getRating().equalsIgnoreCase("FALSE")) {
                    v.rating.setVisibility(View.GONE);
                } else {
                    v.rating.setVisibility(View.VISIBLE);
                    v.rating.setText(mCurrent.getRating());
                }


            } else {
                // for horizontal like recent and all type list

                RecyclerViewHolder v = (RecyclerViewHolder) holder;

                // Rows are recycled, so these visibilities are reset on every bind, and both ad
                // containers stay gone for every content row here.
                v.innerLayout.setVisibility(View.VISIBLE);
                v.bottomLayout.setVisibility(View.VISIBLE);
                v.facebook_banner_layout.setVisibility(View.GONE);
                v.facebooklayout.setVisibility(View.GONE);

                // Unlike the vertical list, this check ignores case, so "false" also leaves the
                // name empty.
                v.movieName.setText("");
                if (!mCurrent.getMovieName().equalsIgnoreCase("FALSE")) {
                    String movieName = mCurrent.getMovieName();
                    if (mCurrent.getCatergory().equalsIgnoreCase("Adult")) {
                        movieName = "[+18] " + movieName;
                    }
                    // Names longer than 45 characters are cut to their first 40 plus "....", so a
                    // 50-character name is shown as 44 characters. Names of 41 to 45 characters
                    // are shown whole.
                    if (movieName.length() > 45) {
                        StringBuilder builder = new StringBuilder();

                        for (int i = 0; i < 40; i++) {
                            builder.append(movieName.charAt(i));
                        }
                        movieName = builder + "....";
                    }
                    v.movieName.setText(movieName);

                }

                // Picasso and Glide track their requests separately, so a new Glide load does not
                // cancel a Picasso fallback still running on this view; the cancel has to be done
                // by hand before loading.
                Picasso.get().cancelRequest(v.imageView);
                try {
                    SharedPreferences sh = ctx.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                    String driveImageShowOrNot = sh.getString("driveImageShowOrNot", null);
                    // Same preference rule as the vertical branch: a missing value or "true" loads
                    // the drive URL first.
                    if (driveImageShowOrNot != null) {
                        if (driveImageShowOrNot.equalsIgnoreCase("true")) {
                            horizontalDriveImageLoad(mCurrent, v);
                        } else {
                            horizontalMyDataLoad(mCurrent, v);
                        }
                    } else {
                        horizontalDriveImageLoad(mCurrent, v);
                    }

                } catch (NullPointerException | IllegalArgumentException ex) {
                    ex.printStackTrace();
                }


                // Unlike the vertical branch, a web series always gets the fixed label "Web
                // Series" here, and path is not read.
                if (mCurrent.getCatergory().equalsIgnoreCase("Fantacy")) {
                    v.catergory.setText("Fantasy");
                } else if (mCurrent.getCatergory().equalsIgnoreCase("webSeries")) {
                    v.catergory.setText("Web Series");
                } else {
                    v.catergory.setText(mCurrent.getCatergory());
                }

                // The rating text and the star are shown or hidden together.
                if (mCurrent.getRating().equalsIgnoreCase("FALSE")) {
                    v.rating.setVisibility(View.GONE);
                    v.star.setVisibility(View.GONE);
                } else {
                    v.rating.setVisibility(View.VISIBLE);
                    v.star.setVisibility(View.VISIBLE);
                    v.rating.setText(mCurrent.getRating());
                }

            }
        }
    }

    /**
     * Loads the vertical poster from the drive URL with Glide, showing bannerimage while it loads.
     * On failure it hands the same view to Picasso with the direct vertical URL. Glide.with on an
     * Activity ties the request to that activity's lifecycle.
     */
    private void driveImageLoad(JustAddedMessages mCurrent, RecyclerViewHolder v) {
        // With Drive Data Url

        try {

            Glide.with(ctx)
                    .load(mCurrent.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {

                                // The fallback is decoded to 200 by 200 pixels and shows
                                // bannerimage while loading and on error.
                                Picasso.get()
                                        .load(mCurrent.getImageUrlVertical())
                                        .error(R.drawable.bannerimage)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.bannerimage)
                                        .into(v.imageView);
                            } catch (NullPointerException | IllegalArgumentException ex) {
                                // Picasso's load throws IllegalArgumentException for an empty
                                // path. Catching it here keeps the error inside Glide's callback,
                                // and the view keeps Glide's placeholder.
                                ex.printStackTrace();
                            }


                            // Returning true tells Glide the failure is handled, so Glide does not
                            // put its own failure drawable into the view and leaves it to the
                            // Picasso fallback.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(v.imageView);

        } catch (IllegalArgumentException | NullPointerException ex) {
            // Glide.with throws IllegalArgumentException when the activity is already destroyed;
            // that case is only logged, and no poster is loaded.
            ex.printStackTrace();
        }
    }

    /**
     * Loads the direct vertical URL with Glide only, using bannerimage as both placeholder and
     * error image; no second source is tried.
     */
    private void myDataLoad(JustAddedMessages mCurrent, RecyclerViewHolder v) {
        // With My Data Url

        try {

            Glide.with(ctx)
                    .load(mCurrent.getImageUrlVertical())
                    .apply(new RequestOptions()
                            .error(R.drawable.bannerimage)
                            .placeholder(R.drawable.bannerimage)
                    )

                    .into(v.imageView);

        } catch (IllegalArgumentException | NullPointerException ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Uses the same drive-first scheme with a Picasso fallback as driveImageLoad, but with the
     * horizontal URLs and banner_hoirzontal_image.
     */
    private void horizontalDriveImageLoad(JustAddedMessages mCurrent, RecyclerViewHolder v) {
        // With Drive Data Url

        try {

            Glide.with(ctx)
                    .load(mCurrent.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image)
                    )
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {

                                // The horizontal fallback is decoded at the same 200 by 200 pixels
                                // as the vertical one.
                                Picasso.get()
                                        .load(mCurrent.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(v.imageView);
                            } catch (NullPointerException | IllegalArgumentException ex) {
                                ex.printStackTrace();
                            }

                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(v.imageView);

        } catch (IllegalArgumentException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the direct horizontal URL with Glide only; unlike myDataLoad it sets a placeholder but
     * no error image.
     */
    private void horizontalMyDataLoad(JustAddedMessages mCurrent, RecyclerViewHolder v) {
        try {

            Glide.with(ctx)
                    .load(mCurrent.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image)
                    )
                    .into(v.imageView);

        } catch (IllegalArgumentException | NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item that moves to another position gets a new id.
        return position;
    }

    // Holds the views of one list item and sets up its click handling
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        /**
         * imageView, movieName, catergory, rating and innerLayout are found in both layouts. star,
         * bottomLayout and the two ad containers are filled only for the horizontal layout, and
         * OneMoreLayout only for the vertical one; the rest stay null.
         */
        private final RoundRectCornerImageView imageView;
        private final TextView movieName;
        private final TextView catergory;
        private  ImageView star;
    private final TextView rating;
        private final LinearLayout innerLayout;
        private RelativeLayout OneMoreLayout;
     private  RelativeLayout bottomLayout;
    private  RelativeLayout facebooklayout, facebook_banner_layout;

    /**
     * Looks up views by the ids of the layout that flag selects and attaches the click listeners
     * once per holder. The listeners find their item through getAdapterPosition at tap time,
     * because one holder shows many items over its life.
     */
    public RecyclerViewHolder(View itemView, Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, String catergoryText) {
            super(itemView);

    // Must agree with the flag test in onCreateViewHolder: the vertical branch looks up ids such
    // as movieCatergory and oneMoreLayout, while the horizontal branch uses catergory and has no
    // "more" tile.
    if(flag ==0){
        imageView = itemView.findViewById(R.id.image);
        imageView.setClickable(true);
        movieName = itemView.findViewById(R.id.movieName);

        catergory = itemView.findViewById(R.id.movieCatergory);
        rating = itemView.findViewById(R.id.rating);

        // imageClick is kept only as a local, since after construction nothing needs it beyond its
        // layout params and listener.
        RelativeLayout imageClick = itemView.findViewById(R.id.imageClick);
        innerLayout = itemView.findViewById(R.id.rootLayout);
        OneMoreLayout = itemView.findViewById(R.id.oneMoreLayout);

        // pixel update
        if (pixelFlag) {
            // Example: a 1080-pixel-wide screen at density 2.75 gives 392 dp, then 392 / 3 - 20 =
            // 110 dp, and dpToPx(110) = 302 pixels. The tile is 302 by 550 pixels, sized for three
            // tiles across.
            int width = ctx.getWindowManager().getDefaultDisplay().getWidth();
            width = pxToDp(width);
            width = width / 3 - 20;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    dpToPx(width), dpToPx(200)
            );
            // The two branches differ only in this right margin, 5 dp with pixelFlag and none
            // without it; the left margin is 10 dp and the top margin 15 dp.
            layoutParams.setMargins(dpToPx(10), dpToPx(15), dpToPx(5), 0);
            imageClick.setLayoutParams(layoutParams);
        } else {
            int width = ctx.getWindowManager().getDefaultDisplay().getWidth();
            width = pxToDp(width);
            width = width / 3 - 20;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    dpToPx(width), dpToPx(200)
            );
            layoutParams.setMargins(dpToPx(10), dpToPx(15), 0, 0);
            imageClick.setLayoutParams(layoutParams);
        }

        // Opens the full list screen named by catergoryText. The industry of the tile's own row
        // chooses between the web-series names and the movie names. Any catergoryText missing from
        // the matching switch does nothing.
        OneMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Besides leaving nothing to open, this guard keeps null out of the String
                    // switch below, which would throw on it.
                    if (catergoryText == null) {
                        return;
                    }
                    try {
                        // getAdapterPosition() is -1 while the holder is not bound to a row.
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        // Only the industry of the row that holds the tile is checked, so the last
                        // item's industry decides which table of names applies.
                        boolean flag = productList.get(getAdapterPosition()).getIndustry().equalsIgnoreCase("webSeries");
                        if (flag) {
                            // web series lists
                            switch (catergoryText) {
                                case "WebSeriesLatest": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "WebSeriesLatest");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "webSeriespopular": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriespopular");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                // For web series, "Adult" opens the list named "webSeriesHot".
                                case "Adult": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesHot");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "Thriller": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesThriller");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "Action": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesAction");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "Mystery": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesMystery");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Crime": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesCrime");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "Drama": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesDrama");
                                    ctx.startActivity(intent);
                                    break;
                                }


                                case "Romance": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesRomance");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Horror": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "webSeriesHorror");
                                    ctx.startActivity(intent);
                                    break;
                                }
                            }
                        } else {
                            // movie lists
                            switch (catergoryText) {
                                case "Latest": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "latestList");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "popular": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "popularList");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "latestHDPrint": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "latestHDPrintList");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "allHDPrint": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "allHDPrintList");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                // "Bollywood" opens the same "latestList" as "Latest".
                                case "Bollywood": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "latestList");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Action": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "action");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "Comedy": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "comedy");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Drama": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "drama");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Horror": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "horror");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Motivational": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "motivational");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Romance": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "romance");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Thriller": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "thriller");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Animated": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "animation");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Fantasy": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "fantasy");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Hollywood": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "hollywood");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "Adult": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "adult");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "HollywoodEnglish": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "hollywoodEnglish");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "Punjabi": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "punjabi");
                                    ctx.startActivity(intent);
                                    break;
                                }
                                case "South": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "south");
                                    ctx.startActivity(intent);
                                    break;
                                }

                                case "justAddedNewList": {
                                    Intent intent = new Intent(ctx, MoreActivity.class);
                                    intent.putExtra("name", "NewPrintList");
                                    ctx.startActivity(intent);
                                    break;
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException | NullPointerException e) {
                        e.printStackTrace();
                    }

                } catch (IllegalStateException | NullPointerException e) {
                    // Any failure in the tap is only logged, and nothing opens.
                    e.printStackTrace();
                }
            }
        });

        // Tapping the poster area opens the item's detail screen. The imageView handler below and
        // both horizontal handlers build the same extras, so a change to the keys must be repeated
        // in all four.
        imageClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that lands while the holder has no position, for example during a removal,
                // is ignored.
                if (getAdapterPosition() < 0) {
                    return;
                }
                // Looked up at tap time, so this is whichever item is bound to this holder now.
                JustAddedMessages mCurrent = productList.get(getAdapterPosition());
                if(mCurrent != null)
                {
                    try {


                      // Items without a key open nothing.
                      if(mCurrent.getKey() != null) {
                          // Web series go to WebDetailActivity and everything else to
                          // DetailActivity; the industry match ignores case.
                          if (mCurrent.getIndustry().equalsIgnoreCase("webSeries")) {

                              Intent intent = new Intent(ctx, WebDetailActivity.class);
                              // Here "url" carries the horizontal image URL, whereas the
                              // DetailActivity branch puts the video URL under "url".
                              intent.putExtra("url", mCurrent.getImageUrlHorizontal());
                              intent.putExtra("DriveUrl", mCurrent.getDriveImageUrlHorizontal());
                              intent.putExtra("verticalImage", mCurrent.getImageUrlVertical());
                              intent.putExtra("driveVerticalImage", mCurrent.getDriveImageUrlVertical());
                              intent.putExtra("key", mCurrent.getKey());
                              // A latest value of "FALSE" in any case is sent as episode "1"; any
                              // other value is sent unchanged as the episode number.
                              if (mCurrent.getLatest().equalsIgnoreCase("FALSE")) {
                                  intent.putExtra("episodeNo", "1");
                              } else {
                                  intent.putExtra("episodeNo", mCurrent.getLatest());
                              }
                              intent.putExtra("activity", mCurrent.getActivity());
                              intent.putExtra("videoUrl", mCurrent.getVideoUrl());
                              intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                              intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                              intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                              intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                              intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                              intent.putExtra("flag", "1");

                              intent.putExtra("fullName", mCurrent.getMovieName());

                              // path, the same value the vertical list turns into the season
                              // label, is passed on as "season".
                              intent.putExtra("season", mCurrent.getPath());
                              // A fixed value: web series always send recentBackFlag 2, and movies
                              // send backFlag 4.
                              intent.putExtra("recentBackFlag", 2);
                              // setFlags replaces any flags set earlier. With CLEAR_TOP,
                              // activities above an existing instance of the target in the task
                              // are finished before it is shown.
                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              ctx.startActivity(intent);


                          } else {

                              // The detail screen gets both video URLs, both download URLs, both
                              // direct links and all four poster URLs.
                              Intent intent = new Intent(ctx, DetailActivity.class);
                              intent.putExtra("url", mCurrent.getVideoUrl());
                              intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                              intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                              intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                              intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                              intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                              intent.putExtra("movieName", mCurrent.getMovieName());
                              intent.putExtra("imbd", mCurrent.getImbd());
                              intent.putExtra("imageHorizontalPoster", mCurrent.getImageUrlHorizontal());
                              intent.putExtra("imageVericalPoster", mCurrent.getImageUrlVertical());
                              intent.putExtra("driveImageHorizontalPoster", mCurrent.getDriveImageUrlHorizontal());
                              intent.putExtra("driveImageVerticalPoster", mCurrent.getDriveImageUrlVertical());

                              // For short movies the industry is sent as the category, so the
                              // detail screen receives "short movie" instead of the item's
                              // category.
                              if (mCurrent.getIndustry().equalsIgnoreCase("short movie")) {
                                  intent.putExtra("Catergory", mCurrent.getIndustry());
                              } else {
                                  intent.putExtra("Catergory", mCurrent.getCatergory());
                              }
                              intent.putExtra("activity", mCurrent.getActivity());
                              intent.putExtra("shareUrl", mCurrent.getHtmlFile());
                              intent.putExtra("rating", mCurrent.getRating());
                              intent.putExtra("Industry", mCurrent.getIndustry());
                              intent.putExtra("latest", mCurrent.getLatest());
                              intent.putExtra("key", mCurrent.getKey());
                              intent.putExtra("path", mCurrent.getPath());
                              intent.putExtra("latestCatergory", mCurrent.getLatestCatergory());
                              intent.putExtra("backFlag", 4);
                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                              ctx.startActivity(intent);
                          }
                      }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }


                }

            }
        });


        // imageView is made clickable and so takes its own taps, which is why it carries a copy of
        // the same handler.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (getAdapterPosition() < 0) {
                    return;
                }
                JustAddedMessages mCurrent = productList.get(getAdapterPosition());
                if(mCurrent != null)
                {
                    try {


                        if(mCurrent.getKey() != null) {
                            if (mCurrent.getIndustry().equalsIgnoreCase("webSeries")) {

                                Intent intent = new Intent(ctx, WebDetailActivity.class);
                                intent.putExtra("url", mCurrent.getImageUrlHorizontal());
                                intent.putExtra("DriveUrl", mCurrent.getDriveImageUrlHorizontal());
                                intent.putExtra("verticalImage", mCurrent.getImageUrlVertical());
                                intent.putExtra("driveVerticalImage", mCurrent.getDriveImageUrlVertical());
                                intent.putExtra("key", mCurrent.getKey());
                                if (mCurrent.getLatest().equalsIgnoreCase("FALSE")) {
                                    intent.putExtra("episodeNo", "1");
                                } else {
                                    intent.putExtra("episodeNo", mCurrent.getLatest());
                                }
                                intent.putExtra("activity", mCurrent.getActivity());
                                intent.putExtra("videoUrl", mCurrent.getVideoUrl());
                                intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                                intent.putExtra("flag", "1");

                                intent.putExtra("fullName", mCurrent.getMovieName());

                                intent.putExtra("season", mCurrent.getPath());
                                intent.putExtra("recentBackFlag", 2);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);


                            } else {

                                Intent intent = new Intent(ctx, DetailActivity.class);
                                intent.putExtra("url", mCurrent.getVideoUrl());
                                intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                                intent.putExtra("movieName", mCurrent.getMovieName());
                                intent.putExtra("imbd", mCurrent.getImbd());
                                intent.putExtra("imageHorizontalPoster", mCurrent.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster", mCurrent.getImageUrlVertical());
                                intent.putExtra("driveImageHorizontalPoster", mCurrent.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster", mCurrent.getDriveImageUrlVertical());

                                if (mCurrent.getIndustry().equalsIgnoreCase("short movie")) {
                                    intent.putExtra("Catergory", mCurrent.getIndustry());
                                } else {
                                    intent.putExtra("Catergory", mCurrent.getCatergory());
                                }
                                intent.putExtra("activity", mCurrent.getActivity());
                                intent.putExtra("shareUrl", mCurrent.getHtmlFile());
                                intent.putExtra("rating", mCurrent.getRating());
                                intent.putExtra("Industry", mCurrent.getIndustry());
                                intent.putExtra("latest", mCurrent.getLatest());
                                intent.putExtra("key", mCurrent.getKey());
                                intent.putExtra("path", mCurrent.getPath());
                                intent.putExtra("latestCatergory", mCurrent.getLatestCatergory());
                                intent.putExtra("backFlag", 4);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);
                            }
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }


                }
            }
        });




    }else
                {
                    // horizontal list
                    RelativeLayout imageClick;


                    // Horizontal cards find the category text by the id catergory and the whole
                    // card by innerLayout. OneMoreLayout is not looked up and stays null.
                    imageView = itemView.findViewById(R.id.image);
                    imageView.setClickable(true);
                    movieName = itemView.findViewById(R.id.movieName);

                    catergory = itemView.findViewById(R.id.catergory);
                    rating = itemView.findViewById(R.id.rating);

                    star = itemView.findViewById(R.id.star);
                    imageClick = itemView.findViewById(R.id.imageClick);
                    innerLayout = itemView.findViewById(R.id.innerLayout);


                    // bottomLayout and the two ad containers are only shown or hidden in
                    // onBindViewHolder.
                    bottomLayout = itemView.findViewById(R.id.bottomLayout);

                    // for facebook native ads
                    facebooklayout = itemView.findViewById(R.id.banner_container_layout);

                    // for facebook banner ads
                    facebook_banner_layout = itemView.findViewById(R.id.banner_container);



                    // Two cards per screen width: at 392 dp, 392 / 2 - 20 = 176 dp, about 484
                    // pixels at density 2.75, with a fixed height of 180 dp and no margins.
                    int width = ctx.getWindowManager().getDefaultDisplay().getWidth();
                    width = pxToDp(width);
                    width = width / 2 - 20;

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            dpToPx(width), dpToPx(180)
                    );
                    imageClick.setLayoutParams(layoutParams);

                    // Here the whole card takes the tap, while imageClick only gets its size. The
                    // extras match the vertical handlers; "key" and "path" are put in a different
                    // order, which does not change the intent.
                    innerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getAdapterPosition() < 0) {
                                return;
                            }
                            // Same position guard, tap-time lookup and key check as the vertical
                            // handlers.
                            JustAddedMessages mCurrent = productList.get(getAdapterPosition());
                            if(mCurrent != null)
                            {
                                try
                                {

                                  if(mCurrent.getKey() != null) {
                                      if (mCurrent.getIndustry().equalsIgnoreCase("webSeries")) {

                                          Intent intent = new Intent(ctx, WebDetailActivity.class);
                                          intent.putExtra("url", mCurrent.getImageUrlHorizontal());
                                          intent.putExtra("DriveUrl", mCurrent.getDriveImageUrlHorizontal());
                                          intent.putExtra("verticalImage", mCurrent.getImageUrlVertical());
                                          intent.putExtra("driveVerticalImage", mCurrent.getDriveImageUrlVertical());
                                          intent.putExtra("key", mCurrent.getKey());
                                          if (mCurrent.getLatest().equalsIgnoreCase("FALSE")) {
                                              intent.putExtra("episodeNo", "1");
                                          } else {
                                              intent.putExtra("episodeNo", mCurrent.getLatest());
                                          }
                                          intent.putExtra("activity", mCurrent.getActivity());
                                          intent.putExtra("videoUrl", mCurrent.getVideoUrl());
                                          intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                                          intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                                          intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                                          intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                                          intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                                          intent.putExtra("flag", "1");

                                          intent.putExtra("fullName", mCurrent.getMovieName());

                                          intent.putExtra("season", mCurrent.getPath());
                                          intent.putExtra("recentBackFlag", 2);
                                          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                          ctx.startActivity(intent);


                                      } else {

                                          Intent intent = new Intent(ctx, DetailActivity.class);
                                          intent.putExtra("url", mCurrent.getVideoUrl());
                                          intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                                          intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                                          intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                                          intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                                          intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                                          intent.putExtra("movieName", mCurrent.getMovieName());
                                          intent.putExtra("imbd", mCurrent.getImbd());
                                          intent.putExtra("imageHorizontalPoster", mCurrent.getImageUrlHorizontal());
                                          intent.putExtra("imageVericalPoster", mCurrent.getImageUrlVertical());
                                          intent.putExtra("driveImageHorizontalPoster", mCurrent.getDriveImageUrlHorizontal());
                                          intent.putExtra("driveImageVerticalPoster", mCurrent.getDriveImageUrlVertical());

                                          if (mCurrent.getIndustry().equalsIgnoreCase("short movie")) {
                                              intent.putExtra("Catergory", mCurrent.getIndustry());
                                          } else {
                                              intent.putExtra("Catergory", mCurrent.getCatergory());
                                          }
                                          intent.putExtra("activity", mCurrent.getActivity());
                                          intent.putExtra("shareUrl", mCurrent.getHtmlFile());
                                          intent.putExtra("rating", mCurrent.getRating());
                                          intent.putExtra("key", mCurrent.getKey());
                                          intent.putExtra("path", mCurrent.getPath());
                                          intent.putExtra("Industry", mCurrent.getIndustry());
                                          intent.putExtra("latest", mCurrent.getLatest());
                                          intent.putExtra("latestCatergory", mCurrent.getLatestCatergory());
                                          intent.putExtra("backFlag", 4);
                                          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                          ctx.startActivity(intent);
                                      }
                                  }
                                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });


                    // imageView again takes its own taps, so it needs its own copy of the card
                    // handler.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (getAdapterPosition() < 0) {
                                return;
                            }
                            JustAddedMessages mCurrent = productList.get(getAdapterPosition());
                            if(mCurrent != null)
                            {
                              try
                              {

                                  if(mCurrent.getKey() != null) {
                                      if (mCurrent.getIndustry().equalsIgnoreCase("webSeries")) {

                                          Intent intent = new Intent(ctx, WebDetailActivity.class);
                                          intent.putExtra("url", mCurrent.getImageUrlHorizontal());
                                          intent.putExtra("DriveUrl", mCurrent.getDriveImageUrlHorizontal());
                                          intent.putExtra("verticalImage", mCurrent.getImageUrlVertical());
                                          intent.putExtra("driveVerticalImage", mCurrent.getDriveImageUrlVertical());
                                          intent.putExtra("key", mCurrent.getKey());
                                          if (mCurrent.getLatest().equalsIgnoreCase("FALSE")) {
                                              intent.putExtra("episodeNo", "1");
                                          } else {
                                              intent.putExtra("episodeNo", mCurrent.getLatest());
                                          }
                                          intent.putExtra("activity", mCurrent.getActivity());
                                          intent.putExtra("videoUrl", mCurrent.getVideoUrl());
                                          intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                                          intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                                          intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                                          intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                                          intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                                          intent.putExtra("flag", "1");

                                          intent.putExtra("fullName", mCurrent.getMovieName());

                                          intent.putExtra("season", mCurrent.getPath());
                                          intent.putExtra("recentBackFlag", 2);
                                          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                          ctx.startActivity(intent);


                                      } else {

                                          Intent intent = new Intent(ctx, DetailActivity.class);
                                          intent.putExtra("url", mCurrent.getVideoUrl());
                                          intent.putExtra("urlSecond", mCurrent.getVideoUrlSecond());
                                          intent.putExtra("downloadUrlFirst", mCurrent.getDownloadUrlFirst());
                                          intent.putExtra("downloadUrlSecond", mCurrent.getDownloadUrlSecond());
                                          intent.putExtra("directLinkFirst", mCurrent.getDirectLinkFirst());
                                          intent.putExtra("directLinkSecond", mCurrent.getDirectLinkSecond());
                                          intent.putExtra("movieName", mCurrent.getMovieName());
                                          intent.putExtra("imbd", mCurrent.getImbd());
                                          intent.putExtra("imageHorizontalPoster", mCurrent.getImageUrlHorizontal());
                                          intent.putExtra("imageVericalPoster", mCurrent.getImageUrlVertical());
                                          intent.putExtra("driveImageHorizontalPoster", mCurrent.getDriveImageUrlHorizontal());
                                          intent.putExtra("driveImageVerticalPoster", mCurrent.getDriveImageUrlVertical());

                                          if (mCurrent.getIndustry().equalsIgnoreCase("short movie")) {
                                              intent.putExtra("Catergory", mCurrent.getIndustry());
                                          } else {
                                              intent.putExtra("Catergory", mCurrent.getCatergory());
                                          }
                                          intent.putExtra("activity", mCurrent.getActivity());
                                          intent.putExtra("shareUrl", mCurrent.getHtmlFile());
                                          intent.putExtra("rating", mCurrent.getRating());
                                          intent.putExtra("Industry", mCurrent.getIndustry());
                                          intent.putExtra("latest", mCurrent.getLatest());
                                          intent.putExtra("key", mCurrent.getKey());
                                          intent.putExtra("path", mCurrent.getPath());
                                          intent.putExtra("latestCatergory", mCurrent.getLatestCatergory());
                                          intent.putExtra("backFlag", 4);
                                          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                          ctx.startActivity(intent);
                                      }
                                  }
                              } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                  e.printStackTrace();
                              }

                            }
                        }
                    });

                }


    }



    /**
     * Converts with the system display density and truncates; for example, 200 dp at density 2.75
     * gives 550 pixels and 110 dp gives 302.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The inverse conversion, also truncating: 1080 pixels at density 2.75 gives 392 dp rather
     * than 392.7.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }


}
}
