package app.ui.screen;

import androidx.recyclerview.widget.GridLayoutManager;

public final class EveryTenthSpanLookup extends GridLayoutManager.SpanSizeLookup {

    // Every tenth item takes the whole row of three spans
    @Override
    public final int getSpanSize(int position) {
        // Positions 9, 19, 29 and so on span the full width, which needs a three-span grid.
        return (position % 10 == 9) ? 3 : 1;
    }
}
