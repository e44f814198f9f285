/*
 * A single shared instance is both the ad holder and its own load callback. loadAd starts one
 * request at a time, guarded by loading; onAdLoaded or onAdFailedToLoad then clears that guard and
 * records the result in ad and loaded. start stores a context and loads only when no ad is held.
 * attach records the current activity and switches context to its application context.
 */
package service;

import android.app.Activity;
import android.content.Context;

import com.app.utils.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps one interstitial loaded for the screens that share it (the slideshow starts and stops it,
 * the favourites list attaches to it and asks for the next one when it goes away).
 */
public final class AdManager extends InterstitialAdLoadCallback {
    public static final AdManager INSTANCE = new AdManager();

    public Context context;
    public Activity activity;
    public InterstitialAd ad;
    public boolean loaded;
    public boolean loading;
    public boolean stopped = true;

    /** Binds the manager to the screen now showing. */
    public void attach(Activity activity) {
        this.activity = activity;
        // Only the application context is kept as context, so later loads do not depend on this
        // activity staying alive.
        this.context = activity.getApplicationContext();
    }

    /** Starts the manager with the app's context and loads an ad when none is there yet. */
    public void start(Context context) {
        this.context = context;
        this.stopped = false;
        if (!loaded) {
            loadAd();
        }
    }

    /** Stops the manager: the screen is released and no result is kept until the next start. */
    public void stop() {
        this.stopped = true;
        this.activity = null;
    }

    public void loadAd() {
        // Returns without loading while a request is in flight, so repeated calls make only one
        // request. With no context yet, before start or attach, nothing loads.
        if (loading || context == null) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, AppConfig.interstitialAdId, new AdRequest.Builder().build(), this);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        loading = false;
        ad = interstitialAd;
        loaded = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loading = false;
        ad = null;
        loaded = false;
    }
}
