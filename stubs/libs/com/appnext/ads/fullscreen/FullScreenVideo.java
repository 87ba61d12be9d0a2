// Stand-in for Appnext's FullScreenVideo ad: it never loads, so never shows.
package com.appnext.ads.fullscreen;

import android.content.Context;

public class FullScreenVideo {
    public FullScreenVideo(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
