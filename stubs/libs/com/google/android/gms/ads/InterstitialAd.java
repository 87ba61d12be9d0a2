// Stand-in for Google AdMob's interstitial, so the app builds and runs without the ad SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Unit id ignored; nothing ever loads.
     */
    public void setAdUnitId(String adUnitId) {
    }
}
