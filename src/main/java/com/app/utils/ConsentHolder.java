package com.app.utils;

import android.content.Context;

import app.listeners.SplashStepHandler;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the UMP ConsentInformation instance and initialization state.
 * Ensures MobileAds.initialize() is only called once.
 */
public final class ConsentHolder {

    public final Context context;
    public final SplashStepHandler callback;

    /**
     * The first getAndSet(true) wins, so repeated or concurrent consent callbacks start
     * MobileAds.initialize() at most once.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * This is not set by the constructor. It must be assigned before any consent listener runs,
     * because every listener reads it.
     */
    public ConsentInformation consentInformation;

    public ConsentHolder(Context context, SplashStepHandler callback) {
        this.context = context;
        this.callback = callback;
    }
}
