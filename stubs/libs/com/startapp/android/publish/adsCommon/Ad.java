// Stand-in for StartApp's Ad, so the app builds and runs without the ad SDK.
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
