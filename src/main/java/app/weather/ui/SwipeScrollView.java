/*
 * A horizontal scroll view that takes the gesture from its parent on touch down. It hands the
 * gesture back once a move becomes more vertical than horizontal, and it turns a quick, still tap
 * into a click. The down event records the start time and position that the move and up branches
 * compare against.
 */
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

    /**
     * This has no body, so calling it changes nothing.
     */
    public final void setClick(boolean clickable) {
    }

    public SwipeScrollView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Keeps the parent from intercepting horizontal drags; a short tap without movement counts as a click.
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent motionEvent) {
        // Actions other than down, up and move keep the superclass result.
        boolean result = true;
        boolean handled = super.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                // A mostly horizontal move skips this branch, so result stays true and the parent
                // stays blocked.
                if (action != MotionEvent.ACTION_MOVE) {
                    result = handled;
                } else if (!(Math.abs(this.touchStartX - motionEvent.getX()) > Math.abs(this.touchStartY - motionEvent.getY()))) {
                    // A move whose vertical distance is at least the horizontal one releases the
                    // parent. For example, a move from (100,100) to (110,130) releases it, because
                    // 10 is less than 30.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    result = handled;
                }
            } else {
                // A click needs the up position to match the down position exactly and less than
                // 200 ms to have passed. Any drift, even a fraction of a pixel, skips the click.
                if (this.touchStartX == motionEvent.getX() && this.touchStartY == motionEvent.getY() && System.currentTimeMillis() - this.touchStartTime < 200) {
                    performClick();
                }
                // The superclass result is returned even when a click fired.
                result = handled;
            }
            return result;
        }
        // Returning true on down keeps the following move and up events coming to this view.
        this.touchStartTime = System.currentTimeMillis();
        this.touchStartX = motionEvent.getX();
        this.touchStartY = motionEvent.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
