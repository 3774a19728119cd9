/*
 * A single shared one-argument function that reports whether an item is the now entry, by reading
 * HourlyForecastItem.isNow.
 */
package app.weather.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NowPropertySelector extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final NowPropertySelector INSTANCE = new NowPropertySelector();

    public NowPropertySelector() {
        super(1);
    }

    @Override
    public Boolean invoke(Object timestampedItem) {
        // The cast throws ClassCastException for any argument that is not an HourlyForecastItem.
        return ((HourlyForecastItem) timestampedItem).isNow;
    }
}
