// Stand-in for the ad SDK, which is not rebuilt here (see README.md).
package com.google.android.gms.ads;

/**
 * A request carries nothing.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
