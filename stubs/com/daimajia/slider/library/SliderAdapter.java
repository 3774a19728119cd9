// Stand-in for com.daimajia.slider.library.SliderAdapter (AndroidImageSlider 1.1.5), see
// SliderLayout: the pager adapter over the slides. `mImageContents` is its list of slides, the name the
// app calls.
package com.daimajia.slider.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {
    /**
     * Public and changed directly here; the library adds slides through addSlider, which also
     * calls notifyDataSetChanged.
     */
    public final ArrayList<BaseSliderView> mImageContents = new ArrayList<>();

    @Override
    public int getCount() {
        return mImageContents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mImageContents.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
