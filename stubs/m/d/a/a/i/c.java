// Stand-in for AndroidImageSlider's BaseSliderView (com.daimajia.slider.library.SliderTypes), under
// the scrambled name `m.d.a.a.i.c` the app uses; see com.daimajia.slider.library.SliderLayout. A
// slide showing one drawable: `b` the drawable id, `d` the adapter holding it, `e` the scale type
// (`c_2`, the library's ScaleType).
package m.d.a.a.i;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderAdapter;

public abstract class c {
    public enum c_2 {
        Fit, CenterCrop
    }

    public final Context a;
    public int b;
    public SliderAdapter d;
    public c_2 e = c_2.Fit;

    protected c(Context context) {
        a = context;
    }

    /** The slide's view: an ImageView with the drawable, scaled as `e` says. */
    public View getView() {
        ImageView image = new ImageView(a);
        image.setImageResource(b);
        image.setScaleType(e == c_2.CenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        return image;
    }
}
