// Stand-in for com.azeesoft.lib.colorpicker.SatValPicker, the saturation/value square of the
// azeesoft colour picker (not served here). Saturation grows to the right and value upwards; a
// touch picks both, and the colour of the current hue, saturation and value goes to the listener
// with its hex text. Field `canUpdateHexVal` is the library's "may update the hex text" flag,
// `refreshSatValPicker(hue)` sets a new hue and OnColorSelectedListener is its colour listener, which the
// app uses (HueListener, SatValListener).
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SatValPicker extends View {
    /** Colour listener: called with the picked colour (opaque) and its hex text. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color, String hexVal);
    }

    /** Whether the next reported colour may rewrite the dialog's hex text. */
    public boolean canUpdateHexVal = true;
    private float hue;
    private float saturation = 1f;
    private float value = 1f;
    private OnColorSelectedListener listener;
    private final Paint paint = new Paint();
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SatValPicker(Context context) {
        this(context, null);
    }

    public SatValPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3);
        marker.setColor(Color.WHITE);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }

    /** Sets saturation and value (0 to 1) without reporting. */
    public void setSaturationAndValue(float saturation, float value) {
        this.saturation = saturation;
        this.value = value;
        invalidate();
    }

    /** Takes a new hue (degrees) and reports the colour it gives with the current saturation and value. */
    public void refreshSatValPicker(float hue) {
        this.hue = hue;
        invalidate();
        report();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        saturation = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        value = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        invalidate();
        report();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Shader sat = new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(new float[]{hue, 1f, 1f}), Shader.TileMode.CLAMP);
        Shader val = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(val, sat, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, paint);
        canvas.drawCircle(saturation * w, (1f - value) * h, 10, marker);
    }

    private void report() {
        int color = Color.HSVToColor(new float[]{hue, saturation, value});
        if (listener != null) {
            listener.onColorSelected(color, String.format("%06x", color & 0xffffff));
        }
    }
}
