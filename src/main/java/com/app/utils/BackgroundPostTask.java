package com.app.utils;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * Background task that POSTs an empty form to the URL passed as its first parameter.
 * Runs on a worker thread so the calling thread isn't blocked by HTTP I/O.
 */
public final class BackgroundPostTask extends AsyncTask<String, Void, Void> {

    public final AppHelper appHelper;

    public BackgroundPostTask(AppHelper appHelper) {
        this.appHelper = appHelper;
    }

    @Override
    public final Void doInBackground(String... params) {
        // The form is always empty, so postJson sends a zero-length body. Only params[0] is read,
        // and any further URLs are ignored.
        HashMap<String, Object> data = new HashMap<>();
        appHelper.networkClient.postJson(params[0], data);
        return null;
    }
}
