// Stand-in for the ad SDK, which is not rebuilt here (see README.md).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * There is nothing to initialize, and each call hands out a rewarded video of its own.
 */
public class MobileAds {

    /**
     * Does nothing here, whereas the real call sets up the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
