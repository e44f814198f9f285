/*
 * Gathers the screens' shared utilities on one object made per screen: connection checks, dialogs,
 * background event logging to a configurable server, filling AppConfig's parallel arrays for the
 * slideshows, starting screens by page name, and the ad flows. The static state (one Random, the
 * sequence counter and the timing table) is shared by every instance, while the progress dialog
 * and click counter belong to a single helper. Ad flows start in showAd or showRewardedAd and call
 * callback.onStart before anything else, so only helpers built with a callback can run them.
 * Banners and full-screen ads are chained through listener objects that are handed this helper
 * together with the views or the flow's position and action.
 */
package com.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;

import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import model.CatalogItem;
import model.RewardedItem;
import rewards.RewardCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * The screens' helper: connection check, dialogs, event log, list preparation for the slideshows,
 * navigation by page name and the ad flows. Every ad flow ends in callback.onAction(position,
 * action), whether an ad was shown or not.
 */
public final class AppHelper {
    /**
     * Shared by all instances and static methods here; randomInRange and getTextStyle both draw
     * from it.
     */
    public static final Random RANDOM = new Random();
    /** Running counter that numbers the loaded items. */
    public static int sequence;
    /** Start times of the timed steps, by step name. */
    public static final HashMap<String, Long> TIMINGS = new HashMap<>();
    /**
     * getTextStyle picks one entry from each of these four tables independently, so any size can
     * pair with any colour, font or background.
     */
    public static final int[] TEXT_SIZES = {18, 20, 22, 24, 26};
    public static final int[] TEXT_COLORS = {Color.WHITE, Color.YELLOW, Color.CYAN, Color.rgb(255, 204, 153), Color.rgb(204, 255, 204)};
    public static final String[] FONTS = {"sans-serif", "serif", "monospace", "sans-serif-condensed", "cursive"};
    /**
     * Colour strings in the #AARRGGBB form, where the first two hex digits are the alpha.
     */
    public static final String[] BACKGROUNDS = {"#66000000", "#88000000", "#44000000", "#663E2723", "#661A237E"};

    public final Context context;
    /**
     * Null when the helper was built from a non-Activity or null context; showMessage and
     * showInterstitialAd check it before use.
     */
    public final Activity activity;
    /**
     * Null for helpers from the context-only constructor, so those helpers must not start an ad
     * flow, which calls it without a check.
     */
    public final ActionCallback callback;
    public final AdNetworkClient networkClient = new AdNetworkClient(0);
    /**
     * Created by showLoading and replaced on each call; it stays null until the first one.
     */
    public ProgressDialog progressDialog;
    public int retryCount;
    /** Clicks counted for the ad flows that show an interstitial every interstitialInterval clicks. */
    public int clickCount;

    /**
     * A null context is accepted (logTiming passes one) because instanceof is false for null,
     * which leaves activity null as well; callback is always null in this form.
     */
    public AppHelper(Context context) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.callback = null;
    }

    public AppHelper(Activity activity, ActionCallback callback) {
        this(activity, callback, null);
    }

    /** The splash's form: its step-1 handler is not kept. */
    public AppHelper(Activity activity, ActionCallback callback, ErrorCallback checkCallback) {
        this.context = activity;
        this.activity = activity;
        this.callback = callback;
    }

    // ---- connection ----

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // offline instead of failing.
        return info != null && info.isConnected();
    }

    public boolean hasInternet() {
        return isNetworkAvailable();
    }

    public Boolean checkConnection() {
        return Boolean.valueOf(isNetworkAvailable());
    }

    // ---- dialogs and messages ----

    /** An OK dialog; with finish set, OK closes the screen. */
    public void showMessage(String title, String message, final boolean finish) {
        // Any loading dialog is closed first so it doesn't stay on screen beneath the message.
        dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so OK is the only way out and, with finish set, the back key can't skip
        // closing the screen.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // activity is null for a helper built from a plain context; then OK only closes
                // the dialog.
                if (finish && activity != null) {
                    activity.finish();
                }
            }
        });
        builder.show();
    }

    public void showDialog(String title, String message, boolean finish) {
        showMessage(title, message, finish);
    }

    public void showResultDialog(String title, String message, boolean finish) {
        showMessage(title, message, finish);
    }

    public void showLoading(String message) {
        // Closes a dialog from an earlier call before the field is overwritten; otherwise that one
        // would stay up with no reference left to dismiss it.
        dismissProgress();
        progressDialog = new ProgressDialog(context, R.style.ProgressDialogStyle);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        // Not cancelable: the flow that opened it must call dismissProgress, as finishFlow,
        // showHouseAd and showInterstitialAd do.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        // progressDialog is null until showLoading first runs.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    // ---- event log: sent to the server in the background ----

    public void logEvent(String category, String action, String label) {
        // Sent with kind "event"; logError sends the same fields with kind "error".
        send("event", category, action, label);
    }

    public void logError(String category, String action, String label) {
        send("error", category, action, label);
    }

    /** Splash steps: "start" notes the time, "end" sends how long the step took. */
    public static void logEvent(String phase, String step) {
        logTiming(phase, step);
    }

    public static void logTiming(String phase, String step) {
        long now = System.currentTimeMillis();
        // Any phase other than "start" is treated as an end.
        if (phase.equals("start")) {
            // A second start for the same step overwrites the first, so timing restarts from the
            // latest one.
            TIMINGS.put(step, now);
            return;
        }
        // remove clears the entry, so a repeated end for the step finds null and reports 0; e.g. a
        // start at 1000 ms and an end at 1450 ms send the label "450".
        Long start = TIMINGS.remove(step);
        long elapsed = start == null ? 0 : now - start;
        // send is an instance method, so a helper with no context is built just to call it; the
        // step goes as category and the phase as action.
        new AppHelper((Context) null).send("timing", step, phase, String.valueOf(elapsed));
    }

    public void send(String kind, String category, String action, String label) {
        // Every value goes through encode, so spaces or ampersands in labels can't break the query
        // and null becomes an empty value; serverUrl may redirect the base before the path is
        // appended.
        String url = serverUrl(AppConfig.apiUrl) + "/api.php?key=" + encode(AppConfig.apiKey) + "&event=" + kind
                + "&cat=" + encode(category) + "&act=" + encode(action) + "&lbl=" + encode(label);
        // The uid parameter is left out entirely while no user id is set.
        if (AppConfig.userId != null) {
            url += "&uid=" + encode(AppConfig.userId);
        }
        new BackgroundPostTask(this).execute(url);
    }

    /**
     * The server setting: the url's scheme://host[:port] is replaced by the system property
     * "app.server." + host when set, else by "app.server" when set (e.g. "http://127.0.0.1:8080");
     * without either the url is returned as it is.
     */
    public static String serverUrl(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        int end = start < 0 ? -1 : url.indexOf('/', start + 3);
        // With no "://" the whole url is the host key; with no '/' after the host, everything
        // after the scheme is.
        String host = start < 0 ? url : url.substring(start + 3, end < 0 ? url.length() : end);
        // The host-specific property wins; "app.server" is only the default handed to that lookup.
        String server = System.getProperty("app.server." + host, System.getProperty("app.server"));
        if (server == null || server.isEmpty()) {
            return url;
        }
        return end < 0 ? server : server + url.substring(end);
    }

    public static String encode(String value) {
        try {
            // Null is encoded as an empty string, so callers need no null checks for optional
            // fields.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch isn't expected
            // to run.
            return "";
        }
    }

    // ---- random helpers, text style, sequence ----

    /** A random number from min to max, both included. */
    public static int randomInRange(int min, int max) {
        // nextInt(max - min + 1) yields 0 to max - min, so randomInRange(2, 5) draws nextInt(4), 0
        // to 3, and returns 2 to 5; max must be at least min or nextInt throws
        // IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1);
    }

    public int randomBetween(int min, int max) {
        return randomInRange(min, max);
    }

    public int randomChoice(int min, int max) {
        return randomInRange(min, max);
    }

    /** A random overlay style: text size, text colour, font family and background colour, in that order. */
    public Object[] getTextStyle() {
        // Each pick uses its own array's length, so the tables may differ in size; callers read
        // the entries back by index and cast them as Integer, Integer, String, String.
        return new Object[]{
                TEXT_SIZES[RANDOM.nextInt(TEXT_SIZES.length)],
                TEXT_COLORS[RANDOM.nextInt(TEXT_COLORS.length)],
                FONTS[RANDOM.nextInt(FONTS.length)],
                BACKGROUNDS[RANDOM.nextInt(BACKGROUNDS.length)]};
    }

    public static int getSequence() {
        return sequence;
    }

    /**
     * Only this method and prepareLoad change the counter: one steps it by one, the other resets
     * it to 0.
     */
    public static void advanceSequence() {
        sequence++;
    }

    /** Before a load is retried: the retried list is numbered from the start again. */
    public static void prepareLoad() {
        sequence = 0;
    }

    // ---- list preparation for the slideshows ----

    /**
     * Makes the list of model.CatalogItem the slideshows' list (AppConfig.allImages) and fills the
     * parallel arrays they read by position: ids (sequence), category names, image files, messages,
     * titles (meaning), descriptions (author), download counts, vip flags, auto-image flags,
     * headlines, styles (text size), patterns (template), headline and body colours (text colour),
     * fonts; and for the message slideshow messages, authors, subtitles (meaning) and tags (category).
     */
    public static void prepareList(ArrayList list) {
        // allImages is assigned even when list is null; the arrays below then keep whatever an
        // earlier call stored.
        AppConfig.allImages = list;
        if (list == null) {
            return;
        }
        // Every array gets the list's size, so index i in any of them describes list element i.
        int size = list.size();
        String[] ids = new String[size];
        String[] categoryNames = new String[size];
        String[] urls = new String[size];
        String[] messages = new String[size];
        String[] titles = new String[size];
        String[] descriptions = new String[size];
        String[] downloadCounts = new String[size];
        String[] vipFlags = new String[size];
        String[] autoFlags = new String[size];
        String[] headlines = new String[size];
        String[] styles = new String[size];
        String[] patterns = new String[size];
        String[] headlineColors = new String[size];
        String[] bodyColors = new String[size];
        String[] fonts = new String[size];
        for (int i = 0; i < size; i++) {
            // Every element must be a CatalogItem; any other type fails this cast with
            // ClassCastException.
            CatalogItem item = (CatalogItem) list.get(i);
            ids[i] = String.valueOf(item.sequence);
            categoryNames[i] = item.catName;
            urls[i] = item.images;
            messages[i] = item.message;
            titles[i] = item.meaning;
            descriptions[i] = item.author;
            // Download counts are not taken from the item; every row starts at "0".
            downloadCounts[i] = "0";
            vipFlags[i] = String.valueOf(item.vip);
            autoFlags[i] = item.autoImage;
            headlines[i] = item.headline;
            styles[i] = String.valueOf(item.textSize);
            patterns[i] = String.valueOf(item.templateId);
            // Both colour arrays come from the same textColor, so headline and body colours always
            // match.
            headlineColors[i] = String.valueOf(item.textColor);
            bodyColors[i] = String.valueOf(item.textColor);
            fonts[i] = item.fontName;
        }
        // Assigned only after the whole loop, so a cast failure mid-list leaves the earlier arrays
        // in place while allImages already holds the new list.
        AppConfig.imageIds = ids;
        AppConfig.imageCategoryNames = categoryNames;
        AppConfig.imageUrls = urls;
        AppConfig.imageMessages = messages;
        AppConfig.imageTitles = titles;
        AppConfig.imageDescriptions = descriptions;
        AppConfig.imageDownloadCounts = downloadCounts;
        AppConfig.imageVipFlags = vipFlags;
        AppConfig.imageAutoFlags = autoFlags;
        AppConfig.imageHeadlines = headlines;
        AppConfig.imageStyles = styles;
        AppConfig.imagePatterns = patterns;
        AppConfig.imageHeadlineColors = headlineColors;
        AppConfig.imageBodyColors = bodyColors;
        AppConfig.imageFonts = fonts;
        // These four reuse the same array objects as imageMessages, imageDescriptions, imageTitles
        // and imageCategoryNames, so a write through either name is seen through both.
        AppConfig.allMessages = messages;
        AppConfig.allAuthors = descriptions;
        AppConfig.allSubtitles = titles;
        AppConfig.allTags = categoryNames;
    }

    /**
     * This and the next two are other names for prepareList with the same effect.
     */
    public static void prepareImageList(ArrayList list) {
        prepareList(list);
    }

    public static void saveList(ArrayList list) {
        prepareList(list);
    }

    public static void setCategories(ArrayList list) {
        prepareList(list);
    }

    // ---- VIP and rewards ----

    /** True when a reward has unlocked the item with this title and image in this session. */
    public static boolean isVipUnlocked(String title, String url) {
        // Linear scan of the session's rewarded rows; the first row matching both title and url
        // gives true, and title and url must not be null since equals is called on them.
        for (Object object : AppConfig.rewardedItems) {
            RewardedItem item = (RewardedItem) object;
            // FavoriteCallback records its rows with no title or url: compare from the caller's side
            if (title.equals(item.title) && url.equals(item.url)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFavorite(String title, String url) {
        return isVipUnlocked(title, url);
    }

    /** A VIP user sees no ads. */
    public Boolean checkVip() {
        return Boolean.valueOf(AppConfig.adFree);
    }

    // ---- navigation by page name ----

    public void navigate(String page) {
        Class<?> target;
        switch (page) {
            case "gallery":
                target = NavigationDrawerMain.class;
                break;
            case "act_4kwall":
                target = Activity4KWallpaper.class;
                break;
            case "settings":
                target = Activity_Settings.class;
                break;
            case "privacy":
                target = Activity_Privacy.class;
                break;
            // Any other name, including a different letter case, logs an error labelled with the
            // name and starts nothing.
            default:
                logError("AppHelper", "navigate", page);
                return;
        }
        // Each call starts a new instance of the target screen; no intent flags are set.
        context.startActivity(new Intent(context, target));
    }

    public void openPage(String page) {
        navigate(page);
    }

    // ---- banners: the Google banner, then a native ad, then the house banner ----

    public AdView loadBannerAd(FrameLayout adContainer, LinearLayout adLayout) {
        // A missing placeholder, as when the layout lacks fl_adplaceholder, is replaced by a new
        // container added to adLayout, so the listener always gets a non-null one.
        if (adContainer == null) {
            adContainer = new FrameLayout(context);
            adLayout.addView(adContainer);
        }
        // A new AdView on every call; calling twice on one layout adds two banners.
        AdView adView = new AdView(context);
        adView.setAdUnitId(AppConfig.bannerAdId);
        adView.setAdSize(AdSize.BANNER);
        // The banner starts hidden; BannerAdListener, which holds the view, the container and the
        // layout, is what can reveal it or move to the fallbacks.
        adView.setVisibility(View.GONE);
        adLayout.addView(adView);
        // The listener is attached before loadAd so no load event is missed.
        adView.setAdListener(new BannerAdListener(this, adView, adContainer, adLayout));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void loadBanner(FrameLayout adContainer, LinearLayout adLayout) {
        loadBannerAd(adContainer, adLayout);
    }

    public void loadBanner(LinearLayout adLayout) {
        loadBannerAd(null, adLayout);
    }

    public void showBanner(FrameLayout adContainer, LinearLayout adLayout) {
        loadBannerAd(adContainer, adLayout);
    }

    public void showBanner(LinearLayout adLayout) {
        loadBannerAd(null, adLayout);
    }

    public void bindBanner(LinearLayout adLayout) {
        loadBannerAd(null, adLayout);
    }

    public void bindBannerStatic(LinearLayout adLayout) {
        loadBannerAd(null, adLayout);
    }

    /** The banner of a screen whose layout holds adView (and fl_adplaceholder). */
    public void attachBannerAd(View rootView) {
        loadBannerAd((FrameLayout) rootView.findViewById(R.id.fl_adplaceholder), (LinearLayout) rootView.findViewById(R.id.adView));
    }

    public void loadNativeAd(FrameLayout adContainer, LinearLayout fallbackLayout) {
        // The binder receives the loaded native ad along with the container, while the listener
        // gets both the container and fallbackLayout for the load's events.
        AdLoader adLoader = new AdLoader.Builder(context, AppConfig.nativeAdId)
                .forNativeAd(new NativeAdBinder(this, adContainer))
                .withAdListener(new BannerVisibilityListener(this, adContainer, fallbackLayout))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeBanner(LinearLayout adLayout) {
        // The container is built from the layout's own context, so no helper is needed beforehand;
        // the helper made here has no callback.
        FrameLayout adContainer = new FrameLayout(adLayout.getContext());
        adLayout.addView(adContainer);
        new AppHelper(adLayout.getContext()).loadNativeAd(adContainer, adLayout);
    }

    /** The house banner from the config's dialog ad (title, link). */
    public void showPrimaryFallbackBanner(LinearLayout layout) {
        showHouseBanner(layout, AppConfig.dialogAdsTitle, AppConfig.dialogAdsLink);
    }

    /** The house banner from the config's exit ad (title, link). */
    public static void showSecondaryFallbackBanner(LinearLayout layout) {
        showHouseBanner(layout, AppConfig.exitAdTitle, AppConfig.exitAdLink);
    }

    public static void showHouseBanner(LinearLayout layout, String title, final String link) {
        // With no title or link there is nothing to show, so the whole layout is hidden instead.
        if (title == null || link == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        final Context context = layout.getContext();
        // Each call adds another TextView; the layout isn't cleared first.
        TextView banner = new TextView(context);
        banner.setText(title);
        banner.setPadding(16, 16, 16, 16);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        layout.addView(banner);
        // Made visible again in case an earlier call hid it.
        layout.setVisibility(View.VISIBLE);
    }

    // ---- full-screen ads ----

    public void loadInterstitialAd() {
        // The load is asynchronous: showInterstitialAd doesn't wait for it and reads
        // AppConfig.interstitialAd instead.
        InterstitialAd.load(context, AppConfig.interstitialAdId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }

    public void loadRewardedAd() {
        RewardedAd.load(context, AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardCallback(this, 0));
    }

    public void preloadPrimary() {
        loadInterstitialAd();
    }

    public void preloadSecondary() {
        loadRewardedAd();
    }

    /**
     * The interstitial flow before a screen's action. showLoading puts up the progress dialog
     * while the ad is prepared; counted shows the ad only every interstitialInterval clicks (when the
     * config set one); enabled false runs the action at once.
     */
    public void showAd(int position, String action, boolean showLoading, boolean counted, boolean enabled) {
        // Runs before any branch, so onStart precedes onAction on every path, including the ones
        // that finish at once.
        callback.onStart();
        // E.g. with an interval of 3, clicks 1 and 2 leave remainders 1 and 2 and run the action
        // at once, and click 3 leaves 0 and goes on to the ad; with counted false or no interval
        // set, no click is counted.
        if (counted && AppConfig.interstitialIntervalSet) {
            clickCount++;
            if (clickCount % AppConfig.interstitialInterval != 0) {
                finishFlow(position, action);
                return;
            }
        }
        // Checked after counting, so a disabled call still advances clickCount when counted is
        // set.
        if (!enabled) {
            finishFlow(position, action);
            return;
        }
        // The loading dialog appears only when an interstitial is already loaded, and
        // showInterstitialAd dismisses it again on both of its paths.
        if (showLoading && AppConfig.interstitialAd != null) {
            showLoading("Loading Ad...");
        }
        showInterstitialAd(position, action);
    }

    public void showInterstitialAd(int position, String action, boolean showLoading, boolean counted, boolean enabled) {
        showAd(position, action, showLoading, counted, enabled);
    }

    public void showAdThenOpen(int position, String action, boolean showLoading, boolean counted, boolean enabled) {
        showAd(position, action, showLoading, counted, enabled);
    }

    public void openCategory(int position, String action, boolean showLoading, boolean counted, boolean enabled) {
        showAd(position, action, showLoading, counted, enabled);
    }

    public void loadAd(int position, String action, boolean showLoading, boolean counted, boolean enabled) {
        showAd(position, action, showLoading, counted, enabled);
    }

    /** Shows the loaded interstitial (its FullScreenAdCallback ends the flow), else ends the flow now. */
    public void showInterstitialAd(int position, String action) {
        // Showing needs a loaded ad, the app in the foreground and an Activity; if any of these is
        // missing the action is not held back.
        if (AppConfig.interstitialAd != null && MyApplication.isAppInForeground && activity != null) {
            dismissProgress();
            // Set before show so the callback is in place for the ad's events; it carries this
            // flow's position and action.
            AppConfig.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, position, action, 1));
            AppConfig.interstitialAd.show(activity);
            return;
        }
        // A fresh load is started for a later flow, then the action runs straight away.
        loadInterstitialAd();
        finishFlow(position, action);
    }

    /** The reward flow: a chooser dialog whose button (InterstitialClickListener) runs the rewarded ad. */
    public void showRewardedAd(int position, String action) {
        // The dialog is created before the button's listener so the listener can be handed it.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(32, 32, 32, 32);
        TextView text = new TextView(context);
        text.setText("Watch a short video to unlock this item.");
        Button button = new Button(context);
        button.setText("Watch");
        // The flow continues in InterstitialClickListener, which receives the dialog and this
        // flow's position and action; nothing in this method ends the flow.
        button.setOnClickListener(new InterstitialClickListener(this, dialog, position, action));
        view.addView(text);
        view.addView(button);
        dialog.setView(view);
        dialog.show();
    }

    public void requestReward(int position, String action) {
        showRewardedAd(position, action);
    }

    /** The fallback full-screen ad: the config's dialog house ad. */
    public void showPrimaryFallbackAd(int position, String action) {
        showHouseAd(position, action, AppConfig.dialogAdsTitle, AppConfig.dialogAdsBody, AppConfig.dialogAdsLink);
    }

    /** The second fallback full-screen ad: the config's exit house ad. */
    public void showSecondaryFallbackAd(int position, String action) {
        showHouseAd(position, action, AppConfig.exitAdTitle, AppConfig.exitAdBody, AppConfig.exitAdLink);
    }

    /** A house ad as a dialog; its link opens on the button, and closing it ends the flow. */
    public void showHouseAd(final int position, final String action, String title, String body, final String link) {
        dismissProgress();
        // dismissProgress has already run, so with no title or link the action still runs, just
        // without a dialog.
        if (title == null || link == null) {
            finishFlow(position, action);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(body);
        // Open doesn't end the flow itself: as with any AlertDialog button, the click also
        // dismisses the dialog, and the dismiss listener ends it.
        builder.setPositiveButton("Open", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        // Cancel, the back key (the dialog is cancelable) and Open all reach onDismiss, so every
        // way of closing the dialog ends the flow.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishFlow(position, action);
            }
        });
        builder.show();
    }

    /** Ends an ad flow: the progress dialog goes and the screen's action runs. */
    public void finishFlow(int position, String action) {
        // Clears any loading dialog first so it doesn't cover the screen while the action runs.
        dismissProgress();
        // Set before onAction, so code run by the action can already see the flow as finished;
        // nothing here resets it.
        AppConfig.adFlowFinished = true;
        callback.onAction(position, action);
    }
}
