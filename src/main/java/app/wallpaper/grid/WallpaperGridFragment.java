/*
 * Shows wallpapers in a two-column RecyclerView grid and opens a details screen on tap.
 * onCreateView reads the "pos" argument and builds the grid. When online and nothing is loaded
 * yet, it starts a WallpaperLoadTask; otherwise it hides the loading bar and attaches an adapter
 * over a cached static list. setupAdapter then attaches a listC adapter in both cases, and
 * onResume repeats that whenever listC is non-null. onDestroyView destroys any banner view still
 * held by either adapter.
 */
package app.wallpaper.grid;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WallpaperAdapter;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.app.utils.AppConfig;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.google.android.gms.ads.BaseAdView;
import com.safedk.android.utils.Logger;

import java.io.Serializable;

import app.wallpaper.WallpaperLoadTask;

public class WallpaperGridFragment extends Fragment {
    public View noItemView;
    /** Shown while items are loading. */
    public RelativeLayout loadMoreLayout;
    /** The items of the grid. */
    public RecyclerView recyclerView;
    /**
     * Built with a GridItemClickListener of position 0; used here only for the network check.
     */
    public AppHelper adHelper;
    public WallpaperAdapter altAdapter;
    public WallpaperAdapter adapter;
    public GridLayoutManager layoutManager;
    public WallpaperLoadTask loadTask;
    /**
     * Copied from the "pos" argument. On the offline path, 0 selects listC and any other value
     * selects listB.
     */
    public int position;

    /**
     * An imageType of "photo" sends photoList and any other value sends otherList. Both lists are
     * cast to Serializable, so the cast throws if a list is not Serializable. A null imageType
     * throws on equals.
     */
    public static void openDetails(WallpaperGridFragment fragment, String imageType, int itemPosition) {
        if(imageType.equals("photo")){
            Intent intent = new Intent(fragment.getActivity(), Wallpaper4KDetailsActivity.class);
            intent.putExtra("POSITION", itemPosition);
            intent.putExtra("array", (Serializable) AppConfig.photoList);
            intent.putExtra("imgType", imageType);
            startActivitySafely(fragment, intent);
        }else {
            Intent intent = new Intent(fragment.getActivity(), Wallpaper4KDetailsActivity.class);
            intent.putExtra("POSITION", itemPosition);
            intent.putExtra("array", (Serializable) AppConfig.otherList);
            intent.putExtra("imgType", imageType);
            startActivitySafely(fragment, intent);
        }
    }

    public final void setupAdapter() {
        WallpaperAdapter adapter =
                new WallpaperAdapter(getActivity(), AppConfig.listC, position);
        this.adapter = adapter;
        // The stored position of 2 is not read by onAction, which uses the position and type
        // reported by the adapter.
        adapter.clickListener = new GridItemClickListener(this, 2);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_4kwallpaper, container, false);
        // Needs non-null arguments; a missing "pos" key yields 0.
        position = getArguments().getInt("pos");
        FragmentActivity activity = getActivity();
        adHelper = new AppHelper(
                activity, new GridItemClickListener(this, 0));
        RelativeLayout parentView = (RelativeLayout)rootView.findViewById(R.id.lyt_parent);
        noItemView = rootView.findViewById(R.id.lyt_no_item);
        LinearLayout rl = (LinearLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        loadMoreLayout = (RelativeLayout)rootView.findViewById(R.id.relativeLayoutLoadMore);
        // Two spans. With the lookup, positions 6, 13, 20 and so on fill both columns, because
        // position % 7 == 6 for each of them.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        if (AppConfig.useSpanLookup) {
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
        }
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        loadMoreLayout.setVisibility(View.VISIBLE);
        // Fetches only when the network is up and the shared flag says wallpapers are not loaded
        // yet; otherwise the static lists are reused.
        if (adHelper.isNetworkAvailable() && !AppConfig.wallpapersLoaded) {

            AdLoadCallback myListener = new AdLoadCallback(this);


            loadTask = new WallpaperLoadTask(activity, myListener);
            String url =  AppConfig.baseUrl + AppConfig.apiPath + AppConfig.apiQuery + "&4k&act=load&type=image";
            loadTask.execute(new String[] {url});
        } else {
            loadMoreLayout.setVisibility(View.GONE);
            // Offline or once loaded, position 0 shows listC and any other position shows listB.
            if (position == 0){
                adapter = new WallpaperAdapter(getContext(), AppConfig.listC, position);
                recyclerView.setAdapter(adapter);
            }else{
                altAdapter = new WallpaperAdapter(getContext(), AppConfig.listB, position);
                recyclerView.setAdapter(altAdapter);
            }
        }
        // Runs on both paths, so whichever adapter was attached above is replaced by a listC
        // adapter; altAdapter keeps its reference for cleanup.
        setupAdapter();
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Release ad resources.
        if (altAdapter != null) {
            // Each banner is destroyed and its field cleared, so a repeated call finds null and
            // skips it.
            BaseAdView adView = altAdapter.adView;
            if (adView != null) {
                adView.destroy();
                altAdapter.adView = null;
            }
        }
        if (adapter != null) {
            BaseAdView adView = adapter.adView;
            if (adView != null) {
                adView.destroy();
                adapter.adView = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume builds a fresh listC adapter, and only the newest one stays in adapter for
        // onDestroyView to clean up.
        if (AppConfig.listC != null) {
            setupAdapter();
        }
    }

    /** Logs the call and starts the activity unless the intent is null. */
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
