// Stand-in for the ad SDK, which is not rebuilt here (see README.md).
package com.google.android.gms.ads;

/**
 * Hears an interstitial close.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
