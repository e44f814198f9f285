/*
 * Bundles many small jobs into one Runnable, where an integer kind chooses both the job and the
 * type that target is cast to. The jobs include retrying an interstitial load, advancing a
 * slideshow, syncing a drawer, closing wallpaper progress dialogs, a reference-queue cleaning
 * loop, app set ID expiry, a consent form timeout and setup, and forwarding to callbacks. Kind and
 * target are fixed at construction, so a mismatched pair fails with a ClassCastException when run.
 * Any kind without its own case, such as 6 or 7, falls to the default and is treated as a
 * DeferredCall.
 */
package com.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import appset.AppSetIdCleaner;

import cache.ReferenceCleaner;
import cache.ResourceReference;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;
import com.google.android.ump.ConsentInformation;

import consent.ConsentError;
import consent.ConsentFormCallback;
import consent.ConsentFormLoader;
import consent.ConsentFormPresenter;
import consent.ConsentTask;

import deferred.DeferredCall;

import wallpaper.WallpaperSetter;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class DelayedTask implements Runnable
{
    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for the app set ID expiry job, kind 9.
     */
    public DelayedTask(AppSetIdCleaner cleaner)
    {
        this.kind = 9;
        this.target = cleaner;
    }

    @Override
    public void run()
    {
        // kind selects which task to run on target
        switch (kind)
        {
            case 0:
                // Retry path posted by InterstitialLoadCallback: it asks the callback's AppHelper
                // to request another interstitial.
                InterstitialLoadCallback callback = (InterstitialLoadCallback) target;
                callback.manager.loadInterstitialAd();
                break;
            case 1:
                SlideImageActivity activity = (SlideImageActivity) target;
                // Each run schedules the next one five seconds out and stores it in autoPlayTask.
                // The activity can then cancel the pending step by removing that exact Runnable.
                activity.autoPlayTask = new DelayedTask(activity, 1);
                activity.handler.postDelayed(activity.autoPlayTask, 5000L);
                activity.position = activity.viewPager.getCurrentItem() + 1;
                // Example: current item 3 and lastIndex 5 give position 4, so play goes on. The
                // next run gives 5, so the step just scheduled is cancelled and the play icon
                // returns, though the pager still moves to item 5.
                if (activity.position == activity.lastIndex)
                {
                    activity.handler.removeCallbacks(activity.autoPlayTask);
                    AppHelper.showSnackbar(activity.coordinatorLayout, "Last Image Auto Play Stoped");
                    activity.menu.findItem(R.id.menu_play).setIcon(R.drawable.ic_play);
                    activity.autoPlaying = false;
                    activity.updateMenuVisibility();
                }
                activity.viewPager.setCurrentItem(activity.position);
                break;
            case 2:
                NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) target;
                drawerFragment.drawerToggle.syncState();
                break;
            case 3:
                // Cases 3, 4 and 5 differ only in the success message: general, home screen and
                // lock screen.
                WallpaperSetter setter = (WallpaperSetter) target;
                if (setter.activity.progressDialog.isShowing())
                {
                    setter.activity.progressDialog.dismiss();
                }
                setter.activity.helper.showResultDialog("Congratulation!", "Wallpaper was Set Successfully", false);
                break;
            case 4:
                WallpaperSetter homeSetter = (WallpaperSetter) target;
                if (homeSetter.activity.progressDialog.isShowing())
                {
                    homeSetter.activity.progressDialog.dismiss();
                }
                homeSetter.activity.helper.showResultDialog("Congratulation!", "Wallpaper was Set to Home Screen Successfully", false);
                break;
            case 5:
                WallpaperSetter lockSetter = (WallpaperSetter) target;
                if (lockSetter.activity.progressDialog.isShowing())
                {
                    lockSetter.activity.progressDialog.dismiss();
                }
                lockSetter.activity.helper.showResultDialog("Congratulation!", "Wallpaper was set to Lock Screen Successfully", false);
                break;
            case 8:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) target;
                // Blocks on the reference queue and cleans each entry as it arrives, until the
                // thread is interrupted.
                while (true)
                {
                    try
                    {
                        while (true)
                        {
                            referenceCleaner.cleanup((ResourceReference) referenceCleaner.queue.remove());
                        }
                    }
                    catch (InterruptedException e)
                    {
                        // Restores the interrupt flag that remove() cleared, so callers up the
                        // stack still see it. Returning here is the only way out of the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 9:
                AppSetIdCleaner cleaner = (AppSetIdCleaner) target;
                // -1 is the default when no last-used time is stored, and in that case nothing
                // expires.
                long expirationTimeMillis = cleaner.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getLong("app_set_id_last_used_time", -1L);
                if (expirationTimeMillis != -1L)
                {
                    // Adds 33,696,000,000 ms, which is 390 days, so the ID expires 390 days after
                    // its last recorded use.
                    expirationTimeMillis += 33696000000L;
                }
                else
                {
                    expirationTimeMillis = -1L;
                }
                if (expirationTimeMillis != -1L && System.currentTimeMillis() > expirationTimeMillis)
                {
                    Context context = cleaner.context;
                    // commit() writes synchronously and returns false on failure. The ID and its
                    // timestamp are removed in separate commits, so one can succeed while the
                    // other fails, and each failure is logged on its own.
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id").commit())
                    {
                        String packageName = String.valueOf(context.getPackageName());
                        // An empty package name drops the suffix and logs the bare message.
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit())
                    {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                break;
            case 10:
                ConsentFormLoader loader = (ConsentFormLoader) target;
                ConsentError formError = new ConsentError(4, "Web view timed out.");
                // getAndSet(null) takes the pending listener atomically. The timeout therefore
                // reports at most once, and reports nothing if the listener was already cleared.
                ConsentFormCallback formCallback = (ConsentFormCallback) loader.pendingListener.getAndSet(null);
                if (formCallback != null)
                {
                    formCallback.onConsentFormLoadFailure(formError.toFormError());
                }
                break;
            case 11:
                ConsentTask consentTask = (ConsentTask) target;
                consentTask.execute();
                break;
            case 12:
                ConsentFormPresenter presenter = (ConsentFormPresenter) target;
                Context context = presenter.context;
                // Gathers the app's label, icon and stored info map into one JSON message for the
                // consent form view.
                JSONObject uiFormInfo = new JSONObject();
                try
                {
                    uiFormInfo.put("app_name", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    String appIcon = null;
                    if (drawable != null)
                    {
                        // The icon is drawn at its intrinsic size onto a fresh ARGB bitmap and
                        // encoded as PNG, so any Drawable type, not only bitmaps, can be turned
                        // into a data URL.
                        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        // NO_WRAP keeps the data URL on one line.
                        appIcon = "data:image/png;base64,".concat(String.valueOf(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)));
                    }
                    // With no drawable, appIcon stays null, and org.json's put with a null value
                    // removes the key, so the message then has no app_icon field.
                    uiFormInfo.put("app_icon", appIcon);
                    uiFormInfo.put("stored_infos_map", presenter.storedInfoStore.toJson());
                }
                catch (JSONException ignored)
                {

                }
                // A JSONException is swallowed, so the message is still sent with whatever fields
                // were added before it.
                presenter.formView.bridge.sendMessage("UMP_configureFormWithAppAssets", uiFormInfo.toString());
                break;
            case 13:
                ConsentInformation.OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener = (ConsentInformation.OnConsentInfoUpdateSuccessListener) target;
                // Delivers a consent info update success on whatever thread this task was posted
                // to.
                onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
                break;
            default:
                DeferredCall deferredCall = (DeferredCall) target;
                deferredCall.receiver.execute();
                break;
        }
    }
}
