/*
 * Holds one hour's forecast values for the hourly views, copied from a Forecast, and supplies icon
 * data through WeatherIconProvider.IconSource. The Forecast constructor fills values through the
 * Forecast's unit getters and derives rain and snow flags. The timestamp-only constructor keeps
 * the default units of F, in and mi/h and empty image and summary strings. getValue picks the
 * series that a graph plots, and isNow blanks the time label and tags toString.
 */
package app.weather.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.Forecast;

import app.weather.ui.WeatherIconProvider.Data;

public final class HourlyForecastItem extends TimestampedItem implements WeatherIconProvider.IconSource {
    public double dewPoint;
    public double feelsLikeTemperature;
    public boolean hasRain;
    public boolean hasSnow;
    @Nullable
    public Forecast forecast;
    public boolean isNow;
    public boolean isSunrise;
    public boolean isSunset;
    public double precipitation;
    public double temperature;
    @NotNull
    public String temperatureUnit = "F";
    @NotNull
    public String precipitationUnit = "in";
    public String sunEventLabel;
    public String summary;
    public String windLabel;
    public String precipitationLabel;
    public int pointY;
    @NotNull
    public String weatherImage = "";
    public int weatherIcon;
    @NotNull
    public String windSpeedUnit = "mi/h";
    public double windSpeed;
    public float windDirection;
    @NotNull
    public String summaryDefault = "";

    @Override
    @NotNull
    public Data getIconData(boolean isReverse) {
        // isReverse is passed into the icon data unchanged.
        return new Data(this.weatherIcon, this.weatherImage, isReverse);
    }

    public HourlyForecastItem(long timestamp) {
        super(timestamp);
    }

    public HourlyForecastItem(@NotNull Forecast forecast) {
        super(forecast.date);
        this.temperature = forecast.getTemperature();
        this.temperatureUnit = forecast.getTemperatureUnit();
        // Double.MAX_VALUE marks a missing feels-like reading and is kept as is. Any other value
        // goes through convertToFahrenheit.
        this.feelsLikeTemperature = forecast.realTemperatureValue == Double.MAX_VALUE ? Double.MAX_VALUE : forecast.convertToFahrenheit(forecast.realTemperatureValue);
        this.precipitationUnit = forecast.getPrecipitationUnit();
        this.dewPoint = forecast.getDevPoint();
        this.windSpeedUnit = forecast.getWindSpeedUnit();
        this.precipitation = forecast.getPrecipitation();
        this.windSpeed = forecast.getWindSpeed();
        this.windDirection = (float) forecast.windDirection;
        // Double.MAX_VALUE marks an amount that is not converted
        double rainValue = forecast.rainValue;
        // The flag is set when the converted amount is above 0.01: a converted 0.02 sets it, and
        // 0.01 does not. A missing amount stays at MAX_VALUE, which also compares above 0.01, so
        // it sets the flag too.
        this.hasRain = (rainValue == Double.MAX_VALUE ? Double.MAX_VALUE : forecast.mmToInches(rainValue)) > 0.01d;
        double snowValue = forecast.snowValue;
        this.hasSnow = (snowValue == Double.MAX_VALUE ? Double.MAX_VALUE : forecast.mmToInches(snowValue)) > 0.01d;
        double iceValue = forecast.iceValue;
        if (iceValue != Double.MAX_VALUE) {
            forecast.mmToInches(iceValue);
        }
        this.weatherIcon = forecast.weatherIcon;
        this.weatherImage = forecast.weatherImage;
        this.forecast = forecast;
    }

    public final double getValue(int type) {
        // The selector is the graph type: 1 is temperature, 2 precipitation and 3 windSpeed; any
        // other value yields 0.0.
        if (type == 1) {
            return this.temperature;
        }
        return type != 2 ? type != 3 ? 0.0d : this.windSpeed : this.precipitation;
    }

    @NotNull
    public final String getTimeLabelText() {
        // The now entry gets an empty label. Other entries format their timestamp as 24-hour HH:mm
        // in the default locale, such as 14:05, using a new formatter on each call.
        return this.isNow ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(this.timestamp));
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // Only the first true flag is appended, checked in the order now, sunrise, sunset.
        sb.append(this.isNow ? " (Now)" : this.isSunrise ? " (Sunrise)" : this.isSunset ? " (Sunset)" : "");
        return sb.toString();
    }
}
