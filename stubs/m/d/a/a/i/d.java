// Stand-in for AndroidImageSlider's DefaultSliderView (com.daimajia.slider.library.SliderTypes),
// under the scrambled name `m.d.a.a.i.d` the app uses: a plain image slide (see m.d.a.a.i.c).
package m.d.a.a.i;

import android.content.Context;

public class d extends c {
    public d(Context context) {
        super(context);
    }
}
