/*
 * Holds the program's shared settings and session state as public static fields on one class, so
 * any code reads and writes them directly through the class name, with no getters, setters or
 * locking. Fields with initializers get their defaults once, when the class is first used; the
 * rest start as null, false or 0 until other code assigns them. AdNetworkClient.postJson reads
 * timeoutMillis on every request. InitCompleteListener sets flagD when the ad SDK finishes
 * initializing, and ConsentFormDismissListener sets flagE once consent allows ad requests. Because
 * all of this state is static and not per instance, implementing Serializable carries none of it
 * when an object is serialized.
 */
package com.app.utils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract and with no instance fields, so there is nothing to construct: every field lives once
 * per process, and a value written by one screen or task is seen by every reader after it.
 */
public abstract class AppConfig implements Serializable {
    public static String strA;
    public static boolean flagA0;
    public static String[] strsA1;
    public static String strB;
    public static boolean flagB0;
    public static String strB1;
    public static String strC;
    public static int numC0;
    public static String strC1;
    public static String strD;
    public static String strD0;
    public static String strD1 = "P";
    public static String strE;
    public static String strE0;
    public static String strF;
    public static String strF0;
    public static List listF1;
    public static String strG;
    public static String strG0 = "";
    public static List listG1;
    public static String strH;
    public static String strH0 = "";
    public static String strI;
    public static String strI0 = "";
    public static String strJ;
    public static String strJ0 = "";
    public static String strK;
    public static String strK0 = "";
    public static String strL;
    public static ArrayList listL0;
    public static String strM;
    public static ArrayList listM0;
    public static String strN;
    public static boolean flagN0 = true;
    public static String strO;
    public static int numO0;
    public static String strP;
    public static int numP0;
    public static String strQ;
    public static ArrayList listQ0;
    public static String strR;
    public static String[] strsR0;
    public static String[] strsS0;
    public static String[] strsT0;
    /**
     * AdNetworkClient.postJson uses this as both the connect timeout and the read timeout and
     * reads it afresh on each call, so a change applies from the next request on. With 5000, a
     * connect can wait about 5 seconds and each blocking read of the reply another 5.
     * HttpURLConnection treats 0 as no timeout and throws IllegalArgumentException for a negative
     * value.
     */
    public static int timeoutMillis = 5000;
    public static String[] strsU0;
    public static long longV;
    public static String[] strsV0;
    public static long longW;
    public static String[] strsW0;
    public static double doubleX;
    public static String[] strsX0;
    public static double doubleY;
    public static String[] strsY0;
    public static String strZ;
    public static String[] strsZ0;
    public static boolean flagA;
    public static String[] arrayA1;
    public static boolean flagB;
    public static String[] arrayB1;
    public static boolean flagC;
    public static String[] arrayC1;
    /**
     * InitCompleteListener sets this to true when MobileAds.initialize reports completion,
     * whatever the listener's type. Nothing in AppConfig or the listeners sets it back to false,
     * so it stays true for the rest of the process.
     */
    public static boolean flagD;
    public static String[] arrayD1;
    /**
     * ConsentFormDismissListener sets this to true when canRequestAds() is true after the consent
     * form closes. It is set before MobileAds.initialize is called, so flagE can be true while
     * flagD is still false; reading flagE alone doesn't show that the SDK has finished starting.
     */
    public static boolean flagE;
    public static String[] arrayE1;
    public static String textF;
    public static String[] arrayF1;
    public static boolean flagG = true;
    public static String[] arrayG1;
    public static int valueH;
    public static ArrayList itemsH1;
    public static int valueI;
    public static ArrayList itemsI1;
    public static int valueJ;
    public static ArrayList itemsJ1;
    public static int valueK = 6;
    public static ArrayList itemsK1;
    public static int valueL = 2;
    public static String[] arrayL1;
    /**
     * Null until other code stores a loaded interstitial. Being static, it holds at most one at a
     * time for every screen, and storing a new one replaces the old.
     */
    public static InterstitialAd interstitialAd;
    public static String[] arrayM1;
    /**
     * Like interstitialAd, null until a rewarded ad is stored; a new one replaces the old for
     * every screen at once.
     */
    public static RewardedAd rewardedAd;
    public static int valueN0;
    public static String[] arrayN1;
    public static String serverUrl = "https://primary.example";
    public static int valueO0 = 21;
    public static String[] arrayO1;
    public static String apiUrl = "https://primary.example";
    public static int valueP0;
    public static String[] arrayP1;
    public static String altServerUrl = "https://secondary.example";
    public static String textQ0;
    public static String[] arrayQ1;
    public static String textR = "J";
    public static String textR0;
    public static String[] arrayR1;
    public static String textS;
    public static boolean flagS0;
    public static String[] arrayS1;
    public static String textT;
    public static boolean flagT0;
    public static String[] arrayT1;
    public static String textU;
    public static boolean flagU0;
    public static String[] arrayU1;
    public static String textV;
    public static boolean flagV0;
    public static String[] arrayV1;
    public static String textW;
    public static boolean flagW0;
    public static String[] arrayW1;
    public static String textX;
    public static boolean flagX0;
    public static String[] arrayX1;
    public static String textY;
    public static int valueY0;
    public static String[] arrayY1;
    public static String textZ;
    public static boolean flagZ0;
    public static String[] arrayZ1;
    /**
     * Final fixes only the list reference: contents can still be added or cleared from anywhere.
     * As raw ArrayLists these take any element type, so each reader must cast items to whatever
     * the writer stored.
     */
    public static final ArrayList listE1 = new ArrayList();
    public static final ArrayList listH1 = new ArrayList();
    public static final ArrayList listI1 = new ArrayList();
    public static String strJ1 = "";
    public static String strK1 = "";
    public static boolean flagL1 = false;

    // Start-up: package, user and the API pair Activity_Splash picks (apiUrl above is the main one)
    public static String userId;
    public static String packageName;
    public static String appVersion;
    public static int versionCode;
    public static int sdkVersion;
    public static String countryCode;
    public static String storeFlavor = "P";
    public static String mainUrl;
    public static String mainKey;
    public static String apiKey = "";
    public static String backupApiUrl = "https://secondary.example";
    public static String backupKey = "";
    /** Which of the two APIs ConfigFetchTask is on: 0 the main one, 1 the backup. */
    public static int attemptCount;
    public static boolean debugMode;

    // Filled by ConfigFetchTask from the server's config
    public static String latestVersion;
    public static int requiredSdkVersion;
    public static String adFlags = "";
    public static String adColonyAppId = "";
    /**
     * Ad unit ids; until the config names others, Google's published sample unit ids. The native
     * one only the config gives: without it a failed banner shows the provider's house banner.
     */
    public static String bannerAdId = "ca-app-pub-3940256099942544/6300978111";
    public static String interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
    public static String rewardedAdId = "ca-app-pub-3940256099942544/5224354917";
    public static String nativeAdId;
    public static String nativeAdUnitId = "";
    /** Base of the API and the images; the category, latest, item and 4K URLs are baseUrl + apiPath + apiQuery + ... */
    public static String baseUrl = "https://primary.example";
    public static String apiPath = "/api.php";
    public static String apiQuery = "?key=";
    public static String imagePath = "/images/";
    public static String autoImagePath = "/images/auto/";
    /**
     * These are separate fields from imagePath and autoImagePath that merely start with the same
     * values, so assigning one of a pair leaves the other unchanged.
     */
    public static String imageUrlNormal = "/images/";
    public static String imageUrlVip = "/images/auto/";
    public static String storeUrl;
    public static String fallbackUrl;
    public static String shareUrl;
    public static String versionMajor = "";
    public static String versionMinor = "";
    public static String connectionLabel = "";
    public static double connectionValue1;
    public static double connectionValue2;
    public static int exitDialogType;
    public static boolean exitAdsEnabled;
    public static String exitAdTitle;
    public static String exitAdBody;
    public static String exitAdButton;
    public static String exitAdLink;
    public static boolean dialogAdsEnabled;
    public static String dialogAdsTitle;
    public static String dialogAdsBody;
    public static String dialogAdsLink;
    public static boolean todayEnabled;
    public static int timeOfDayMode;
    public static int hourOfDay;
    public static String[] todayTitles;
    public static String[] todayNames;
    public static String[] todayMessages;
    public static ArrayList todayList;
    public static String todaySource;

    // Ad switches: the adFlags digits (SplashStepHandler.initAds) and the config's settings
    public static boolean openAdEnabled;
    public static boolean adFlag1;
    public static boolean adFlag2;
    public static boolean adFlag3;
    public static boolean adFlag4;
    public static int interstitialInterval;
    public static boolean interstitialIntervalSet;
    public static boolean adFlag6;
    public static boolean adFlag7;
    public static boolean adFlag8;
    public static int adValue9;
    /** Whether a screen's action runs an interstitial first (the last argument of AppHelper.showAd). */
    public static boolean adEnabled = true;
    public static boolean adPlacement = true;
    public static boolean backAdEnabled = true;
    public static boolean backAdUnit = true;
    public static boolean fallbackEnabled;
    public static int adProvider;
    public static boolean skipRewardedAd;
    public static boolean adFlowFinished;
    public static boolean showAds = true;
    public static boolean showBanner = true;
    public static boolean bannerEnabled = true;
    public static int adPosition;
    public static int adType;
    public static int bannerPosition;
    public static boolean bannerFailed;
    public static boolean adsDisabled;
    public static boolean adFree;
    public static boolean showingAd;
    public static boolean rewardEnabled = true;
    public static boolean rewardEarned;
    /** Items unlocked by a reward in this session (model.RewardedItem). */
    public static final ArrayList rewardedItems = new ArrayList();

    // Screens and lists
    public static boolean exitAllowed;
    public static boolean pageFlag;
    public static boolean multiWindowFlag;
    public static boolean flag;
    public static boolean showAll;
    public static boolean showSuggestions;
    public static boolean suggestEnabled = true;
    public static boolean useGridLayout = true;
    public static boolean useSpanLookup = true;
    /** "P" pictures, "M" messages: set by the home buttons and by the category opened. */
    public static String contentType = "P";
    public static String currentTitle = "";
    public static String categoryUrl;
    public static String latestUrl;
    public static String requestUrl;
    public static int latestId = 1;
    public static String selectedCategoryId;
    public static ArrayList categoryList;
    public static ArrayList categoryItems;
    public static ArrayList latestItems;
    public static ArrayList suggestedImages;
    public static ArrayList selectedItems;
    public static ArrayList slideItems;
    public static ArrayList currentList;
    public static String currentSource;
    public static String currentMode;
    /** The list the slideshows show; AppHelper.prepareList fills it and the parallel arrays below. */
    public static ArrayList allImages;
    /**
     * Each of the image arrays is indexed like allImages, so entry i of imageIds, imageUrls and
     * the rest describes item i of that list. Replacing one array without the others would break
     * that alignment, so they have to be replaced together.
     */
    public static String[] imageIds;
    public static String[] imageCategoryNames;
    public static String[] imageUrls;
    public static String[] imageMessages;
    public static String[] imageTitles;
    public static String[] imageDescriptions;
    public static String[] imageDownloadCounts;
    public static String[] imageVipFlags;
    public static String[] imageAutoFlags;
    public static String[] imageHeadlines;
    public static String[] imageStyles;
    public static String[] imagePatterns;
    public static String[] imageHeadlineColors;
    public static String[] imageBodyColors;
    public static String[] imageFonts;
    public static String[] allMessages;
    public static String[] allAuthors;
    public static String[] allSubtitles;
    public static String[] allTags;
    /**
     * 4K wallpapers (model.Wallpaper4K): WallpaperLoadTask appends every loaded wallpaper to listC,
     * which the grid shows; a click passes the photo or the other list with the grid's index, so
     * all six names refer to that same list object.
     */
    public static final ArrayList listC = new ArrayList();
    /**
     * These five finals are initialized from listC, so listC must be declared above them: Java
     * rejects a static initializer that reads a later static field by its simple name. Adding to
     * or clearing the list through any of the six names changes what the other five show.
     */
    public static final ArrayList photoList = listC;
    public static final ArrayList photoWallpapers = listC;
    public static final ArrayList listB = listC;
    public static final ArrayList otherList = listC;
    public static final ArrayList otherWallpapers = listC;
    public static boolean wallpapersLoaded;

}
