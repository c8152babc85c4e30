package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: hears an interstitial close.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
