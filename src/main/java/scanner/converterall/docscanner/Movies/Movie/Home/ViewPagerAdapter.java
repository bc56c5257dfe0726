/*
 * Supplies the pages of a ViewPager carousel from a list of JustAddedMessages, inflating one
 * custom_layout page per list item. instantiateItem turns a page into either a native ad slot
 * (items flagged for ads, except position 0) or a title page with a poster, a quality badge, a
 * language label, two server buttons and a tappable poster. The button handlers go through
 * playVideo, which picks a player activity or a detail screen from the adapter's flag and the
 * item's activity and industry fields. driveImageLoad and myDataLoad are chosen by a shared
 * preference to fetch the poster. Each page view is added to the container and also serves as the
 * page's key, which isViewFromObject and destroyItem rely on.
 */
package scanner.converterall.docscanner.Movies.Movie.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import scanner.converterall.docscanner.Lib.RoundRectCornerImageView;
import scanner.converterall.docscanner.Movies.Movie.JustAdded.JustAddedMessages;
import scanner.converterall.docscanner.Movies.Player.DrivePlayer;
import scanner.converterall.docscanner.Movies.Player.VideoPlayer;
import scanner.converterall.docscanner.Movies.Player.Youtube;
import scanner.converterall.docscanner.Movies.WebSeries.WebDetailActivity;
import scanner.converterall.docscanner.R;

/**
 * Adapter state is fixed at construction; flag selects direct playback (0) or opening detail
 * screens (any other value) when a server button is pressed.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Used as the source for the inflater, resources, shared preferences and ad rendering, and to
     * start every activity launched from a page.
     */
    private final Activity context;
    /**
     * getCount reads this list's size directly, so adding or removing items only shows up after
     * the pager is told through notifyDataSetChanged.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Read in playVideo: 0 launches a player straight away, any other value routes through the
     * bottom sheet check and the detail screens.
     */
    private final int flag;
    /**
     * May be null when the three-argument constructor is used; playVideo checks for null before
     * reading its state.
     */
    private final BottomSheetBehavior bottomSheetBehavior;


    /**
     * Used where the hosting screen has a bottom sheet that a server button press should dismiss
     * before it navigates.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag, BottomSheetBehavior bottomSheetBehavior) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    /**
     * Leaves the bottom sheet null, so in non-zero flag mode playVideo always goes straight to a
     * detail screen.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior= null;
    }

    @Override
    public int getCount() {
        // One page per list item, counting items that render as ads.
        return productList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // This lookup sits outside the try block, so a missing inflater throws a
        // NullPointerException out of instantiateItem instead of being printed.
        LayoutInflater inflater = Objects.requireNonNull(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)));
        // Inflated with attachToRoot false; the view is attached later by container.addView on
        // each return path.
        View view = inflater.inflate(R.layout.custom_layout, container, false);

        // A NullPointerException or ArrayIndexOutOfBoundsException anywhere below is only printed,
        // and the page, possibly half configured, is still added and returned at the end.
        try {
            final RelativeLayout posterLayout = view.findViewById(R.id.poster_Layout);
            final RelativeLayout bannerLayout = view.findViewById(R.id.banner_container);
            final RelativeLayout bannerContainerLayout = view.findViewById(R.id.banner_container_layout);
            final TextView printText=view.findViewById(R.id.printText);
            final TextView languageText=view.findViewById(R.id.languageText);
            final RelativeLayout printLayout = view.findViewById(R.id.printLayout);
            final RelativeLayout languageLayout = view.findViewById(R.id.languageLayout);
            final RelativeLayout playLayout = view.findViewById(R.id.playLayout);
            final Button firstServerButton = view.findViewById(R.id.button1);
            final Button secondServerButton = view.findViewById(R.id.button2);
            // Default state for a title page: the server buttons stay hidden until the poster is
            // tapped, and the quality and language badges are shown.
            playLayout.setVisibility(View.GONE);
            printLayout.setVisibility(View.VISIBLE);
            languageLayout.setVisibility(View.VISIBLE);
            final JustAddedMessages product = productList.get(position);

            // Position 0 is never turned into an ad, so the first page always shows a title even
            // if its item is flagged for an ad.
            if (product.isShowFacbookAd() && position != 0) {
                posterLayout.setVisibility(View.GONE);
                bannerContainerLayout.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.VISIBLE);
                printLayout.setVisibility(View.GONE);
                languageLayout.setVisibility(View.GONE);
                // A new native ad object and request are made each time this page is instantiated,
                // including when the pager recreates a page it destroyed earlier.
                final NativeAd nativeAd = new NativeAd(context, "YOUR_FB_NATIVE_AD_PLACEMENT_ID");
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Runs asynchronously once the ad arrives. It renders the ad into a
                        // template with fixed colours and fills the banner container that was made
                        // visible above.
                        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                                .setBackgroundColor(Color.parseColor("#7b9052"))
                                .setTitleTextColor(Color.BLACK)
                                .setDescriptionTextColor(Color.BLACK)
                                .setButtonColor(Color.YELLOW)
                                .setButtonTextColor(Color.BLACK);
                        android.view.View adView = NativeAdView.render(context, nativeAd, nativeAdViewAttributes);
                        bannerLayout.addView(adView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        // Native ad is loaded and ready to be displayed

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };
                // If the load config is rejected with IllegalArgumentException, the error is
                // printed and the page stays an empty ad slot.
                try {
                    nativeAd.loadAd(
                            nativeAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Ad pages show only the native ad, without poster setup
                container.addView(view);
                return view;
            } else {
                // The rating field drives the quality badge. For example, rating "HD 1080p" with
                // industry "Bollywood" fails the first two tests, enters the industry branch, is
                // not webSeries or pDVDRip, and matches the last test, giving a green "HD". A
                // rating such as "CAM" with a non-null industry matches nothing, so the badge
                // keeps the layout's own text and background.
                if (product.getRating() == null || product.getRating().equalsIgnoreCase("")) {
                    printText.setText("N/A");
                } else if (product.getRating().equalsIgnoreCase("FALSE") || (product.getRating().equalsIgnoreCase("English") || product.getRating().equalsIgnoreCase("Hindi"))) {
                    printText.setText("HD");
                    printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                } else if (product.getIndustry() != null) {
                    if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                        printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                        printText.setText("HD");
                    } else if (product.getRating().equalsIgnoreCase("pDVDRip")) {
                        printText.setText("pDVD");
                        printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_layout_shadow));
                    } else if (product.getRating().equalsIgnoreCase("HD 720p") || product.getRating().equalsIgnoreCase("HD 1080p")) {
                        printText.setText("HD");
                        printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                    }
                }
                // The language label is set only when htmlFile is non-null: an empty htmlFile
                // gives "N/A", and otherwise the industry decides. For example, "South" gives
                // "Hindi" and "HollywoodEnglish" gives "English". A null htmlFile or a null
                // industry leaves the label as inflated.
                if (product.getHtmlFile()!=null){
                    if (product.getHtmlFile().equalsIgnoreCase("")){
                        languageText.setText("N/A");
                    } else if (product.getIndustry() != null) {
                        if (product.getIndustry().equalsIgnoreCase("Bollywood") || product.getIndustry().equalsIgnoreCase("South")) {
                            languageText.setText("Hindi");
                        } else if (product.getIndustry().equalsIgnoreCase("Hollywood")) {
                            languageText.setText("Dubbed");
                        } else if (product.getIndustry().equalsIgnoreCase("HollywoodEnglish")) {
                            languageText.setText("English");
                        } else if (product.getIndustry().equalsIgnoreCase("Punjabi")) {
                            languageText.setText("Punjabi");
                        } else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                            // For web series the rating field is shown as the language, so a
                            // rating of "English" displays "English".
                            languageText.setText(product.getRating());
                        }
                        else {
                            languageText.setText("N/A");
                        }
                    }
                }
                // Title pages show the poster and hide both ad containers.
                posterLayout.setVisibility(View.VISIBLE);
                bannerContainerLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
            }


            ImageView informationIcon = view.findViewById(R.id.information);
            TextView movieName = view.findViewById(R.id.movieName);
            movieName.setText(product.getMovieName());
            RoundRectCornerImageView posterImage = view.findViewById(R.id.imageView);


            if (flag == 0) {
                informationIcon.setVisibility(View.GONE);
            } else {
                informationIcon.setVisibility(View.GONE);
            }

            // A videoUrl of "FALSE" (any case) marks the title as missing on this server and shows
            // a toast pointing to server 2. A null url is still passed to playVideo, so the
            // launched screen receives a null "url" extra.
            firstServerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getVideoUrl() != null) {
                        if (product.getVideoUrl().equalsIgnoreCase("FALSE")) {
                            Toast.makeText(context, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                        } else {
                            playVideo(product.getVideoUrl(), product);
                        }
                    } else {
                        playVideo(product.getVideoUrl(), product);
                    }

                }
            });
            // Mirrors the first button, using the second server URL and pointing back to server 1
            // when that URL is "FALSE".
            secondServerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.getVideoUrlSecond() != null) {
                        if (product.getVideoUrlSecond().equalsIgnoreCase("FALSE")) {
                            Toast.makeText(context, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                        } else {
                            playVideo(product.getVideoUrlSecond(), product);
                        }
                    } else {
                        playVideo(product.getVideoUrlSecond(), product);
                    }

                }
            });
            // A poster tap on a web series always opens WebDetailActivity, whatever the flag. For
            // other titles it toggles the row of server buttons. Comparing from the literal side
            // sends a null industry to the toggle branch instead of throwing.
            posterImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Created fresh on every tap; AutoStopScroll is called on this new instance
                    // when the button row opens.
                    MovieFragment movieFragment = new MovieFragment();
                    if ("webSeries".equalsIgnoreCase(product.getIndustry())) {
                        try {
                            Intent intent = new Intent(context, WebDetailActivity.class);
                            intent.putExtra("url", product.getImageUrlHorizontal());
                            intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            intent.putExtra("verticalImage", product.getImageUrlVertical());
                            intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                            intent.putExtra("key", product.getKey());
                            // The episode number and flag go in as Strings here, unlike the int
                            // "flag" extras that playVideo sends to the player activities.
                            intent.putExtra("episodeNo", "1");
                            intent.putExtra("flag", "1");
                            intent.putExtra("fullName", product.getMovieName());
                            intent.putExtra("season", product.getPath());
                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(intent);
                        }catch (NullPointerException e ){
                            e.printStackTrace();
                        }

                    } else {
                        if (playLayout.getVisibility() == View.GONE) {
                            playLayout.setVisibility(View.VISIBLE);
                            movieFragment.AutoStopScroll();
                        } else {
                            playLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Sends both server URLs to DetailActivity. The "shareUrl" extra carries the htmlFile
            // value.
            informationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("url", product.getVideoUrl());
                    intent.putExtra("urlSecond", product.getVideoUrlSecond());
                    intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                    intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                    intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                    intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                    intent.putExtra("movieName", product.getMovieName());
                    intent.putExtra("imbd", product.getImbd());
                    intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                    intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                    intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                    intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                    intent.putExtra("Catergory", product.getCatergory());
                    intent.putExtra("activity", product.getActivity());
                    intent.putExtra("shareUrl", product.getHtmlFile());
                    intent.putExtra("rating", product.getRating());
                    intent.putExtra("Industry", product.getIndustry());
                    intent.putExtra("latest", product.getLatest());
                    intent.putExtra("key", product.getKey());
                    intent.putExtra("path", product.getPath());
                    intent.putExtra("latestCatergory", product.getLatestCatergory());
                    context.startActivity(intent);
                }
            });
            // The drive-image preference picks the poster source: a stored value other than "true"
            // (any case), such as "false", uses myDataLoad, while "true" or no stored value tries
            // the drive image first through driveImageLoad.
            if (context!=null){
                SharedPreferences sharedBannerImage = context.getSharedPreferences("MonkeyPhoneAllValues", Context.MODE_PRIVATE);
                try {
                    String driveSaveValue = sharedBannerImage.getString("driveImageShowOrNot", null);
                    if (driveSaveValue != null) {
                        if (driveSaveValue.equalsIgnoreCase("true")) {
                            driveImageLoad(product,posterImage);
                        } else {
                            myDataLoad(product, posterImage);
                        }
                    } else {
                        driveImageLoad(product,posterImage);
                    }
                }catch (IllegalArgumentException | NullPointerException illegalArgumentException){
                    illegalArgumentException.printStackTrace();
                }
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
        // ViewPager needs each page added to the container; the same view is returned as the page
        // key.
        container.addView(view);
        return view;
    }


    /**
     * With flag 0 it switches on the item's activity string: "1" opens VideoPlayer, "2" opens
     * Youtube, and any other value opens DrivePlayer. A null activity makes the String switch
     * throw a NullPointerException, which is caught, so nothing opens. With any other flag it
     * opens DetailActivity or WebDetailActivity instead, unless an expanded bottom sheet is hidden
     * first.
     */
    private void playVideo(String videoUrl, JustAddedMessages product) {
        if (flag == 0) {
            try {
                switch (product.getActivity()) {
                    case "1":
                        Intent intent = new Intent(context, VideoPlayer.class);
                        intent.putExtra("url", videoUrl);
                        intent.putExtra("movieName", product.getMovieName());
                        // VideoPlayer is the only player given flag 3, a catergoryFlag and the
                        // directLinkSecond extra; Youtube and DrivePlayer get flag 0.
                        intent.putExtra("flag", 3);
                        intent.putExtra("catergoryFlag", 0);
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("episode", "1");
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        intent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent);
                        break;
                    case "2":
                        Intent intent1 = new Intent(context, Youtube.class);
                        intent1.putExtra("url", videoUrl);
                        intent1.putExtra("movieName", product.getMovieName());
                        intent1.putExtra("flag", 0);
                        intent1.putExtra("key", product.getKey());
                        intent1.putExtra("path", product.getPath());
                        intent1.putExtra("episode", "1");
                        intent1.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent1.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent1.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent1.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent1.putExtra("Catergory", product.getCatergory());
                        intent1.putExtra("activity", product.getActivity());
                        intent1.putExtra("rating", product.getRating());
                        intent1.putExtra("Industry", product.getIndustry());
                        intent1.putExtra("latestCatergory", product.getLatestCatergory());
                        intent1.putExtra("latest", product.getLatest());
                        intent1.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent1);
                        break;
                    default:
                        Intent intent2 = new Intent(context, DrivePlayer.class);
                        intent2.putExtra("url", videoUrl);
                        intent2.putExtra("flag", 0);
                        intent2.putExtra("movieName", product.getMovieName());
                        intent2.putExtra("key", product.getKey());
                        intent2.putExtra("path", product.getPath());
                        intent2.putExtra("episode", "1");
                        intent2.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent2.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent2.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent2.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent2.putExtra("Catergory", product.getCatergory());
                        intent2.putExtra("activity", product.getActivity());
                        intent2.putExtra("rating", product.getRating());
                        intent2.putExtra("Industry", product.getIndustry());
                        intent2.putExtra("latestCatergory", product.getLatestCatergory());
                        intent2.putExtra("latest", product.getLatest());
                        intent2.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent2);
                        break;
                }
            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            }
        } else {
            // While the sheet is expanded, a button press only hides it, and a second press is
            // needed to navigate.
            if (bottomSheetBehavior!=null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                try {
                    // An item with a null key does nothing. A null industry throws at the next
                    // check, and the exception is caught and printed.
                    if (product.getKey() != null) {
                        if (!product.getIndustry().equalsIgnoreCase("webSeries")) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("urlSecond", product.getVideoUrlSecond());
                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                            intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                            intent.putExtra("movieName", product.getMovieName());
                            intent.putExtra("imbd", product.getImbd());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            // For "short movie" items the industry value is sent as the category,
                            // replacing the item's own category.
                            if (product.getIndustry().equalsIgnoreCase("short movie")) {
                                intent.putExtra("Catergory", product.getIndustry());
                            } else {
                                intent.putExtra("Catergory", product.getCatergory());
                            }
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("shareUrl", product.getHtmlFile());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("path", product.getPath());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            context.startActivity(intent);
                        } else {
                            // Web series open the same screen with the same extras as a poster tap
                            // on a web series page.
                            Intent intent = new Intent(context, WebDetailActivity.class);
                            intent.putExtra("url", product.getImageUrlHorizontal());
                            intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            intent.putExtra("verticalImage", product.getImageUrlVertical());
                            intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("episodeNo", "1");
                            intent.putExtra("flag", "1");
                            intent.putExtra("fullName", product.getMovieName());
                            intent.putExtra("season", product.getPath());
                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(intent);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Tries the drive horizontal image through Glide first. If that load fails, Picasso loads the
     * regular horizontal URL, resized to 400x400, with the banner drawable as placeholder and
     * error image.
     */
    private void driveImageLoad( final JustAddedMessages product, final ImageView imageView) {
        try {
            Glide.with(context)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // The Picasso fallback runs inside Glide's failure callback; its
                                // own argument and null errors are printed instead of escaping the
                                // listener.
                                Picasso.get().load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(imageView);
                            } catch (IllegalArgumentException | NullPointerException illegalArgumentException) {
                                illegalArgumentException.printStackTrace();
                            }
                            // Returning true tells Glide the failure is handled, so Glide does not
                            // apply its own failure handling to the view while Picasso is loading
                            // into it.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (IllegalArgumentException | NullPointerException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
    }

    /**
     * Loads only the regular horizontal poster URL through Glide, with the banner drawable as
     * placeholder and error image and no second source.
     */
    private void myDataLoad(final JustAddedMessages product, final ImageView imageView) {
        try {
            Glide.with(context)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning true keeps Glide from calling the target's failure
                            // handling, so the view keeps the placeholder rather than being
                            // switched to the error drawable; here both are the same drawable.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);

        }catch (IllegalArgumentException | NullPointerException exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast assumes custom_layout's root is a RelativeLayout; any other root type would
        // make removing a page throw ClassCastException.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key, as returned by instantiateItem.
        return view == object;
    }
}
