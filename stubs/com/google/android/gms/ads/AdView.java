// Stand-in for com.google.android.gms.ads.AdView (play-services-ads): a plain banner view that
// loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * Kept but never called; the library reports each load's outcome through it.
     */
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** No ad is fetched or shown. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
        adListener = null;
    }
}
