// Stand-in for Facebook Audience Network's AdError, so the app builds and runs without the ad SDK.
package com.facebook.ads;

/**
 * Empty here; the SDK's AdError carries getErrorCode and getErrorMessage.
 */
public class AdError {
}
