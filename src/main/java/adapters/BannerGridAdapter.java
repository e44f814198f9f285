/*
 * Lays out a RecyclerView grid in which full-row positions, as the grid's span lookup marks them,
 * hold one shared banner, and all other positions hold the caller's items in order. isAdPosition
 * is the single rule for this. getItemCount, getItemViewType and itemIndex all walk it from
 * position 0, so they agree on how adapter positions map to item indexes. Subclasses supply only
 * the item holder and its binding, and they receive an index that has already skipped the ad rows.
 * The banner view and its layout are kept in fields and moved into whichever ad row is bound.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightNature.R;
import com.app.utils.AppHelper;
import com.google.android.gms.ads.BaseAdView;

import java.util.List;

/**
 * A grid whose full-width rows carry the banner. When the screen gives the grid a span lookup
 * (its in-grid ad layout), every position that lookup spans across the whole row is an ad row and
 * the items fill the other positions in order; without one, every position is an item. The
 * banner (with the usual native / house-banner fallbacks) is made once and moves to the ad row
 * bound last.
 */
public abstract class BannerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types getItemViewType returns. onCreateViewHolder inflates the ad layout
     * for TYPE_AD and asks the subclass for any other type.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;

    public final Context context;
    /** The caller's list itself, so items a load task appends later show after a notify. */
    public final List<?> items;
    /**
     * The grid's banner once an ad row has been shown; the owner destroys it and clears the
     * field when the screen goes.
     */
    public BaseAdView adView;
    /** The banner with its fallback space, moved between the ad rows. */
    public LinearLayout adLayout;
    /**
     * This is null when the list is not a grid, which turns every position into an item.
     */
    public GridLayoutManager layoutManager;

    public BannerGridAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int index);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The layout manager is read only when the adapter is attached. The list's layout manager
        // has to be set before the adapter, or no ad rows appear.
        layoutManager = manager instanceof GridLayoutManager ? (GridLayoutManager) manager : null;
    }

    public boolean isAdPosition(int position) {
        // With one column every position spans the whole row, so only grids of two or more columns
        // get ad rows.
        if (layoutManager == null || layoutManager.getSpanCount() < 2) {
            return false;
        }
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // The default lookup gives every position one span, so only a lookup the screen installs
        // can mark full-width rows.
        return !(lookup instanceof GridLayoutManager.DefaultSpanSizeLookup) && lookup.getSpanSize(position) == layoutManager.getSpanCount();
    }

    /** The index in items of the item at this adapter position (ad rows before it skipped). */
    public int itemIndex(int position) {
        // Example: with two columns and full-width positions 4 and 9, itemIndex(5) is 4 and
        // itemIndex(10) is 8.
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (!isAdPosition(i)) {
                index++;
            }
        }
        return index;
    }

    @Override
    public int getItemCount() {
        // Positions run until every item is placed, so the grid never ends on an ad row.
        int position = 0;
        int placed = 0;
        // Example: 5 items with an ad at position 4 place items at positions 0-3 and 5, so the
        // count is 6. An empty list gives 0.
        while (placed < items.size()) {
            if (!isAdPosition(position)) {
                placed++;
            }
            position++;
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_ad, parent, false));
        }
        return createItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            showBanner(((AdHolder) holder).container);
        } else {
            bindItem(holder, itemIndex(position));
        }
    }

    /** Loads the banner on first use through AppHelper, as a screen loads its banner, then moves it here. */
    public void showBanner(FrameLayout container) {
        // The banner is built and its load started only on the first ad row bound in this adapter.
        if (adLayout == null) {
            adLayout = new LinearLayout(context);
            adLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout nativeContainer = new FrameLayout(context);
            adLayout.addView(nativeContainer);
            adView = new AppHelper(context).loadBannerAd(nativeContainer, adLayout);
        }
        // A view can have only one parent, so the layout leaves its earlier or recycled ad row
        // before it joins this one. If it already sits in this container, nothing changes.
        if (adLayout.getParent() != container) {
            if (adLayout.getParent() != null) {
                ((ViewGroup) adLayout.getParent()).removeView(adLayout);
            }
            container.addView(adLayout);
        }
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        public final FrameLayout container;

        public AdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.grid_ad_container);
        }
    }
}
