// Stand-in for com.daimajia.slider.library.SliderLayout (AndroidImageSlider 1.1.5). The served AAR
// cannot run here: its pager and adapters extend the old support library (android.support.v4),
// which is not served. This replacement shows the slides in a pager (m.d.a.a.k.c, an AndroidX
// ViewPager) and swipes between them; it never cycles on its own. Members carry the names the app
// calls: `f` the pager, `g` the adapter, `e()` stops the automatic cycling.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SliderLayout extends RelativeLayout {
    public final m.d.a.a.k.c f;
    public final SliderAdapter g;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        g = new SliderAdapter();
        f = new m.d.a.a.k.c(context);
        f.setAdapter(g);
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops the automatic cycling; this replacement never cycles, so nothing is running. */
    public void e() {
    }

    public void setCurrentPosition(int position) {
        f.setCurrentItem(position);
    }
}
