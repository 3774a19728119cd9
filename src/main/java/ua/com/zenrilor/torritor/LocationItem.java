/*
 * Row layout whose top_slider child is moved to x 0 and given a touch listener built from the
 * slider and this row, and which can be animated back to 0. The setup reruns on every size change,
 * which also gives the warning text child a click listener.
 */
package ua.com.zenrilor.torritor;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.weather.ui.LocationItemClickListener;
import app.weather.ui.LocationItemTouchListener;

import org.jetbrains.annotations.NotNull;

public final class LocationItem extends ConstraintLayout {
    public View topSlider;
    public float openX;
    public float downViewX;
    public float lastTouchX;
    public float lastTouchY;
    public long touchDownTime;
    public float slideOffset;
    public float downRawX;
    public float moveRawX;
    public float density;

    public LocationItem(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Caches the display density and rebinds the slider; a repeated call replaces the listener and
     * snaps the slider to 0.
     */
    public final void initTopSlider() {
        Resources resources = getResources();
        density = resources.getDisplayMetrics().density;
        // The local view and the topSlider field refer to the same child.
        View view = topSlider = this.findViewById(R.id.top_slider);
        if (topSlider != null) {
            view.setOnTouchListener(new LocationItemTouchListener(view, this));
            view.setX(0.0f);
        }
    }

    public final void resetTopSlider() {
        if (topSlider != null) {
            // Animates the x property from its current position back to 0.
            ObjectAnimator.ofFloat(topSlider, "x", topSlider.getX(), 0.0f).start();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Because setup runs on each size change, any slider offset is reset to 0 without
        // animation.
        this.initTopSlider();
        View view = this.findViewById(R.id.item_warning_text);
        if (view != null) {
            view.setOnClickListener(new LocationItemClickListener(this));
        }
    }

}
