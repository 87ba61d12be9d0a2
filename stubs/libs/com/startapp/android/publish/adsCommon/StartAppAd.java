// Stand-in for StartApp's interstitial: every load fails, so it never shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd implements Ad {
    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        // Fails inside the call, where StartApp answers later.
        listener.onFailedToReceiveAd(this);
    }

    public boolean showAd() {
        return false;
    }
}
