// Stand-in for the AppLovin MAX SDK (not served by any registry): the view a loaded native ad shows in.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context, String title) {
        super(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
    }
}
