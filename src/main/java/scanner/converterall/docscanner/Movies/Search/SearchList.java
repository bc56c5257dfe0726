package scanner.converterall.docscanner.Movies.Search;

/**
 * One search result row for SearchAdapter: the title and its poster URLs.
 */
public class SearchList {
    private final String name;
    private final String imageUrl;
    private final String driveImageUrl;

    public SearchList(String name, String imageUrl, String driveImageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.driveImageUrl = driveImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDriveImageUrl() {
        return driveImageUrl;
    }
}
