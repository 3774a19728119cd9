package app.weather.ui;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import ua.com.zenrilor.torritor.LocationItem;
import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.R;

/**
 * Drags a row's top slider between 0, which is closed, and touchStartX, the negative wrapper
 * width, which is open. A short touch with no movement counts as a click instead.
 */
public final class LocationItemTouchListener implements View.OnTouchListener {
    public final LocationItem item;
    public final View view;

    public LocationItemTouchListener(View view, LocationItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int c;
        float sliderX;
        LocationItem item;
        Intrinsics.checkNotNullExpressionValue(event, "event");

        // Actions 0, 1 and 2 are the MotionEvent down, up and move actions.
        switch (event.getAction()) {
            case 0: {
                this.item.touchDownTime = System.currentTimeMillis();
                // Stops the parent list from taking the gesture until a mostly vertical move hands
                // it back.
                this.item.getParent().requestDisallowInterceptTouchEvent(true);
                item = this.item;
                float rawX = event.getRawX();
                item.lastTouchX = rawX;
                this.item.lastTouchY = event.getRawY();
                item = this.item;
                float viewX = this.view.getX();
                item.touchStartY = viewX;
                // maxSlideDistance keeps the down X so the up event can tell whether the finger
                // moved.
                this.item.maxSlideDistance = this.item.lastTouchX;
                return true;
            }
            case 1: {
                // A tap needs under 200 ms and an unchanged raw X; even a one-pixel move goes to
                // snapping.
                if (System.currentTimeMillis() - this.item.touchDownTime < 200L && this.item.maxSlideDistance == event.getRawX()) {
                    this.view.performClick();
                } else {
                    sliderX = this.item.topSlider != null ? this.item.topSlider.getX() : 0.0F;
                    float maxShift = (float) -20 * this.item.density;
                    // This is the snap target. For example, at density 2 maxShift is -40 px. After
                    // a leftward move, a slider at -50 snaps to touchStartX and a slider at -30
                    // snaps to 0. After a rightward move, it stays open only while it sits 40 px
                    // past touchStartX.
                    float closePos = (this.item.slideOffset >= (float) 0 || sliderX <= maxShift) && (this.item.slideOffset <= (float) 0 || sliderX <= maxShift + this.item.touchStartX) ? this.item.touchStartX : 0.0F;
                    if (closePos != sliderX) {
                        if (this.item.topSlider != null) {
                            ObjectAnimator.ofFloat(this.item.topSlider, "x", sliderX, closePos).start();
                        }

                        AppCompatActivity activity = MainActivity.instance;
                        // Every other row's slider is reset, so only this row can stay open.
                        ViewGroup points = activity != null ? (ViewGroup) activity.findViewById(R.id.location_list) : null;
                        if (points != null) {
                            c = 0;
                            for (int count = points.getChildCount(); c < count; c++) {
                                View it = points.getChildAt(c);
                                if (it instanceof LocationItem && it != this.item) {
                                    item = (LocationItem) it;
                                    item.resetTopSlider();
                                }
                            }
                        }
                    }
                }

                return true;
            }
            case 2: {
                this.item.minSlideDistance = event.getRawX();
                item = this.item;
                // This is the change since the last handled move, and a positive value means
                // rightward.
                item.slideOffset = item.minSlideDistance - this.item.lastTouchX;
                View wrapper = this.item.findViewById(R.id.location_inner_wrapper);
                item = this.item;
                float wrapperWidth = wrapper != null ? (float) wrapper.getMeasuredWidth() : 0.0F;
                // Recomputed on every move. A width of 300 gives -300, and a missing wrapper gives
                // 0.
                item.touchStartX = -wrapperWidth;
                // Horizontal movement wins ties. A more vertical move returns the gesture to the
                // parent and reports it as unhandled.
                if ((Math.abs(this.item.slideOffset) >= Math.abs(event.getRawY() - this.item.lastTouchY))) {
                    if (!(this.item.slideOffset > 0.0F && this.item.minSlideDistance == 0.0F) && !(this.item.slideOffset < 0.0F && this.item.minSlideDistance <= this.item.touchStartX)) {
                        c = 1;
                    } else {
                        c = 0;
                    }

                    if (c != 0) {
                        if (this.item.topSlider != null) {
                            sliderX = this.item.topSlider.getX();
                            float newPos = sliderX + this.item.slideOffset;
                            // The reference point advances only when the slider moves.
                            this.item.lastTouchX = this.item.minSlideDistance;
                            this.item.lastTouchY = event.getRawY();
                            View slider = this.item.topSlider;
                            if (newPos > 0.0F) {
                                // Rightward positions stop at 0, the closed position.
                                newPos = 0.0F;
                            } else {
                                // Leftward positions stop at touchStartX.
                                newPos = Math.max(newPos, this.item.touchStartX);
                            }

                            slider.setX(newPos);
                        }
                        return true;
                    }

                    return true;
                }

                this.item.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            default: return true;
        }
    }
}
