// Stand-in for the ad service's request (com.google.android.gms.ads.AdRequest): built by
// BaseActivity.loadBanner and handed to the AdView stand-in, which shows nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
