/*
 * Shows saved favorites, read from FavoriteDbHelper, in a three-column grid. The list is reloaded
 * on every resume and rebound through updateList, which gives each new adapter a FavoriteCallback.
 * The shared AdManager is attached on create and reattached on resume, and it is asked to load
 * whenever this screen pauses or its view is destroyed with no ad loaded. openSlideshow hands the
 * current list to the image slideshow.
 */
package app.ui.screen;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FavoriteAdapter;
import service.AdManager;
import service.FavoriteDbHelper;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppConfig;
import com.app.utils.AppHelper;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.google.android.gms.ads.BaseAdView;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public final class FavoriteFragment extends Fragment {

    public AppHelper helper;
    public AdManager adManager;
    public RecyclerView recyclerView;
    public FavoriteDbHelper loader;
    public FavoriteAdapter adapter;
    public GridLayoutManager layoutManager;
    public TextView emptyView;
    public ArrayList items;

    public int index = 0;
    public String itemUrl;
    public String itemTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_favorite, container, false);

        AppConfig.pageFlag = false;

        //Ads
        helper = new AppHelper(getActivity(), new FavoriteCallback(this));

        emptyView = rootView.findViewById(R.id.textView1);

        this.loader = new FavoriteDbHelper(getActivity(), 0);

        this.adManager = AdManager.INSTANCE;
        this.adManager.attach(getActivity());
        getActivity();

        // With useGridLayout, items at positions 9, 19, 29 and so on take all three columns.
        this.layoutManager = new GridLayoutManager(getActivity(), 3);
        if (AppConfig.useGridLayout) {
            this.layoutManager.setSpanSizeLookup(new EveryTenthSpanLookup());
        }
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);

        this.items = this.loader.getFavorites();
        updateList();
        // A banner is attached only when there are more than 5 favorites and the grid layout is
        // off.
        if ((this.items.size() > 5) && (!AppConfig.useGridLayout)) {
            //show ads
            helper.attachBannerAd(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AdManager manager = this.adManager;
        // An ad load is requested only when the manager reports none loaded.
        if (!manager.loaded) {
            manager.loadAd();
        }

        FavoriteAdapter favoriteAdapter = this.adapter;
        if (favoriteAdapter != null) {
            // The adapter's ad view is destroyed and its reference cleared, so a later rebuild
            // does not reuse it.
            BaseAdView baseAdView = favoriteAdapter.adView;
            if (baseAdView != null) {
                baseAdView.destroy();
                favoriteAdapter.adView = null;
            }
        }
        onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager manager = this.adManager;
        if (!manager.loaded) {
            manager.loadAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here shows favorites added or removed on other screens.
        this.items = this.loader.getFavorites();
        updateList();

        AdManager manager = this.adManager;
        // A missing manager is fetched and attached. An existing one is reattached to the current
        // activity only when it reports a loaded ad.
        if (manager == null) {
            this.adManager = AdManager.INSTANCE;
            this.adManager.attach(getActivity());
        } else if (manager.loaded) {
            manager.attach(getActivity());
        }
    }

    public void updateList() {
        // INVISIBLE hides the empty message but keeps its layout space.
        if (this.items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.INVISIBLE);
        }
        // A new adapter replaces the old one on every call, and each gets its own FavoriteCallback
        // as listener.
        this.adapter = new FavoriteAdapter(getActivity(), this.items);
        this.adapter.listener = new FavoriteCallback(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * The position indexes fragment.items, which is saved and also published as
     * AppConfig.selectedItems before the slideshow starts.
     */
    public static void openSlideshow(FavoriteFragment fragment, int position) {
        AppHelper appHelper = fragment.helper;
        ArrayList items = fragment.items;
        appHelper.getClass();
        AppHelper.saveList(items);
        AppConfig.selectedItems = fragment.items;
        Intent intent = new Intent(fragment.getActivity(), SlideImageActivity.class);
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
