// Stand-in for AndroidImageSlider's DefaultSliderView (com.daimajia.slider.library.SliderTypes): a
// plain image slide (see BaseSliderView).
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;

public class DefaultSliderView extends BaseSliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }
}
