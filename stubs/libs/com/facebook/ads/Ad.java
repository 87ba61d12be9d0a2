// Stand-in for Facebook Audience Network's Ad, so the app builds and runs without the ad SDK.
package com.facebook.ads;

/**
 * Declares nothing here; the SDK's Ad has destroy().
 */
public interface Ad {
}
