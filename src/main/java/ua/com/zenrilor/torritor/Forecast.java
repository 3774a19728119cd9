/*
 * Holds one weather forecast reading and converts its stored base values into the user's chosen
 * units and display strings. It also carries a kotlinx.serialization serializer for the reading.
 * Most numeric fields use Double.MAX_VALUE as a "no value" marker; others default to -1, 0 or an
 * empty string. Those defaults appear in three places that must stay in step: the field
 * initializers, the else branches of the mask constructor, and the comparisons in write. Unit
 * getters read a unit code from the nullable context, through shared preferences or
 * LocationManager, and fall back to code 1 when the context is null. Label getters read strings
 * from MainActivity.instance resources and fall back to literals. The nested $serializer encodes
 * through write, and decodes by collecting elements plus a bitmask of which ones arrived, then
 * hands both to the mask constructor.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.weather.ui.LocationManager;
import app.weather.ui.WeatherIconProvider;

import j.b.t.o0;

import kotlin.text.StringsKt;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as an icon source by passing its icon number and image name to WeatherIconProvider.Data in
 * getIconData.
 */
public class Forecast implements WeatherIconProvider.IconSource {
    /**
     * Element index 0; write omits it while it is 0 unless the encoder asks for defaults.
     */
    public long date = 0L;
    /**
     * Base value in Celsius (element 1); Double.MAX_VALUE means not set, and getTemperature
     * returns that marker unchanged instead of converting it.
     */
    public double temperatureValue = Double.MAX_VALUE;
    /**
     * Element 2; uses the same MAX_VALUE marker, and this class has no getter that converts it.
     */
    public double realTemperatureValue = Double.MAX_VALUE;
    @NotNull
    public String weatherText = "";
    /**
     * Element 4; -1 is the "no icon" default and is passed as-is into the icon data.
     */
    public int weatherIcon = -1;
    @NotNull
    public String weatherImage = "";
    /**
     * Base speed in km/h (element 6), converted by convertWindSpeed; MAX_VALUE means not set.
     */
    public double windValue = Double.MAX_VALUE;
    public double windGustsValue = Double.MAX_VALUE;
    /**
     * Element 8; its default is 0.0 rather than a marker, so a true reading of 0 is omitted by
     * write and cannot be told apart from a missing one.
     */
    public double windDirection = 0.0;
    @NotNull
    public String windDirectionName = "";
    /**
     * Element 10; the default 0 falls in the "low" band of getUvIndexText.
     */
    public int uvIndex = 0;
    /**
     * Element 11; while blank, getUvIndexText derives a label from uvIndex instead of returning
     * this.
     */
    @NotNull
    public String uvIndexText = "";
    /**
     * Base amount in millimetres (element 12), turned into inches by mmToInches when that unit is
     * chosen.
     */
    public double precipitationValue = Double.MAX_VALUE;
    /**
     * Element 13; getRelativeHumidityText rounds it and appends a percent sign, for example 64.4
     * gives "64%".
     */
    public double relativeHumidityValue = 0.0;
    /**
     * Base pressure in millibars (element 14), scaled per unit code in getPressure.
     */
    public double pressureValue = Double.MAX_VALUE;
    /**
     * Base distance in kilometres (element 15), scaled to miles in getVisibility.
     */
    public double visibilityValue = Double.MAX_VALUE;
    /**
     * Base value in Celsius (element 16), converted like temperature in getDevPoint.
     */
    public double devPointValue = Double.MAX_VALUE;
    /**
     * Element 17; getCeiling multiplies it by 3.28084 for unit code 2.
     */
    public double ceilingValue = Double.MAX_VALUE;
    /**
     * Not part of the descriptor or write, so a decoded Forecast has a null context until one is
     * assigned; until then every unit getter behaves as if code 1 were chosen.
     */
    @Nullable
    public Context context;

    /**
     * Element 18; formatted as a rounded percentage by getCloudCoverText.
     */
    public double cloudCoverValue = 0.0;
    /**
     * Elements 19 to 21 (rain, snow, ice) use the MAX_VALUE marker and are only stored and
     * serialized here.
     */
    public double rainValue = Double.MAX_VALUE;
    public double snowValue = Double.MAX_VALUE;
    public double iceValue = Double.MAX_VALUE;
    /**
     * Element 22; defaults to 0.0, so zero is omitted by write.
     */
    public double ozoneValue = 0.0;

    /**
     * Leaves every field at its initializer default and context null.
     */
    public Forecast() {
    }

    /**
     * Each bit of mask, as 1 << i, says whether the argument for element i is used; a clear bit
     * ignores the argument and applies the default. For example, mask 3 (bits 0 and 1) keeps date
     * and temperatureValue and resets the rest, so weatherText becomes "" even if null was passed.
     * All 23 bits set is 0x7FFFFF.
     */
    public Forecast(int mask, long date, double temperatureValue, double realTemperatureValue,
            @Nullable String weatherText, int weatherIcon, @Nullable String weatherImage, double windValue,
            double windGustsValue, double windDirection, @Nullable String windDirectionName, int uvIndex,
            @Nullable String uvIndexText, double precipitationValue, double relativeHumidityValue, double pressureValue,
            double visibilityValue, double devPointValue, double ceilingValue, double cloudCoverValue,
            double rainValue, double snowValue, double iceValue, double ozoneValue) {

        if ((mask & 1) != 0) {
            this.date = date;
        } else {
            this.date = 0L;
        }
        if ((mask & 2) != 0) {
            this.temperatureValue = temperatureValue;
        } else {
            this.temperatureValue = Double.MAX_VALUE;
        }
        if ((mask & 4) != 0) {
            this.realTemperatureValue = realTemperatureValue;
        } else {
            this.realTemperatureValue = Double.MAX_VALUE;
        }
        if ((mask & 8) != 0) {
            this.weatherText = weatherText;
        } else {
            this.weatherText = "";
        }
        if ((mask & 16) != 0) {
            this.weatherIcon = weatherIcon;
        } else {
            this.weatherIcon = -1;
        }
        if ((mask & 32) != 0) {
            this.weatherImage = weatherImage;
        } else {
            this.weatherImage = "";
        }
        if ((mask & 64) != 0) {
            this.windValue = windValue;
        } else {
            this.windValue = Double.MAX_VALUE;
        }
        if ((mask & 128) != 0) {
            this.windGustsValue = windGustsValue;
        } else {
            this.windGustsValue = Double.MAX_VALUE;
        }
        if ((mask & 256) != 0) {
            this.windDirection = windDirection;
        } else {
            this.windDirection = 0.0;
        }
        if ((mask & 512) != 0) {
            this.windDirectionName = windDirectionName;
        } else {
            this.windDirectionName = "";
        }
        if ((mask & 1024) != 0) {
            this.uvIndex = uvIndex;
        } else {
            this.uvIndex = 0;
        }
        if ((mask & 2048) != 0) {
            this.uvIndexText = uvIndexText;
        } else {
            this.uvIndexText = "";
        }
        if ((mask & 4096) != 0) {
            this.precipitationValue = precipitationValue;
        } else {
            this.precipitationValue = Double.MAX_VALUE;
        }
        if ((mask & 8192) != 0) {
            this.relativeHumidityValue = relativeHumidityValue;
        } else {
            this.relativeHumidityValue = 0.0;
        }
        if ((mask & 16384) != 0) {
            this.pressureValue = pressureValue;
        } else {
            this.pressureValue = Double.MAX_VALUE;
        }
        // From bit 15 up the bits are written as shifts; 1 << 15 equals the 0x8000 that
        // deserialize sets for element 15.
        if ((mask & (1 << 15)) != 0) {
            this.visibilityValue = visibilityValue;
        } else {
            this.visibilityValue = Double.MAX_VALUE;
        }
        if ((mask & (1 << 16)) != 0) {
            this.devPointValue = devPointValue;
        } else {
            this.devPointValue = Double.MAX_VALUE;
        }
        if ((mask & (1 << 17)) != 0) {
            this.ceilingValue = ceilingValue;
        } else {
            this.ceilingValue = Double.MAX_VALUE;
        }
        if ((mask & (1 << 18)) != 0) {
            this.cloudCoverValue = cloudCoverValue;
        } else {
            this.cloudCoverValue = 0.0;
        }
        if ((mask & (1 << 19)) != 0) {
            this.rainValue = rainValue;
        } else {
            this.rainValue = Double.MAX_VALUE;
        }
        if ((mask & (1 << 20)) != 0) {
            this.snowValue = snowValue;
        } else {
            this.snowValue = Double.MAX_VALUE;
        }
        if ((mask & (1 << 21)) != 0) {
            this.iceValue = iceValue;
        } else {
            this.iceValue = Double.MAX_VALUE;
        }
        if ((mask & (1 << 22)) != 0) {
            this.ozoneValue = ozoneValue;
        } else {
            this.ozoneValue = 0.0;
        }
    }

    /**
     * Writes each element at its descriptor index 0 to 22. The index and encode type per field
     * must match childSerializers and deserialize, or decoded data would land in the wrong fields
     * or fail.
     */
    public static final void write(@NotNull Forecast self, @NotNull CompositeEncoder output,
            @NotNull SerialDescriptor serialDesc) {
        // A property is encoded when it differs from its default
        // or when the output asks for default values too

        if (self.date != 0L || output.shouldEncodeElementDefault(serialDesc, 0)) {
            output.encodeLongElement(serialDesc, 0, self.date);
        }
        if (self.temperatureValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 1)) {
            output.encodeDoubleElement(serialDesc, 1, self.temperatureValue);
        }
        if (self.realTemperatureValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 2)) {
            output.encodeDoubleElement(serialDesc, 2, self.realTemperatureValue);
        }
        if (!"".equals(self.weatherText) || output.shouldEncodeElementDefault(serialDesc, 3)) {
            output.encodeStringElement(serialDesc, 3, self.weatherText);
        }
        if (self.weatherIcon != -1 || output.shouldEncodeElementDefault(serialDesc, 4)) {
            output.encodeIntElement(serialDesc, 4, self.weatherIcon);
        }
        if (!"".equals(self.weatherImage) || output.shouldEncodeElementDefault(serialDesc, 5)) {
            output.encodeStringElement(serialDesc, 5, self.weatherImage);
        }
        if (self.windValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 6)) {
            output.encodeDoubleElement(serialDesc, 6, self.windValue);
        }
        if (self.windGustsValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 7)) {
            output.encodeDoubleElement(serialDesc, 7, self.windGustsValue);
        }
        if (self.windDirection != 0.0 || output.shouldEncodeElementDefault(serialDesc, 8)) {
            output.encodeDoubleElement(serialDesc, 8, self.windDirection);
        }
        if (!"".equals(self.windDirectionName) || output.shouldEncodeElementDefault(serialDesc, 9)) {
            output.encodeStringElement(serialDesc, 9, self.windDirectionName);
        }
        if (self.uvIndex != 0 || output.shouldEncodeElementDefault(serialDesc, 10)) {
            output.encodeIntElement(serialDesc, 10, self.uvIndex);
        }
        // Goes through getUvIndexText rather than the field, so a blank text with a non-null
        // context is encoded as the derived label. After decoding, that label is stored as
        // uvIndexText, and later changes to uvIndex no longer change the text.
        if (!"".equals(self.getUvIndexText()) || output.shouldEncodeElementDefault(serialDesc, 11)) {
            output.encodeStringElement(serialDesc, 11, self.getUvIndexText());
        }
        if (self.precipitationValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 12)) {
            output.encodeDoubleElement(serialDesc, 12, self.precipitationValue);
        }
        if (self.relativeHumidityValue != 0.0 || output.shouldEncodeElementDefault(serialDesc, 13)) {
            output.encodeDoubleElement(serialDesc, 13, self.relativeHumidityValue);
        }
        if (self.pressureValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 14)) {
            output.encodeDoubleElement(serialDesc, 14, self.pressureValue);
        }
        if (self.visibilityValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 15)) {
            output.encodeDoubleElement(serialDesc, 15, self.visibilityValue);
        }
        if (self.devPointValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 16)) {
            output.encodeDoubleElement(serialDesc, 16, self.devPointValue);
        }
        if (self.ceilingValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 17)) {
            output.encodeDoubleElement(serialDesc, 17, self.ceilingValue);
        }
        if (self.cloudCoverValue != 0.0 || output.shouldEncodeElementDefault(serialDesc, 18)) {
            output.encodeDoubleElement(serialDesc, 18, self.cloudCoverValue);
        }
        if (self.rainValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 19)) {
            output.encodeDoubleElement(serialDesc, 19, self.rainValue);
        }
        if (self.snowValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 20)) {
            output.encodeDoubleElement(serialDesc, 20, self.snowValue);
        }
        if (self.iceValue != Double.MAX_VALUE || output.shouldEncodeElementDefault(serialDesc, 21)) {
            output.encodeDoubleElement(serialDesc, 21, self.iceValue);
        }
        if (self.ozoneValue != 0.0 || output.shouldEncodeElementDefault(serialDesc, 22)) {
            output.encodeDoubleElement(serialDesc, 22, self.ozoneValue);
        }
    }

    public final void setUvIndexText(@NotNull String uvIndexText) {
        this.uvIndexText = uvIndexText;
    }

    public void setWeatherImage(@NotNull String weatherImage) {
        this.weatherImage = weatherImage;
    }

    public final void setWeatherText(@NotNull String weatherText) {
        this.weatherText = weatherText;
    }

    public final void setWindDirectionName(@NotNull String windDirectionName) {
        this.windDirectionName = windDirectionName;
    }

    /**
     * Reads the precipitation unit code from LocationManager on every call; code 2 divides by 25.4
     * (12.7 mm gives 0.5), and any other code, or a null context, returns the value unchanged.
     */
    public final double mmToInches(double mmValue) {
        int units = context != null ? LocationManager.Companion.getPrecipitationUnits(context) : 1;
        return units == 2 ? mmValue / 25.4F : mmValue;
    }

    /**
     * Reads the temperature preference on every call; code 2 applies C × 1.8 + 32 (25 gives 77),
     * and any other code returns Celsius unchanged.
     */
    public final double convertToFahrenheit(double cValue) {
        return getTemperatureUnits() == 2 ? cValue * 1.8 + 32 : cValue;
    }

    /**
     * Takes km/h and converts it by the wind unit code from LocationManager: code 5 gives m/s (36
     * gives 10), code 2 mph, code 4 knots (18.52 gives 10), and code 3 a Beaufort force number.
     */
    public final double convertWindSpeed(double kmhValue) {
        int units = context != null ? LocationManager.Companion.getWindUnits(context) : 1;
        double value;
        switch (units) {
            case 5:
                value = kmhValue / 3.6;
                break;
            case 2:
                value = kmhValue * 0.621371F;
                break;
            case 4:
                value = kmhValue / 1.852;
                break;
            case 3:
                // Beaufort scale
                if (kmhValue < 2) {
                    // Every threshold is exclusive, so a value exactly on a bound goes to the
                    // higher force: 5 km/h gives 2 and 30 km/h gives 5. Negative input gives 0,
                    // and 117 or more gives 12.
                    value = 0.0;
                } else if (kmhValue < 5) {
                    value = 1.0;
                } else if (kmhValue < 11) {
                    value = 2.0;
                } else if (kmhValue < 19) {
                    value = 3.0;
                } else if (kmhValue < 28) {
                    value = 4.0;
                } else if (kmhValue < 38) {
                    value = 5.0;
                } else if (kmhValue < 49) {
                    value = 6.0;
                } else if (kmhValue < 61) {
                    value = 7.0;
                } else if (kmhValue < 74) {
                    value = 8.0;
                } else if (kmhValue < 88) {
                    value = 9.0;
                } else if (kmhValue < 102) {
                    value = 10.0;
                } else if (kmhValue < 117) {
                    value = 11.0;
                } else {
                    value = 12.0;
                }
                break;
            // Code 1, unknown codes and a null context all leave the value in km/h.
            default:
                value = kmhValue;
        }

        return value;
    }

    /**
     * Returns 1 both when the preference is unset and when context is null.
     */
    public final int getCeilingUnits() {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("measure_units_ceiling", 1);
        }
        return 1;
    }

    /**
     * Checks the MAX_VALUE marker first so it is never scaled; otherwise code 2 multiplies by
     * 3.28084, turning 1000 into about 3280.84.
     */
    public final double getCeiling() {
        double ceiling = ceilingValue;
        if (ceiling == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        if (getCeilingUnits() == 2) {
            ceiling *= 3.28084F;
        }
        return ceiling;
    }

    @Override
    @NotNull
    public WeatherIconProvider.Data getIconData(boolean isReverse) {
        // Only the icon number, image name and reverse flag are passed on; no unit preference is
        // involved.
        return new WeatherIconProvider.Data(weatherIcon, weatherImage, isReverse);
    }

    @NotNull
    public final String getCloudCoverText() {
        // Rounds to a whole number and appends a literal percent sign (the doubled %% in the
        // pattern); 75.4 gives "75%".
        return String.format("%.0f%%", cloudCoverValue);
    }

    public final double getDevPoint() {
        // Keeps the MAX_VALUE marker as it is, and otherwise converts with the same temperature
        // preference as getTemperature.
        return devPointValue == Double.MAX_VALUE ? Double.MAX_VALUE : convertToFahrenheit(devPointValue);
    }

    @NotNull
    public final String getPrecipitationText() {
        // Uses two decimals followed by the unit label with no space, for example 2.54 mm in
        // inches gives "0.10" plus the inch label. A MAX_VALUE amount is formatted as it stands.
        return String.format("%.2f%s", getPrecipitation(), getPrecipitationUnit());
    }

    @NotNull
    public final String getPrecipitationUnit() {
        // Uses the same LocationManager code as mmToInches, so the label matches the converted
        // number as long as the context is set.
        int units = context != null ? LocationManager.Companion.getPrecipitationUnits(context) : 1;
        switch (units) {
            case 1: {
                // The label comes from MainActivity.instance, not from this object's context; if
                // there is no instance, the literal fallback is returned.
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.mm) : null;
                return unit != null ? unit : "mm";
            }
            case 2: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.inch) : null;
                return unit != null ? unit : "in";
            }
            // Any code other than 1 or 2 gives an empty label.
            default:
                return "";
        }
    }

    public final double getPrecipitation() {
        // Keeps the MAX_VALUE marker; otherwise delegates to mmToInches.
        return precipitationValue != Double.MAX_VALUE ? mmToInches(precipitationValue) : Double.MAX_VALUE;
    }

    /**
     * Returns 1 when the preference is unset or context is null; codes 1 to 5 have labels in
     * getPressureUnit and factors in getPressure.
     */
    public final int getPressureUnitsCode() {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("measure_units_pressure", 1);
        }
        return 1;
    }

    @NotNull
    public final String getPressureUnit() {
        // Code mapping: 1 mb, 2 inHg, 3 mmHg, 4 psi, 5 hPa, and anything else gives an empty
        // label.
        switch (getPressureUnitsCode()) {
            case 1: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.mb) : null;
                return unit != null ? unit : "mb";
            }
            case 2: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.in_hg) : null;
                return unit != null ? unit : "inHg";
            }
            case 3: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.mm_hg) : null;
                return unit != null ? unit : "mmHg";
            }
            case 4: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.psi) : null;
                return unit != null ? unit : "psi";
            }
            case 5: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.hpa) : null;
                return unit != null ? unit : "hPa";
            }
            default:
                return "";
        }
    }

    public final double getPressure() {
        double pressure = pressureValue;
        if (pressure == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }

        // Codes 1 and 5 apply no factor, since millibars and hectopascals are numerically equal.
        // From 1013.25, code 2 gives about 29.92, code 3 about 760.0 and code 4 about 14.70.
        switch (getPressureUnitsCode()) {
            case 2:
                pressure *= 0.02953;
                break;
            case 4:
                pressure *= 0.0145037819752592;
                break;
            case 3:
                pressure *= 0.750062;
                break;
        }

        return pressure;
    }

    @NotNull
    public final String getRelativeHumidityText() {
        // Same format as cloud cover: rounded with a percent sign appended.
        return String.format("%.0f%%", relativeHumidityValue);
    }

    /**
     * Code 2 selects Fahrenheit in convertToFahrenheit; 1 is the default when unset or when
     * context is null.
     */
    public final int getTemperatureUnits() {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("measure_units_temperature", 1);
        }
        return 1;
    }

    @NotNull
    public final String getTemperatureUnit() {
        // Returns plain letters, not localized resources; unknown codes give "".
        switch (getTemperatureUnits()) {
            case 2:
                return "F";
            case 1:
                return "C";
            default:
                return "";
        }
    }

    public final double getTemperature() {
        // Keeps the MAX_VALUE marker; otherwise the value is converted according to the
        // temperature preference.
        return temperatureValue == Double.MAX_VALUE ? Double.MAX_VALUE : convertToFahrenheit(temperatureValue);
    }

    @NotNull
    public final String getTemperatureText() {
        // Rounds to whole degrees without a unit letter; 21.6 °C gives "22°", or "71°" under code
        // 2 (21.6 × 1.8 + 32 = 70.88).
        return String.format("%.0f°", getTemperature());
    }

    /**
     * An explicit non-blank uvIndexText always wins; otherwise the label is derived from uvIndex
     * through the context.
     */
    @NotNull
    public final String getUvIndexText() {
        if (!StringsKt.isBlank(uvIndexText)) {
            return uvIndexText;
        }
        String text;
        // The bands are 0–2 low, 3–5 moderate, 6–7 high and 8–10 very high, and they do not
        // overlap, so their order here does not matter. Any value outside 0–10 gets the extreme
        // label; for example, 9 gives very high and 11 gives extreme.
        if (uvIndex >= 6 && uvIndex <= 7) {
            text = context != null ? context.getString(R.string.high) : null;
        } else if (uvIndex >= 8 && uvIndex <= 10) {
            text = context != null ? context.getString(R.string.very_high) : null;
        } else if (uvIndex >= 0 && uvIndex <= 2) {
            text = context != null ? context.getString(R.string.low) : null;
        } else if (uvIndex >= 3 && uvIndex <= 5) {
            text = context != null ? context.getString(R.string.moderate) : null;
        } else {
            text = context != null ? context.getString(R.string.extreme) : null;
        }
        // A null context leaves text null, so the result is "".
        return text != null ? text : "";
    }

    /**
     * Code 2 means miles; 1 is returned when the preference is unset or context is null.
     */
    public final int getVisibilityUnits() {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("measure_units_visibility", 1);
        }
        return 1;
    }

    @NotNull
    public final String getVisibilityUnit() {
        // Labels come from MainActivity.instance resources, with literal fallbacks, as with the
        // other unit labels.
        switch (getVisibilityUnits()) {
            case 1: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.km) : null;
                return unit != null ? unit : "km";
            }
            case 2: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.mi) : null;
                return unit != null ? unit : "mi";
            }
            default:
                return "";
        }
    }

    /**
     * The marker check comes before scaling, so MAX_VALUE stays intact; code 2 turns 10 km into
     * about 6.21 mi.
     */
    public final double getVisibility() {
        double visibility = visibilityValue;
        if (visibility != Double.MAX_VALUE && getVisibilityUnits() == 2) {
            visibility *= 0.621371F;
        }

        return visibility;
    }

    @NotNull
    public final String getWindSpeedText() {
        // Uses one decimal and no space; 36 km/h under code 5 gives "10.0" followed by the m/s
        // label. A Beaufort force prints with a trailing ".0".
        return String.format("%.1f%s", getWindSpeed(), getWindSpeedUnit());
    }

    @NotNull
    public final String getWindSpeedUnit() {
        // Reads the same LocationManager code as convertWindSpeed, so the label and the number
        // agree.
        int units = context != null ? LocationManager.Companion.getWindUnits(context) : 1;
        switch (units) {
            case 1: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.km_h) : null;
                return unit != null ? unit : "km/h";
            }
            case 5: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.m_s) : null;
                return unit != null ? unit : "m/sec";
            }
            case 2: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.mi_h) : null;
                return unit != null ? unit : "mi/h";
            }
            case 3: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.beaufort) : null;
                return unit != null ? unit : "beaufort";
            }
            case 4: {
                AppCompatActivity activity = MainActivity.instance;
                Resources resources = activity != null ? activity.getResources() : null;
                String unit = resources != null ? resources.getString(R.string.knots) : null;
                return unit != null ? unit : "knots";
            }
            default:
                return "";
        }
    }

    public final double getWindSpeed() {
        // Passes the MAX_VALUE marker through unconverted, which keeps it out of the Beaufort
        // branch where it would become 12.
        return windValue == Double.MAX_VALUE ? windValue : convertWindSpeed(windValue);
    }

    /**
     * Serializer for Forecast: element indexes 0 to 22 follow the same order in the descriptor
     * names, childSerializers, write and deserialize.
     */
    public static final class $serializer implements GeneratedSerializer<Forecast> {
        /**
         * Single shared instance, also handed to the descriptor built in the static block.
         */
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once when the class loads, then shared by serialize, deserialize and
         * getDescriptor.
         */
        public static final SerialDescriptor $$serialDesc;

        static {
            // The 23 names follow element indexes 0 to 22 in order, and several of them differ
            // from the Java field names they line up with.
            o0 o = new o0("ua.com.zenrilor.torritor.Forecast", INSTANCE);
            o.f("date", true);
            o.f("_temperatureValue", true);
            o.f("_realTemperatureValue", true);
            o.f("weatherText", true);
            o.f("weatherIcon", true);
            o.f("weatherImage", true);
            o.f("_windValue", true);
            o.f("_wingGustsValue", true);
            o.f("windDirection", true);
            o.f("windDirectionName", true);
            o.f("uvIndex", true);
            o.f("uvIndexText", true);
            o.f("_precipitationValue", true);
            o.f("relativeHumidityValue", true);
            o.f("_presureValue", true);
            o.f("_visibilityValue", true);
            o.f("_devPointValue", true);
            o.f("_ceilingValue", true);
            o.f("cloudCoverValue", true);
            o.f("_rainValue", true);
            o.f("_snowValue", true);
            o.f("_iceValue", true);
            o.f("ozoneValue", true);
            $$serialDesc = o;
        }

        /**
         * Types must match the encode and decode calls per index: Long at 0, Int at 4 and 10,
         * String at 3, 5, 9 and 11, and Double everywhere else.
         */
        @Override
        @NotNull
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[23];
            serializers[0] = LongSerializer.INSTANCE;
            serializers[1] = DoubleSerializer.INSTANCE;
            serializers[2] = DoubleSerializer.INSTANCE;
            serializers[3] = StringSerializer.INSTANCE;
            serializers[4] = IntSerializer.INSTANCE;
            serializers[5] = StringSerializer.INSTANCE;
            serializers[6] = DoubleSerializer.INSTANCE;
            serializers[7] = DoubleSerializer.INSTANCE;
            serializers[8] = DoubleSerializer.INSTANCE;
            serializers[9] = StringSerializer.INSTANCE;
            serializers[10] = IntSerializer.INSTANCE;
            serializers[11] = StringSerializer.INSTANCE;
            // Indexes 12 to 22 are all doubles, so one loop fills them.
            for (int index = 12; index <= 22; index++) {
                serializers[index] = DoubleSerializer.INSTANCE;
            }
            return serializers;
        }

        /**
         * Collects decoded values into locals and marks each decoded index in mask. The mask
         * constructor then keeps only the marked values and gives every other field its default.
         */
        @Override
        @NotNull
        public Forecast deserialize(@NotNull Decoder decoder) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // These zero and null starting values only reach a field when the matching mask bit is
            // set, so they never override the real defaults.
            double temperatureValue = 0.0;
            double realTemperatureValue = 0.0;
            double windValue = 0.0;
            double windGustsValue = 0.0;
            double windDirection = 0.0;
            double precipitationValue = 0.0;
            double relativeHumidityValue = 0.0;
            double pressureValue = 0.0;
            double visibilityValue = 0.0;
            double devPointValue = 0.0;
            double ceilingValue = 0.0;
            double cloudCoverValue = 0.0;
            double rainValue = 0.0;
            double snowValue = 0.0;
            double iceValue = 0.0;
            double ozoneValue = 0.0;
            boolean readAll = false;
            int mask = 0;
            int weatherIcon = 0;
            int uvIndex = 0;
            String weatherText = null;
            String uvIndexText = null;
            long date = 0L;
            String weatherImage = null;
            String windDirectionName = null;
            while (true) {
                // Returns the next element index, -1 when the structure is finished, or -2 when
                // all elements follow in sequence.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // All elements follow in order
                    case -2:
                        // With readAll set, each case skips its break and falls through to the
                        // next, so indexes 0 to 22 are decoded in one pass and control reaches
                        // case -1.
                        readAll = true;
                    case 0:
                        date = input.decodeLongElement(descriptor, 0);
                        // The bit for index i is 1 << i, the same layout the constructor tests.
                        mask |= 1;
                        if (!readAll) {
                            break;
                        }
                    case 1:
                        temperatureValue = input.decodeDoubleElement(descriptor, 1);
                        mask |= 2;
                        if (!readAll) {
                            break;
                        }
                    case 2:
                        realTemperatureValue = input.decodeDoubleElement(descriptor, 2);
                        mask |= 4;
                        if (!readAll) {
                            break;
                        }
                    case 3:
                        weatherText = input.decodeStringElement(descriptor, 3);
                        mask |= 8;
                        if (!readAll) {
                            break;
                        }
                    case 4:
                        weatherIcon = input.decodeIntElement(descriptor, 4);
                        mask |= 0x10;
                        if (!readAll) {
                            break;
                        }
                    case 5:
                        weatherImage = input.decodeStringElement(descriptor, 5);
                        mask |= 0x20;
                        if (!readAll) {
                            break;
                        }
                    case 6:
                        windValue = input.decodeDoubleElement(descriptor, 6);
                        mask |= 0x40;
                        if (!readAll) {
                            break;
                        }
                    case 7:
                        windGustsValue = input.decodeDoubleElement(descriptor, 7);
                        mask |= 0x80;
                        if (!readAll) {
                            break;
                        }
                    case 8:
                        windDirection = input.decodeDoubleElement(descriptor, 8);
                        mask |= 0x100;
                        if (!readAll) {
                            break;
                        }
                    case 9:
                        windDirectionName = input.decodeStringElement(descriptor, 9);
                        mask |= 0x200;
                        if (!readAll) {
                            break;
                        }
                    case 10:
                        uvIndex = input.decodeIntElement(descriptor, 10);
                        mask |= 0x400;
                        if (!readAll) {
                            break;
                        }
                    case 11:
                        uvIndexText = input.decodeStringElement(descriptor, 11);
                        mask |= 0x800;
                        if (!readAll) {
                            break;
                        }
                    case 12:
                        precipitationValue = input.decodeDoubleElement(descriptor, 12);
                        mask |= 0x1000;
                        if (!readAll) {
                            break;
                        }
                    case 13:
                        relativeHumidityValue = input.decodeDoubleElement(descriptor, 13);
                        mask |= 0x2000;
                        if (!readAll) {
                            break;
                        }
                    case 14:
                        pressureValue = input.decodeDoubleElement(descriptor, 14);
                        mask |= 0x4000;
                        if (!readAll) {
                            break;
                        }
                    case 15:
                        visibilityValue = input.decodeDoubleElement(descriptor, 15);
                        mask |= 0x8000;
                        if (!readAll) {
                            break;
                        }
                    case 16:
                        devPointValue = input.decodeDoubleElement(descriptor, 16);
                        mask |= 0x10000;
                        if (!readAll) {
                            break;
                        }
                    case 17:
                        ceilingValue = input.decodeDoubleElement(descriptor, 17);
                        mask |= 0x20000;
                        if (!readAll) {
                            break;
                        }
                    case 18:
                        cloudCoverValue = input.decodeDoubleElement(descriptor, 18);
                        mask |= 0x40000;
                        if (!readAll) {
                            break;
                        }
                    case 19:
                        rainValue = input.decodeDoubleElement(descriptor, 19);
                        mask |= 0x80000;
                        if (!readAll) {
                            break;
                        }
                    case 20:
                        snowValue = input.decodeDoubleElement(descriptor, 20);
                        mask |= 0x100000;
                        if (!readAll) {
                            break;
                        }
                    case 21:
                        iceValue = input.decodeDoubleElement(descriptor, 21);
                        mask |= 0x200000;
                        if (!readAll) {
                            break;
                        }
                    case 22:
                        ozoneValue = input.decodeDoubleElement(descriptor, 22);
                        mask |= 0x400000;
                        if (!readAll) {
                            break;
                        }
                    // No more elements
                    case -1:
                        // The structure is closed before the object is built, which keeps the
                        // decoder's begin and end calls paired.
                        input.endStructure(descriptor);
                        return new Forecast(mask, date, temperatureValue, realTemperatureValue, weatherText,
                                weatherIcon, weatherImage, windValue, windGustsValue, windDirection,
                                windDirectionName, uvIndex, uvIndexText, precipitationValue, relativeHumidityValue,
                                pressureValue, visibilityValue, devPointValue, ceilingValue, cloudCoverValue,
                                rainValue, snowValue, iceValue, ozoneValue);
                    default:
                        // Any index outside -2 to 22 stops decoding with an exception instead of
                        // being skipped.
                        throw new UnknownFieldException(index);
                }
            }
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        @NotNull
        public Forecast patch(@NotNull Decoder decoder, @NotNull Forecast old) {
            KSerializer.DefaultImpls.patch(this, decoder, old);
            throw null;
        }

        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull Forecast obj) {
            // Begin, write and end must run in this order so the encoder sees all elements inside
            // a single structure.
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Forecast.write(obj, output, descriptor);
            output.endStructure(descriptor);
        }
    }
}
