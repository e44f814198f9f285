/*
 * Serves LatestFragment in three roles chosen by kind: 0 is the AppHelper callback, 1 is the
 * WallpaperLoadTask callback and 2 is the adapter's item listener. Item selection copies the
 * chosen catalog item into the fragment. It then either requests a reward for a vip item that is
 * not a favorite or opens the slideshow directly. A failed load is retried through a new
 * WallpaperLoadTask.
 */
package app.ui.screen;

import android.app.ProgressDialog;
import android.os.Build;

import adapters.ItemSelectListener;
import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import model.RewardedItem;
import model.CatalogItem;
import app.wallpaper.WallpaperLoadTask;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;

public final class LatestCallback implements ActionCallback, ErrorCallback, ItemSelectListener {
    public final int kind;
    public final LatestFragment owner;

    public LatestCallback(LatestFragment latestFragment, int kind) {
        this.kind = kind;
        this.owner = latestFragment;
    }

    @Override
    public void onAction(int position, String action) {
        LatestFragment latestFragment = this.owner;
        // "reward" records the item when rewards are enabled and then opens the slideshow; "Mesg"
        // and "Image" open it directly; any other action is ignored.
        switch (action) {
            case "reward":
                if (AppConfig.rewardEnabled) {
                    AppConfig.rewardedItems.add(new RewardedItem(latestFragment.itemTitle, latestFragment.itemUrl));
                }
                LatestFragment.openSlideshow(latestFragment, position);
                return;
            case "Mesg":
                LatestFragment.openSlideshow(latestFragment, position);
                return;
            case "Image":
                LatestFragment.openSlideshow(latestFragment, position);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        // Kind 0 queries multi-window mode and discards the answer. Any other kind shows a
        // non-cancelable progress dialog stored on the fragment.
        switch (this.kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= 24) {
                    this.owner.getActivity().isInMultiWindowMode();
                    return;
                }
                return;
            default:
                LatestFragment latestFragment = this.owner;
                latestFragment.progressDialog = new ProgressDialog(latestFragment.getActivity(), R.style.ProgressDialogStyle);
                latestFragment.progressDialog.setIndeterminate(true);
                latestFragment.progressDialog.setCancelable(false);
                latestFragment.progressDialog.show();
                return;
        }
    }

    /**
     * Unboxing throws on a null result. Success dismisses the dialog that onStart created and
     * rebuilds the adapter.
     */
    @Override
    public void onResult(Boolean result) {
        boolean loaded = result.booleanValue();
        LatestFragment latestFragment = this.owner;
        if (loaded) {
            latestFragment.progressDialog.dismiss();
            latestFragment.updateList();
            return;
        }
        latestFragment.helper.getClass();
        AppHelper.prepareLoad();
        // A failed load reruns the latest URL with mode 1 and a callback wrapping this object with
        // code 11.
        new WallpaperLoadTask(latestFragment.getActivity(), new app.library.CallbackHandler(this, 11), 1).execute(AppConfig.latestUrl);
    }

    @Override
    public final void onItemSelected(int position) {
        LatestFragment latestFragment = this.owner;

        // position indexes AppConfig.latestItems, so that list must still be the one the adapter
        // shows.
        latestFragment.itemType = ((CatalogItem) AppConfig.latestItems.get(position)).vip;
        latestFragment.itemTitle = ((CatalogItem) AppConfig.latestItems.get(position)).catName;
        latestFragment.itemUrl = ((CatalogItem) AppConfig.latestItems.get(position)).images;

        AppHelper appHelper = latestFragment.helper;
        String itemTitle = latestFragment.itemTitle;
        String itemUrl = latestFragment.itemUrl;
        appHelper.getClass();
        boolean isFavorite = AppHelper.isFavorite(itemTitle, itemUrl);
        latestFragment.getClass();

        // The "reward" tag matches the onAction case that records the item and then opens the
        // slideshow.
        if (latestFragment.itemType == 1 && !isFavorite) {
            latestFragment.helper.requestReward(position, "reward");
            return;
        }
        LatestFragment.openSlideshow(latestFragment, position);
    }
}
