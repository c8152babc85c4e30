package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: the reward of a watched video. The game reads
 * none of its members.
 */
public class RewardItem {
}
