/*
 * Application class that installs MultiDex, registers itself for activity lifecycle callbacks and
 * keeps a static foreground flag that is set true on activity creation and resume and false on
 * pause. clearCacheIfLarge measures the image disk cache folder through getDiskCacheSize. Above
 * 200 MB it clears the folder on a background CacheClearTask thread; otherwise it asks the
 * callback to exit right away.
 */
package com.app.wallpaper.greetings.Activity;

import app.library.CallbackHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import app.listeners.CacheClearTask;

import java.io.File;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks{


    /**
     * Written by the lifecycle callbacks below; onActivityStarted and onActivityStopped leave it
     * untouched.
     */
    public static boolean isAppInForeground = false;

    public final void clearCacheIfLarge(CallbackHandler callback) {
        double cacheSize = getDiskCacheSize();
        // Bytes to megabytes: 262,144,000 bytes gives 250.0, which is over the limit.
        double sizeInMb = cacheSize / (1024.0 * 1024.0);

        final double cacheSizeLimitMb = 200.0;

        if (sizeInMb > cacheSizeLimitMb) {
            // On this path exitApp is not called here; the task receives the callback instead.
            new Thread(new CacheClearTask(0, this, callback)).start();
        } else {
            callback.exitApp();
        }
    }

    public final long getDiskCacheSize() {
        long size = 0;
        File cacheDir;
        File cache = getCacheDir();
        if (cache != null) {
            cacheDir = new File(cache, "image_manager_disk_cache");
            // mkdirs creates the folder when it is absent, so a new install measures an empty
            // folder as 0.
            if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
                // Directory exists or was created successfully.
            } else {
                cacheDir = null;
            }
        } else {
            if (Log.isLoggable("Glide", Log.ERROR)) {
                Log.e("Glide", "default disk cache dir is null");
            }
            cacheDir = null;
        }

        String directory = cacheDir.getPath();
        File cacheDirFile = new File(directory);

        // Only direct files count, subfolders are not descended into, and a null listing gives 0.
        File[] files = cacheDirFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }

        return size;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        isAppInForeground = true;
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        isAppInForeground = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        isAppInForeground = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registering here lets every activity's lifecycle update isAppInForeground.
        registerActivityLifecycleCallbacks(this);
    }


}
