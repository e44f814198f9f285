// Stand-in for the Google Mobile Ads SDK (not served by any registry): an interstitial ad.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
