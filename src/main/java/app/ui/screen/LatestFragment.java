/*
 * Shows the latest items in a grid whose column count depends on AppConfig.contentType. It builds
 * the latest URL and loads it through WallpaperLoadTask with a LatestCallback of kind 1. On
 * success that callback calls updateList, which binds AppConfig.latestItems with a kind-2
 * LatestCallback as listener. openSlideshow picks the image or message viewer by the same content
 * type.
 */
package app.ui.screen;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryItemAdapter;
import app.wallpaper.WallpaperLoadTask;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.app.wallpaper.greetings.Activity.SlideMesgActivity;
import com.google.android.gms.ads.BaseAdView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public final class LatestFragment extends Fragment {

    public AppHelper helper;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public CategoryItemAdapter adapter;

    public int itemType = 0;
    public String itemUrl;
    public String itemTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_latest, container, false);

        AppConfig.pageFlag = false;

        //Ads
        helper = new AppHelper(getActivity(), new LatestCallback(this, 0));
        // The banner is attached only when the grid layout is off.
        if (!AppConfig.useGridLayout) {
            //show ads
            helper.attachBannerAd(rootView);
        }
        int spanCount;
        int defaultSize;
        // Type "P" uses 3 columns, so PeriodicSpanLookup(9, 3) makes positions 9, 19, 29 span the
        // full row after every three rows. Other types use 2 columns, and positions 6, 13, 20 span
        // both.
        if (AppConfig.contentType.equals("P")) {
            spanCount = 3;
            defaultSize = 9;
            this.layoutManager = new GridLayoutManager(getActivity(), 3);
        } else {
            spanCount = 2;
            defaultSize = 6;
            this.layoutManager = new GridLayoutManager(getActivity(), 2);
        }
        if (AppConfig.useGridLayout) {
            this.layoutManager.setSpanSizeLookup(new PeriodicSpanLookup(defaultSize, spanCount));
        }

        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);

        AppConfig.latestUrl = AppConfig.baseUrl + AppConfig.apiPath + AppConfig.apiQuery + "&latest=" + (AppConfig.latestId);
        // With content type P, the query ends "&latest=" plus latestId, then "&ctype=P&vip&auto".
        String typ = "&ctype=" + AppConfig.contentType + "&vip" + "&auto";
        AppConfig.latestUrl += typ;

        new WallpaperLoadTask(getActivity(), new LatestCallback(this, 1), 1).execute(AppConfig.latestUrl);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter's ad view is destroyed and cleared when the view goes away.
        CategoryItemAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            BaseAdView baseAdView = currentAdapter.adView;
            if (baseAdView != null) {
                baseAdView.destroy();
                currentAdapter.adView = null;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt only when a loaded list is already present.
        if (AppConfig.latestItems != null) {
            updateList();
        }
    }

    public void updateList() {
        this.helper.checkConnection().booleanValue();
        // A null list is logged and ends the whole activity.
        if (AppConfig.latestItems != null) {
            this.adapter = new CategoryItemAdapter(getActivity(), AppConfig.latestItems);
            this.adapter.listener = new LatestCallback(this, 2);
            this.recyclerView.setAdapter(this.adapter);
        } else {
            helper.logError("Fragment_Latest", "SetAdapter", "LATEST_ITEM_NULL");
            getActivity().finish();
        }
    }

    public static void openSlideshow(LatestFragment fragment, int position) {
        AppHelper appHelper = fragment.helper;
        ArrayList items = AppConfig.latestItems;
        appHelper.getClass();
        AppHelper.saveList(items);
        AppConfig.selectedItems = AppConfig.latestItems;
        // Type "P" opens the image slideshow; any other type opens the message slideshow, both at
        // the given position.
        Intent intent = AppConfig.contentType.equals("P") ?
                new Intent(fragment.getActivity(), SlideImageActivity.class) :
                new Intent(fragment.getActivity(), SlideMesgActivity.class);
        intent.putExtra("POSITION_ID", position);
        logAndStartActivity(fragment, intent);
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
