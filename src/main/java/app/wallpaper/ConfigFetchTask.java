/*
 * Runs as an AsyncTask from the splash screen. The callback's onStart runs on the main thread,
 * doInBackground tries the servers in order on a worker thread, and onResult reports the outcome
 * back on the main thread. A successful reply is copied field by field into the static AppConfig.
 * readToday then rebuilds the today arrays and item list from the same object.
 */
package app.wallpaper;

import android.os.AsyncTask;

import com.app.utils.AdNetworkClient;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.wallpaper.greetings.Activity.Activity_Splash;

import callbacks.ErrorCallback;
import model.CatalogItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app's config from the main API (apiUrl, apiKey) and, when that fails, from the
 * backup API (backupApiUrl, backupKey); attemptCount says which one is being tried. The reply's
 * "config" object fills the AppConfig fields of the same names. The callback is told before the
 * fetch (onStart) and with TRUE or FALSE after it (onResult).
 */
public final class ConfigFetchTask extends AsyncTask<String, Void, Boolean> {
    public final Activity_Splash splash;
    public final ErrorCallback callback;
    public final AdNetworkClient jsonClient = new AdNetworkClient(0);
    public final AppHelper helper;

    public ConfigFetchTask(Activity_Splash splash, ErrorCallback callback) {
        this.splash = splash;
        this.callback = callback;
        // The helper is built with the splash activity and is used for error logging and for the
        // random text styles of the today items.
        this.helper = new AppHelper(splash);
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground starts.
        callback.onStart();
        super.onPreExecute();
    }

    @Override
    public final Boolean doInBackground(String... params) {
        // attemptCount lives in AppConfig and is only raised here, so the loop resumes from its
        // current value. At 0 it tries the main API and at 1 the backup; at 2 or more it makes no
        // request and returns FALSE.
        while (AppConfig.attemptCount < 2) {
            // Example: attempt 0 requests serverUrl(apiUrl) + "/api.php?key=" + the encoded apiKey
            // + "&config". Attempt 1 is the same with backupApiUrl and backupKey.
            String url = AppConfig.attemptCount == 0
                    ? AppHelper.serverUrl(AppConfig.apiUrl) + "/api.php?key=" + AppHelper.encode(AppConfig.apiKey) + "&config"
                    : AppHelper.serverUrl(AppConfig.backupApiUrl) + "/api.php?key=" + AppHelper.encode(AppConfig.backupKey) + "&config";
            // The body map is empty; the request's only parameters are in the query string.
            JSONObject response = jsonClient.postJson(url, new HashMap());
            // A null reply counts as a failed attempt and moves on to the next server.
            if (response != null) {
                try {
                    // A reply without a "config" object, or one missing a required key, throws
                    // JSONException, which is logged and also moves on.
                    readConfig(response.getJSONObject("config"));
                    return Boolean.TRUE;
                } catch (JSONException e) {
                    helper.logError("Splash", "getAppInfo", e.getMessage());
                }
            }
            // Reached on any failure, so the backup is tried once after the main API and then the
            // loop ends.
            AppConfig.attemptCount++;
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // Runs on the main thread with the value that doInBackground returned.
        callback.onResult(result);
        super.onPostExecute(result);
    }

    /**
     * Required keys throw when missing; the others keep the field's current value, but for
     * nativeAdId, which is null without one. The greeting's hour is the clock's.
     */
    public final void readConfig(JSONObject config) throws JSONException {
        // baseUrl goes through serverUrl like the API urls, and the slideshow builds image
        // addresses from it.
        AppConfig.baseUrl = AppHelper.serverUrl(config.getString("baseUrl"));
        AppConfig.apiPath = config.getString("apiPath");
        AppConfig.apiQuery = config.getString("apiQuery");
        AppConfig.imagePath = config.getString("imagePath");
        AppConfig.autoImagePath = config.getString("autoImagePath");
        AppConfig.latestVersion = config.getString("latestVersion");
        // getInt also throws when the value is not a number.
        AppConfig.requiredSdkVersion = config.getInt("requiredSdkVersion");
        AppConfig.adFlags = config.getString("adFlags");

        // These two defaults read imagePath and autoImagePath, so they must stay after the lines
        // that set those from this reply.
        AppConfig.imageUrlNormal = config.optString("imageUrlNormal", AppConfig.imagePath);
        AppConfig.imageUrlVip = config.optString("imageUrlVip", AppConfig.autoImagePath);
        AppConfig.adColonyAppId = config.optString("adColonyAppId", AppConfig.adColonyAppId);
        AppConfig.bannerAdId = config.optString("bannerAdId", AppConfig.bannerAdId);
        AppConfig.interstitialAdId = config.optString("interstitialAdId", AppConfig.interstitialAdId);
        AppConfig.rewardedAdId = config.optString("rewardedAdId", AppConfig.rewardedAdId);
        // Because the fallback is null, an absent key clears any earlier nativeAdId instead of
        // keeping it.
        AppConfig.nativeAdId = config.optString("nativeAdId", null);
        AppConfig.nativeAdUnitId = config.optString("nativeAdUnitId", AppConfig.nativeAdUnitId);
        // Both store links default to addresses built from the local packageName.
        AppConfig.storeUrl = config.optString("storeUrl", "market://details?id=" + AppConfig.packageName);
        AppConfig.fallbackUrl = config.optString("fallbackUrl", "https://play.google.com/store/apps/details?id=" + AppConfig.packageName);
        // The default is the fallbackUrl set just above, so this line must follow it.
        AppConfig.shareUrl = config.optString("shareUrl", AppConfig.fallbackUrl);
        AppConfig.connectionLabel = config.optString("connectionLabel", AppConfig.connectionLabel);
        AppConfig.connectionValue1 = config.optDouble("connectionValue1", AppConfig.connectionValue1);
        AppConfig.connectionValue2 = config.optDouble("connectionValue2", AppConfig.connectionValue2);
        // The two version strings come from local fields, not from the reply, and versionMajor
        // gets a trailing dot.
        AppConfig.versionMajor = AppConfig.appVersion + ".";
        AppConfig.versionMinor = String.valueOf(AppConfig.versionCode);

        AppConfig.exitDialogType = config.optInt("exitDialogType", AppConfig.exitDialogType);
        AppConfig.exitAdsEnabled = config.optBoolean("exitAdsEnabled", AppConfig.exitAdsEnabled);
        AppConfig.exitAdTitle = config.optString("exitAdTitle", AppConfig.exitAdTitle);
        AppConfig.exitAdBody = config.optString("exitAdBody", AppConfig.exitAdBody);
        AppConfig.exitAdButton = config.optString("exitAdButton", AppConfig.exitAdButton);
        AppConfig.exitAdLink = config.optString("exitAdLink", AppConfig.exitAdLink);
        AppConfig.dialogAdsEnabled = config.optBoolean("dialogAdsEnabled", AppConfig.dialogAdsEnabled);
        AppConfig.dialogAdsTitle = config.optString("dialogAdsTitle", AppConfig.dialogAdsTitle);
        AppConfig.dialogAdsBody = config.optString("dialogAdsBody", AppConfig.dialogAdsBody);
        AppConfig.dialogAdsLink = config.optString("dialogAdsLink", AppConfig.dialogAdsLink);

        AppConfig.adProvider = config.optInt("adProvider", AppConfig.adProvider);
        AppConfig.adPosition = config.optInt("adPosition", AppConfig.adPosition);
        AppConfig.adType = config.optInt("adType", AppConfig.adType);
        AppConfig.bannerPosition = config.optInt("bannerPosition", AppConfig.bannerPosition);
        AppConfig.fallbackEnabled = config.optBoolean("fallbackEnabled", AppConfig.fallbackEnabled);
        AppConfig.skipRewardedAd = config.optBoolean("skipRewardedAd", AppConfig.skipRewardedAd);
        AppConfig.showAds = config.optBoolean("showAds", AppConfig.showAds);
        AppConfig.showBanner = config.optBoolean("showBanner", AppConfig.showBanner);
        AppConfig.bannerEnabled = config.optBoolean("bannerEnabled", AppConfig.bannerEnabled);
        AppConfig.adsDisabled = config.optBoolean("adsDisabled", AppConfig.adsDisabled);
        AppConfig.adFree = config.optBoolean("adFree", AppConfig.adFree);
        AppConfig.rewardEnabled = config.optBoolean("rewardEnabled", AppConfig.rewardEnabled);
        AppConfig.adEnabled = config.optBoolean("adEnabled", AppConfig.adEnabled);
        AppConfig.adPlacement = config.optBoolean("adPlacement", AppConfig.adPlacement);
        AppConfig.backAdEnabled = config.optBoolean("backAdEnabled", AppConfig.backAdEnabled);
        AppConfig.backAdUnit = config.optBoolean("backAdUnit", AppConfig.backAdUnit);
        AppConfig.showSuggestions = config.optBoolean("showSuggestions", AppConfig.showSuggestions);
        AppConfig.showAll = config.optBoolean("showAll", AppConfig.showAll);
        AppConfig.useGridLayout = config.optBoolean("useGridLayout", AppConfig.useGridLayout);
        AppConfig.useSpanLookup = config.optBoolean("useSpanLookup", AppConfig.useSpanLookup);
        AppConfig.debugMode = config.optBoolean("debugMode", AppConfig.debugMode);
        AppConfig.latestId = config.optInt("latestId", AppConfig.latestId);

        AppConfig.todayEnabled = config.optBoolean("todayEnabled", AppConfig.todayEnabled);
        AppConfig.timeOfDayMode = config.optInt("timeOfDayMode", AppConfig.timeOfDayMode);
        // The hour comes from the device clock when the config is read, in the range 0 to 23, not
        // from the reply.
        AppConfig.hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AppConfig.todaySource = config.optString("todaySource", AppConfig.todaySource);
        // Called last; it throws JSONException just as the required keys above do.
        readToday(config);
    }

    /**
     * The today panel: todayTitles holds each image's auto-image flag ("N" = plain image path),
     * todayNames its category and todayMessages its file; todayHeadlines and todayTexts, when
     * present, its overlay texts. todayList holds the same images as items for the slideshow.
     */
    public final void readToday(JSONObject config) throws JSONException {
        JSONArray titles = config.optJSONArray("todayTitles");
        JSONArray names = config.optJSONArray("todayNames");
        JSONArray messages = config.optJSONArray("todayMessages");
        // All three arrays are needed; if any is missing, the today fields keep their previous
        // values.
        if (titles == null || names == null || messages == null) {
            return;
        }
        JSONArray headlines = config.optJSONArray("todayHeadlines");
        JSONArray texts = config.optJSONArray("todayTexts");
        // titles sets the count, so names and messages must hold at least as many entries, or
        // getString throws JSONException.
        int count = titles.length();
        AppConfig.todayTitles = new String[count];
        AppConfig.todayNames = new String[count];
        AppConfig.todayMessages = new String[count];
        ArrayList list = new ArrayList();
        for (int i = 0; i < count; i++) {
            AppConfig.todayTitles[i] = titles.getString(i);
            AppConfig.todayNames[i] = names.getString(i);
            AppConfig.todayMessages[i] = messages.getString(i);
            // A fresh style is fetched for each item. Slot 0 is the text size and slot 1 the
            // colour, both Integer; slot 2 is the font and slot 3 the background, both String,
            // matching the casts below.
            Object[] style = helper.getTextStyle();
            CatalogItem item = new CatalogItem();
            item.catName = AppConfig.todayNames[i];
            item.images = AppConfig.todayMessages[i];
            item.autoImage = AppConfig.todayTitles[i];
            // A missing headlines or texts array, or one that is too short, gives an empty string
            // for that item.
            item.headline = headlines == null ? "" : headlines.optString(i, "");
            item.message = texts == null ? "" : texts.optString(i, "");
            item.meaning = "";
            item.author = "";
            item.cid = "";
            item.vip = 0;
            item.itemType = "Q";
            // Each item reads the shared sequence, which is then advanced before the next item
            // reads it.
            item.sequence = AppHelper.getSequence();
            AppHelper.advanceSequence();
            // The template number is drawn through randomInRange with the bounds 1 and 9.
            item.templateId = AppHelper.randomInRange(1, 9);
            item.textSize = (Integer) style[0];
            item.textColor = (Integer) style[1];
            item.fontName = (String) style[2];
            item.background = (String) style[3];
            list.add(item);
        }
        // todayList is replaced only after every item has been built.
        AppConfig.todayList = list;
    }
}
