// Stand-in for com.daimajia.slider.library.SliderLayout (AndroidImageSlider 1.1.5). The served AAR
// cannot run here: its pager and adapters extend the old support library (android.support.v4),
// which is not served. This replacement shows the slides in a pager (ViewPagerEx, an AndroidX
// ViewPager) and swipes between them; it never cycles on its own. Members carry the names the app
// calls: `mViewPager` the pager, `mSliderAdapter` the adapter, `stopAutoCycle()` stops the automatic
// cycling.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.daimajia.slider.library.Tricks.ViewPagerEx;

public class SliderLayout extends RelativeLayout {
    public final ViewPagerEx mViewPager;
    public final SliderAdapter mSliderAdapter;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSliderAdapter = new SliderAdapter();
        mViewPager = new ViewPagerEx(context);
        // The pager takes the adapter directly, so paging stops at the last slide; the library
        // wraps it in an InfinitePagerAdapter that loops.
        mViewPager.setAdapter(mSliderAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops the automatic cycling; this replacement never cycles, so nothing is running. */
    public void stopAutoCycle() {
    }

    public void setCurrentPosition(int position) {
        mViewPager.setCurrentItem(position);
    }
}
