package app.weather.ui;

import android.util.TypedValue;
import android.widget.TextView;

import ua.com.zenrilor.torritor.CurrentConditions;
import ua.com.zenrilor.torritor.R;

public final class AdditionalInfoTextFitter implements Runnable {
    public final CurrentConditions conditions;

    public AdditionalInfoTextFitter(CurrentConditions currentConditions) {
        this.conditions = currentConditions;
    }

    // Shrinks each label's text size until its text fits the measured width.
    @Override
    public final void run() {
        for (TextView textView : LocationManager.Companion.findTextViews(this.conditions.findViewById(R.id.additional_info_wrapper))) {
            float measuredWidth = (float) textView.getMeasuredWidth();
            // Views not yet measured have width 0 and are left unchanged.
            if (0.0f != measuredWidth) {
                float measureText = textView.getPaint().measureText(textView.getText().toString());
                float textSize = textView.getTextSize();
                // Shrinks by one pixel and remeasures until the text is no wider than the view.
                while (measuredWidth < measureText) {
                    textSize -= 1.0f;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    measureText = textView.getPaint().measureText(textView.getText().toString());
                }
            }
        }
    }
}
