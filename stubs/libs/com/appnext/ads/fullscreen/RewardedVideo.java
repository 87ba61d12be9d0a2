// Stand-in for Appnext's RewardedVideo ad: it never loads, so never shows.
package com.appnext.ads.fullscreen;

import android.content.Context;

public class RewardedVideo {
    public RewardedVideo(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
