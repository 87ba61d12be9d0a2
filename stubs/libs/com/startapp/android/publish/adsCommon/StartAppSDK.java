// Stand-in for StartApp's SDK entry point, so the app builds and runs without the ad SDK.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    /**
     * Ids ignored; nothing is initialized.
     */
    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
