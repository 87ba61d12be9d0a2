// Stand-in for Facebook Audience Network's AdSize, so the app builds and runs without the ad SDK.
package com.facebook.ads;

public class AdSize {
    /**
     * Holds no width or height, unlike the SDK's 320 by 50 size.
     */
    public static final AdSize BANNER_320_50 = new AdSize();
}
