// Stand-in for com.daimajia.slider.library.SliderAdapter (AndroidImageSlider 1.1.5), see
// SliderLayout: the pager adapter over the slides. `c_3` is its list of slides and `h()` tells the
// pager that the list changed, the names the app calls.
package com.daimajia.slider.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {
    public final ArrayList<m.d.a.a.i.c> c_3 = new ArrayList<>();

    public void h() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return c_3.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = c_3.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
