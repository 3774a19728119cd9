// Part of the azeesoft colour picker's stand-in (not served here): the SeekBar that the hue and
// opacity bars share. It hands each change of its progress to the bar's listener (onValue).
package com.azeesoft.lib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.function.IntConsumer;

abstract class ValueBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    IntConsumer onValue;

    ValueBar(Context context, AttributeSet attrs, int max) {
        super(context, attrs);
        setMax(max);
        setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (onValue != null) {
            onValue.accept(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
