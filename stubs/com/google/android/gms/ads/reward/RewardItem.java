// Stand-in for the ad SDK, which is not rebuilt here (see README.md).
package com.google.android.gms.ads.reward;

/**
 * The reward of a watched video. The game reads none of its members.
 */
public class RewardItem {
}
