// Stand-in for AndroidImageSlider's ViewPagerEx (com.daimajia.slider.library.Tricks), under the
// scrambled name `m.d.a.a.k.c` the app uses; see com.daimajia.slider.library.SliderLayout. An
// AndroidX ViewPager that hands every page event to the listeners in `U`, the library's listener
// list; `h` is the library's OnPageChangeListener (a: scrolled, b: scroll state changed, c: page
// selected).
package m.d.a.a.k;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class c extends ViewPager {
    public interface h {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }

    public final ArrayList<h> U = new ArrayList<>();

    public c(Context context) {
        super(context);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (h listener : new ArrayList<>(U)) {
                    listener.a(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (h listener : new ArrayList<>(U)) {
                    listener.c(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (h listener : new ArrayList<>(U)) {
                    listener.b(state);
                }
            }
        });
    }
}
