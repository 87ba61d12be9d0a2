// Stand-in for Google AdMob's AdSize, so the app builds and runs without the ad SDK.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no 320 by 50 size, unlike AdMob.
     */
    public static final AdSize BANNER = new AdSize();
}
