/*
 * Horizontal scroll container that shares each drag gesture between its own scrolling and a child
 * graph it looks up by id once attached to a window. Touch-down records the start point and resets
 * the graph's gesture state. A move that is more horizontal than vertical becomes a drag, which
 * either scrolls this view through the superclass or, when the graph is animating or this view
 * cannot scroll that way, shifts the graph's offset clamped to plus or minus centerOffset. Lift or
 * cancel ends manual scroll and may launch a coroutine on the main dispatcher to scroll the graph
 * back.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.weather.ui.HourlyGraphScrollBackJob;
import app.weather.ui.SwipeScrollView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

public final class HourlyScroll extends SwipeScrollView {
    /**
     * X of the previous accepted touch event, refreshed on down and on every accepted move, so
     * deltaX is measured per event rather than from the gesture start.
     */
    public float lastTouchX;
    /**
     * Y recorded only at touch-down, so the move test compares horizontal change since the last
     * event with vertical change since the gesture began.
     */
    public float touchDownY;
    /**
     * Once set, stays true until the next down, up or cancel, letting later moves skip the
     * direction test.
     */
    public boolean isDragging;
    /**
     * Null until onAttachedToWindow finds the graph; every use below checks for null first.
     */
    public HourlyGraph hourlyGraph;

    public HourlyScroll(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (super.canScrollHorizontally(direction)) {

            return true;
        }

        if (hourlyGraph != null && Math.abs(hourlyGraph.getGraphOffset()) < hourlyGraph.centerOffset) {

            return true;
        }

        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // If no descendant has this id the field stays null, and touches then only scroll this
        // view.
        hourlyGraph = findViewById(R.id.hourly_graph);
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent ev) {
        // The superclass always sees the event first; its result is returned for every case except
        // a rejected move.
        boolean handled = super.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.isDragging = false;
                this.lastTouchX = ev.getX();
                this.touchDownY = ev.getY();

                if (hourlyGraph != null) {

                    // At the start of each gesture the graph's cancelSlide flag is set and its
                    // selectedTimestamp is copied into lastTimestamp.
                    hourlyGraph.cancelSlide = true;
                }

                if (hourlyGraph != null) {

                    hourlyGraph.lastTimestamp = hourlyGraph.selectedTimestamp;
                }

                // Keep the parent from intercepting this gesture
                getParent().requestDisallowInterceptTouchEvent(true);

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (hourlyGraph != null) {

                    hourlyGraph.setManualScroll(false);

                    if (hourlyGraph.isAnimating()) {

                        hourlyGraph.setActiveDotSliding(false);
                        // Computed before the launch: a current point x of 300 with offset -40
                        // gives initialScrollX 340.
                        hourlyGraph.initialScrollX = hourlyGraph.currentPoint[0] - hourlyGraph.getGraphOffset();
                        // The graph itself is passed as the coroutine scope, with the main
                        // dispatcher and default start.
                        BuildersKt.launch(hourlyGraph, Dispatchers.getMain(), CoroutineStart.DEFAULT, new HourlyGraphScrollBackJob(hourlyGraph));
                    }
                }

                this.isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Accepted when already dragging or when horizontal change is at least vertical
                // change; dx 10 with dy 6 is accepted, while dx 3 with dy 8 returns false and
                // leaves lastTouchX unchanged.
                if (this.isDragging || Math.abs(this.lastTouchX - ev.getX()) >= Math.abs(this.touchDownY - ev.getY()) ) {
                    this.isDragging = true;
                    // Positive when the finger moves left.
                    float deltaX = this.lastTouchX - ev.getX();

                    if (hourlyGraph != null) {

                        // The cast truncates toward zero, so a move of under one pixel asks the
                        // superclass about direction 0.
                        if ((hourlyGraph.isAnimating()) || !super.canScrollHorizontally((int) deltaX)) {

                            if (hourlyGraph != null) {

                                Job job = hourlyGraph.scrollJob;
                                if (job != null && !job.isCancelled()) {
                                    job.cancel(null);
                                }
                                // The offset follows the finger: from offset 0, a 12 px move right
                                // gives deltaX -12 and a new offset of 12.
                                hourlyGraph.setGraphOffset(hourlyGraph.getGraphOffset() + (-1 * deltaX));

                                // The allowed offset range must not be empty
                                float minOffset = -1 * hourlyGraph.centerOffset;
                                // The range is empty only when centerOffset is negative, and then
                                // this throws instead of clamping.
                                if (minOffset > hourlyGraph.centerOffset) {
                                    throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                                            + hourlyGraph.centerOffset + " is less than minimum " + minOffset + ".");
                                }
                                // Clamps to [-centerOffset, centerOffset]; with centerOffset 100,
                                // an offset of 130 becomes 100.
                                hourlyGraph.setGraphOffset(Math.max(minOffset, Math.min(hourlyGraph.getGraphOffset(), hourlyGraph.centerOffset)));
                            }
                        }

                        // Only the first accepted move of a gesture turns on manual scroll and
                        // calls slide; the flag stays on until up or cancel clears it.
                        if (hourlyGraph != null && ! hourlyGraph.getManualScroll()) {

                            if (hourlyGraph != null) {

                                hourlyGraph.setManualScroll(true);
                            }

                            if (hourlyGraph != null) {

                                hourlyGraph.slide();
                            }
                        }
                    }

                    this.lastTouchX = ev.getX();
                } else {
                    return false;
                }

                break;

            default:
                break;
        }

        return handled;
    }
}
