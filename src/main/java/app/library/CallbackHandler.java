/*
 * Shares one class among many callback and factory roles, with the int kind choosing the role and
 * the type that target is cast to. The two-argument constructor takes any target; the one-argument
 * and no-argument constructors build their own target, such as a set, a digest cache or a nested
 * handler. Reward and action callbacks meet through AppConfig.rewardEarned: onUserEarnedReward
 * sets it and the "reward" action in onAction reads it. Other methods stream data to files with a
 * pooled buffer, make SHA-256 digests and build loaders.
 */
package app.library;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.safedk.android.utils.Logger;

import app.listeners.CategoryClickListener;
import app.listeners.ExitDialogButtonListener;
import app.listeners.SplashStepHandler;
import app.listeners.ViewClickListener;
import app.ui.screen.CategoryFragment;
import app.ui.screen.CategoryFragmentCallback;
import app.ui.screen.LatestCallback;
import app.ui.screen.LatestFragment;

import async.ResultCallback;

import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import callbacks.ProgressCallback;

import keys.DigestCache;
import keys.DigestHolder;

import loader.DataLoader;
import loader.DelegatingLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import model.Wallpaper4K;

import transition.FragmentOperation;
import transition.FragmentStateHolder;
import transition.StartCallback;

import wrapper.WrappedLoader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CallbackHandler implements OnUserEarnedRewardListener, ErrorCallback, ActionCallback, ProgressCallback, ResultCallback, LoaderFactory, FactoryPools.Factory, Encoder, StartCallback {
    /**
     * Marked volatile so that a write from one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile CallbackHandler sInstance;
    // Selects which role this instance plays and how the target is interpreted.
    public final int kind;
    /**
     * Its runtime type depends on kind, and each method casts it to the type that kind expects, so
     * a kind paired with the wrong target fails with ClassCastException only when that method
     * runs.
     */
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Checks three things in order: the "data:image" prefix, a comma, and a header before the
     * comma that ends in ";base64". For example, "data:image/png;base64,AAAA" has the header
     * "data:image/png;base64", so only "AAAA" goes to Base64.decode. A null argument throws
     * NullPointerException at startsWith, and an invalid base64 payload makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        return new ByteArrayInputStream(Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT));
    }

    @Override
    public final boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool pool = (ArrayPool) this.target;
        byte[] buffer = pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means a failed flush on close reports false instead of true.
            outputStream.close();
            return true;
        } catch (IOException e) {
            // Failures are silent unless debug logging is enabled for this tag.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            return false;
        } finally {
            // Covers the failure paths that skip the close inside the try. A second close after
            // success has no effect on a FileOutputStream.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, success or failure, so the pool is
            // not drained.
            pool.put(buffer);
        }
    }

    @Override
    public final void onAction(int position, String action) {
        Object obj = this.target;
        switch (this.kind) {
            case 3:
                // Calling getClass on a null action throws NullPointerException before the string
                // switch runs.
                action.getClass();
                switch (action) {
                    case "4kwall":
                        ((Activity_Home) obj).adHelper.navigate("act_4kwall");
                        return;
                    case "gallery":
                        ((Activity_Home) obj).adHelper.navigate("gallery");
                        return;
                    case "open":
                        ((Activity_Home) obj).adHelper.navigate("gallery");
                        return;
                    case "today":
                        Activity_Home home = (Activity_Home) obj;
                        // Sets the shared AppConfig fields to the today list and source with mode
                        // "P" before the slide activity starts, so that screen begins at the
                        // tapped position within this list.
                        AppHelper.prepareList(AppConfig.todayList);
                        AppConfig.currentList = AppConfig.todayList;
                        AppConfig.currentSource = AppConfig.todaySource;
                        AppConfig.currentMode = "P";
                        Intent intent = new Intent(home, SlideImageActivity.class);
                        intent.putExtra("POSITION_ID", position);
                        safeStartActivity(home, intent);
                        return;
                    default:
                        return;
                }
            case 4:
            case 7:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            // Does nothing unless AppConfig.rewardEarned is set. When it is set, type "photo"
            // selects photoWallpapers and any other type selects otherWallpapers; position indexes
            // that list, and the entry is marked unlocked before the views refresh. The flag is
            // not cleared here.
            default:
                action.getClass();
                if (!action.equals("reward")) {
                    if (action.equals("back")) {
                        ((Wallpaper4KDetailsActivity) obj).finish();
                        return;
                    }
                    return;
                } else {
                    if (AppConfig.rewardEarned) {
                        Wallpaper4KDetailsActivity detailsActivity = (Wallpaper4KDetailsActivity) obj;
                        if (detailsActivity.type.equals("photo")) {
                            ((Wallpaper4K) AppConfig.photoWallpapers.get(detailsActivity.position)).unlocked = true;
                        } else {
                            ((Wallpaper4K) AppConfig.otherWallpapers.get(detailsActivity.position)).unlocked = true;
                        }
                        detailsActivity.refreshViews();
                        detailsActivity.showWallpaper();
                        return;
                    }
                    return;
                }
            case 6:
                // A switch on a null String throws NullPointerException, so this branch also
                // rejects null without an explicit check.
                switch (action) {
                    case "settings":
                        ((NavigationDrawerMain) obj).adManager.navigate("settings");
                        return;
                    case "latest":
                        ((NavigationDrawerMain) obj).showLatestFragment();
                        return;
                    case "rateapp":
                        ((NavigationDrawerMain) obj).openStoreLink();
                        return;
                    case "privacy":
                        ((NavigationDrawerMain) obj).adManager.navigate("privacy");
                        return;
                    case "fav":
                        ((NavigationDrawerMain) obj).showFavoriteFragment();
                        return;
                    case "about":
                        ((NavigationDrawerMain) obj).showAboutFragment();
                        return;
                    default:
                        return;
                }
            case 8:
                // Putting the literal first makes a null action a no-op instead of an exception.
                if ("back".equals(action)) {
                    ((PinchZoom) obj).finish();
                    return;
                }
                return;
            case 9:
                action.getClass();
                if (action.equals("back")) {
                    ((SetAsWallpaperActivity) obj).finish();
                    return;
                }
                return;
            case 12:
                return;
        }
    }

    @Override
    public final Object create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final DataLoader build(LoaderRegistry registry) {
        return this.kind != 20 ? new WrappedLoader((CallbackHandler) this.target) : new DelegatingLoader((CallbackHandler) this.target, 1);
    }

    @Override
    public final void onResult(Boolean bool) {
        Object obj = this.target;
        switch (this.kind) {
            case 2:
                if (bool.booleanValue()) {
                    ((CategoryClickListener) obj).activity.setupAdapter();
                    return;
                }
                CategoryClickListener categoryClickListener = (CategoryClickListener) obj;
                categoryClickListener.activity.adHelper.logEvent("Activity_CategoryItem", "LoadCatItem", "LoadCatItem_Failed");
                categoryClickListener.activity.finish();
                return;
            case 5:
                SplashStepHandler splashStepHandler = (SplashStepHandler) obj;
                // getClass throws NullPointerException here if adManager is null.
                splashStepHandler.splash.adManager.getClass();
                // The "end" mark pairs with the "start" mark that onStart logs for the same "s2"
                // step.
                AppHelper.logTiming("end", "s2");
                boolean loaded = bool.booleanValue();
                Activity_Splash activitySplash = splashStepHandler.splash;
                if (loaded) {
                    Activity_Splash.checkVersionAndProceed(activitySplash);
                    return;
                }
                activitySplash.adManager.showDialog("Hi Dear,", activitySplash.getString(R.string.failed_server_msg), true);
                activitySplash.adManager.logEvent("Splash", "getAppInfo", "Async_Loadinfo_Failed");
                return;
            case 10:
                CategoryFragmentCallback categoryFragmentCallback = (CategoryFragmentCallback) obj;
                // The progress dialog is dismissed before the outcome is checked, so it closes on
                // both success and failure.
                categoryFragmentCallback.owner.progressDialog.dismiss();
                boolean categoriesLoaded = bool.booleanValue();
                CategoryFragment categoryFragment = categoryFragmentCallback.owner;
                if (categoriesLoaded) {
                    categoryFragment.setupAdapter();
                    return;
                } else {
                    categoryFragment.helper.logEvent("Fragment_Category", "LoadCategory", "LoadCategory_Failed");
                    categoryFragment.getActivity().finish();
                    return;
                }
            default:
                LatestCallback latestCallback = (LatestCallback) obj;
                latestCallback.owner.progressDialog.dismiss();
                boolean latestLoaded = bool.booleanValue();
                LatestFragment latestFragment = latestCallback.owner;
                if (latestLoaded) {
                    latestFragment.updateList();
                    return;
                } else {
                    latestFragment.helper.logEvent("Fragment_Latest", "LoadLatest", "LoadLatest_Failed");
                    latestFragment.getActivity().finish();
                    return;
                }
        }
    }

    /**
     * Only valid when target is a Set, as made by the one-argument constructor's default branch.
     * The lock is held only while the wrapper is created. The result is a live read-only view, so
     * later changes to the set show through it, and reads of it take no lock.
     */
    public final Set getEntries() {
        Set set;
        synchronized (((Set) this.target)) {
            set = Collections.unmodifiableSet((Set) this.target);
        }
        return set;
    }

    @Override
    public final void onStart() {
        Object obj = this.target;
        switch (this.kind) {
            case 3:
                if (Build.VERSION.SDK_INT >= 24) {
                    ((Activity_Home) obj).isInMultiWindowMode();
                    return;
                }
                return;
            case 5:
                SplashStepHandler splashStepHandler = (SplashStepHandler) obj;
                splashStepHandler.splash.adManager.showLoading("...");
                splashStepHandler.splash.adManager.getClass();
                AppHelper.logTiming("start", "s2");
                return;
            case 6:
                if (Build.VERSION.SDK_INT >= 24) {
                    ((NavigationDrawerMain) obj).isInMultiWindowMode();
                    return;
                }
                return;
            case 8:
                if (Build.VERSION.SDK_INT >= 24) {
                    ((PinchZoom) obj).isInMultiWindowMode();
                    return;
                }
                return;
            case 9:
                if (Build.VERSION.SDK_INT >= 24) {
                    ((SetAsWallpaperActivity) obj).isInMultiWindowMode();
                    return;
                }
                return;
            case 12:
                if (Build.VERSION.SDK_INT >= 24) {
                    ((Activity4KWallpaper) obj).isInMultiWindowMode();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getAmount();
        rewardItem.getType();
        AppConfig.rewardEarned = true;
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 24:
                return super.toString() + "{fragment=" + ((FragmentStateHolder) obj) + "}";
            case 25:
                return super.toString() + "{fragment=" + ((FragmentOperation) obj) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Finishes the owning activity and then calls System.exit(0), which ends the whole process.
     * Kind 4 reads the activity from an ExitDialogButtonListener, and every other kind reads it
     * from a ViewClickListener.
     */
    public final void exitApp() {
        switch (this.kind) {
            case 4:
                ((ExitDialogButtonListener) this.target).activity.finish();
                System.exit(0);
                return;
            default:
                ((ViewClickListener) this.target).activity.finish();
                System.exit(0);
                return;
        }
    }

    /**
     * Kind 20 makes a kind-19 handler whose target points back to this one, and build later wraps
     * that handler. Kind 23 holds a no-argument handler, which is kind 21. Every other kind holds
     * an empty HashSet for getEntries.
     */
    public CallbackHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.target = new CallbackHandler(this, 19);
                return;
            case 23:
                this.target = new CallbackHandler();
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Logs the call first. A null intent returns quietly, but a null context with a non-null
     * intent throws NullPointerException.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Always kind 21, with a DigestCache that gets this handler; a reference to this is handed out
     * before the constructor returns.
     */
    public CallbackHandler() {
        this.kind = 21;
        this.target = new DigestCache(this);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
