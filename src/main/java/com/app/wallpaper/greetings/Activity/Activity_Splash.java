/*
 * Runs the launch sequence: it sets the splash background for the current orientation and, when
 * the helper reports internet, fills static AppConfig fields (user id, versions, package, SDK
 * level, network country) and picks one of two API host pairings before starting ConfigFetchTask.
 * Progress is reported through SplashStepHandler objects tagged 0 to 3 that point back at this
 * activity. The static checkVersionAndProceed sends the user to Activity_Updated when the
 * installed version is older than AppConfig.latestVersion. Otherwise it continues to
 * requestConsent, which starts ads directly or after a consent info update.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.utils.ConsentHolder;
import com.app.utils.ConsentInfoFailureListener;
import com.app.utils.ConsentInfoSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.listeners.SplashStepHandler;
import app.wallpaper.ConfigFetchTask;

import java.util.UUID;

public class Activity_Splash extends AppCompatActivity {
    public AppHelper adManager;
    public static final int DEFAULT_STATE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Handlers tagged 0 and 1 go to the helper; tag 2 goes to the config fetch and tag 3 to
        // consent.
        adManager = new AppHelper(this, new SplashStepHandler(this, 0), new SplashStepHandler(this, 1));

        int orientation = getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        setSplashBackground(isLandscape);

        // Without a connection nothing is configured or fetched; only the no-internet message is
        // shown.
        if (adManager.hasInternet()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            AppConfig.suggestEnabled = prefs.getBoolean("setSuggest", true);
            AppConfig.userId = prefs.getString("userid", null);
            // A random UUID is made once and saved under "userid", so later launches reuse the
            // same id.
            if (AppConfig.userId == null) {
                AppConfig.userId = UUID.randomUUID().toString();
                prefs.edit().putString("userid", AppConfig.userId).apply();
            }

            // The version reads and the country lookup share one try, so a NameNotFoundException
            // leaves every field after the failing call unset; it is logged through the helper.
            try {
                AppConfig.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                AppConfig.packageName = getApplicationContext().getPackageName();
                AppConfig.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                AppConfig.sdkVersion = Build.VERSION.SDK_INT;
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                AppConfig.countryCode = telephonyManager.getNetworkCountryIso();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                adManager.logError("Splash", "initial_everything", e.toString());
            }

            AppConfig.storeFlavor = "P";
            // Results 0 and 1 pick the first pairing; any other result picks the swapped one.
            int pick = adManager.randomBetween(0, 3);
            boolean useDefaultApi = pick == 0 || pick == 1;
            // Each branch makes one host the primary (mainUrl and apiUrl) and the other the
            // backup, with the keys changed to match.
            if (useDefaultApi) {
                AppConfig.mainUrl = "https://api-one.example";
                AppConfig.mainKey = ".1H";
                AppConfig.apiUrl = "https://api-one.example";
                AppConfig.backupApiUrl = "https://api-two.example";
                AppConfig.apiKey = ".1H";
                AppConfig.backupKey = ".2J";
            } else {
                AppConfig.mainUrl = "https://api-two.example";
                AppConfig.mainKey = ".1J";
                AppConfig.apiUrl = "https://api-two.example";
                AppConfig.backupApiUrl = "https://api-one.example";
                AppConfig.apiKey = ".1J";
                AppConfig.backupKey = ".2H";
            }

            // The fetch is handed the tag 2 handler to report back through.
            ConfigFetchTask fetchTask = new ConfigFetchTask(this, new SplashStepHandler(this, 2));
            fetchTask.execute();
        } else {
            adManager.showMessage("Hi Dear,", getString(R.string.no_internet_chk), true);
        }
    }

    public final void requestConsent() {
        // The holder carries the context, the consent information and the tag 3 callback that both
        // consent listeners use.
        ConsentHolder holder = new ConsentHolder(this, new SplashStepHandler(this, 3));
        // Users are not tagged as under the age of consent.
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        Context context = holder.context;
        holder.consentInformation = UserMessagingPlatform.getConsentInformation(context);
        // Only ask for an update when consent is still required or unknown
        if (holder.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED
                && holder.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.UNKNOWN) {
            // A settled status (obtained or not required) starts ads at once, with no consent info
            // request.
            holder.callback.initAds();
        } else {
            // The outcome lands in the success or failure listener, both of which hold the same
            // holder.
            holder.consentInformation.requestConsentInfoUpdate((Activity) context, parameters,
                    new ConsentInfoSuccessListener(holder), new ConsentInfoFailureListener(holder));
        }
    }

    /**
     * Called from onCreate with the current orientation and again on each orientation change.
     */
    public final void setSplashBackground(boolean isLandscape) {
        RelativeLayout splashLayout = findViewById(R.id.RelativeLayout1);
        if (isLandscape) {
            splashLayout.setBackground(getResources().getDrawable(R.drawable.bg_banner));
        } else {
            splashLayout.setBackground(getResources().getDrawable(R.drawable.splash));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation value other than landscape or portrait leaves the current background
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setSplashBackground(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setSplashBackground(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public static void checkVersionAndProceed(Activity_Splash activity) {
        // Below requiredSdkVersion the update screen is never shown and consent runs directly.
        if (AppConfig.sdkVersion >= AppConfig.requiredSdkVersion) {
            String newAppVersion = AppConfig.latestVersion;
            String oldAppVersion = AppConfig.appVersion;
            // The versions are compared part by part (see isOlder). An empty or null latest
            // version skips the update check.
            if (newAppVersion != null && !newAppVersion.isEmpty()
                    && isOlder(oldAppVersion, newAppVersion)) {
                Intent intent = new Intent(activity.getBaseContext(), Activity_Updated.class);
                activity.startActivity(intent);
                // finish removes the splash, so the update screen cannot go back to it.
                activity.finish();
            } else {
                activity.requestConsent();
            }
        } else {
            activity.requestConsent();
        }
    }

    /**
     * Letters are removed and the dotted parts compared as numbers, so "2.0.9" is older than "2.1"
     * and "2.1" older than "3". A missing part counts as 0.
     */
    public static boolean isOlder(String oldVersion, String newVersion) {
        String[] oldParts = oldVersion.replaceAll("[a-zA-Z]", "").split("\\.");
        String[] newParts = newVersion.replaceAll("[a-zA-Z]", "").split("\\.");
        // Example "2.0.9" against "2.1": parts [2,0,9] and [2,1]; index 0 is equal, and at index 1
        // 0 < 1 returns true.
        for (int i = 0; i < Math.max(oldParts.length, newParts.length); i++) {
            int oldPart = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
            int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
            if (oldPart != newPart) {
                return oldPart < newPart;
            }
        }
        // Equal versions, including ones that differ only by trailing zero parts such as "2.1" and
        // "2.1.0", are not older.
        return false;
    }
}
