// Stand-in for the Google Mobile Ads SDK (not served by any registry): the state of the SDK after initialize.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public InitializationStatus() {
    }
}
