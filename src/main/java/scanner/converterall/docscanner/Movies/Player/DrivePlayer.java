package scanner.converterall.docscanner.Movies.Player;

/**
 * Plays a title whose activity code is neither "1" nor "2" (a cloud-drive link): like Youtube,
 * the page of the extra "url" in a WebView.
 */
public class DrivePlayer extends Youtube {
}
