/*
 * A Runnable whose kind selects its step. Kind 0 clears Glide's disk cache off the main thread and
 * then posts a kind 1 copy to the main looper. Kind 1 calls exitApp on the shared CallbackHandler.
 * The steps run in that order, so the app exits only after the cache clear returns.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.bumptech.glide.Glide;

import app.library.CallbackHandler;

/**
 * Kind 0 runs on its own thread: it empties Glide's disk cache and then posts kind 1 to the main
 * thread. Kind 1 leaves the app through the exit callback.
 */
public final class CacheClearTask implements Runnable {
    public final int kind;
    public final MyApplication application;
    public final CallbackHandler callback;

    public CacheClearTask(int kind, MyApplication application, CallbackHandler callback) {
        this.kind = kind;
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // clearDiskCache must not run on the main thread, so finishing the screen waits
                // for the main thread's turn.
                Glide.get(this.application).clearDiskCache();
                // The next task carries the same application and callback, so the exit uses the
                // handler the caller gave.
                new Handler(Looper.getMainLooper()).post(new CacheClearTask(1, this.application, this.callback));
                return;
            // Every kind other than 0 ends the app.
            default:
                this.callback.exitApp();
                return;
        }
    }
}
