/*
 * Holds one immutable snapshot of remote settings as 67 strings, all filled by a single
 * constructor call and read back through plain getters. No parsing, trimming, validation or
 * defaulting happens here: whatever text, or null, the caller passes is exactly what a getter
 * later returns. Every field is final and there are no setters, so reflecting a changed
 * configuration means building a new instance. The constructor takes its values by position and
 * all of them are String, so a caller that passes two values in swapped order still compiles and
 * silently stores each under the other's name.
 */
package scanner.converterall.docscanner.Adapter;

/**
 * The app's remote configuration: the first record of getAllMixData.php's allMixDataList, one
 * field per JSON key in reply order. Two getters are named apart from their keys:
 * getNewInfoShowIconOrNotValue (NewInfoShowIconOrNot) and getAdmobAppCloseImageUrl
 * (AppCloseImageUrl, the image of the app-closed notice).
 */
public class MixList {
    /**
     * Kept as text like every other value, so comparisons against it must be string comparisons,
     * not numeric ones.
     */
    private final String id;
    private final String appName;
    private final String appSize;
    private final String appSizeUrl;
    /**
     * The fields sharing a prefix sit next to each other in declaration, parameter and assignment
     * order; keep a new key inside its prefix group in all three places so the lists stay easy to
     * check against each other.
     */
    private final String finalAppCloseAnyText;
    private final String finalAppCloseAppName;
    private final String finalAppCloseButtonText;
    private final String finalAppCloseContact;
    private final String finalAppCloseDownloadLink;
    private final String finalAppCloseDownloadLocation;
    private final String finalAppCloseDownloadThroughButtonLink;
    private final String finalAppCloseFlag;
    private final String finalAppCloseSubTitle;
    private final String finalAppCloseTitle;
    private final String shareBoxApkFileName;
    private final String shareBoxValue;
    private final String topMessagesMessage;
    private final String topMessageText;
    private final String topMessageValue;
    /**
     * The admob-prefixed values are stored as given; an empty or null id comes back unchanged from
     * its getter, and nothing here checks that it is well formed.
     */
    private final String admobAdLayout;
    private final String admobAppClose;
    private final String admobAppodealid;
    private final String admobBannerid;
    private final String admobDatabaseUse;
    private final String admobDownloadButtonShowOrNot;
    private final String admobForPathFirebaseUseOrNot;
    private final String admobInterstitialid;
    private final String admobMovieParts;
    private final String admobNativeid;
    private final String admobPathUrl;
    private final String admobPlayerSuggestionList;
    /**
     * This field breaks the admob prefix, and its accessor follows the field name,
     * getAppMobSuggestionList, rather than the prefix.
     */
    private final String appMobSuggestionList;
    private final String admobUrlPath;
    private final String admobVideoid;
    private final String admobWebSeriesSeason;
    private final String appCloseImageUrl;
    private final String appCloseText;
    private final String appCloseValue;
    private final String appDownloadLinklink;
    private final String appDownloadLinkShowOrNot;
    private final String appVersionAppName;
    private final String appVersionBackButtonPress;
    private final String appVersionFlag;
    private final String appVersionImageUrl;
    private final String appVersionPlayStoreUpdateShow;
    private final String appVersionShowDialogBoxOrNot;
    private final String appVersionSize;
    private final String appVersionText;
    private final String appVersionUrl;
    private final String appVersionValue;
    private final String downloadOtherApkFileApkUrl;
    private final String downloadOtherApkFileAppName;
    private final String downloadOtherApkFileText;
    private final String downloadOtherApkFileValue;
    private final String navigationSliderPosterImageUrl;
    private final String newInstructionDialogBoxImageUrl;
    private final String newInstructionDialogBoxText;
    private final String newInstructionDialogBoxValue;
    private final String onlyLatestListValue;
    private final String onlyLatestListWebSeriesValue;
    private final String shareImageImageUrl;
    private final String shareImageShareText;
    private final String showRatingBoxValue;
    private final String newInformationTitle;
    private final String newInformationMessage;
    private final String newInformationImageUrl;
    private final String newInfoShowIconOrNot;

    /**
     * Each of the 67 parameters goes to the field of the same name with no copying; since String
     * is immutable, sharing the references with the caller cannot let later changes leak in.
     */
    public MixList(String id,
                   String appName,
                   String appSize,
                   String appSizeUrl,
                   String finalAppCloseAnyText,
                   String finalAppCloseAppName,
                   String finalAppCloseButtonText,
                   String finalAppCloseContact,
                   String finalAppCloseDownloadLink,
                   String finalAppCloseDownloadLocation,
                   String finalAppCloseDownloadThroughButtonLink,
                   String finalAppCloseFlag,
                   String finalAppCloseSubTitle,
                   String finalAppCloseTitle,
                   String shareBoxApkFileName,
                   String shareBoxValue,
                   String topMessagesMessage,
                   String topMessageText,
                   String topMessageValue,
                   String admobAdLayout,
                   String admobAppClose,
                   String admobAppodealid,
                   String admobBannerid,
                   String admobDatabaseUse,
                   String admobDownloadButtonShowOrNot,
                   String admobForPathFirebaseUseOrNot,
                   String admobInterstitialid,
                   String admobMovieParts,
                   String admobNativeid,
                   String admobPathUrl,
                   String admobPlayerSuggestionList,
                   String appMobSuggestionList,
                   String admobUrlPath,
                   String admobVideoid,
                   String admobWebSeriesSeason,
                   String appCloseImageUrl,
                   String appCloseText,
                   String appCloseValue,
                   String appDownloadLinklink,
                   String appDownloadLinkShowOrNot,
                   String appVersionAppName,
                   String appVersionBackButtonPress,
                   String appVersionFlag,
                   String appVersionImageUrl,
                   String appVersionPlayStoreUpdateShow,
                   String appVersionShowDialogBoxOrNot,
                   String appVersionSize,
                   String appVersionText,
                   String appVersionUrl,
                   String appVersionValue,
                   String downloadOtherApkFileApkUrl,
                   String downloadOtherApkFileAppName,
                   String downloadOtherApkFileText,
                   String downloadOtherApkFileValue,
                   String navigationSliderPosterImageUrl,
                   String newInstructionDialogBoxImageUrl,
                   String newInstructionDialogBoxText,
                   String newInstructionDialogBoxValue,
                   String onlyLatestListValue,
                   String onlyLatestListWebSeriesValue,
                   String shareImageImageUrl,
                   String shareImageShareText,
                   String showRatingBoxValue,
                   String newInformationTitle,
                   String newInformationMessage,
                   String newInformationImageUrl,
                   String newInfoShowIconOrNot) {
        // Assignments run in the same order as the parameters and the field declarations, so
        // adding a key means adding it in all three lists at the matching spot; a missing
        // assignment to a final field is a compile error.
        this.id = id;
        this.appName = appName;
        this.appSize = appSize;
        this.appSizeUrl = appSizeUrl;
        this.finalAppCloseAnyText = finalAppCloseAnyText;
        this.finalAppCloseAppName = finalAppCloseAppName;
        this.finalAppCloseButtonText = finalAppCloseButtonText;
        this.finalAppCloseContact = finalAppCloseContact;
        this.finalAppCloseDownloadLink = finalAppCloseDownloadLink;
        this.finalAppCloseDownloadLocation = finalAppCloseDownloadLocation;
        this.finalAppCloseDownloadThroughButtonLink = finalAppCloseDownloadThroughButtonLink;
        this.finalAppCloseFlag = finalAppCloseFlag;
        this.finalAppCloseSubTitle = finalAppCloseSubTitle;
        this.finalAppCloseTitle = finalAppCloseTitle;
        this.shareBoxApkFileName = shareBoxApkFileName;
        this.shareBoxValue = shareBoxValue;
        this.topMessagesMessage = topMessagesMessage;
        this.topMessageText = topMessageText;
        this.topMessageValue = topMessageValue;
        this.admobAdLayout = admobAdLayout;
        this.admobAppClose = admobAppClose;
        this.admobAppodealid = admobAppodealid;
        this.admobBannerid = admobBannerid;
        this.admobDatabaseUse = admobDatabaseUse;
        this.admobDownloadButtonShowOrNot = admobDownloadButtonShowOrNot;
        this.admobForPathFirebaseUseOrNot = admobForPathFirebaseUseOrNot;
        this.admobInterstitialid = admobInterstitialid;
        this.admobMovieParts = admobMovieParts;
        this.admobNativeid = admobNativeid;
        this.admobPathUrl = admobPathUrl;
        this.admobPlayerSuggestionList = admobPlayerSuggestionList;
        this.appMobSuggestionList = appMobSuggestionList;
        this.admobUrlPath = admobUrlPath;
        this.admobVideoid = admobVideoid;
        this.admobWebSeriesSeason = admobWebSeriesSeason;
        this.appCloseImageUrl = appCloseImageUrl;
        this.appCloseText = appCloseText;
        this.appCloseValue = appCloseValue;
        this.appDownloadLinklink = appDownloadLinklink;
        this.appDownloadLinkShowOrNot = appDownloadLinkShowOrNot;
        this.appVersionAppName = appVersionAppName;
        this.appVersionBackButtonPress = appVersionBackButtonPress;
        this.appVersionFlag = appVersionFlag;
        this.appVersionImageUrl = appVersionImageUrl;
        this.appVersionPlayStoreUpdateShow = appVersionPlayStoreUpdateShow;
        this.appVersionShowDialogBoxOrNot = appVersionShowDialogBoxOrNot;
        this.appVersionSize = appVersionSize;
        this.appVersionText = appVersionText;
        this.appVersionUrl = appVersionUrl;
        this.appVersionValue = appVersionValue;
        this.downloadOtherApkFileApkUrl = downloadOtherApkFileApkUrl;
        this.downloadOtherApkFileAppName = downloadOtherApkFileAppName;
        this.downloadOtherApkFileText = downloadOtherApkFileText;
        this.downloadOtherApkFileValue = downloadOtherApkFileValue;
        this.navigationSliderPosterImageUrl = navigationSliderPosterImageUrl;
        this.newInstructionDialogBoxImageUrl = newInstructionDialogBoxImageUrl;
        this.newInstructionDialogBoxText = newInstructionDialogBoxText;
        this.newInstructionDialogBoxValue = newInstructionDialogBoxValue;
        this.onlyLatestListValue = onlyLatestListValue;
        this.onlyLatestListWebSeriesValue = onlyLatestListWebSeriesValue;
        this.shareImageImageUrl = shareImageImageUrl;
        this.shareImageShareText = shareImageShareText;
        this.showRatingBoxValue = showRatingBoxValue;
        this.newInformationTitle = newInformationTitle;
        this.newInformationMessage = newInformationMessage;
        this.newInformationImageUrl = newInformationImageUrl;
        this.newInfoShowIconOrNot = newInfoShowIconOrNot;
    }

    /**
     * Getters hand back the stored reference; because strings cannot be changed, callers cannot
     * alter the configuration through it.
     */
    public String getShareBoxApkFileName() {
        return shareBoxApkFileName;
    }

    public String getShareBoxValue() {
        return shareBoxValue;
    }

    public String getAdmobAdLayout() {
        return admobAdLayout;
    }

    public String getAdmobAppodealid() {
        return admobAppodealid;
    }

    public String getAdmobBannerid() {
        return admobBannerid;
    }

    public String getAdmobDatabaseUse() {
        return admobDatabaseUse;
    }

    /**
     * Show-or-not style values are plain text, so each caller decides which strings mean on; this
     * class sets no rule and returns null if the caller passed null.
     */
    public String getAdmobDownloadButtonShowOrNot() {
        return admobDownloadButtonShowOrNot;
    }

    public String getAdmobForPathFirebaseUseOrNot() {
        return admobForPathFirebaseUseOrNot;
    }

    public String getAdmobInterstitialid() {
        return admobInterstitialid;
    }

    public String getAdmobMovieParts() {
        return admobMovieParts;
    }

    public String getAdmobNativeid() {
        return admobNativeid;
    }

    public String getAdmobPathUrl() {
        return admobPathUrl;
    }

    public String getAdmobPlayerSuggestionList() {
        return admobPlayerSuggestionList;
    }

    public String getAppMobSuggestionList() {
        return appMobSuggestionList;
    }

    public String getAdmobUrlPath() {
        return admobUrlPath;
    }

    public String getAdmobVideoid() {
        return admobVideoid;
    }

    public String getAdmobWebSeriesSeason() {
        return admobWebSeriesSeason;
    }

    public String getAdmobAppCloseImageUrl() {
        return appCloseImageUrl;
    }

    public String getAppCloseText() {
        return appCloseText;
    }

    public String getAppCloseValue() {
        return appCloseValue;
    }

    public String getAppDownloadLinklink() {
        return appDownloadLinklink;
    }

    public String getAppDownloadLinkShowOrNot() {
        return appDownloadLinkShowOrNot;
    }

    public String getAppVersionAppName() {
        return appVersionAppName;
    }

    public String getAppVersionBackButtonPress() {
        return appVersionBackButtonPress;
    }

    public String getAppVersionFlag() {
        return appVersionFlag;
    }

    public String getAppVersionImageUrl() {
        return appVersionImageUrl;
    }

    public String getAppVersionPlayStoreUpdateShow() {
        return appVersionPlayStoreUpdateShow;
    }

    public String getAppVersionShowDialogBoxOrNot() {
        return appVersionShowDialogBoxOrNot;
    }

    /**
     * The size is free text; no unit or number format is enforced here.
     */
    public String getAppVersionSize() {
        return appVersionSize;
    }

    public String getAppVersionText() {
        return appVersionText;
    }

    public String getAppVersionUrl() {
        return appVersionUrl;
    }

    /**
     * The version is text: compared with compareTo, "10" sorts before "9" because the first
     * characters '1' and '9' decide, so parse it before comparing versions numerically.
     */
    public String getAppVersionValue() {
        return appVersionValue;
    }

    public String getShareImageImageUrl() {
        return shareImageImageUrl;
    }

    public String getShareImageShareText() {
        return shareImageShareText;
    }

    /**
     * Like the other flag-style values, returned exactly as passed, with no default when the key
     * was missing.
     */
    public String getShowRatingBoxValue() {
        return showRatingBoxValue;
    }

    public String getNewInformationTitle() {
        return newInformationTitle;
    }

    public String getNewInformationMessage() {
        return newInformationMessage;
    }

    public String getNewInformationImageUrl() {
        return newInformationImageUrl;
    }

    public String getNewInfoShowIconOrNotValue() {
        return newInfoShowIconOrNot;
    }
}
