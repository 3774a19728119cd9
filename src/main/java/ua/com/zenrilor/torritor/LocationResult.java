/*
 * Saved location holding place details, coordinates, flags, three update timestamps and four
 * optional nested data objects, plus a kotlinx.serialization serializer. The expiry checks add 15
 * minutes to a timestamp, compare the sum with the current clock and log when data is stale. The
 * nested serializer reads elements by index into locals, sets one bit per element read, and hands
 * the mask to the masked constructor, which resets unread fields to the same defaults as the field
 * initializers. Writing skips any field still at its default unless the output asks for it.
 * Equality and hashing use the name alone.
 */
package ua.com.zenrilor.torritor;

import android.text.format.DateUtils;
import android.util.Log;

import j.b.b;
import j.b.c;
import j.b.t.o0;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class LocationResult {
    /**
     * Element index 0, mask bit 1, default 0.
     */
    public int key;
    @NotNull
    public String name = "";
    @NotNull
    public String countryId = "";
    @NotNull
    public String countryName = "";
    @NotNull
    public String zoneName = "";
    /**
     * Elements 5 and 6, default 0.0; a coordinate of exactly 0.0 is left out when writing unless
     * the output asks for defaults, and reading it back yields the same 0.0.
     */
    public double lat;
    public double lng;
    public boolean isActive;
    public boolean isAutoLocation;
    /**
     * Epoch milliseconds, as compared with new Date().getTime(); 0 counts as never updated and is
     * always expired.
     */
    public long currentConditionsUpdateTime;

    public final boolean isCurrentConditionsExpired() {
        // The comparison is strict: data stamped at T is still fresh at exactly T + 900000 ms and
        // expired at T + 900001 ms.
        boolean result = currentConditionsUpdateTime == 0 || new Date().getTime() > (currentConditionsUpdateTime + DateUtils.MINUTE_IN_MILLIS * 15);

        if (result) {
            // Both placeholders format the same instant, once through a Date and once through the
            // raw long, which the formatter accepts as a Number.
            Log.d("LocationResult", String.format("Current conditions expired (%s -%s )", this.createDateFormat().format(new Date(this.currentConditionsUpdateTime)), this.createDateFormat().format(this.currentConditionsUpdateTime)));
        }

        return result;
    }

    public final boolean isHourlyForecastExpired() {
        // Same 15-minute rule as current conditions, applied to the hourly timestamp.
        boolean result = hourlyForecastLastUpdate == 0L || new Date().getTime() > (this.hourlyForecastLastUpdate + DateUtils.MINUTE_IN_MILLIS * (long)15);

        if (result) {
            Log.d("LocationResult", String.format("Hourly forecast expired (%s - %s)", this.createDateFormat().format(new Date(this.hourlyForecastLastUpdate)), this.createDateFormat().format(this.hourlyForecastLastUpdate)));
        }

        return result;
    }

    public final boolean isDailyForecastExpired() {
        // Same 15-minute rule, applied to the daily timestamp.
        boolean result = dailyForecastLastUpdate == 0L || new Date().getTime() > (dailyForecastLastUpdate + DateUtils.MINUTE_IN_MILLIS * (long)15);

        if (result) {
            Log.d("LocationResult", String.format("Daily forecast expired (%s - %s)", this.createDateFormat().format(new Date(this.dailyForecastLastUpdate)), this.createDateFormat().format(this.dailyForecastLastUpdate)));
        }

        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Names are compared by content through Intrinsics.areEqual; every other field is ignored.
        return (other != null) && (other instanceof LocationResult) && (Intrinsics.areEqual(this.name, ((LocationResult) other).name));
    }

    @Override
    public int hashCode() {
        // The name alone, as equals compares.
        return this.name.hashCode();
    }

    /**
     * A new formatter is built on each call, using the 24-hour HH pattern and the device's default
     * locale.
     */
    public final SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    /**
     * Elements 10 and 11; same epoch-millisecond meaning and zero default as
     * currentConditionsUpdateTime.
     */
    public long hourlyForecastLastUpdate;
    public long dailyForecastLastUpdate;
    /**
     * Element 12, default false; stored and serialized here only.
     */
    public boolean isDirty;
    @Nullable
    public CurrentConditionsForecast currentConditions;
    @Nullable
    public HourlyForecastObject hourlyForecast;
    @Nullable
    public DailyForecastObject dailyForecast;
    @Nullable
    public WaqiConnector.Data airQuality;

    public LocationResult() {
    }

    /**
     * Used by deserialize: bit n of seen1 set means element n was read, so its argument is kept,
     * and otherwise the field's default is restored; for example, seen1 = 3 keeps key and name and
     * resets the rest.
     */
    public LocationResult(int seen1, int key, @Nullable String name, @Nullable String countryId, @Nullable String countryName, @Nullable String zoneName, double lat, double lng, boolean isActive, boolean isAutoLocation, long currentConditionsUpdateTime, long hourlyForecastLastUpdate, long dailyForecastLastUpdate, boolean isDirty, @Nullable CurrentConditionsForecast currentConditions, @Nullable HourlyForecastObject hourlyForecast, @Nullable DailyForecastObject dailyForecast, @Nullable WaqiConnector.Data airQuality) {
        if ((seen1 & 1) != 0) {
            this.key = key;
        } else {
            this.key = 0;
        }
        if ((seen1 & 2) != 0) {
            this.name = name;
        } else {
            this.name = "";
        }
        if ((seen1 & 4) != 0) {
            this.countryId = countryId;
        } else {
            this.countryId = "";
        }
        if ((seen1 & 8) != 0) {
            this.countryName = countryName;
        } else {
            this.countryName = "";
        }
        if ((seen1 & 16) != 0) {
            this.zoneName = zoneName;
        } else {
            this.zoneName = "";
        }
        if ((seen1 & 32) != 0) {
            this.lat = lat;
        } else {
            this.lat = 0.0;
        }
        if ((seen1 & 64) != 0) {
            this.lng = lng;
        } else {
            this.lng = 0.0;
        }
        if ((seen1 & 128) != 0) {
            this.isActive = isActive;
        } else {
            this.isActive = false;
        }
        if ((seen1 & 256) != 0) {
            this.isAutoLocation = isAutoLocation;
        } else {
            this.isAutoLocation = false;
        }
        if ((seen1 & 512) != 0) {
            this.currentConditionsUpdateTime = currentConditionsUpdateTime;
        } else {
            this.currentConditionsUpdateTime = 0L;
        }
        if ((seen1 & 1024) != 0) {
            this.hourlyForecastLastUpdate = hourlyForecastLastUpdate;
        } else {
            this.hourlyForecastLastUpdate = 0;
        }
        if ((seen1 & 2048) != 0) {
            this.dailyForecastLastUpdate = dailyForecastLastUpdate;
        } else {
            this.dailyForecastLastUpdate = 0;
        }
        if ((seen1 & 4096) != 0) {
            this.isDirty = isDirty;
        } else {
            this.isDirty = false;
        }
        if ((seen1 & 8192) != 0) {
            // Bit 8192 is 1 << 13, matching element index 13; the four nested objects use bits 13
            // to 16.
            this.currentConditions = currentConditions;
        } else {
            this.currentConditions = null;
        }
        if ((seen1 & 16384) != 0) {
            this.hourlyForecast = hourlyForecast;
        } else {
            this.hourlyForecast = null;
        }
        if ((seen1 & 32768) != 0) {
            this.dailyForecast = dailyForecast;
        } else {
            this.dailyForecast = null;
        }
        if ((seen1 & 65536) != 0) {
            this.airQuality = airQuality;
        } else {
            this.airQuality = null;
        }
    }

    public final boolean hasHourlyForecast() {
        return hourlyForecast != null;
    }

    public final boolean hasDailyForecast() {
        return dailyForecast != null;
    }

    public final boolean hasCurrentConditions() {
        return currentConditions != null;
    }

    @NotNull
    public static KSerializer<LocationResult> serializer() {
        // Every call returns the same singleton.
        return $serializer.INSTANCE;
    }

    public static final class $serializer implements GeneratedSerializer<LocationResult> {
        public static final LocationResult.$serializer INSTANCE;
        /**
         * Built once in the static block and shared by every read and write.
         */
        public static final SerialDescriptor $$serialDesc;

        @NotNull
        @Override
        public LocationResult patch(@NotNull Decoder decoder, @NotNull LocationResult old) {
            KSerializer.DefaultImpls.patch(this, decoder, old);
            throw null;
        }

        @NotNull
        @Override
        public KSerializer<?>[] childSerializers() {
            // Entries are in element order 0 to 16, matching the descriptor names and the
            // deserialize switch; the four object elements are wrapped as nullable, and reordering
            // one list without the others would pair values with the wrong fields.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE,
                    DoubleSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(CurrentConditionsForecast.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(HourlyForecastObject.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(DailyForecastObject.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(WaqiConnector.Data.$serializer.INSTANCE)};
        }

        @NotNull
        @Override
        public LocationResult deserialize(@NotNull Decoder decoder) {
            SerialDescriptor desc = $$serialDesc;
            // The structure returned by beginStructure is wrapped, and every element read below
            // goes through that wrapper.
            b input = new b(decoder.beginStructure(desc));
            // Each local keeps its default until its element is read, so fields absent from the
            // input reach the constructor as those defaults and are reset there by the mask.
            CurrentConditionsForecast currentConditions = null;
            String name = null;
            String countryId = null;
            String countryName = null;
            String zoneName = null;
            double lat = 0.0D;
            double lng = 0.0D;
            boolean isActive = false;
            boolean isAutoLocation = false;
            long currentConditionsUpdateTime = 0L;
            long hourlyForecastLastUpdate = 0L;
            long dailyForecastLastUpdate = 0L;
            boolean isDirty = false;
            HourlyForecastObject hourlyForecast = null;
            DailyForecastObject dailyForecast = null;
            WaqiConnector.Data airQuality = null;
            int key = 0;
            // Collects one bit per element read, using the same bit layout the masked constructor
            // tests.
            int seen = 0;
            // Set when the input asks for all elements to be read in order
            boolean readAll = false;
            while (true) {
                // Index -1 ends the object, -2 switches to reading every element in order, and any
                // other unknown index throws UnknownFieldException.
                int index = input.h(desc);
                switch (index) {
                    case -2:
                        readAll = true;
                    // Without readAll each case reads one element and loops back for the next
                    // index; with readAll the cases fall through from 0 to 16 and then into -1,
                    // reading every element in index order and returning.
                    case 0:
                        key = input.t(desc, 0);
                        seen |= 1;
                        if (!readAll)
                            continue;
                    case 1:
                        name = input.q(desc, 1);
                        seen |= 2;
                        if (!readAll)
                            continue;
                    case 2:
                        countryId = input.q(desc, 2);
                        seen |= 4;
                        if (!readAll)
                            continue;
                    case 3:
                        countryName = input.q(desc, 3);
                        seen |= 8;
                        if (!readAll)
                            continue;
                    case 4:
                        zoneName = input.q(desc, 4);
                        seen |= 16;
                        if (!readAll)
                            continue;
                    case 5:
                        lat = input.x(desc, 5);
                        seen |= 32;
                        if (!readAll)
                            continue;
                    case 6:
                        lng = input.x(desc, 6);
                        seen |= 64;
                        if (!readAll)
                            continue;
                    case 7:
                        isActive = input.o(desc, 7);
                        seen |= 128;
                        if (!readAll)
                            continue;
                    case 8:
                        isAutoLocation = input.o(desc, 8);
                        seen |= 256;
                        if (!readAll)
                            continue;
                    case 9:
                        currentConditionsUpdateTime = input.u(desc, 9);
                        seen |= 512;
                        if (!readAll)
                            continue;
                    case 10:
                        hourlyForecastLastUpdate = input.u(desc, 10);
                        seen |= 1024;
                        if (!readAll)
                            continue;
                    case 11:
                        dailyForecastLastUpdate = input.u(desc, 11);
                        seen |= 2048;
                        if (!readAll)
                            continue;
                    case 12:
                        isDirty = input.o(desc, 12);
                        seen |= 4096;
                        if (!readAll)
                            continue;
                    case 13:
                        CurrentConditionsForecast.$serializer currentConditionsSerializer = CurrentConditionsForecast.$serializer.INSTANCE;
                        Object currentConditionsValue;
                        // The branch depends on whether bit 8192 is already set, meaning this
                        // element appeared earlier in the same input; in that case the earlier
                        // value is passed to the read call along with the serializer.
                        if ((seen & 8192) != 0) {
                            currentConditionsValue = input.D(desc, 13, currentConditionsSerializer, currentConditions);
                        } else {
                            currentConditionsValue = input.e(desc, 13, currentConditionsSerializer);
                        }

                        currentConditions = (CurrentConditionsForecast) currentConditionsValue;
                        seen |= 8192;
                        if (!readAll)
                            continue;
                    case 14:
                        HourlyForecastObject.$serializer hourlyForecastSerializer = HourlyForecastObject.$serializer.INSTANCE;
                        Object hourlyForecastValue;
                        // Same repeat-element handling, tested with bit 16384 for the hourly
                        // forecast.
                        if ((seen & 16384) != 0) {
                            hourlyForecastValue = input.D(desc, 14, hourlyForecastSerializer, hourlyForecast);
                        } else {
                            hourlyForecastValue = input.e(desc, 14, hourlyForecastSerializer);
                        }

                        hourlyForecast = (HourlyForecastObject) hourlyForecastValue;
                        seen |= 16384;
                        if (!readAll)
                            continue;
                    case 15:
                        DailyForecastObject.$serializer dailyForecastSerializer = DailyForecastObject.$serializer.INSTANCE;
                        Object dailyForecastValue;
                        // Same repeat-element handling, tested with bit 32768 for the daily
                        // forecast.
                        if ((seen & 32768) != 0) {
                            dailyForecastValue = input.D(desc, 15, dailyForecastSerializer, dailyForecast);
                        } else {
                            dailyForecastValue = input.e(desc, 15, dailyForecastSerializer);
                        }

                        dailyForecast = (DailyForecastObject) dailyForecastValue;
                        seen |= 32768;
                        if (!readAll)
                            continue;
                    case 16:
                        WaqiConnector.Data.$serializer airQualitySerializer = WaqiConnector.Data.$serializer.INSTANCE;
                        Object airQualityValue;
                        // Same repeat-element handling, tested with bit 65536 for air quality.
                        if ((seen & 65536) != 0) {
                            airQualityValue = input.D(desc, 16, airQualitySerializer, airQuality);
                        } else {
                            airQualityValue = input.e(desc, 16, airQualitySerializer);
                        }

                        airQuality = (WaqiConnector.Data) airQualityValue;
                        seen |= 65536;
                        if (!readAll)
                            continue;
                    case -1:
                        // Reached either on index -1 or by falling through after element 16 in
                        // readAll mode; the structure is closed before the object is built.
                        input.b(desc);
                        return new LocationResult(seen, key, name, countryId, countryName, zoneName, lat, lng, isActive, isAutoLocation, currentConditionsUpdateTime, hourlyForecastLastUpdate, dailyForecastLastUpdate, isDirty, currentConditions, hourlyForecast, dailyForecast, airQuality);
                    default:
                        // Any index other than -2 through 16.
                        throw new UnknownFieldException(index);
                }
            }
        }

        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull LocationResult obj) {
            SerialDescriptor desc = $$serialDesc;
            c output = new c(encoder.beginStructure(desc));
            // Default values are written only when the output asks for them
            if (obj.key != 0 || output.x(desc, 0)) {
                output.e(desc, 0, obj.key);
            }
            // Content comparison, so an empty name is skipped by default while any non-empty name
            // is written.
            if (!Intrinsics.areEqual(obj.name, "") || output.x(desc, 1)) {
                output.q(desc, 1, obj.name);
            }
            if (!Intrinsics.areEqual(obj.countryId, "") || output.x(desc, 2)) {
                output.q(desc, 2, obj.countryId);
            }
            if (!Intrinsics.areEqual(obj.countryName, "") || output.x(desc, 3)) {
                output.q(desc, 3, obj.countryName);
            }
            if (!Intrinsics.areEqual(obj.zoneName, "") || output.x(desc, 4)) {
                output.q(desc, 4, obj.zoneName);
            }
            if (obj.lat != 0.0 || output.x(desc, 5)) {
                output.w(desc, 5, obj.lat);
            }
            if (obj.lng != 0.0 || output.x(desc, 6)) {
                output.w(desc, 6, obj.lng);
            }
            if (obj.isActive || output.x(desc, 7)) {
                output.g(desc, 7, obj.isActive);
            }
            if (obj.isAutoLocation || output.x(desc, 8)) {
                output.g(desc, 8, obj.isAutoLocation);
            }
            if (obj.currentConditionsUpdateTime != 0L || output.x(desc, 9)) {
                output.u(desc, 9, obj.currentConditionsUpdateTime);
            }
            if (obj.hourlyForecastLastUpdate != 0L || output.x(desc, 10)) {
                output.u(desc, 10, obj.hourlyForecastLastUpdate);
            }
            if (obj.dailyForecastLastUpdate != 0L || output.x(desc, 11)) {
                output.u(desc, 11, obj.dailyForecastLastUpdate);
            }
            if (obj.isDirty || output.x(desc, 12)) {
                output.g(desc, 12, obj.isDirty);
            }
            // A null nested object is skipped by default, and when written it goes through the
            // same serializer used for reading.
            if (obj.currentConditions != null || output.x(desc, 13)) {
                output.o(desc, 13, CurrentConditionsForecast.$serializer.INSTANCE, obj.currentConditions);
            }
            if (obj.hourlyForecast != null || output.x(desc, 14)) {
                output.o(desc, 14, HourlyForecastObject.$serializer.INSTANCE, obj.hourlyForecast);
            }
            if (obj.dailyForecast != null || output.x(desc, 15)) {
                output.o(desc, 15, DailyForecastObject.$serializer.INSTANCE, obj.dailyForecast);
            }
            if (obj.airQuality != null || output.x(desc, 16)) {
                output.o(desc, 16, WaqiConnector.Data.$serializer.INSTANCE, obj.airQuality);
            }
            // The structure is closed only after all seventeen elements have been considered, in
            // index order.
            output.b(desc);
        }

        @NotNull
        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        static {
            // INSTANCE is assigned before the descriptor is built, because the descriptor takes
            // this serializer as an argument.
            LocationResult.$serializer serializer = new LocationResult.$serializer();
            INSTANCE = serializer;
            o0 descriptor = new o0("ua.com.zenrilor.torritor.LocationResult", (GeneratedSerializer<?>) serializer);
            // Names are registered in index order 0 to 16, each with true as the second argument;
            // this order must match childSerializers and both switch-by-index methods.
            descriptor.f("key", true);
            descriptor.f("name", true);
            descriptor.f("countryId", true);
            descriptor.f("countryName", true);
            descriptor.f("zoneName", true);
            descriptor.f("lat", true);
            descriptor.f("lng", true);
            descriptor.f("isActive", true);
            descriptor.f("isAutoLocation", true);
            descriptor.f("currentConditionsUpdateTime", true);
            descriptor.f("hourlyForecastLastUpdate", true);
            descriptor.f("dailyForecastLastUpdate", true);
            descriptor.f("isDirty", true);
            descriptor.f("currentConditions", true);
            descriptor.f("hourlyForecast", true);
            descriptor.f("dailyForecast", true);
            descriptor.f("airQuality", true);
            // Published only after all seventeen names are registered.
            $$serialDesc = (SerialDescriptor) descriptor;
        }
    }
}
