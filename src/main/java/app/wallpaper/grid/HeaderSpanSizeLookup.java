package app.wallpaper.grid;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * This assumes a two-span grid, so positions 6, 13 and 20 each fill a whole row.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        // Every seventh item spans both columns.
        return position % 7 == 6 ? 2 : 1;
    }
}
