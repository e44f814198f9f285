/*
 * Serves CategoryFragment in two roles chosen by kind: 0 is the AppHelper callback and 1 is the
 * CategoryLoadTask callback. The load path shows a blocking progress dialog in onStart and binds
 * the list when onResult reports success. onAction opens the category activity from the category
 * the fragment last stored.
 */
package app.ui.screen;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;

import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import app.wallpaper.CategoryLoadTask;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.wallpaper.greetings.Activity.Activity_CategoryItem;
import com.safedk.android.utils.Logger;

public final class CategoryFragmentCallback implements ActionCallback, ErrorCallback {
    public final int kind;
    public final CategoryFragment owner;

    public CategoryFragmentCallback(CategoryFragment categoryFragment, int kind) {
        this.kind = kind;
        this.owner = categoryFragment;
    }

    /**
     * Only the "cats" action is handled. It copies the category stored by ItemClickHandler into
     * AppConfig, so the fragment's category must already be set.
     */
    @Override
    public void onAction(int position, String action) {
        if (action.equals("cats")) {
            CategoryFragment categoryFragment = this.owner;
            AppConfig.contentType = categoryFragment.category.type;
            AppConfig.currentTitle = categoryFragment.category.name;
            logAndStartActivity(categoryFragment, new Intent(categoryFragment.getActivity(), Activity_CategoryItem.class));
        }
    }

    @Override
    public void onStart() {
        // Kind 0 queries multi-window mode and discards the answer. Any other kind creates a
        // non-cancelable, indeterminate progress dialog stored on the fragment.
        switch (this.kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= 24) {
                    this.owner.getActivity().isInMultiWindowMode();
                    return;
                }
                return;
            default:
                CategoryFragment categoryFragment = this.owner;
                categoryFragment.progressDialog = new ProgressDialog(categoryFragment.getActivity(), R.style.ProgressDialogStyle);
                categoryFragment.progressDialog.setIndeterminate(true);
                categoryFragment.progressDialog.setCancelable(false);
                categoryFragment.progressDialog.show();
                return;
        }
    }

    /**
     * Unboxing throws if result is null. Success dismisses the dialog that onStart created and
     * binds the adapter.
     */
    @Override
    public void onResult(Boolean result) {
        boolean loaded = result.booleanValue();
        CategoryFragment categoryFragment = this.owner;
        if (loaded) {
            categoryFragment.progressDialog.dismiss();
            categoryFragment.setupAdapter();
            return;
        }
        // getClass throws if helper is null before the static prepareLoad runs.
        categoryFragment.helper.getClass();
        AppHelper.prepareLoad();
        // A failed load reissues the same category URL with a new task whose callback wraps this
        // object with code 10.
        new CategoryLoadTask(categoryFragment.getActivity(), new app.library.CallbackHandler(this, 10)).execute(AppConfig.categoryUrl);
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void logAndStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
