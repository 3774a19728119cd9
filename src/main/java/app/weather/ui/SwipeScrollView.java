package app.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import org.jetbrains.annotations.NotNull;

public class SwipeScrollView extends HorizontalScrollView {
    public long touchStartTime;
    public float touchStartX;
    public float touchStartY;

    public final void setClick(boolean z) {
    }

    public SwipeScrollView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Keeps the parent from intercepting horizontal drags; a short tap without movement counts as a click.
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent motionEvent) {
        // Action 0 is down, 1 up and 2 move; other actions keep the superclass result.
        boolean z = true;
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    z = onTouchEvent;
                } else if (!(Math.abs(this.touchStartX - motionEvent.getX()) > Math.abs(this.touchStartY - motionEvent.getY()))) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    z = onTouchEvent;
                }
            } else {
                // A click needs the exact down position and a release within 200 ms; any movement
                // cancels it.
                if (this.touchStartX == motionEvent.getX() && this.touchStartY == motionEvent.getY() && System.currentTimeMillis() - this.touchStartTime < 200) {
                    performClick();
                }
                z = onTouchEvent;
            }
            return z;
        }
        this.touchStartTime = System.currentTimeMillis();
        this.touchStartX = motionEvent.getX();
        this.touchStartY = motionEvent.getY();
        // The parent may not intercept until a move turns out to be vertical.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true from down keeps the rest of the gesture coming to this view.
        return true;
    }
}
