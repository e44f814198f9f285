// Stand-in for the AppLovin SDK (not served by any registry): SDK set-up and its two debugger screens.
package com.applovin.sdk;

import android.app.AlertDialog;
import android.content.Context;

public class AppLovinSdk {
    // One SDK state per process, as the real singleton has; each instance only carries the caller's context.
    private static final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private static String mediationProvider;
    private static boolean initialized;

    private final Context context;

    AppLovinSdk(Context context) {
        this.context = context;
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk(context);
    }

    public static void initializeSdk(Context context) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMediationProvider(String mediationProvider) {
        AppLovinSdk.mediationProvider = mediationProvider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** Shows the SDK's state; the context given to getInstance must be an Activity. */
    public void showMediationDebugger() {
        // A plain dialog of the stub's fields, where the SDK opens its own debugger screen.
        new AlertDialog.Builder(context)
                .setTitle("Mediation Debugger")
                .setMessage("SDK initialized: " + initialized
                        + "\nMediation provider: " + mediationProvider
                        + "\nAge-restricted user: " + AppLovinPrivacySettings.isAgeRestrictedUser(context))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Shows the creative debugger's state; the context given to getInstance must be an Activity. */
    public void showCreativeDebugger() {
        new AlertDialog.Builder(context)
                .setTitle("Creative Debugger")
                .setMessage("Creative debugger enabled: " + settings.isCreativeDebuggerEnabled())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
