/*
 * Handles touch on a location row so a horizontal drag moves its top slider and a quick tap
 * becomes a click. The drag state lives on the LocationItem: last touch point, slide offset, open
 * position and down time. The down, move and up actions each read what the earlier ones stored. On
 * release the slider snaps open or closed, and when it actually moves, the other rows in the
 * activity's location list are reset.
 */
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
 * Drags a row's top slider between 0, which is closed, and openX, the negative wrapper
 * width, which is open. A short touch with no movement counts as a click instead.
 */
public final class LocationItemTouchListener implements View.OnTouchListener {
    public final LocationItem item;
    /**
     * View that performs the click on a tap and whose X is recorded at touch down.
     */
    public final View view;

    public LocationItemTouchListener(View view, LocationItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int c;
        float sliderX;
        Intrinsics.checkNotNullExpressionValue(event, "event");

        // The codes are MotionEvent's: 0 is down, 1 up and 2 move. Any other action, cancel
        // included, is consumed without a snap.
        switch (event.getAction()) {
            case 0: {
                this.item.touchDownTime = System.currentTimeMillis();
                // Stops the parent from taking the gesture. The move branch gives it back once
                // vertical motion dominates.
                this.item.getParent().requestDisallowInterceptTouchEvent(true);
                this.item.lastTouchX = event.getRawX();
                this.item.lastTouchY = event.getRawY();
                this.item.downViewX = this.view.getX();
                // downRawX keeps the down X so the up event can tell whether the finger moved.
                this.item.downRawX = this.item.lastTouchX;
                return true;
            }
            case 1: {
                // A tap needs under 200 ms and exactly the same raw X as at touch down. Any
                // horizontal movement, however small, goes to the snap branch instead.
                if (System.currentTimeMillis() - this.item.touchDownTime < 200L && this.item.downRawX == event.getRawX()) {
                    this.view.performClick();
                } else {
                    // A missing slider counts as sitting at 0.
                    sliderX = this.item.topSlider != null ? this.item.topSlider.getX() : 0.0F;
                    float maxShift = -20.0F * this.item.density;
                    // This is the snap target. For example, at density 2 maxShift is -40 px. After
                    // a leftward move, a slider at -50 snaps to openX and a slider at -30 snaps to
                    // 0. After a rightward move, it stays open only while it sits 40 px past openX.
                    float snapX = (this.item.slideOffset >= 0.0F || sliderX <= maxShift) && (this.item.slideOffset <= 0.0F || sliderX <= maxShift + this.item.openX) ? this.item.openX : 0.0F;
                    // Only a slider away from its target animates and makes the other rows reset.
                    // This row itself is skipped in that loop.
                    if (snapX != sliderX) {
                        if (this.item.topSlider != null) {
                            ObjectAnimator.ofFloat(this.item.topSlider, "x", sliderX, snapX).start();
                        }

                        AppCompatActivity activity = MainActivity.instance;
                        // Uses the static activity instance. With no activity or no list, only
                        // this row's slider moves.
                        ViewGroup locationList = activity != null ? (ViewGroup) activity.findViewById(R.id.location_list) : null;
                        if (locationList != null) {
                            c = 0;
                            for (int count = locationList.getChildCount(); c < count; c++) {
                                View it = locationList.getChildAt(c);
                                if (it instanceof LocationItem && it != this.item) {
                                    ((LocationItem) it).resetTopSlider();
                                }
                            }
                        }
                    }
                }

                return true;
            }
            case 2: {
                this.item.moveRawX = event.getRawX();
                // The offset is measured from the last point where the slider moved, so each move
                // applies only the newest step.
                this.item.slideOffset = this.item.moveRawX - this.item.lastTouchX;
                View wrapper = this.item.findViewById(R.id.location_inner_wrapper);
                float wrapperWidth = wrapper != null ? (float) wrapper.getMeasuredWidth() : 0.0F;
                // openX is recomputed on every move from the wrapper's measured width. With no
                // wrapper it becomes 0, which pins the slider at 0.
                this.item.openX = -wrapperWidth;
                // Horizontal motion wins ties, so 5 px across against 5 px down still drags.
                if ((Math.abs(this.item.slideOffset) >= Math.abs(event.getRawY() - this.item.lastTouchY))) {
                    // Dragging is skipped when moving right with raw X exactly 0, or moving left
                    // with raw X at or below openX. Both cases still consume the event.
                    if (!(this.item.slideOffset > 0.0F && this.item.moveRawX == 0.0F) && !(this.item.slideOffset < 0.0F && this.item.moveRawX <= this.item.openX)) {
                        c = 1;
                    } else {
                        c = 0;
                    }

                    if (c != 0) {
                        if (this.item.topSlider != null) {
                            sliderX = this.item.topSlider.getX();
                            float newPos = sliderX + this.item.slideOffset;
                            // The last touch point advances only when the slider moves, so skipped
                            // moves add up into the next offset.
                            this.item.lastTouchX = this.item.moveRawX;
                            this.item.lastTouchY = event.getRawY();
                            View slider = this.item.topSlider;
                            if (newPos > 0.0F) {
                                // Rightward positions stop at 0, the closed position.
                                newPos = 0.0F;
                            } else {
                                // Leftward positions stop at openX.
                                newPos = Math.max(newPos, this.item.openX);
                            }

                            slider.setX(newPos);
                        }
                        return true;
                    }

                    return true;
                }

                // Mostly vertical motion gives the gesture back to the parent and reports the
                // event unhandled.
                this.item.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            default: return true;
        }
    }
}
