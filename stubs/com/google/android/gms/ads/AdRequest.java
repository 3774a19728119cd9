// Stand-in for com.google.android.gms.ads.AdRequest and its Builder (play-services-ads): an empty
// request that carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
