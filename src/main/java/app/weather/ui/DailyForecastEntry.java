/*
 * Wraps one day's forecast item under a timestamp and reads its values with fallbacks for missing
 * data. The temperature getters return 0.0 when the item or its day or night part is absent. The
 * air-quality getters return -1 when the item or its airQuality is absent, so getMaxAqi gives -1
 * only when no code is available. The bounds rectangle is allocated once per entry and is not set
 * by this class.
 */
package app.weather.ui;

import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

import ua.com.zenrilor.torritor.DailyForecastItem;
import ua.com.zenrilor.torritor.Forecast;

public final class DailyForecastEntry extends TimestampedItem {
    /**
     * This is null after the timestamp-only constructor, and every getter checks for that before
     * reading it.
     */
    public DailyForecastItem dailyForecast;
    @NotNull
    public final Rect bounds = new Rect();

    public final double getDayTemperature() {
        Forecast day;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        // day is assigned inside the condition, so the null check and the read happen together. A
        // returned 0.0 cannot be told apart from a real reading of zero.
        if (dailyForecastItem == null || (day = dailyForecastItem.day) == null) {
            return 0.0d;
        }
        return day.getTemperature();
    }

    public final double getNightTemperature() {
        Forecast night;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        // This follows the same rule as the day getter, but reads the night part.
        if (dailyForecastItem == null || (night = dailyForecastItem.night) == null) {
            return 0.0d;
        }
        return night.getTemperature();
    }

    public final int getAqi() {
        DailyForecastItem.AirQuality airQuality;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        // -1 marks a missing code, and it sits below any real code in the max below.
        return (dailyForecastItem == null || (airQuality = dailyForecastItem.airQuality) == null) ? -1 : airQuality.airQualityCode;
    }

    public final int getGrass() {
        DailyForecastItem.AirQuality airQuality;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        return (dailyForecastItem == null || (airQuality = dailyForecastItem.airQuality) == null) ? -1 : airQuality.grassCode;
    }

    public final int getGrassPollen() {
        DailyForecastItem.AirQuality airQuality;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        return (dailyForecastItem == null || (airQuality = dailyForecastItem.airQuality) == null) ? -1 : airQuality.moldCode;
    }

    public final int getRagweed() {
        DailyForecastItem.AirQuality airQuality;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        return (dailyForecastItem == null || (airQuality = dailyForecastItem.airQuality) == null) ? -1 : airQuality.ragweedCode;
    }

    public final int getTree() {
        DailyForecastItem.AirQuality airQuality;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        return (dailyForecastItem == null || (airQuality = dailyForecastItem.airQuality) == null) ? -1 : airQuality.treeCode;
    }

    public final int getUvIndex() {
        DailyForecastItem.AirQuality airQuality;
        DailyForecastItem dailyForecastItem = this.dailyForecast;
        return (dailyForecastItem == null || (airQuality = dailyForecastItem.airQuality) == null) ? -1 : airQuality.uvIndexCode;
    }

    public final int getMaxAqi() {
        // Takes the largest of the six codes. For example, aqi 2, grass -1, tree 4 and the rest 1
        // give 4. With no airQuality all six are -1, so the result is -1.
        return Math.max(Math.max(Math.max(getAqi(), getGrass()), Math.max(getGrassPollen(), getRagweed())), Math.max(getTree(), getUvIndex()));
    }

    /**
     * Leaves dailyForecast null, so every getter returns its fallback until the field is assigned.
     */
    public DailyForecastEntry(long timestamp) {
        super(timestamp);
    }

    public DailyForecastEntry(long timestamp, @NotNull DailyForecastItem dailyForecastItem) {
        super(timestamp);
        this.dailyForecast = dailyForecastItem;
    }
}
