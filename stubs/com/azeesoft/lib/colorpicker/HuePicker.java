// Stand-in for com.azeesoft.lib.colorpicker.HuePicker, the hue bar of the azeesoft colour picker
// (not served here): a SeekBar over the hue from 0 to 360 degrees that reports each change to its
// listener, OnHuePickedListener, which the app implements (HueListener).
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class HuePicker extends ValueBar {
    /** Hue listener: called with the picked hue in degrees. */
    public interface OnHuePickedListener {
        void onPicked(float hue);
    }

    public HuePicker(Context context) {
        this(context, null);
    }

    public HuePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 360);
    }

    public void setOnHuePickedListener(OnHuePickedListener listener) {
        onValue = listener::onPicked;
    }
}
