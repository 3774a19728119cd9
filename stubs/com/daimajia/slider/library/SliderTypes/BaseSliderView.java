// Stand-in for AndroidImageSlider's BaseSliderView (com.daimajia.slider.library.SliderTypes), see
// com.daimajia.slider.library.SliderLayout. A slide showing one drawable: `mRes` the drawable id,
// `mLoadListener` the adapter holding it, `mScaleType` the scale type.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderAdapter;

public abstract class BaseSliderView {
    public enum ScaleType {
        Fit, CenterCrop
    }

    public final Context mContext;
    public int mRes;
    public SliderAdapter mLoadListener;
    public ScaleType mScaleType = ScaleType.Fit;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    /** The slide's view: an ImageView with the drawable, scaled as `mScaleType` says. */
    public View getView() {
        // In the library getView is abstract; DefaultSliderView inflates a layout and loads the
        // image into it.
        ImageView image = new ImageView(mContext);
        image.setImageResource(mRes);
        image.setScaleType(mScaleType == ScaleType.CenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        return image;
    }
}
