// Stand-in for the Google Mobile Ads SDK (not served by any registry): a rewarded ad.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
