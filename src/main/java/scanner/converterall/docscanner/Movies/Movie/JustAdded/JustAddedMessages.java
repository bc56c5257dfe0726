/*
 * Holds one list entry as plain fields that Gson fills and writes, plus constructors for each kind
 * of entry the app builds in code. Each constructor sets only the fields of its kind and leaves
 * the rest null. Readers choose which getters mean something for the entry they have.
 */
package scanner.converterall.docscanner.Movies.Movie.JustAdded;

import android.graphics.drawable.Drawable;

/**
 * One entry of every list the app shows and caches with Gson: a catalogue item (movie, series
 * row or short), an own-ad image with its link, a share target, a search-history text or a
 * recently watched item. Field names are the JSON keys of the server replies and of the caches.
 */
public class JustAddedMessages {
    private String id;
    private String activity;
    private String ImageUrlHorizontal;
    private String ImageUrlVertical;
    private String videoUrl;
    private String videoUrlSecond;
    private String downloadUrlOne;
    private String downloadUrlSecond;
    private String directOne;
    private String directSecond;
    private String movieName;
    private String imbd;
    private String catergory;
    private String rating;
    private String htmlFile;
    /**
     * Gson matches this capitalised name exactly, as it does ImageUrlHorizontal and
     * ImageUrlVertical, so renaming any of them stops cached and server data from filling the
     * field.
     */
    private String Industry;
    private String latest;
    private String latestCatergory;
    private String keyName;
    private String pathName;
    private String driveImageUrlHorizontal;
    private String driveImageUrlVertical;
    private String imageUrl;
    private String advertismentUrl;
    private String appName;
    private String packageName;
    private String searchText;
    /**
     * currentTime and totalTime have no constructor, so only Gson parsing sets them.
     */
    private String currentTime;
    private String totalTime;
    /**
     * Left false when the JSON has no such key.
     */
    private boolean showFacbookAd;
    /**
     * Gson skips transient fields, so the icon is never written to or read from a cache and is
     * null in any parsed entry.
     */
    private transient Drawable icon;

    /**
     * Gson can build entries through this no-argument constructor, after which every field missing
     * from the JSON stays null or false.
     */
    public JustAddedMessages() {
    }

    /**
     * An own-ad entry: only the image and its link are set.
     */
    public JustAddedMessages(String imageUrl, String advertismentUrl) {
        this.imageUrl = imageUrl;
        this.advertismentUrl = advertismentUrl;
    }

    /**
     * A catalogue entry without an id; id stays null.
     */
    public JustAddedMessages(String activity, String ImageUrlHorizontal, String ImageUrlVertical, String videoUrl, String videoUrlSecond, String downloadUrlOne, String downloadUrlSecond, String directOne, String directSecond, String movieName, String imbd, String catergory, String rating, String htmlFile, String Industry, String latest, String latestCatergory, String keyName, String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.activity = activity;
        this.ImageUrlHorizontal = ImageUrlHorizontal;
        this.ImageUrlVertical = ImageUrlVertical;
        this.videoUrl = videoUrl;
        this.videoUrlSecond = videoUrlSecond;
        this.downloadUrlOne = downloadUrlOne;
        this.downloadUrlSecond = downloadUrlSecond;
        this.directOne = directOne;
        this.directSecond = directSecond;
        this.movieName = movieName;
        this.imbd = imbd;
        this.catergory = catergory;
        this.rating = rating;
        this.htmlFile = htmlFile;
        this.Industry = Industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.keyName = keyName;
        this.pathName = pathName;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    public JustAddedMessages(String id, String activity, String ImageUrlHorizontal, String ImageUrlVertical, String videoUrl, String videoUrlSecond, String downloadUrlOne, String downloadUrlSecond, String directOne, String directSecond, String movieName, String imbd, String catergory, String rating, String htmlFile, String Industry, String latest, String latestCatergory, String keyName, String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        // Delegates to the catalogue constructor, then adds the id on top.
        this(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne, directSecond, movieName, imbd, catergory, rating, htmlFile, Industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical);
        this.id = id;
    }

    /**
     * A share-target entry: the icon is kept in memory only, as the transient field shows.
     */
    public JustAddedMessages(Drawable icon, String appName, String packageName) {
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }

    /** A search-history entry: the text the user searched for. */
    public JustAddedMessages(String searchText) {
        this.searchText = searchText;
    }

    public String getActivity() {
        return activity;
    }

    public String getImageUrlHorizontal() {
        return ImageUrlHorizontal;
    }

    public String getImageUrlVertical() {
        return ImageUrlVertical;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrlSecond() {
        return videoUrlSecond;
    }

    public String getDownloadUrlFirst() {
        return downloadUrlOne;
    }

    public String getDownloadUrlSecond() {
        return downloadUrlSecond;
    }

    /**
     * Returns directOne, which MoreActivity reads as a comma-separated genre list for web series.
     */
    public String getDirectLinkFirst() {
        return directOne;
    }

    public String getDirectLinkSecond() {
        return directSecond;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImbd() {
        return imbd;
    }

    /**
     * Returns the category text as stored; MoreActivity compares it ignoring case, while
     * MovieFragment groups rows by the exact text.
     */
    public String getCatergory() {
        return catergory;
    }

    public String getRating() {
        return rating;
    }

    public String getHtmlFile() {
        return htmlFile;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getLatest() {
        return latest;
    }

    public String getLatestCatergory() {
        return latestCatergory;
    }

    /**
     * getKey and getPath return keyName and pathName.
     */
    public String getKey() {
        return keyName;
    }

    public String getPath() {
        return pathName;
    }

    public String getDriveImageUrlHorizontal() {
        return driveImageUrlHorizontal;
    }

    public String getDriveImageUrlVertical() {
        return driveImageUrlVertical;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdverstimentUrl() {
        return advertismentUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isShowFacbookAd() {
        return showFacbookAd;
    }
}
