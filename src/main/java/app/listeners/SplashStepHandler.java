/*
 * Handles the splash screen's callbacks for Activity_Splash, acting on one shared object whose
 * step field is fixed at construction. A config result either continues the version check or
 * resets the server URLs in AppConfig and starts a fresh ConfigFetchTask that reports back through
 * a CallbackHandler wrapping this handler. initAds configures the ad SDKs, then parses
 * AppConfig.adFlags into static AppConfig fields before the open ad is requested, so that ordering
 * must hold. A later action opens NavigationDrawerMain and closes the splash.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.utils.InitCompleteListener;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.safedk.android.utils.Logger;
import app.library.CallbackHandler;
import app.wallpaper.ConfigFetchTask;

/**
 * Callback shared by Activity_Splash; the {@code step} field selects what {@link #onStart()} does.
 */
public final class SplashStepHandler implements ActionCallback, ErrorCallback {
    public final Activity_Splash splash;
    public final int step;

    public SplashStepHandler(Activity_Splash splash, int step) {
        this.step = step;
        this.splash = splash;
    }

    /**
     * Unboxing success throws NullPointerException if the caller passes null. Both branches log
     * the same end event before they diverge.
     */
    @Override
    public final void onResult(Boolean success) {
        Activity_Splash splash = this.splash;
        if (success.booleanValue()) {
            splash.adManager.getClass();
            AppHelper.logEvent("end", "s1");
            Activity_Splash.checkVersionAndProceed(splash);
        } else {
            splash.adManager.getClass();
            AppHelper.logEvent("end", "s1");
            // Resets the primary and backup URLs and zeroes attemptCount before the new fetch, so
            // it starts from the default servers.
            AppConfig.apiUrl = AppConfig.serverUrl;
            AppConfig.backupApiUrl = AppConfig.altServerUrl;
            AppConfig.attemptCount = 0;
            AsyncTask configFetchTask = new ConfigFetchTask(splash, new CallbackHandler(this, 5));
            splash.getClass();
            // Passes an empty argument array, so the task gets no URL from here and must take it
            // from AppConfig or its own state.
            configFetchTask.execute(new String[0]);
        }
    }

    @Override
    public final void onStart() {
        // Step 0 never logs the start event; every other step value falls to the default branch.
        switch (this.step) {
            case 0:
                // The check is needed because isInMultiWindowMode exists only from API 24; the
                // returned value is not used.
                if (Build.VERSION.SDK_INT >= 24) {
                    this.splash.isInMultiWindowMode();
                }
                return;
            default:
                this.splash.adManager.getClass();
                AppHelper.logEvent("start", "s1");
        }
    }

    /**
     * Initializes the ad SDKs (Google Mobile Ads, AdColony, AppLovin), reads the ad flags
     * and requests the "open" ad.
     */
    public final void initAds() {
        int defaultState = Activity_Splash.DEFAULT_STATE;
        Activity_Splash splash = this.splash;
        splash.getClass();
        // Mobile Ads starts only when flagE is set and flagD is not.
        if (AppConfig.flagE && !AppConfig.flagD) {
            MobileAds.initialize(splash, new InitCompleteListener(splash, 1));
        }
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(splash.adManager.context);
        // A consent status of 1 or 3 becomes "1" and any other status "0"; that string is then
        // given to AdColony as its GDPR consent.
        String consent = consentInformation.getConsentStatus() == 3 || consentInformation.getConsentStatus() == 1 ? "1" : "0";

        AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions().setKeepScreenOn(true).setPrivacyFrameworkRequired("GDPR", true).setPrivacyConsentString("GDPR", consent);
        AdColony.configure(splash, adColonyAppOptions, AppConfig.adColonyAppId);
        AppLovinSdk.getInstance(splash).setMediationProvider("max");
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, splash);
        AppLovinSdk.initializeSdk(splash);
        AppLovinSdk.getInstance(splash).getSettings().setCreativeDebuggerEnabled(false);
        // Each position of adFlags holds one setting
        for (int i = 0; i < AppConfig.adFlags.length(); ++i) {
            switch (i) {
                default: break;
                case 0:
                    AppConfig.openAdEnabled = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 1:
                    AppConfig.adFlag1 = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 2:
                    AppConfig.adFlag2 = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 3:
                    AppConfig.adFlag3 = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 4:
                    AppConfig.adFlag4 = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 5:
                    // A non-digit character at this position makes parseInt throw
                    // NumberFormatException.
                    AppConfig.interstitialInterval = Integer.parseInt(String.valueOf(AppConfig.adFlags.charAt(i)));
                    // interstitialIntervalSet is only ever set to true here, never cleared, so a
                    // later 0 keeps an earlier true.
                    if (AppConfig.interstitialInterval > 0) {
                        AppConfig.interstitialIntervalSet = true;
                    }
                    break;
                case 6:
                    AppConfig.adFlag6 = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 7:
                    AppConfig.adFlag7 = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 8:
                    AppConfig.adFlag8 = AppConfig.adFlags.charAt(i) == '1';
                    break;
                case 9:
                    AppConfig.adValue9 = Integer.parseInt(String.valueOf(AppConfig.adFlags.charAt(i)));
            }
        }
        // Preloading happens only when flagD is set and neither adFlag3 nor adFlag8 is set.
        if (!AppConfig.adFlag3 && !AppConfig.adFlag8 && AppConfig.flagD) {
            splash.adManager.preloadPrimary();
            splash.adManager.preloadSecondary();
        }
        // This must run after the loop, because openAdEnabled is read from adFlags there.
        splash.adManager.loadAd(0, "open", false, false, AppConfig.openAdEnabled);
    }

    @Override
    public final void onAction(int code, String message) {
        Activity activity = this.splash;
        activity.getClass();
        startActivitySafely(activity, new Intent(activity, NavigationDrawerMain.class));
        // Finishing the splash keeps it out of the back stack, so Back from the main screen does
        // not return to it.
        activity.finish();
    }

    /**
     * A null intent is ignored and starts nothing; the log line is written before that check, so
     * it appears even for null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
