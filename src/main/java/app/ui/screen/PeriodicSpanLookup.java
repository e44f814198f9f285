/*
 * Span lookup that gives one item in every period + 1 positions a wider span and all others a span
 * of 1.
 */
package app.ui.screen;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PeriodicSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int period;
    public final int lastSpan;

    public PeriodicSpanLookup(int period, int lastSpan) {
        this.period = period;
        this.lastSpan = lastSpan;
    }

    // The item after each full period takes lastSpan spans
    @Override
    public final int getSpanSize(int position) {
        // With period 6 the cycle is 7, so positions 6, 13 and 20 get lastSpan.
        return position % (this.period + 1) == this.period ? this.lastSpan : 1;
    }
}
