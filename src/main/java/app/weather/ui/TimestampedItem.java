/*
 * Base for items ordered by ascending timestamp and printed as local date and time to the minute.
 */
package app.weather.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public abstract class TimestampedItem implements Comparable {
    public int index;
    public final long timestamp;
    public boolean active;

    public TimestampedItem(long timestamp) {
        this.timestamp = timestamp;
        active = true;
    }

    @Override
    public int compareTo(Object o) {
        TimestampedItem other = (TimestampedItem) o;
        // Long.compare avoids the overflow that subtracting timestamps and narrowing to int would
        // risk; an argument that is not a TimestampedItem throws ClassCastException.
        return Long.compare(timestamp, other.timestamp);
    }

    @Override
    @NotNull
    public String toString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }
}
