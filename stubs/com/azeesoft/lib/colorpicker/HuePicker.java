// Stand-in for com.azeesoft.lib.colorpicker.HuePicker, the hue bar of the azeesoft colour picker
// (not served here): a SeekBar over the hue from 0 to 360 degrees that reports each change to its
// listener. `a` is the library's hue listener under the name the app implements (HueListener).
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class HuePicker extends ValueBar {
    /** Hue listener: called with the picked hue in degrees. */
    public interface a {
        void a(float hue);
    }

    public HuePicker(Context context) {
        this(context, null);
    }

    public HuePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 360);
    }

    public void setOnHuePickedListener(a listener) {
        onValue = listener::a;
    }
}
