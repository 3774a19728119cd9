// Stand-in for AndroidImageSlider's ViewPagerEx (com.daimajia.slider.library.Tricks), see
// com.daimajia.slider.library.SliderLayout. An AndroidX ViewPager that hands every page event to the
// listeners in `mOnPageChangeListeners`, the library's listener list of its own OnPageChangeListener.
package com.daimajia.slider.library.Tricks;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The library's ViewPagerEx is its own pager built on ViewGroup; this one extends the AndroidX
 * ViewPager and only relays its page events to the list.
 */
public class ViewPagerEx extends ViewPager {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public final ArrayList<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    public ViewPagerEx(Context context) {
        super(context);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
