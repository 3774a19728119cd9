// Stand-in for com.azeesoft.lib.colorpicker.OpacityPicker, the opacity bar of the azeesoft colour
// picker (not served here): a SeekBar from 0 (transparent) to 255 (opaque) that reports each change
// to its listener. Field `canUpdateHexVal` is the library's "may update the hex text" flag and
// OnOpacityPickedListener its opacity listener, which the app uses (OpacityListener, HexTextWatcher).
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class OpacityPicker extends ValueBar {
    /** Opacity listener: called with the picked opacity, 0 to 255. */
    public interface OnOpacityPickedListener {
        void onPicked(int opacity);
    }

    /** Whether the next reported change may rewrite the dialog's hex text. */
    public boolean canUpdateHexVal = true;

    public OpacityPicker(Context context) {
        this(context, null);
    }

    public OpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 255);
        setProgress(255);
    }

    public void setOnOpacityPickedListener(OnOpacityPickedListener listener) {
        onValue = listener::onPicked;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }
}
