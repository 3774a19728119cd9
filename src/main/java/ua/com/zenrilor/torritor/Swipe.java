/*
 * A pull-to-refresh layout that, on a refresh gesture, becomes the main activity's current refresh
 * view and asks it for data, while leaving touches to an hourly scroller that is being dragged.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Swipe extends SwipeRefreshLayout {
    public Swipe(@NotNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);

        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh() {
                attachToActivity(Swipe.this);
            }
        });
    }

    /**
     * Makes swipe the activity's active refresh view, stopping the previous one's spinner first,
     * then requests data. Does nothing while MainActivity.instance is null.
     */
    public static void attachToActivity(Swipe swipe) {
        MainActivity activity = MainActivity.instance;

        if (activity != null) {
            SwipeRefreshLayout current = activity.swipeRefresh;

            if (current != null) {
                current.setRefreshing(false);
            }

            // The activity tracks one refresh view at a time, so the new view replaces the old one
            // before the pull starts.
            activity.swipeRefresh = swipe;
            activity.requestDataPull();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        HourlyScroll scroll = findViewById(R.id.hourly_scroll);
        // While the hourly_scroll child reports dragging, returning false leaves the gesture to
        // that child; without that child, normal interception applies.
        return scroll != null && scroll.isDragging ? false : super.onInterceptTouchEvent(ev);
    }
}
