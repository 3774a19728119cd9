/*
 * Defines a Retrofit service with four GET calls for hourly, current, location-key and daily data,
 * the immutable models their JSON bodies become, and ConnectorFactory, which joins an OkHttp
 * client, a JSON converter and a base URL into a working implementation. A caller takes the shared
 * factory, calls create, then calls a service method; Retrofit fills the path and query
 * parameters, and the installed converter turns the body into the method's declared result type.
 * Every model carries a nested serializer whose deserialize loop reads elements by index into
 * locals and sets one bit per element in an int mask, then passes the mask and the values to the
 * model constructor. That constructor tests the bits in declaration order and throws
 * MissingFieldException naming the first element never read, so every model field is required. For
 * each model the element order in childSerializers, serialize, deserialize, the static descriptor
 * and the constructor checks has to match.
 */
package ua.com.zenrilor.torritor;

import j.b.b;
import j.b.c;
import j.b.t.o0;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import r.q.c.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Converter;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public interface AccuweatherConnector {

    /**
     * Retrofit puts cityId into the {cityId} path segment and appends apikey, language, details
     * and metric as query parameters, passing the strings exactly as the caller gives them. The
     * trailing Continuation parameter is how a Kotlin suspend function looks from Java, so the
     * declared Object return is either the finished List of AccuweatherHourlyForecast or the
     * coroutine suspension marker. Because the result type is a List, the body has to be a JSON
     * array of forecast objects for the converter to produce it.
     */
    @GET("forecasts/v1/hourly/24hour/{cityId}")
    @Nullable
    Object getHourlyForecast(@Path("cityId") int cityId, @Query("apikey") @NotNull String apiKey,
                             @Query("language") @NotNull String language, @Query("details") @NotNull String details,
                             @Query("metric") @NotNull String metric,
                             @NotNull Continuation<? super List<AccuweatherHourlyForecast>> continuation);

    /**
     * Same path-and-query pattern as getHourlyForecast, minus the metric parameter. cityId is an
     * int, the same type as LocationKey.key, so a key obtained from getLocationKeyByGeoposition
     * can be passed straight in. The result is a list of AccuweatherCurrentConditions, whose
     * readings pass through AccuweatherValue and then AccuweatherMerticValue before reaching a
     * double.
     */
    @GET("currentconditions/v1/{cityId}")
    @Nullable
    Object getCurrentConditions(@Path("cityId") int cityId, @Query("apikey") @NotNull String apiKey,
                                @Query("language") @NotNull String language, @Query("details") @NotNull String details,
                                @NotNull Continuation<? super List<AccuweatherCurrentConditions>> continuation);

    /**
     * The relative URL already carries toplevel=true, and Retrofit appends q, apikey and language
     * after it, so the request ends up with four query parameters. pos is sent as the q value
     * without any formatting in this code. Unlike the other three calls, the body decodes into one
     * LocationKey object rather than a list, and that object needs only its Key element to be
     * constructed.
     */
    @GET("locations/v1/cities/geoposition/search?toplevel=true")
    @Nullable
    Object getLocationKeyByGeoposition(@Query("q") @NotNull String pos, @Query("apikey") @NotNull String apiKey,
                                       @Query("language") @NotNull String language,
                                       @NotNull Continuation<? super LocationKey> continuation);

    /**
     * Path and query parameters match getHourlyForecast, but the result type is
     * AccuweatherDailyResponse, so the body must be a JSON object holding a DailyForecasts array.
     * Callers reach the individual days through its dailyForecasts field, not through a bare list
     * as with the hourly call.
     */
    @GET("forecasts/v1/daily/10day/{cityId}")
    @Nullable
    Object getDailyForecast(@Path("cityId") int cityId, @Query("apikey") @NotNull String apiKey,
                            @Query("language") @NotNull String language, @Query("details") @NotNull String details,
                            @Query("metric") @NotNull String metric,
                            @NotNull Continuation<? super AccuweatherDailyResponse> continuation);

    /**
     * Body of the daily call: one required element, DailyForecasts, decoded as a list whose items
     * go through AccuweatherDailyForecast.Serializer.INSTANCE. Like every model in this interface
     * it is final with public final fields, and its only constructor takes the presence mask as
     * its first argument.
     */
    final class AccuweatherDailyResponse {
        /**
         * Assigned once in the constructor from whatever list deserialize handed over; the
         * constructor tests the presence bit for this element, not the value itself.
         */
        @NotNull
        public final List<AccuweatherDailyForecast> dailyForecasts;

        /**
         * seen is the presence mask from deserialize, with bit 0 standing for DailyForecasts.
         * Example: seen = 0, as when the JSON object lacks that key, throws
         * MissingFieldException("DailyForecasts") and no instance escapes; seen = 1 stores the
         * list. Code that builds this model by hand must likewise pass a mask with bit 0 set.
         */
        public AccuweatherDailyResponse(int seen, @Nullable List<AccuweatherDailyForecast> dailyForecasts) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("DailyForecasts");
            }
            this.dailyForecasts = dailyForecasts;
        }

        /**
         * Identity gives true at once. Otherwise the argument must be an AccuweatherDailyResponse:
         * null and other types fail the instanceof test and fall through to false, and for a
         * matching type the two lists are handed to Intrinsics.a for the final decision.
         */
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherDailyResponse) {
                    AccuweatherDailyResponse that = (AccuweatherDailyResponse) other;
                    if (Intrinsics.a(this.dailyForecasts, that.dailyForecasts)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Returns 0 for a null list and the list's own hashCode otherwise; with a single field
            // there is no 31 multiplier to apply.
            return this.dailyForecasts != null ? this.dailyForecasts.hashCode() : 0;
        }

        @NotNull
        public String toString() {
            // Labels the field with its JSON key rather than the Java name. For an empty ArrayList
            // this yields AccuweatherDailyResponse(DailyForecasts=[]), and a null list prints as
            // the text null, since StringBuilder.append(Object) writes null for a null reference.
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherDailyResponse(DailyForecasts=");
            builder.append(this.dailyForecasts);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Serializer for the response object. Element 0 is its only element; childSerializers,
         * serialize and deserialize each build an ArrayListSerializer over the forecast serializer
         * for it, and the static descriptor gives that element the key DailyForecasts.
         */
        public static final class $serializer implements GeneratedSerializer<AccuweatherDailyResponse> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // Builds a new list serializer on every call; array position 0 is the same element
                // index that serialize, deserialize and the descriptor use.
                return new KSerializer[]{new ArrayListSerializer<>(AccuweatherDailyForecast.Serializer.INSTANCE)};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherDailyResponse obj) {
                // Each null check ends with Intrinsics.f on the parameter name followed by throw
                // null. In Java, throw null raises a NullPointerException, so even if Intrinsics.f
                // returns, execution cannot go on with a null argument. The same guard opens every
                // serialize and deserialize method in this file.
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    // The structure encoder returned for this descriptor is wrapped in c, and
                    // every element write goes through that one wrapper against the same
                    // descriptor. output.b(serialDesc) is the last call made on it, so it must
                    // stay after the final element write.
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Writes element 0 through output.f with a fresh list serializer over
                            // the same element serializer that deserialize uses for index 0.
                            output.f(serialDesc, 0, new ArrayListSerializer<>(AccuweatherDailyForecast.Serializer.INSTANCE), obj.dailyForecasts);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherDailyResponse patch(@NotNull Decoder decoder, @NotNull AccuweatherDailyResponse old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherDailyResponse deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Decodes in a loop: list holds the element read so far, done records whether
                    // the -2 in-order path was taken, and seen collects one bit per element read,
                    // bit 0 here. Only case -1 leaves the loop with a result; default throws.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    List list = null;
                    boolean done = false;
                    int seen = 0;

                    while (true) {
                        // The switch dispatches on this value: 0 reads DailyForecasts, -1
                        // finishes, -2 starts the in-order path, and anything else reaches
                        // default.
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            // Entered directly for index 0, or by falling through from -2. When
                            // bit 0 is already set, as with a second DailyForecasts key, input.y
                            // gets the earlier list as its last argument; otherwise input.f reads
                            // the element with no earlier value.
                            case 0:
                                ArrayListSerializer listSerializer = new ArrayListSerializer<>(AccuweatherDailyForecast.Serializer.INSTANCE);
                                list = (List) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, listSerializer, list) : input.f(this.getDescriptor(), 0, listSerializer));
                                // Sets the bit the constructor tests; without this line every
                                // decode would reach the constructor with seen = 0 and throw
                                // MissingFieldException.
                                seen |= 1;
                                // Outside the -2 path, control returns to the loop head for the
                                // next index; on the -2 path it falls through into case -1 and
                                // ends after this single element.
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                // Runs once, after the last element and before construction, so a
                                // MissingFieldException from the constructor is raised only after
                                // this call.
                                input.b(this.getDescriptor());
                                // Example: an object holding DailyForecasts yields index 0 and
                                // then -1, leaving seen = 1, and the constructor stores the list.
                                return new AccuweatherDailyResponse(seen, list);
                            default:
                                // Any index other than -2, -1 or 0 ends decoding with UnknownFieldException carrying
                                // that index.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                // Returns the static field, so every getDescriptor call made inside serialize and
                // deserialize sees the single instance built in the static block.
                return descriptor;
            }

            /**
             * Declared above the static block, so by Java's textual initialization order it
             * already exists when the block passes it to o0; moving the block above this line
             * would hand o0 a null.
             */
            public static final $serializer INSTANCE = new $serializer();
            /**
             * Blank final, assigned exactly once, at the end of the static block below.
             */
            public static final SerialDescriptor descriptor;

            static {
                // Passes the fully qualified model name and INSTANCE to o0; the single f call that
                // follows gives element 0 the key DailyForecasts, the same text the constructor
                // reports when that element is missing.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherDailyResponse", INSTANCE);
                serialDesc.f("DailyForecasts", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * One day of the daily list: a long EpochDate, an AccuweatherSun pair, a minimum and maximum
     * temperature, separate Day and Night items of the same type, and an AirAndPollen list. All
     * six elements are required and occupy bits 0 to 5 of the presence mask.
     */
    final class AccuweatherDailyForecast {
        /**
         * Primitive long, so it is read and written through the long calls input.u and output.u
         * rather than through a nested serializer.
         */
        public final long epochDate;
        @NotNull
        public final AccuweatherSun sun;
        @NotNull
        public final AccuweatherDailyTemperature temperature;
        @NotNull
        public final AccuweatherDailyItem day;
        @NotNull
        public final AccuweatherDailyItem night;
        /**
         * Decoded through a fresh list serializer over AirAndPollen.Serializer.INSTANCE at index
         * 5.
         */
        @NotNull
        public final List<AirAndPollen> airAndPollen;

        /**
         * The checks run in declaration order, so the first absent key is the one reported.
         * Example: seen = 31 (bits 0 to 4) passes five checks and throws MissingFieldException("AirAndPollen").
         */
        public AccuweatherDailyForecast(int seen, long epochDate, @Nullable AccuweatherSun sun, @Nullable AccuweatherDailyTemperature temperature, @Nullable AccuweatherDailyItem day, @Nullable AccuweatherDailyItem night, @Nullable List<AirAndPollen> airAndPollen) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("EpochDate");
            } else {
                // Each field is stored only after its own bit passes, so a failure leaves the
                // later fields unassigned and the exception leaves the constructor before any
                // caller can see the object.
                this.epochDate = epochDate;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Sun");
                } else {
                    this.sun = sun;
                    if ((seen & 4) == 0) {
                        throw new MissingFieldException("Temperature");
                    } else {
                        this.temperature = temperature;
                        if ((seen & 8) == 0) {
                            throw new MissingFieldException("Day");
                        } else {
                            this.day = day;
                            if ((seen & 16) == 0) {
                                throw new MissingFieldException("Night");
                            } else {
                                this.night = night;
                                if ((seen & 32) == 0) {
                                    throw new MissingFieldException("AirAndPollen");
                                } else {
                                    this.airAndPollen = airAndPollen;
                                }
                            }
                        }
                    }
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherDailyForecast) {
                    AccuweatherDailyForecast that = (AccuweatherDailyForecast) other;
                    // epochDate is compared with == as a primitive, then each reference field
                    // through Intrinsics.a in declaration order; && stops at the first mismatch,
                    // so differing dates skip all the nested comparisons.
                    if (this.epochDate == that.epochDate && Intrinsics.a(this.sun, that.sun) && Intrinsics.a(this.temperature, that.temperature) && Intrinsics.a(this.day, that.day) && Intrinsics.a(this.night, that.night) && Intrinsics.a(this.airAndPollen, that.airAndPollen)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Folds the long as Long.hashCode does, (int)(v ^ v >>> 32), then multiplies by 31
            // after each field, with null fields adding 0. Example: epochDate = 1 with every
            // reference null gives 31, then 961, 29791, 923521 and 28629151, which is 31 to the
            // fifth power and the returned value.
            long epoch = this.epochDate;
            int result = (int) (epoch ^ epoch >>> 32) * 31;
            result = (result + (this.sun != null ? this.sun.hashCode() : 0)) * 31;
            result = (result + (this.temperature != null ? this.temperature.hashCode() : 0)) * 31;
            result = (result + (this.day != null ? this.day.hashCode() : 0)) * 31;
            result = (result + (this.night != null ? this.night.hashCode() : 0)) * 31;
            return result + (this.airAndPollen != null ? this.airAndPollen.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            // Nested objects print through their own toString, so a full forecast reads like
            // AccuweatherDailyForecast(EpochDate=1, Sun=AccuweatherSun(EpochRise=...,
            // EpochSet=...), ...), with AirAndPollen printed as a bracketed list.
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherDailyForecast(EpochDate=");
            builder.append(this.epochDate);
            builder.append(", Sun=");
            builder.append(this.sun);
            builder.append(", Temperature=");
            builder.append(this.temperature);
            builder.append(", Day=");
            builder.append(this.day);
            builder.append(", Night=");
            builder.append(this.night);
            builder.append(", AirAndPollen=");
            builder.append(this.airAndPollen);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Elements run EpochDate, Sun, Temperature, Day, Night, AirAndPollen at indices 0 to 5.
         * childSerializers, serialize, deserialize, the descriptor and the constructor bit checks
         * all follow that order, so a field that is added or moved must change all five together.
         */
        public static final class Serializer implements GeneratedSerializer<AccuweatherDailyForecast> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // Day and Night share AccuweatherDailyItem.Serializer.INSTANCE because both
                // elements have that type; index 5 gets a new list serializer on each call.
                return new KSerializer[]{LongSerializer.INSTANCE, AccuweatherSun.Serializer.INSTANCE, AccuweatherDailyTemperature.Serializer.INSTANCE, AccuweatherDailyItem.Serializer.INSTANCE, AccuweatherDailyItem.Serializer.INSTANCE, new ArrayListSerializer<>(AirAndPollen.Serializer.INSTANCE)};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherDailyForecast obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The long goes through output.u; the other five elements are objects
                            // written through output.f with the serializer that childSerializers
                            // lists at the same index.
                            output.u(serialDesc, 0, obj.epochDate);
                            output.f(serialDesc, 1, AccuweatherSun.Serializer.INSTANCE, obj.sun);
                            output.f(serialDesc, 2, AccuweatherDailyTemperature.Serializer.INSTANCE, obj.temperature);
                            output.f(serialDesc, 3, AccuweatherDailyItem.Serializer.INSTANCE, obj.day);
                            output.f(serialDesc, 4, AccuweatherDailyItem.Serializer.INSTANCE, obj.night);
                            output.f(serialDesc, 5, new ArrayListSerializer<>(AirAndPollen.Serializer.INSTANCE), obj.airAndPollen);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherDailyForecast patch(@NotNull Decoder decoder, @NotNull AccuweatherDailyForecast old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherDailyForecast deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Primitive locals start at 0 and references at null. A starting value reaches
                    // the constructor only when its bit is clear, and the constructor throws in
                    // that case, so these defaults never end up in a built object.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    long epochDate = 0L;
                    AccuweatherSun sun = null;
                    AccuweatherDailyTemperature temperature = null;
                    AccuweatherDailyItem day = null;
                    AccuweatherDailyItem night = null;
                    List airAndPollen = null;

                    while (true) {
                        // Each pass asks input.h for one index; the loop has no other exit than
                        // the return in case -1 or the throw in default.
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                epochDate = input.u(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                // A repeated Sun key passes the earlier AccuweatherSun to input.y;
                                // bit 1, value 2, decides between that and a fresh input.f read.
                                sun = (AccuweatherSun) ((seen & 2) != 0 ? input.y(this.getDescriptor(), 1, AccuweatherSun.Serializer.INSTANCE, sun) : input.f(this.getDescriptor(), 1, AccuweatherSun.Serializer.INSTANCE));
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case 2:
                                temperature = (AccuweatherDailyTemperature) ((seen & 4) != 0 ? input.y(this.getDescriptor(), 2, AccuweatherDailyTemperature.Serializer.INSTANCE, temperature) : input.f(this.getDescriptor(), 2, AccuweatherDailyTemperature.Serializer.INSTANCE));
                                seen |= 4;
                                if (!done) {
                                    continue;
                                }
                            case 3:
                                // Day and Night decode with one serializer instance but keep
                                // separate bits, 8 and 16, so a repeated Day key never affects the
                                // Night value.
                                day = (AccuweatherDailyItem) ((seen & 8) != 0 ? input.y(this.getDescriptor(), 3, AccuweatherDailyItem.Serializer.INSTANCE, day) : input.f(this.getDescriptor(), 3, AccuweatherDailyItem.Serializer.INSTANCE));
                                seen |= 8;
                                if (!done) {
                                    continue;
                                }
                            case 4:
                                night = (AccuweatherDailyItem) ((seen & 16) != 0 ? input.y(this.getDescriptor(), 4, AccuweatherDailyItem.Serializer.INSTANCE, night) : input.f(this.getDescriptor(), 4, AccuweatherDailyItem.Serializer.INSTANCE));
                                seen |= 16;
                                if (!done) {
                                    continue;
                                }
                            case 5:
                                ArrayListSerializer listSerializer = new ArrayListSerializer<>(AirAndPollen.Serializer.INSTANCE);
                                // A new list serializer is built on each visit to this case, the
                                // same kind serialize uses for index 5.
                                airAndPollen = (List) ((seen & 32) != 0 ? input.y(this.getDescriptor(), 5, listSerializer, airAndPollen) : input.f(this.getDescriptor(), 5, listSerializer));
                                seen |= 32;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: all six keys, in any order, leave seen = 63 with bits 0
                                // to 5 set, and every constructor check passes.
                                return new AccuweatherDailyForecast(seen, epochDate, sun, temperature, day, night, airAndPollen);
                            default:
                                // Indices above 5, or negative values other than -1 and -2, end
                                // decoding here with the offending index.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass the six keys in index order; these spellings are the ones the
                // constructor uses in its MissingFieldException messages.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherDailyForecast", INSTANCE);
                serialDesc.f("EpochDate", false);
                serialDesc.f("Sun", false);
                serialDesc.f("Temperature", false);
                serialDesc.f("Day", false);
                serialDesc.f("Night", false);
                serialDesc.f("AirAndPollen", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Two required long values keyed EpochRise and EpochSet, at bits 0 and 1, with no nested
     * objects.
     */
    final class AccuweatherSun {
        public final long epochRise;
        public final long epochSet;

        /**
         * Example: seen = 2, only EpochSet read, fails the first test and throws
         * MissingFieldException("EpochRise") even though EpochSet was present; seen = 3 stores
         * both values.
         */
        public AccuweatherSun(int seen, long epochRise, long epochSet) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("EpochRise");
            } else {
                this.epochRise = epochRise;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("EpochSet");
                } else {
                    this.epochSet = epochSet;
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherSun) {
                    AccuweatherSun that = (AccuweatherSun) other;
                    // Both fields are primitive longs compared with ==, so no Intrinsics.a call is
                    // involved.
                    if (this.epochRise == that.epochRise && this.epochSet == that.epochSet) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Each long is folded to an int as Long.hashCode does, then combined as first * 31 +
            // second. Example: epochRise = 1 and epochSet = 2 give 1 * 31 + 2 = 33; epochRise = -1
            // folds to 0, because its upper and lower 32 bits cancel in the xor.
            long rise = this.epochRise;
            int result = (int) (rise ^ rise >>> 32);
            result *= 31;
            long set = this.epochSet;
            return result + (int) (set ^ set >>> 32);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Example output: AccuweatherSun(EpochRise=1, EpochSet=2).
            builder.append("AccuweatherSun(EpochRise=");
            builder.append(this.epochRise);
            builder.append(", EpochSet=");
            builder.append(this.epochSet);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Both elements are longs, so childSerializers lists LongSerializer.INSTANCE twice and
         * neither reading nor writing goes through a nested serializer.
         */
        public static final class Serializer implements GeneratedSerializer<AccuweatherSun> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{LongSerializer.INSTANCE, LongSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherSun obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Index 0 then index 1, matching the descriptor order, with output.b
                            // after both.
                            output.u(serialDesc, 0, obj.epochRise);
                            output.u(serialDesc, 1, obj.epochSet);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherSun patch(@NotNull Decoder decoder, @NotNull AccuweatherSun old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherSun deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // With only primitive elements there is no previous-value branch: a repeated
                    // key overwrites its local and sets the same bit again, so the last value in
                    // the input wins.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    long epochRise = 0L;
                    long epochSet = 0L;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                epochRise = input.u(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                epochSet = input.u(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: keys EpochSet then EpochRise give indices 1 and 0, seen
                                // goes from 2 to 3, and the constructor accepts both regardless of
                                // arrival order.
                                return new AccuweatherSun(seen, epochRise, epochSet);
                            default:
                                // Any index other than 0, 1, -1 or -2 ends decoding here.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass EpochRise and EpochSet for indices 0 and 1.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherSun", INSTANCE);
                serialDesc.f("EpochRise", false);
                serialDesc.f("EpochSet", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Required Minimum and Maximum, each an AccuweatherMerticValue, at bits 0 and 1; nothing in
     * this class compares the two values with each other.
     */
    final class AccuweatherDailyTemperature {
        @NotNull
        public final AccuweatherMerticValue minimum;
        @NotNull
        public final AccuweatherMerticValue maximum;

        /**
         * Example: seen = 1 stores minimum and then throws MissingFieldException("Maximum"); seen
         * = 3 sets both fields.
         */
        public AccuweatherDailyTemperature(int seen, @Nullable AccuweatherMerticValue minimum, @Nullable AccuweatherMerticValue maximum) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Minimum");
            } else {
                this.minimum = minimum;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Maximum");
                } else {
                    this.maximum = maximum;
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherDailyTemperature) {
                    AccuweatherDailyTemperature that = (AccuweatherDailyTemperature) other;
                    // Both fields are objects and go through Intrinsics.a, minimum first, with &&
                    // skipping maximum when minimum differs.
                    if (Intrinsics.a(this.minimum, that.minimum) && Intrinsics.a(this.maximum, that.maximum)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Combines as hash(minimum) * 31 + hash(maximum) with int wraparound. Example: a
            // minimum whose hash is 1072693248, the value for 1.0, and a null maximum give
            // 1072693248 * 31 = 33253490688, which wraps to -1106247680.
            int result = (this.minimum != null ? this.minimum.hashCode() : 0) * 31;
            return result + (this.maximum != null ? this.maximum.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Nested values print through their own toString, for example
            // AccuweatherDailyTemperature(Minimum=AccuweatherMerticValue(Value=1.0),
            // Maximum=AccuweatherMerticValue(Value=5.0)).
            builder.append("AccuweatherDailyTemperature(Minimum=");
            builder.append(this.minimum);
            builder.append(", Maximum=");
            builder.append(this.maximum);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Both elements share AccuweatherMerticValue.Serializer.INSTANCE and differ only by index,
         * 0 for Minimum and 1 for Maximum.
         */
        public static final class Serializer implements GeneratedSerializer<AccuweatherDailyTemperature> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherDailyTemperature obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Minimum at index 0 and Maximum at index 1, the same order as the
                            // descriptor, followed by output.b.
                            output.f(serialDesc, 0, AccuweatherMerticValue.Serializer.INSTANCE, obj.minimum);
                            output.f(serialDesc, 1, AccuweatherMerticValue.Serializer.INSTANCE, obj.maximum);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherDailyTemperature patch(@NotNull Decoder decoder, @NotNull AccuweatherDailyTemperature old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherDailyTemperature deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Both elements are objects, so both cases test their bit before choosing
                    // input.y with the earlier value or a fresh input.f read.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    AccuweatherMerticValue minimum = null;
                    AccuweatherMerticValue maximum = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // On a repeated Minimum key the earlier object goes to input.y;
                                // bit 0 selects that branch over a fresh input.f read.
                                minimum = (AccuweatherMerticValue) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, AccuweatherMerticValue.Serializer.INSTANCE, minimum) : input.f(this.getDescriptor(), 0, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                maximum = (AccuweatherMerticValue) ((seen & 2) != 0 ? input.y(this.getDescriptor(), 1, AccuweatherMerticValue.Serializer.INSTANCE, maximum) : input.f(this.getDescriptor(), 1, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: keys Maximum then Minimum set seen to 2 and then 3, so
                                // the JSON key order does not affect the result.
                                return new AccuweatherDailyTemperature(seen, minimum, maximum);
                            default:
                                // Indices other than 0, 1, -1 and -2 end decoding here.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Minimum and Maximum for indices 0 and 1.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherDailyTemperature", INSTANCE);
                serialDesc.f("Minimum", false);
                serialDesc.f("Maximum", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Item used for both the Day and Night elements of AccuweatherDailyForecast: an IconPhrase
     * string, an int Icon, an AccuweatherWindHourly, an AccuweatherWindGustsDaily, and four
     * AccuweatherMerticValue amounts, eight required elements at bits 0 to 7.
     */
    final class AccuweatherDailyItem {
        @NotNull
        public final String iconPhrase;
        /**
         * Primitive int, read through input.t and written through output.e at index 1.
         */
        public final int icon;
        @NotNull
        public final AccuweatherWindHourly wind;
        @NotNull
        public final AccuweatherWindGustsDaily windGust;
        @NotNull
        public final AccuweatherMerticValue totalLiquid;
        @NotNull
        public final AccuweatherMerticValue rain;
        @NotNull
        public final AccuweatherMerticValue ice;
        @NotNull
        public final AccuweatherMerticValue snow;

        /**
         * Example: seen = 127, bits 0 to 6, passes seven tests and throws
         * MissingFieldException("Snow"); seen = 255 stores all eight fields.
         */
        public AccuweatherDailyItem(int seen, @Nullable String iconPhrase, int icon, @Nullable AccuweatherWindHourly wind, @Nullable AccuweatherWindGustsDaily windGust, @Nullable AccuweatherMerticValue totalLiquid, @Nullable AccuweatherMerticValue rain, @Nullable AccuweatherMerticValue ice, @Nullable AccuweatherMerticValue snow) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("IconPhrase");
            } else {
                this.iconPhrase = iconPhrase;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Icon");
                } else {
                    this.icon = icon;
                    if ((seen & 4) == 0) {
                        throw new MissingFieldException("Wind");
                    } else {
                        this.wind = wind;
                        if ((seen & 8) == 0) {
                            throw new MissingFieldException("WindGust");
                        } else {
                            this.windGust = windGust;
                            if ((seen & 16) == 0) {
                                throw new MissingFieldException("TotalLiquid");
                            } else {
                                this.totalLiquid = totalLiquid;
                                if ((seen & 32) == 0) {
                                    throw new MissingFieldException("Rain");
                                } else {
                                    this.rain = rain;
                                    if ((seen & 64) == 0) {
                                        throw new MissingFieldException("Ice");
                                    } else {
                                        this.ice = ice;
                                        if ((seen & 128) == 0) {
                                            throw new MissingFieldException("Snow");
                                        } else {
                                            this.snow = snow;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherDailyItem) {
                    AccuweatherDailyItem that = (AccuweatherDailyItem) other;
                    // icon is compared with ==; the string and object fields go through
                    // Intrinsics.a in declaration order, stopping at the first mismatch.
                    if (Intrinsics.a(this.iconPhrase, that.iconPhrase) && this.icon == that.icon && Intrinsics.a(this.wind, that.wind) && Intrinsics.a(this.windGust, that.windGust) && Intrinsics.a(this.totalLiquid, that.totalLiquid) && Intrinsics.a(this.rain, that.rain) && Intrinsics.a(this.ice, that.ice) && Intrinsics.a(this.snow, that.snow)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example with icon = 3 and every reference null: 3 * 31 = 93, then 2883, 89373,
            // 2770563 and 85887453, and 85887453 * 31 = 2662511043 exceeds the int range and wraps
            // to -1632456253, which is the returned value.
            int result = ((this.iconPhrase != null ? this.iconPhrase.hashCode() : 0) * 31 + this.icon) * 31;
            result = (result + (this.wind != null ? this.wind.hashCode() : 0)) * 31;
            result = (result + (this.windGust != null ? this.windGust.hashCode() : 0)) * 31;
            result = (result + (this.totalLiquid != null ? this.totalLiquid.hashCode() : 0)) * 31;
            result = (result + (this.rain != null ? this.rain.hashCode() : 0)) * 31;
            result = (result + (this.ice != null ? this.ice.hashCode() : 0)) * 31;
            return result + (this.snow != null ? this.snow.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Prints all eight elements under their JSON keys in declaration order, with the wind,
            // gust and amount objects expanded through their own toString.
            builder.append("AccuweatherDailyItem(IconPhrase=");
            builder.append(this.iconPhrase);
            builder.append(", Icon=");
            builder.append(this.icon);
            builder.append(", Wind=");
            builder.append(this.wind);
            builder.append(", WindGust=");
            builder.append(this.windGust);
            builder.append(", TotalLiquid=");
            builder.append(this.totalLiquid);
            builder.append(", Rain=");
            builder.append(this.rain);
            builder.append(", Ice=");
            builder.append(this.ice);
            builder.append(", Snow=");
            builder.append(this.snow);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Indices: 0 IconPhrase as a string, 1 Icon as an int, 2 Wind, 3 WindGust, then 4 to 7 for
         * TotalLiquid, Rain, Ice and Snow, all four using the same AccuweatherMerticValue
         * serializer.
         */
        public static final class Serializer implements GeneratedSerializer<AccuweatherDailyItem> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, AccuweatherWindHourly.Serializer.INSTANCE, AccuweatherWindGustsDaily.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherDailyItem obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The string goes through output.q and the int through output.e; the
                            // six object elements go through output.f.
                            output.q(serialDesc, 0, obj.iconPhrase);
                            output.e(serialDesc, 1, obj.icon);
                            output.f(serialDesc, 2, AccuweatherWindHourly.Serializer.INSTANCE, obj.wind);
                            output.f(serialDesc, 3, AccuweatherWindGustsDaily.Serializer.INSTANCE, obj.windGust);
                            output.f(serialDesc, 4, AccuweatherMerticValue.Serializer.INSTANCE, obj.totalLiquid);
                            output.f(serialDesc, 5, AccuweatherMerticValue.Serializer.INSTANCE, obj.rain);
                            output.f(serialDesc, 6, AccuweatherMerticValue.Serializer.INSTANCE, obj.ice);
                            output.f(serialDesc, 7, AccuweatherMerticValue.Serializer.INSTANCE, obj.snow);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherDailyItem patch(@NotNull Decoder decoder, @NotNull AccuweatherDailyItem old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherDailyItem deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // The string and int elements are read directly with no previous-value branch;
                    // only the six object elements test their bit before choosing input.y or
                    // input.f.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    String iconPhrase = null;
                    int icon = 0;
                    AccuweatherWindHourly wind = null;
                    AccuweatherWindGustsDaily windGust = null;
                    AccuweatherMerticValue totalLiquid = null;
                    AccuweatherMerticValue rain = null;
                    AccuweatherMerticValue ice = null;
                    AccuweatherMerticValue snow = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // A repeated IconPhrase overwrites the earlier string; bit 0 is
                                // set either way.
                                iconPhrase = input.q(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                icon = input.t(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case 2:
                                // Wind decodes through AccuweatherWindHourly's serializer, so the
                                // Speed inside it is a bare AccuweatherMerticValue rather than an
                                // AccuweatherValue.
                                wind = (AccuweatherWindHourly) ((seen & 4) != 0 ? input.y(this.getDescriptor(), 2, AccuweatherWindHourly.Serializer.INSTANCE, wind) : input.f(this.getDescriptor(), 2, AccuweatherWindHourly.Serializer.INSTANCE));
                                seen |= 4;
                                if (!done) {
                                    continue;
                                }
                            case 3:
                                windGust = (AccuweatherWindGustsDaily) ((seen & 8) != 0 ? input.y(this.getDescriptor(), 3, AccuweatherWindGustsDaily.Serializer.INSTANCE, windGust) : input.f(this.getDescriptor(), 3, AccuweatherWindGustsDaily.Serializer.INSTANCE));
                                seen |= 8;
                                if (!done) {
                                    continue;
                                }
                            case 4:
                                totalLiquid = (AccuweatherMerticValue) ((seen & 16) != 0 ? input.y(this.getDescriptor(), 4, AccuweatherMerticValue.Serializer.INSTANCE, totalLiquid) : input.f(this.getDescriptor(), 4, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 16;
                                if (!done) {
                                    continue;
                                }
                            case 5:
                                rain = (AccuweatherMerticValue) ((seen & 32) != 0 ? input.y(this.getDescriptor(), 5, AccuweatherMerticValue.Serializer.INSTANCE, rain) : input.f(this.getDescriptor(), 5, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 32;
                                if (!done) {
                                    continue;
                                }
                            case 6:
                                ice = (AccuweatherMerticValue) ((seen & 64) != 0 ? input.y(this.getDescriptor(), 6, AccuweatherMerticValue.Serializer.INSTANCE, ice) : input.f(this.getDescriptor(), 6, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 64;
                                if (!done) {
                                    continue;
                                }
                            case 7:
                                // Snow uses bit 7, value 128, the highest bit this item sets.
                                snow = (AccuweatherMerticValue) ((seen & 128) != 0 ? input.y(this.getDescriptor(), 7, AccuweatherMerticValue.Serializer.INSTANCE, snow) : input.f(this.getDescriptor(), 7, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 128;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: all eight keys present give seen = 255, and the
                                // constructor stores every value.
                                return new AccuweatherDailyItem(seen, iconPhrase, icon, wind, windGust, totalLiquid, rain, ice, snow);
                            default:
                                // Index 8 or higher, or a negative other than -1 and -2, ends
                                // decoding here.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass the eight keys in index order, matching the constructor's
                // exception texts.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherDailyItem", INSTANCE);
                serialDesc.f("IconPhrase", false);
                serialDesc.f("Icon", false);
                serialDesc.f("Wind", false);
                serialDesc.f("WindGust", false);
                serialDesc.f("TotalLiquid", false);
                serialDesc.f("Rain", false);
                serialDesc.f("Ice", false);
                serialDesc.f("Snow", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * One required Speed element holding an AccuweatherMerticValue directly. AccuweatherWindGusts
     * uses the same Speed key but holds an AccuweatherValue, which adds a Metric level, so the two
     * types are not interchangeable.
     */
    final class AccuweatherWindGustsDaily {
        @NotNull
        public final AccuweatherMerticValue speed;

        /**
         * Example: seen = 0 throws MissingFieldException("Speed"); seen = 1 stores speed.
         */
        public AccuweatherWindGustsDaily(int seen, @Nullable AccuweatherMerticValue speed) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Speed");
            } else {
                this.speed = speed;
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherWindGustsDaily) {
                    AccuweatherWindGustsDaily that = (AccuweatherWindGustsDaily) other;
                    if (Intrinsics.a(this.speed, that.speed)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Delegates to the speed object's hash, 0 when it is null.
            return this.speed != null ? this.speed.hashCode() : 0;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Example output: AccuweatherWindGustsDaily(Speed=AccuweatherMerticValue(Value=12.0)).
            builder.append("AccuweatherWindGustsDaily(Speed=");
            builder.append(this.speed);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherWindGustsDaily> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // One entry, the AccuweatherMerticValue serializer at index 0.
                return new KSerializer[]{AccuweatherMerticValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherWindGustsDaily obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Speed is written at index 0 through output.f, then output.b closes
                            // the sequence.
                            output.f(serialDesc, 0, AccuweatherMerticValue.Serializer.INSTANCE, obj.speed);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherWindGustsDaily patch(@NotNull Decoder decoder, @NotNull AccuweatherWindGustsDaily old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherWindGustsDaily deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Single object element: bit 0 picks between input.y with the earlier speed
                    // and a fresh input.f read.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    AccuweatherMerticValue speed = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                speed = (AccuweatherMerticValue) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, AccuweatherMerticValue.Serializer.INSTANCE, speed) : input.f(this.getDescriptor(), 0, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: a Speed key and then -1 give seen = 1 and a built
                                // object.
                                return new AccuweatherWindGustsDaily(seen, speed);
                            default:
                                // Any index other than 0, -1 or -2 ends decoding here.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The single f call passes the key Speed for index 0.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherWindGustsDaily", INSTANCE);
                serialDesc.f("Speed", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * One entry of the AirAndPollen list: Name and Category strings with Value and CategoryValue
     * ints, all four required at bits 0 to 3.
     */
    final class AirAndPollen {
        @NotNull
        public final String name;
        public final int value;
        @NotNull
        public final String category;
        public final int categoryValue;

        /**
         * Example: seen = 5, bits 0 and 2, stores name and then throws
         * MissingFieldException("Value") because bit 1 is clear, even though Category was read.
         */
        public AirAndPollen(int seen, @Nullable String name, int value, @Nullable String category, int categoryValue) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Name");
            } else {
                this.name = name;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Value");
                } else {
                    this.value = value;
                    if ((seen & 4) == 0) {
                        throw new MissingFieldException("Category");
                    } else {
                        this.category = category;
                        if ((seen & 8) == 0) {
                            throw new MissingFieldException("CategoryValue");
                        } else {
                            this.categoryValue = categoryValue;
                        }
                    }
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AirAndPollen) {
                    AirAndPollen that = (AirAndPollen) other;
                    // The ints are compared with ==, the strings through Intrinsics.a; the checks
                    // follow the field order.
                    if (Intrinsics.a(this.name, that.name) && this.value == that.value && Intrinsics.a(this.category, that.category) && this.categoryValue == that.categoryValue) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example: name null, value 2, category null and categoryValue 3 give (0 * 31 + 2) *
            // 31 = 62, then (62 + 0) * 31 + 3 = 1925.
            int result = ((this.name != null ? this.name.hashCode() : 0) * 31 + this.value) * 31;
            return (result + (this.category != null ? this.category.hashCode() : 0)) * 31 + this.categoryValue;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Example output: AirAndPollen(Name=..., Value=2, Category=..., CategoryValue=3), with
            // each string printed as stored.
            builder.append("AirAndPollen(Name=");
            builder.append(this.name);
            builder.append(", Value=");
            builder.append(this.value);
            builder.append(", Category=");
            builder.append(this.category);
            builder.append(", CategoryValue=");
            builder.append(this.categoryValue);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AirAndPollen> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // Strings and ints alternate, so indices 0 and 2 use StringSerializer and indices
                // 1 and 3 IntSerializer.
                return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AirAndPollen obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // output.q writes the strings at 0 and 2, output.e the ints at 1 and
                            // 3.
                            output.q(serialDesc, 0, obj.name);
                            output.e(serialDesc, 1, obj.value);
                            output.q(serialDesc, 2, obj.category);
                            output.e(serialDesc, 3, obj.categoryValue);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AirAndPollen patch(@NotNull Decoder decoder, @NotNull AirAndPollen old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AirAndPollen deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // All four elements are strings or ints, so no case has a previous-value
                    // branch and a repeated key overwrites the earlier value.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    String name = null;
                    int value = 0;
                    String category = null;
                    int categoryValue = 0;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                name = input.q(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                value = input.t(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case 2:
                                category = input.q(this.getDescriptor(), 2);
                                seen |= 4;
                                if (!done) {
                                    continue;
                                }
                            case 3:
                                categoryValue = input.t(this.getDescriptor(), 3);
                                seen |= 8;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: all four keys give seen = 15 and every check passes.
                                return new AirAndPollen(seen, name, value, category, categoryValue);
                            default:
                                // Indices 4 and up, or negatives other than -1 and -2, end
                                // decoding here.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Name, Value, Category and CategoryValue for indices 0 to 3.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AirAndPollen", INSTANCE);
                serialDesc.f("Name", false);
                serialDesc.f("Value", false);
                serialDesc.f("Category", false);
                serialDesc.f("CategoryValue", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Direction plus Speed, with Speed as a bare AccuweatherMerticValue. AccuweatherHourlyForecast
     * and AccuweatherDailyItem use this type, while AccuweatherCurrentConditions uses
     * AccuweatherWind, whose Speed goes through AccuweatherValue.
     */
    final class AccuweatherWindHourly {
        @NotNull
        public final AccuweatherWindDirection direction;
        @NotNull
        public final AccuweatherMerticValue speed;

        /**
         * Example: seen = 2 throws MissingFieldException("Direction"), because bit 0 is tested
         * first; seen = 3 stores both.
         */
        public AccuweatherWindHourly(int seen, @Nullable AccuweatherWindDirection direction, @Nullable AccuweatherMerticValue speed) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Direction");
            } else {
                this.direction = direction;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Speed");
                } else {
                    this.speed = speed;
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherWindHourly) {
                    AccuweatherWindHourly that = (AccuweatherWindHourly) other;
                    // Both fields are objects, compared through Intrinsics.a with direction first.
                    if (Intrinsics.a(this.direction, that.direction) && Intrinsics.a(this.speed, that.speed)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Combines as hash(direction) * 31 + hash(speed), a null counting as 0, with int
            // wraparound on overflow.
            int result = (this.direction != null ? this.direction.hashCode() : 0) * 31;
            return result + (this.speed != null ? this.speed.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherWindHourly(Direction=");
            builder.append(this.direction);
            builder.append(", Speed=");
            builder.append(this.speed);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherWindHourly> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // Direction decodes through AccuweatherWindDirection's serializer at index 0 and
                // Speed through AccuweatherMerticValue's at index 1.
                return new KSerializer[]{AccuweatherWindDirection.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherWindHourly obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Direction first, then Speed, the order childSerializers lists them
                            // in.
                            output.f(serialDesc, 0, AccuweatherWindDirection.Serializer.INSTANCE, obj.direction);
                            output.f(serialDesc, 1, AccuweatherMerticValue.Serializer.INSTANCE, obj.speed);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherWindHourly patch(@NotNull Decoder decoder, @NotNull AccuweatherWindHourly old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherWindHourly deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    AccuweatherWindDirection direction = null;
                    AccuweatherMerticValue speed = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // A repeated Direction passes the earlier direction object to
                                // input.y; bit 0 selects that branch.
                                direction = (AccuweatherWindDirection) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, AccuweatherWindDirection.Serializer.INSTANCE, direction) : input.f(this.getDescriptor(), 0, AccuweatherWindDirection.Serializer.INSTANCE));
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                speed = (AccuweatherMerticValue) ((seen & 2) != 0 ? input.y(this.getDescriptor(), 1, AccuweatherMerticValue.Serializer.INSTANCE, speed) : input.f(this.getDescriptor(), 1, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: both keys present give seen = 3 and a built object.
                                return new AccuweatherWindHourly(seen, direction, speed);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Direction and Speed for indices 0 and 1.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherWindHourly", INSTANCE);
                serialDesc.f("Direction", false);
                serialDesc.f("Speed", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * One entry of the hourly list: eighteen required elements at bits 0 to 17, mixing a long time
     * value, two strings, two ints, two doubles, nine AccuweatherMerticValue amounts, and the
     * hourly wind and gust types.
     */
    final class AccuweatherHourlyForecast {
        public final long epochDateTime;
        @NotNull
        public final String iconPhrase;
        public final int weatherIcon;
        @NotNull
        public final AccuweatherMerticValue temperature;
        @NotNull
        public final AccuweatherMerticValue realFeelTemperature;
        /**
         * Read with input.x and written with output.w, the double calls, at index 5.
         */
        public final double relativeHumidity;
        @NotNull
        public final AccuweatherMerticValue dewPoint;
        @NotNull
        public final AccuweatherWindHourly wind;
        @NotNull
        public final AccuweatherWindGustsDaily windGust;
        public final int uvIndex;
        @NotNull
        public final String uvIndexText;
        @NotNull
        public final AccuweatherMerticValue visibility;
        /**
         * Double at index 12, handled like relativeHumidity in every method.
         */
        public final double cloudCover;
        @NotNull
        public final AccuweatherMerticValue ceiling;
        @NotNull
        public final AccuweatherMerticValue totalLiquid;
        @NotNull
        public final AccuweatherMerticValue rain;
        @NotNull
        public final AccuweatherMerticValue ice;
        @NotNull
        public final AccuweatherMerticValue snow;

        /**
         * The checks stop at the first missing key in declaration order. Example: seen = 131071
         * (bits 0 to 16) passes every check but the last and throws MissingFieldException("Snow").
         */
        public AccuweatherHourlyForecast(int seen, long epochDateTime, @Nullable String iconPhrase, int weatherIcon, @Nullable AccuweatherMerticValue temperature, @Nullable AccuweatherMerticValue realFeelTemperature, double relativeHumidity, @Nullable AccuweatherMerticValue dewPoint, @Nullable AccuweatherWindHourly wind, @Nullable AccuweatherWindGustsDaily windGust, int uvIndex, @Nullable String uvIndexText, @Nullable AccuweatherMerticValue visibility, double cloudCover, @Nullable AccuweatherMerticValue ceiling, @Nullable AccuweatherMerticValue totalLiquid, @Nullable AccuweatherMerticValue rain, @Nullable AccuweatherMerticValue ice, @Nullable AccuweatherMerticValue snow) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("EpochDateTime");
            } else {
                // Checking and assigning interleave, so the order of these blocks must follow the
                // bit numbers used in deserialize: bit 5, value 32, is RelativeHumidity here and
                // in case 5 there.
                this.epochDateTime = epochDateTime;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("IconPhrase");
                } else {
                    this.iconPhrase = iconPhrase;
                    if ((seen & 4) == 0) {
                        throw new MissingFieldException("WeatherIcon");
                    } else {
                        this.weatherIcon = weatherIcon;
                        if ((seen & 8) == 0) {
                            throw new MissingFieldException("Temperature");
                        } else {
                            this.temperature = temperature;
                            if ((seen & 16) == 0) {
                                throw new MissingFieldException("RealFeelTemperature");
                            } else {
                                this.realFeelTemperature = realFeelTemperature;
                                if ((seen & 32) == 0) {
                                    throw new MissingFieldException("RelativeHumidity");
                                } else {
                                    this.relativeHumidity = relativeHumidity;
                                    if ((seen & 64) == 0) {
                                        throw new MissingFieldException("DewPoint");
                                    } else {
                                        this.dewPoint = dewPoint;
                                        if ((seen & 128) == 0) {
                                            throw new MissingFieldException("Wind");
                                        } else {
                                            this.wind = wind;
                                            if ((seen & 256) == 0) {
                                                throw new MissingFieldException("WindGust");
                                            } else {
                                                this.windGust = windGust;
                                                if ((seen & 512) == 0) {
                                                    throw new MissingFieldException("UVIndex");
                                                } else {
                                                    this.uvIndex = uvIndex;
                                                    if ((seen & 1024) == 0) {
                                                        throw new MissingFieldException("UVIndexText");
                                                    } else {
                                                        this.uvIndexText = uvIndexText;
                                                        if ((seen & 2048) == 0) {
                                                            throw new MissingFieldException("Visibility");
                                                        } else {
                                                            this.visibility = visibility;
                                                            if ((seen & 4096) == 0) {
                                                                throw new MissingFieldException("CloudCover");
                                                            } else {
                                                                this.cloudCover = cloudCover;
                                                                if ((seen & 8192) == 0) {
                                                                    throw new MissingFieldException("Ceiling");
                                                                } else {
                                                                    this.ceiling = ceiling;
                                                                    if ((seen & 16384) == 0) {
                                                                        throw new MissingFieldException("TotalLiquid");
                                                                    } else {
                                                                        this.totalLiquid = totalLiquid;
                                                                        if ((seen & 32768) == 0) {
                                                                            throw new MissingFieldException("Rain");
                                                                        } else {
                                                                            this.rain = rain;
                                                                            if ((seen & 65536) == 0) {
                                                                                throw new MissingFieldException("Ice");
                                                                            } else {
                                                                                this.ice = ice;
                                                                                if ((seen & 131072) == 0) {
                                                                                    throw new MissingFieldException("Snow");
                                                                                } else {
                                                                                    this.snow = snow;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherHourlyForecast) {
                    AccuweatherHourlyForecast that = (AccuweatherHourlyForecast) other;
                    // The two doubles use Double.compare(...) == 0, so NaN equals NaN and 0.0
                    // differs from -0.0, which agrees with the doubleToLongBits hashing below; the
                    // long and ints use ==, everything else Intrinsics.a.
                    if (this.epochDateTime == that.epochDateTime && Intrinsics.a(this.iconPhrase, that.iconPhrase) && this.weatherIcon == that.weatherIcon && Intrinsics.a(this.temperature, that.temperature) && Intrinsics.a(this.realFeelTemperature, that.realFeelTemperature) && Double.compare(this.relativeHumidity, that.relativeHumidity) == 0 && Intrinsics.a(this.dewPoint, that.dewPoint) && Intrinsics.a(this.wind, that.wind) && Intrinsics.a(this.windGust, that.windGust) && this.uvIndex == that.uvIndex && Intrinsics.a(this.uvIndexText, that.uvIndexText) && Intrinsics.a(this.visibility, that.visibility) && Double.compare(this.cloudCover, that.cloudCover) == 0 && Intrinsics.a(this.ceiling, that.ceiling) && Intrinsics.a(this.totalLiquid, that.totalLiquid) && Intrinsics.a(this.rain, that.rain) && Intrinsics.a(this.ice, that.ice) && Intrinsics.a(this.snow, that.snow)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            long epoch = this.epochDateTime;
            // Starts from the folded time value, then adds the iconPhrase hash and weatherIcon,
            // multiplying by 31 between terms; each later line adds one or two fields the same
            // way, a null adding 0, with int wraparound.
            int result = (((int) (epoch ^ epoch >>> 32) * 31 + (this.iconPhrase != null ? this.iconPhrase.hashCode() : 0)) * 31 + this.weatherIcon) * 31;
            result = (result + (this.temperature != null ? this.temperature.hashCode() : 0)) * 31;
            result = (result + (this.realFeelTemperature != null ? this.realFeelTemperature.hashCode() : 0)) * 31;
            // Doubles fold through Double.doubleToLongBits and the same 32-bit xor that
            // Double.hashCode uses; 1.0 contributes 1072693248, while 0.0 and -0.0 contribute
            // different values.
            long humidityBits = Double.doubleToLongBits(this.relativeHumidity);
            result = ((result + (int) (humidityBits ^ humidityBits >>> 32)) * 31 + (this.dewPoint != null ? this.dewPoint.hashCode() : 0)) * 31;
            result = (result + (this.wind != null ? this.wind.hashCode() : 0)) * 31;
            result = ((result + (this.windGust != null ? this.windGust.hashCode() : 0)) * 31 + this.uvIndex) * 31;
            result = (result + (this.uvIndexText != null ? this.uvIndexText.hashCode() : 0)) * 31;
            result = (result + (this.visibility != null ? this.visibility.hashCode() : 0)) * 31;
            // cloudCover folds the same way before ceiling is added.
            long cloudBits = Double.doubleToLongBits(this.cloudCover);
            result = ((result + (int) (cloudBits ^ cloudBits >>> 32)) * 31 + (this.ceiling != null ? this.ceiling.hashCode() : 0)) * 31;
            result = (result + (this.totalLiquid != null ? this.totalLiquid.hashCode() : 0)) * 31;
            result = (result + (this.rain != null ? this.rain.hashCode() : 0)) * 31;
            result = (result + (this.ice != null ? this.ice.hashCode() : 0)) * 31;
            return result + (this.snow != null ? this.snow.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Every element appears under its JSON key in declaration order, nested values
            // expanded through their own toString.
            builder.append("AccuweatherHourlyForecast(EpochDateTime=");
            builder.append(this.epochDateTime);
            builder.append(", IconPhrase=");
            builder.append(this.iconPhrase);
            builder.append(", WeatherIcon=");
            builder.append(this.weatherIcon);
            builder.append(", Temperature=");
            builder.append(this.temperature);
            builder.append(", RealFeelTemperature=");
            builder.append(this.realFeelTemperature);
            builder.append(", RelativeHumidity=");
            builder.append(this.relativeHumidity);
            builder.append(", DewPoint=");
            builder.append(this.dewPoint);
            builder.append(", Wind=");
            builder.append(this.wind);
            builder.append(", WindGust=");
            builder.append(this.windGust);
            builder.append(", UVIndex=");
            builder.append(this.uvIndex);
            builder.append(", UVIndexText=");
            builder.append(this.uvIndexText);
            builder.append(", Visibility=");
            builder.append(this.visibility);
            builder.append(", CloudCover=");
            builder.append(this.cloudCover);
            builder.append(", Ceiling=");
            builder.append(this.ceiling);
            builder.append(", TotalLiquid=");
            builder.append(this.totalLiquid);
            builder.append(", Rain=");
            builder.append(this.rain);
            builder.append(", Ice=");
            builder.append(this.ice);
            builder.append(", Snow=");
            builder.append(this.snow);
            builder.append(")");
            return builder.toString();
        }

        public static final class $serializer implements GeneratedSerializer<AccuweatherHourlyForecast> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // Eighteen serializers in index order: LongSerializer at 0, StringSerializer at 1
                // and 10, IntSerializer at 2 and 9, DoubleSerializer at 5 and 12, and object
                // serializers elsewhere. Keep this array, the descriptor, serialize and
                // deserialize aligned when editing.
                return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, DoubleSerializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherWindHourly.Serializer.INSTANCE, AccuweatherWindGustsDaily.Serializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, DoubleSerializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE, AccuweatherMerticValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherHourlyForecast obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The long goes through output.u, strings through output.q, ints
                            // through output.e, doubles through output.w at 5 and 12, and objects
                            // through output.f.
                            output.u(serialDesc, 0, obj.epochDateTime);
                            output.q(serialDesc, 1, obj.iconPhrase);
                            output.e(serialDesc, 2, obj.weatherIcon);
                            output.f(serialDesc, 3, AccuweatherMerticValue.Serializer.INSTANCE, obj.temperature);
                            output.f(serialDesc, 4, AccuweatherMerticValue.Serializer.INSTANCE, obj.realFeelTemperature);
                            output.w(serialDesc, 5, obj.relativeHumidity);
                            output.f(serialDesc, 6, AccuweatherMerticValue.Serializer.INSTANCE, obj.dewPoint);
                            output.f(serialDesc, 7, AccuweatherWindHourly.Serializer.INSTANCE, obj.wind);
                            output.f(serialDesc, 8, AccuweatherWindGustsDaily.Serializer.INSTANCE, obj.windGust);
                            output.e(serialDesc, 9, obj.uvIndex);
                            output.q(serialDesc, 10, obj.uvIndexText);
                            output.f(serialDesc, 11, AccuweatherMerticValue.Serializer.INSTANCE, obj.visibility);
                            output.w(serialDesc, 12, obj.cloudCover);
                            output.f(serialDesc, 13, AccuweatherMerticValue.Serializer.INSTANCE, obj.ceiling);
                            output.f(serialDesc, 14, AccuweatherMerticValue.Serializer.INSTANCE, obj.totalLiquid);
                            output.f(serialDesc, 15, AccuweatherMerticValue.Serializer.INSTANCE, obj.rain);
                            output.f(serialDesc, 16, AccuweatherMerticValue.Serializer.INSTANCE, obj.ice);
                            output.f(serialDesc, 17, AccuweatherMerticValue.Serializer.INSTANCE, obj.snow);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherHourlyForecast patch(@NotNull Decoder decoder, @NotNull AccuweatherHourlyForecast old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherHourlyForecast deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Eighteen locals, one per element, with primitive defaults of 0 and 0.0; seen
                    // gathers bits with values from 1 up to 131072.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    long epochDateTime = 0L;
                    String iconPhrase = null;
                    int weatherIcon = 0;
                    AccuweatherMerticValue temperature = null;
                    AccuweatherMerticValue realFeelTemperature = null;
                    double relativeHumidity = 0.0D;
                    AccuweatherMerticValue dewPoint = null;
                    AccuweatherWindHourly wind = null;
                    AccuweatherWindGustsDaily windGust = null;
                    int uvIndex = 0;
                    String uvIndexText = null;
                    AccuweatherMerticValue visibility = null;
                    double cloudCover = 0.0D;
                    AccuweatherMerticValue ceiling = null;
                    AccuweatherMerticValue totalLiquid = null;
                    AccuweatherMerticValue rain = null;
                    AccuweatherMerticValue ice = null;
                    AccuweatherMerticValue snow = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // Primitive reads have no previous-value branch, so a repeated
                                // EpochDateTime overwrites the earlier value.
                                epochDateTime = input.u(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                iconPhrase = input.q(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case 2:
                                weatherIcon = input.t(this.getDescriptor(), 2);
                                seen |= 4;
                                if (!done) {
                                    continue;
                                }
                            case 3:
                                // From here on the object elements test their bit, value 8 for
                                // Temperature, to choose input.y with the earlier value or a fresh
                                // input.f read.
                                temperature = (AccuweatherMerticValue) ((seen & 8) != 0 ? input.y(this.getDescriptor(), 3, AccuweatherMerticValue.Serializer.INSTANCE, temperature) : input.f(this.getDescriptor(), 3, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 8;
                                if (!done) {
                                    continue;
                                }
                            case 4:
                                realFeelTemperature = (AccuweatherMerticValue) ((seen & 16) != 0 ? input.y(this.getDescriptor(), 4, AccuweatherMerticValue.Serializer.INSTANCE, realFeelTemperature) : input.f(this.getDescriptor(), 4, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 16;
                                if (!done) {
                                    continue;
                                }
                            case 5:
                                // relativeHumidity is read with input.x; a repeated key overwrites
                                // it.
                                relativeHumidity = input.x(this.getDescriptor(), 5);
                                seen |= 32;
                                if (!done) {
                                    continue;
                                }
                            case 6:
                                dewPoint = (AccuweatherMerticValue) ((seen & 64) != 0 ? input.y(this.getDescriptor(), 6, AccuweatherMerticValue.Serializer.INSTANCE, dewPoint) : input.f(this.getDescriptor(), 6, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 64;
                                if (!done) {
                                    continue;
                                }
                            case 7:
                                // Wind decodes as AccuweatherWindHourly, not AccuweatherWind, so
                                // its Speed is a bare AccuweatherMerticValue.
                                wind = (AccuweatherWindHourly) ((seen & 128) != 0 ? input.y(this.getDescriptor(), 7, AccuweatherWindHourly.Serializer.INSTANCE, wind) : input.f(this.getDescriptor(), 7, AccuweatherWindHourly.Serializer.INSTANCE));
                                seen |= 128;
                                if (!done) {
                                    continue;
                                }
                            case 8:
                                windGust = (AccuweatherWindGustsDaily) ((seen & 256) != 0 ? input.y(this.getDescriptor(), 8, AccuweatherWindGustsDaily.Serializer.INSTANCE, windGust) : input.f(this.getDescriptor(), 8, AccuweatherWindGustsDaily.Serializer.INSTANCE));
                                seen |= 256;
                                if (!done) {
                                    continue;
                                }
                            case 9:
                                // UVIndex is read as an int and UVIndexText as a string, with bits
                                // 512 and 1024.
                                uvIndex = input.t(this.getDescriptor(), 9);
                                seen |= 512;
                                if (!done) {
                                    continue;
                                }
                            case 10:
                                uvIndexText = input.q(this.getDescriptor(), 10);
                                seen |= 1024;
                                if (!done) {
                                    continue;
                                }
                            case 11:
                                visibility = (AccuweatherMerticValue) ((seen & 2048) != 0 ? input.y(this.getDescriptor(), 11, AccuweatherMerticValue.Serializer.INSTANCE, visibility) : input.f(this.getDescriptor(), 11, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 2048;
                                if (!done) {
                                    continue;
                                }
                            case 12:
                                // cloudCover is the second double, read with input.x at index 12.
                                cloudCover = input.x(this.getDescriptor(), 12);
                                seen |= 4096;
                                if (!done) {
                                    continue;
                                }
                            case 13:
                                ceiling = (AccuweatherMerticValue) ((seen & 8192) != 0 ? input.y(this.getDescriptor(), 13, AccuweatherMerticValue.Serializer.INSTANCE, ceiling) : input.f(this.getDescriptor(), 13, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 8192;
                                if (!done) {
                                    continue;
                                }
                            case 14:
                                totalLiquid = (AccuweatherMerticValue) ((seen & 16384) != 0 ? input.y(this.getDescriptor(), 14, AccuweatherMerticValue.Serializer.INSTANCE, totalLiquid) : input.f(this.getDescriptor(), 14, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 16384;
                                if (!done) {
                                    continue;
                                }
                            case 15:
                                rain = (AccuweatherMerticValue) ((seen & 32768) != 0 ? input.y(this.getDescriptor(), 15, AccuweatherMerticValue.Serializer.INSTANCE, rain) : input.f(this.getDescriptor(), 15, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 32768;
                                if (!done) {
                                    continue;
                                }
                            case 16:
                                ice = (AccuweatherMerticValue) ((seen & 65536) != 0 ? input.y(this.getDescriptor(), 16, AccuweatherMerticValue.Serializer.INSTANCE, ice) : input.f(this.getDescriptor(), 16, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 65536;
                                if (!done) {
                                    continue;
                                }
                            case 17:
                                snow = (AccuweatherMerticValue) ((seen & 131072) != 0 ? input.y(this.getDescriptor(), 17, AccuweatherMerticValue.Serializer.INSTANCE, snow) : input.f(this.getDescriptor(), 17, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 131072;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: all eighteen keys give seen = 262143, which is 2^18 -
                                // 1, and every constructor check passes.
                                return new AccuweatherHourlyForecast(seen, epochDateTime, iconPhrase, weatherIcon, temperature, realFeelTemperature, relativeHumidity, dewPoint, wind, windGust, uvIndex, uvIndexText, visibility, cloudCover, ceiling, totalLiquid, rain, ice, snow);
                            default:
                                // Indices above 17, or negatives other than -1 and -2, end
                                // decoding here.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass the eighteen keys in index order, UVIndex and UVIndexText
                // spelled with capital UV as in the constructor messages.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherHourlyForecast", INSTANCE);
                serialDesc.f("EpochDateTime", false);
                serialDesc.f("IconPhrase", false);
                serialDesc.f("WeatherIcon", false);
                serialDesc.f("Temperature", false);
                serialDesc.f("RealFeelTemperature", false);
                serialDesc.f("RelativeHumidity", false);
                serialDesc.f("DewPoint", false);
                serialDesc.f("Wind", false);
                serialDesc.f("WindGust", false);
                serialDesc.f("UVIndex", false);
                serialDesc.f("UVIndexText", false);
                serialDesc.f("Visibility", false);
                serialDesc.f("CloudCover", false);
                serialDesc.f("Ceiling", false);
                serialDesc.f("TotalLiquid", false);
                serialDesc.f("Rain", false);
                serialDesc.f("Ice", false);
                serialDesc.f("Snow", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Wraps one required Precipitation element holding an AccuweatherValue, so the stored number
     * sits three levels down: Precipitation, then Metric, then Value.
     */
    final class AccuweatherPrecipitationSummary {
        @NotNull
        public final AccuweatherValue precipitation;

        /**
         * Example: seen = 0 throws MissingFieldException("Precipitation"); seen = 1 stores the
         * wrapper.
         */
        public AccuweatherPrecipitationSummary(int seen, @Nullable AccuweatherValue precipitation) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Precipitation");
            } else {
                this.precipitation = precipitation;
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherPrecipitationSummary) {
                    AccuweatherPrecipitationSummary that = (AccuweatherPrecipitationSummary) other;
                    if (Intrinsics.a(this.precipitation, that.precipitation)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Delegates to the wrapped object's hash, 0 when it is null.
            return this.precipitation != null ? this.precipitation.hashCode() : 0;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Example output:
            // AccuweatherPrecipitationSummary(Precipitation=AccuweatherValue(Metric=AccuweatherMerticValue(Value=0.5))).
            builder.append("AccuweatherPrecipitationSummary(Precipitation=");
            builder.append(this.precipitation);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherPrecipitationSummary> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // One entry, AccuweatherValue's serializer at index 0.
                return new KSerializer[]{AccuweatherValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherPrecipitationSummary obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            output.f(serialDesc, 0, AccuweatherValue.Serializer.INSTANCE, obj.precipitation);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherPrecipitationSummary patch(@NotNull Decoder decoder, @NotNull AccuweatherPrecipitationSummary old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherPrecipitationSummary deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Single object element: bit 0 selects input.y with the earlier value on a
                    // repeat, input.f otherwise.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    AccuweatherValue precipitation = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                precipitation = (AccuweatherValue) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, AccuweatherValue.Serializer.INSTANCE, precipitation) : input.f(this.getDescriptor(), 0, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: the key present gives seen = 1 and a built object.
                                return new AccuweatherPrecipitationSummary(seen, precipitation);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The single f call passes Precipitation for index 0.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherPrecipitationSummary", INSTANCE);
                serialDesc.f("Precipitation", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * One required Speed element holding an AccuweatherValue, used by
     * AccuweatherCurrentConditions; AccuweatherWindGustsDaily keeps the same key but holds the
     * AccuweatherMerticValue directly.
     */
    final class AccuweatherWindGusts {
        @NotNull
        public final AccuweatherValue speed;

        /**
         * Example: seen = 0 throws MissingFieldException("Speed"); seen = 1 stores speed.
         */
        public AccuweatherWindGusts(int seen, @Nullable AccuweatherValue speed) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Speed");
            } else {
                this.speed = speed;
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherWindGusts) {
                    AccuweatherWindGusts that = (AccuweatherWindGusts) other;
                    if (Intrinsics.a(this.speed, that.speed)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Delegates to the speed object's hash, 0 when it is null.
            return this.speed != null ? this.speed.hashCode() : 0;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherWindGusts(Speed=");
            builder.append(this.speed);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherWindGusts> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // One entry, AccuweatherValue's serializer at index 0, which is what separates it
                // from the daily gust type.
                return new KSerializer[]{AccuweatherValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherWindGusts obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            output.f(serialDesc, 0, AccuweatherValue.Serializer.INSTANCE, obj.speed);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherWindGusts patch(@NotNull Decoder decoder, @NotNull AccuweatherWindGusts old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherWindGusts deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Single object element decoded through AccuweatherValue's serializer; bit 0
                    // picks the input.y or input.f branch.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    AccuweatherValue speed = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                speed = (AccuweatherValue) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, AccuweatherValue.Serializer.INSTANCE, speed) : input.f(this.getDescriptor(), 0, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: a Speed key then -1 give seen = 1 and a built object.
                                return new AccuweatherWindGusts(seen, speed);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The single f call passes Speed for index 0.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherWindGusts", INSTANCE);
                serialDesc.f("Speed", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Direction plus Speed for current conditions, where Speed goes through AccuweatherValue; the
     * hourly variant, AccuweatherWindHourly, shares the direction type but not the speed type.
     */
    final class AccuweatherWind {
        @NotNull
        public final AccuweatherWindDirection direction;
        @NotNull
        public final AccuweatherValue speed;

        /**
         * Example: seen = 1 stores direction and then throws MissingFieldException("Speed").
         */
        public AccuweatherWind(int seen, @Nullable AccuweatherWindDirection direction, @Nullable AccuweatherValue speed) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Direction");
            } else {
                this.direction = direction;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Speed");
                } else {
                    this.speed = speed;
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherWind) {
                    AccuweatherWind that = (AccuweatherWind) other;
                    // Both fields are objects compared through Intrinsics.a, direction first.
                    if (Intrinsics.a(this.direction, that.direction) && Intrinsics.a(this.speed, that.speed)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Combines as hash(direction) * 31 + hash(speed), a null counting as 0.
            int result = (this.direction != null ? this.direction.hashCode() : 0) * 31;
            return result + (this.speed != null ? this.speed.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherWind(Direction=");
            builder.append(this.direction);
            builder.append(", Speed=");
            builder.append(this.speed);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherWind> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // Index 0 uses the direction serializer, index 1 AccuweatherValue's serializer.
                return new KSerializer[]{AccuweatherWindDirection.Serializer.INSTANCE, AccuweatherValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherWind obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            output.f(serialDesc, 0, AccuweatherWindDirection.Serializer.INSTANCE, obj.direction);
                            output.f(serialDesc, 1, AccuweatherValue.Serializer.INSTANCE, obj.speed);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherWind patch(@NotNull Decoder decoder, @NotNull AccuweatherWind old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherWind deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    AccuweatherWindDirection direction = null;
                    AccuweatherValue speed = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // A repeated Direction passes the earlier object to input.y; bit 0
                                // selects that branch.
                                direction = (AccuweatherWindDirection) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, AccuweatherWindDirection.Serializer.INSTANCE, direction) : input.f(this.getDescriptor(), 0, AccuweatherWindDirection.Serializer.INSTANCE));
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                speed = (AccuweatherValue) ((seen & 2) != 0 ? input.y(this.getDescriptor(), 1, AccuweatherValue.Serializer.INSTANCE, speed) : input.f(this.getDescriptor(), 1, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: both keys present give seen = 3 and a built object.
                                return new AccuweatherWind(seen, direction, speed);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Direction and Speed for indices 0 and 1.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherWind", INSTANCE);
                serialDesc.f("Direction", false);
                serialDesc.f("Speed", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * A double Degrees and a string Localized, both required; no range check is applied to the
     * degrees value.
     */
    final class AccuweatherWindDirection {
        public final double degrees;
        @NotNull
        public final String localized;

        /**
         * Example: seen = 2 throws MissingFieldException("Degrees") before Localized is
         * considered; seen = 3 stores both.
         */
        public AccuweatherWindDirection(int seen, double degrees, @Nullable String localized) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Degrees");
            } else {
                this.degrees = degrees;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Localized");
                } else {
                    this.localized = localized;
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherWindDirection) {
                    AccuweatherWindDirection that = (AccuweatherWindDirection) other;
                    // Double.compare keeps equals in step with the bit-based hashCode, so 0.0 and
                    // -0.0 are unequal and two NaN values are equal.
                    if (Double.compare(this.degrees, that.degrees) == 0 && Intrinsics.a(this.localized, that.localized)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example with localized null: 0.0 gives 0, while -0.0 has only the sign bit set,
            // folds to -2147483648, and stays -2147483648 after * 31 because 30 * 2^31 is a
            // multiple of 2^32; equals likewise treats the two as different.
            long degreesBits = Double.doubleToLongBits(this.degrees);
            int result = (int) (degreesBits ^ degreesBits >>> 32);
            result *= 31;
            return result + (this.localized != null ? this.localized.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherWindDirection(Degrees=");
            builder.append(this.degrees);
            builder.append(", Localized=");
            builder.append(this.localized);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherWindDirection> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // DoubleSerializer at index 0, StringSerializer at index 1.
                return new KSerializer[]{DoubleSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherWindDirection obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The double goes through output.w, the string through output.q.
                            output.w(serialDesc, 0, obj.degrees);
                            output.q(serialDesc, 1, obj.localized);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherWindDirection patch(@NotNull Decoder decoder, @NotNull AccuweatherWindDirection old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherWindDirection deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    double degrees = 0.0D;
                    String localized = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // Both elements are primitive or string reads, so a repeated key
                                // overwrites the earlier value.
                                degrees = input.x(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                localized = input.q(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: both keys present give seen = 3 and a built object.
                                return new AccuweatherWindDirection(seen, degrees, localized);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Degrees and Localized for indices 0 and 1.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherWindDirection", INSTANCE);
                serialDesc.f("Degrees", false);
                serialDesc.f("Localized", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Wrapper whose single required Metric element holds an AccuweatherMerticValue; the
     * current-conditions readings, the precipitation summary and the non-daily gust speed all pass
     * through it.
     */
    final class AccuweatherValue {
        @NotNull
        public final AccuweatherMerticValue metric;

        /**
         * Example: seen = 0 throws MissingFieldException("Metric"); seen = 1 stores the inner
         * value.
         */
        public AccuweatherValue(int seen, @Nullable AccuweatherMerticValue metric) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Metric");
            } else {
                this.metric = metric;
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherValue) {
                    AccuweatherValue that = (AccuweatherValue) other;
                    if (Intrinsics.a(this.metric, that.metric)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Delegates to the inner value's hash, 0 when it is null.
            return this.metric != null ? this.metric.hashCode() : 0;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherValue(Metric=");
            builder.append(this.metric);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherValue> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // One entry, AccuweatherMerticValue's serializer at index 0.
                return new KSerializer[]{AccuweatherMerticValue.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherValue obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            output.f(serialDesc, 0, AccuweatherMerticValue.Serializer.INSTANCE, obj.metric);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherValue patch(@NotNull Decoder decoder, @NotNull AccuweatherValue old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherValue deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    AccuweatherMerticValue metric = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // On a repeated Metric key the earlier inner object goes to
                                // input.y; bit 0 selects that branch.
                                metric = (AccuweatherMerticValue) ((seen & 1) != 0 ? input.y(this.getDescriptor(), 0, AccuweatherMerticValue.Serializer.INSTANCE, metric) : input.f(this.getDescriptor(), 0, AccuweatherMerticValue.Serializer.INSTANCE));
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: a Metric key then -1 give seen = 1 and a built object.
                                return new AccuweatherValue(seen, metric);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The single f call passes Metric for index 0.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherValue", INSTANCE);
                serialDesc.f("Metric", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Bottom of every nesting chain in this interface: one required double under the key Value.
     */
    final class AccuweatherMerticValue {
        public final double value;

        /**
         * Example: seen = 0 throws MissingFieldException("Value"); seen = 1 stores value.
         */
        public AccuweatherMerticValue(int seen, double value) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Value");
            } else {
                this.value = value;
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherMerticValue) {
                    AccuweatherMerticValue that = (AccuweatherMerticValue) other;
                    // Double.compare(...) == 0 rather than ==, so two NaN values compare equal and
                    // 0.0 and -0.0 do not.
                    if (Double.compare(this.value, that.value) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            long valueBits = Double.doubleToLongBits(this.value);
            // Matches Double.hashCode: 1.0 has the bits 0x3FF0000000000000, the xor with its upper
            // half leaves 0x3FF00000 in the low word, and the result is 1072693248.
            return (int) (valueBits ^ valueBits >>> 32);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Example output: AccuweatherMerticValue(Value=1.0).
            builder.append("AccuweatherMerticValue(Value=");
            builder.append(this.value);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherMerticValue> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // One entry, DoubleSerializer at index 0.
                return new KSerializer[]{DoubleSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherMerticValue obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The double goes through output.w at index 0.
                            output.w(serialDesc, 0, obj.value);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherMerticValue patch(@NotNull Decoder decoder, @NotNull AccuweatherMerticValue old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherMerticValue deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Single double read through input.x, so a repeated Value key overwrites the
                    // earlier one.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    double value = 0.0D;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                value = input.x(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: a Value key then -1 give seen = 1 and a built object.
                                return new AccuweatherMerticValue(seen, value);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The single f call passes Value for index 0.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherMerticValue", INSTANCE);
                serialDesc.f("Value", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * One entry of the current-conditions list: sixteen required elements at bits 0 to 15.
     * Compared with AccuweatherHourlyForecast it uses EpochTime and WeatherText, routes readings
     * through AccuweatherValue, uses AccuweatherWind and AccuweatherWindGusts, and has Pressure
     * and PrecipitationSummary where the hourly type has TotalLiquid, Rain, Ice and Snow.
     */
    final class AccuweatherCurrentConditions {
        public final long epochTime;
        @NotNull
        public final String weatherText;
        public final int weatherIcon;
        @NotNull
        public final AccuweatherValue temperature;
        @NotNull
        public final AccuweatherValue realFeelTemperature;
        /**
         * Double at index 5, read through input.x and written through output.w.
         */
        public final double relativeHumidity;
        @NotNull
        public final AccuweatherValue dewPoint;
        @NotNull
        public final AccuweatherWind wind;
        @NotNull
        public final AccuweatherWindGusts windGust;
        public final int uvIndex;
        @NotNull
        public final String uvIndexText;
        @NotNull
        public final AccuweatherValue visibility;
        /**
         * Double at index 12, handled like relativeHumidity.
         */
        public final double cloudCover;
        @NotNull
        public final AccuweatherValue ceiling;
        @NotNull
        public final AccuweatherValue pressure;
        @NotNull
        public final AccuweatherPrecipitationSummary precipitationSummary;

        /**
         * Example: seen = 32767 (bits 0 to 14) fails only the last check and throws
         * MissingFieldException("PrecipitationSummary").
         */
        public AccuweatherCurrentConditions(int seen, long epochTime, @Nullable String weatherText, int weatherIcon, @Nullable AccuweatherValue temperature, @Nullable AccuweatherValue realFeelTemperature, double relativeHumidity, @Nullable AccuweatherValue dewPoint, @Nullable AccuweatherWind wind, @Nullable AccuweatherWindGusts windGust, int uvIndex, @Nullable String uvIndexText, @Nullable AccuweatherValue visibility, double cloudCover, @Nullable AccuweatherValue ceiling, @Nullable AccuweatherValue pressure, @Nullable AccuweatherPrecipitationSummary precipitationSummary) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("EpochTime");
            } else {
                // Checking and assigning interleave as in the other models, so a hand-built
                // instance needs seen = 65535, all sixteen bits, to get past every test.
                this.epochTime = epochTime;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("WeatherText");
                } else {
                    this.weatherText = weatherText;
                    if ((seen & 4) == 0) {
                        throw new MissingFieldException("WeatherIcon");
                    } else {
                        this.weatherIcon = weatherIcon;
                        if ((seen & 8) == 0) {
                            throw new MissingFieldException("Temperature");
                        } else {
                            this.temperature = temperature;
                            if ((seen & 16) == 0) {
                                throw new MissingFieldException("RealFeelTemperature");
                            } else {
                                this.realFeelTemperature = realFeelTemperature;
                                if ((seen & 32) == 0) {
                                    throw new MissingFieldException("RelativeHumidity");
                                } else {
                                    this.relativeHumidity = relativeHumidity;
                                    if ((seen & 64) == 0) {
                                        throw new MissingFieldException("DewPoint");
                                    } else {
                                        this.dewPoint = dewPoint;
                                        if ((seen & 128) == 0) {
                                            throw new MissingFieldException("Wind");
                                        } else {
                                            this.wind = wind;
                                            if ((seen & 256) == 0) {
                                                throw new MissingFieldException("WindGust");
                                            } else {
                                                this.windGust = windGust;
                                                if ((seen & 512) == 0) {
                                                    throw new MissingFieldException("UVIndex");
                                                } else {
                                                    this.uvIndex = uvIndex;
                                                    if ((seen & 1024) == 0) {
                                                        throw new MissingFieldException("UVIndexText");
                                                    } else {
                                                        this.uvIndexText = uvIndexText;
                                                        if ((seen & 2048) == 0) {
                                                            throw new MissingFieldException("Visibility");
                                                        } else {
                                                            this.visibility = visibility;
                                                            if ((seen & 4096) == 0) {
                                                                throw new MissingFieldException("CloudCover");
                                                            } else {
                                                                this.cloudCover = cloudCover;
                                                                if ((seen & 8192) == 0) {
                                                                    throw new MissingFieldException("Ceiling");
                                                                } else {
                                                                    this.ceiling = ceiling;
                                                                    if ((seen & 16384) == 0) {
                                                                        throw new MissingFieldException("Pressure");
                                                                    } else {
                                                                        this.pressure = pressure;
                                                                        if ((seen & 32768) == 0) {
                                                                            throw new MissingFieldException("PrecipitationSummary");
                                                                        } else {
                                                                            this.precipitationSummary = precipitationSummary;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherCurrentConditions) {
                    AccuweatherCurrentConditions that = (AccuweatherCurrentConditions) other;
                    // The long and ints use ==, the two doubles Double.compare(...) == 0, and the
                    // strings and objects Intrinsics.a; && stops at the first mismatch.
                    if (this.epochTime == that.epochTime && Intrinsics.a(this.weatherText, that.weatherText) && this.weatherIcon == that.weatherIcon && Intrinsics.a(this.temperature, that.temperature) && Intrinsics.a(this.realFeelTemperature, that.realFeelTemperature) && Double.compare(this.relativeHumidity, that.relativeHumidity) == 0 && Intrinsics.a(this.dewPoint, that.dewPoint) && Intrinsics.a(this.wind, that.wind) && Intrinsics.a(this.windGust, that.windGust) && this.uvIndex == that.uvIndex && Intrinsics.a(this.uvIndexText, that.uvIndexText) && Intrinsics.a(this.visibility, that.visibility) && Double.compare(this.cloudCover, that.cloudCover) == 0 && Intrinsics.a(this.ceiling, that.ceiling) && Intrinsics.a(this.pressure, that.pressure) && Intrinsics.a(this.precipitationSummary, that.precipitationSummary)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            long epoch = this.epochTime;
            // Starts from the folded epochTime, then weatherText's hash and weatherIcon,
            // multiplying by 31 between terms; later lines add the remaining fields in declaration
            // order with int wraparound.
            int result = (((int) (epoch ^ epoch >>> 32) * 31 + (this.weatherText != null ? this.weatherText.hashCode() : 0)) * 31 + this.weatherIcon) * 31;
            result = (result + (this.temperature != null ? this.temperature.hashCode() : 0)) * 31;
            result = (result + (this.realFeelTemperature != null ? this.realFeelTemperature.hashCode() : 0)) * 31;
            // Both doubles fold through Double.doubleToLongBits, so the hash agrees with the
            // Double.compare test in equals.
            long humidityBits = Double.doubleToLongBits(this.relativeHumidity);
            result = ((result + (int) (humidityBits ^ humidityBits >>> 32)) * 31 + (this.dewPoint != null ? this.dewPoint.hashCode() : 0)) * 31;
            result = (result + (this.wind != null ? this.wind.hashCode() : 0)) * 31;
            result = ((result + (this.windGust != null ? this.windGust.hashCode() : 0)) * 31 + this.uvIndex) * 31;
            result = (result + (this.uvIndexText != null ? this.uvIndexText.hashCode() : 0)) * 31;
            result = (result + (this.visibility != null ? this.visibility.hashCode() : 0)) * 31;
            long cloudBits = Double.doubleToLongBits(this.cloudCover);
            result = ((result + (int) (cloudBits ^ cloudBits >>> 32)) * 31 + (this.ceiling != null ? this.ceiling.hashCode() : 0)) * 31;
            // pressure and precipitationSummary are the last two terms, each counting 0 when null.
            result = (result + (this.pressure != null ? this.pressure.hashCode() : 0)) * 31;
            return result + (this.precipitationSummary != null ? this.precipitationSummary.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Prints all sixteen elements under their JSON keys in declaration order.
            builder.append("AccuweatherCurrentConditions(EpochTime=");
            builder.append(this.epochTime);
            builder.append(", WeatherText=");
            builder.append(this.weatherText);
            builder.append(", WeatherIcon=");
            builder.append(this.weatherIcon);
            builder.append(", Temperature=");
            builder.append(this.temperature);
            builder.append(", RealFeelTemperature=");
            builder.append(this.realFeelTemperature);
            builder.append(", RelativeHumidity=");
            builder.append(this.relativeHumidity);
            builder.append(", DewPoint=");
            builder.append(this.dewPoint);
            builder.append(", Wind=");
            builder.append(this.wind);
            builder.append(", WindGust=");
            builder.append(this.windGust);
            builder.append(", UVIndex=");
            builder.append(this.uvIndex);
            builder.append(", UVIndexText=");
            builder.append(this.uvIndexText);
            builder.append(", Visibility=");
            builder.append(this.visibility);
            builder.append(", CloudCover=");
            builder.append(this.cloudCover);
            builder.append(", Ceiling=");
            builder.append(this.ceiling);
            builder.append(", Pressure=");
            builder.append(this.pressure);
            builder.append(", PrecipitationSummary=");
            builder.append(this.precipitationSummary);
            builder.append(")");
            return builder.toString();
        }

        public static final class $serializer implements GeneratedSerializer<AccuweatherCurrentConditions> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // Sixteen serializers; AccuweatherValue appears at indices 3, 4, 6, 11, 13 and 14,
                // with the wind, gust and precipitation types at 7, 8 and 15.
                return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, AccuweatherValue.Serializer.INSTANCE, AccuweatherValue.Serializer.INSTANCE, DoubleSerializer.INSTANCE, AccuweatherValue.Serializer.INSTANCE, AccuweatherWind.Serializer.INSTANCE, AccuweatherWindGusts.Serializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, AccuweatherValue.Serializer.INSTANCE, DoubleSerializer.INSTANCE, AccuweatherValue.Serializer.INSTANCE, AccuweatherValue.Serializer.INSTANCE, AccuweatherPrecipitationSummary.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherCurrentConditions obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The long goes through output.u, strings through output.q at 1 and
                            // 10, ints through output.e at 2 and 9, doubles through output.w at 5
                            // and 12, and objects through output.f.
                            output.u(serialDesc, 0, obj.epochTime);
                            output.q(serialDesc, 1, obj.weatherText);
                            output.e(serialDesc, 2, obj.weatherIcon);
                            output.f(serialDesc, 3, AccuweatherValue.Serializer.INSTANCE, obj.temperature);
                            output.f(serialDesc, 4, AccuweatherValue.Serializer.INSTANCE, obj.realFeelTemperature);
                            output.w(serialDesc, 5, obj.relativeHumidity);
                            output.f(serialDesc, 6, AccuweatherValue.Serializer.INSTANCE, obj.dewPoint);
                            output.f(serialDesc, 7, AccuweatherWind.Serializer.INSTANCE, obj.wind);
                            output.f(serialDesc, 8, AccuweatherWindGusts.Serializer.INSTANCE, obj.windGust);
                            output.e(serialDesc, 9, obj.uvIndex);
                            output.q(serialDesc, 10, obj.uvIndexText);
                            output.f(serialDesc, 11, AccuweatherValue.Serializer.INSTANCE, obj.visibility);
                            output.w(serialDesc, 12, obj.cloudCover);
                            output.f(serialDesc, 13, AccuweatherValue.Serializer.INSTANCE, obj.ceiling);
                            output.f(serialDesc, 14, AccuweatherValue.Serializer.INSTANCE, obj.pressure);
                            output.f(serialDesc, 15, AccuweatherPrecipitationSummary.Serializer.INSTANCE, obj.precipitationSummary);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherCurrentConditions patch(@NotNull Decoder decoder, @NotNull AccuweatherCurrentConditions old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherCurrentConditions deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Sixteen locals, one per element; seen gathers bits with values from 1 up to
                    // 32768.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    long epochTime = 0L;
                    String weatherText = null;
                    int weatherIcon = 0;
                    AccuweatherValue temperature = null;
                    AccuweatherValue realFeelTemperature = null;
                    double relativeHumidity = 0.0D;
                    AccuweatherValue dewPoint = null;
                    AccuweatherWind wind = null;
                    AccuweatherWindGusts windGust = null;
                    int uvIndex = 0;
                    String uvIndexText = null;
                    AccuweatherValue visibility = null;
                    double cloudCover = 0.0D;
                    AccuweatherValue ceiling = null;
                    AccuweatherValue pressure = null;
                    AccuweatherPrecipitationSummary precipitationSummary = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // Primitive reads have no previous-value branch, so a repeated
                                // EpochTime overwrites the earlier value.
                                epochTime = input.u(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                weatherText = input.q(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case 2:
                                weatherIcon = input.t(this.getDescriptor(), 2);
                                seen |= 4;
                                if (!done) {
                                    continue;
                                }
                            case 3:
                                // Readings here decode through AccuweatherValue's serializer, so
                                // each holds an extra Metric level compared with the hourly type.
                                temperature = (AccuweatherValue) ((seen & 8) != 0 ? input.y(this.getDescriptor(), 3, AccuweatherValue.Serializer.INSTANCE, temperature) : input.f(this.getDescriptor(), 3, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 8;
                                if (!done) {
                                    continue;
                                }
                            case 4:
                                realFeelTemperature = (AccuweatherValue) ((seen & 16) != 0 ? input.y(this.getDescriptor(), 4, AccuweatherValue.Serializer.INSTANCE, realFeelTemperature) : input.f(this.getDescriptor(), 4, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 16;
                                if (!done) {
                                    continue;
                                }
                            case 5:
                                relativeHumidity = input.x(this.getDescriptor(), 5);
                                seen |= 32;
                                if (!done) {
                                    continue;
                                }
                            case 6:
                                dewPoint = (AccuweatherValue) ((seen & 64) != 0 ? input.y(this.getDescriptor(), 6, AccuweatherValue.Serializer.INSTANCE, dewPoint) : input.f(this.getDescriptor(), 6, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 64;
                                if (!done) {
                                    continue;
                                }
                            case 7:
                                // Wind decodes as AccuweatherWind, so its Speed is an
                                // AccuweatherValue.
                                wind = (AccuweatherWind) ((seen & 128) != 0 ? input.y(this.getDescriptor(), 7, AccuweatherWind.Serializer.INSTANCE, wind) : input.f(this.getDescriptor(), 7, AccuweatherWind.Serializer.INSTANCE));
                                seen |= 128;
                                if (!done) {
                                    continue;
                                }
                            case 8:
                                // WindGust decodes as AccuweatherWindGusts, bit 256, not as the
                                // daily gust type.
                                windGust = (AccuweatherWindGusts) ((seen & 256) != 0 ? input.y(this.getDescriptor(), 8, AccuweatherWindGusts.Serializer.INSTANCE, windGust) : input.f(this.getDescriptor(), 8, AccuweatherWindGusts.Serializer.INSTANCE));
                                seen |= 256;
                                if (!done) {
                                    continue;
                                }
                            case 9:
                                uvIndex = input.t(this.getDescriptor(), 9);
                                seen |= 512;
                                if (!done) {
                                    continue;
                                }
                            case 10:
                                uvIndexText = input.q(this.getDescriptor(), 10);
                                seen |= 1024;
                                if (!done) {
                                    continue;
                                }
                            case 11:
                                visibility = (AccuweatherValue) ((seen & 2048) != 0 ? input.y(this.getDescriptor(), 11, AccuweatherValue.Serializer.INSTANCE, visibility) : input.f(this.getDescriptor(), 11, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 2048;
                                if (!done) {
                                    continue;
                                }
                            case 12:
                                cloudCover = input.x(this.getDescriptor(), 12);
                                seen |= 4096;
                                if (!done) {
                                    continue;
                                }
                            case 13:
                                ceiling = (AccuweatherValue) ((seen & 8192) != 0 ? input.y(this.getDescriptor(), 13, AccuweatherValue.Serializer.INSTANCE, ceiling) : input.f(this.getDescriptor(), 13, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 8192;
                                if (!done) {
                                    continue;
                                }
                            case 14:
                                // Pressure uses bit 16384; it has no counterpart in the hourly
                                // forecast.
                                pressure = (AccuweatherValue) ((seen & 16384) != 0 ? input.y(this.getDescriptor(), 14, AccuweatherValue.Serializer.INSTANCE, pressure) : input.f(this.getDescriptor(), 14, AccuweatherValue.Serializer.INSTANCE));
                                seen |= 16384;
                                if (!done) {
                                    continue;
                                }
                            case 15:
                                // PrecipitationSummary uses bit 32768, the highest bit this model
                                // sets.
                                precipitationSummary = (AccuweatherPrecipitationSummary) ((seen & 32768) != 0 ? input.y(this.getDescriptor(), 15, AccuweatherPrecipitationSummary.Serializer.INSTANCE, precipitationSummary) : input.f(this.getDescriptor(), 15, AccuweatherPrecipitationSummary.Serializer.INSTANCE));
                                seen |= 32768;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: all sixteen keys give seen = 65535, which is 2^16 - 1,
                                // and every constructor check passes.
                                return new AccuweatherCurrentConditions(seen, epochTime, weatherText, weatherIcon, temperature, realFeelTemperature, relativeHumidity, dewPoint, wind, windGust, uvIndex, uvIndexText, visibility, cloudCover, ceiling, pressure, precipitationSummary);
                            default:
                                // Indices above 15, or negatives other than -1 and -2, end
                                // decoding here.
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass the sixteen keys in index order, matching the constructor's
                // exception texts.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherCurrentConditions", INSTANCE);
                serialDesc.f("EpochTime", false);
                serialDesc.f("WeatherText", false);
                serialDesc.f("WeatherIcon", false);
                serialDesc.f("Temperature", false);
                serialDesc.f("RealFeelTemperature", false);
                serialDesc.f("RelativeHumidity", false);
                serialDesc.f("DewPoint", false);
                serialDesc.f("Wind", false);
                serialDesc.f("WindGust", false);
                serialDesc.f("UVIndex", false);
                serialDesc.f("UVIndexText", false);
                serialDesc.f("Visibility", false);
                serialDesc.f("CloudCover", false);
                serialDesc.f("Ceiling", false);
                serialDesc.f("Pressure", false);
                serialDesc.f("PrecipitationSummary", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Result of the geoposition call: one required int under Key, the same type as the cityId
     * parameter of the other three calls.
     */
    final class LocationKey {
        public final int key;

        /**
         * Example: seen = 0 throws MissingFieldException("Key"); seen = 1 stores key.
         */
        public LocationKey(int seen, int key) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Key");
            } else {
                this.key = key;
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof LocationKey) {
                    LocationKey that = (LocationKey) other;
                    // key is read unqualified on this side and through that on the other; both are
                    // plain int comparisons.
                    if (key == that.key) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // The int itself serves as the hash, so Key 5 hashes to 5.
            return key;
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Example output: LocationKey(Key=5).
            builder.append("LocationKey(Key=");
            builder.append(this.key);
            builder.append(")");
            return builder.toString();
        }

        public static final class $serializer implements GeneratedSerializer<LocationKey> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // One entry, IntSerializer at index 0.
                return new KSerializer[]{IntSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull LocationKey obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Written through output.e, the int call, at index 0.
                            output.e(serialDesc, 0, obj.key);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public LocationKey patch(@NotNull Decoder decoder, @NotNull LocationKey old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public LocationKey deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Single int element, so there is no previous-value branch.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    int key = 0;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                // A repeated Key overwrites the earlier int.
                                key = input.t(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: a Key element then -1 give seen = 1 and a built object.
                                return new LocationKey(seen, key);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The single f call passes Key for index 0.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.LocationKey", INSTANCE);
                serialDesc.f("Key", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Location record with an int Key, a LocalizedName, and AdministrativeArea and Country as
     * AccuweatherRegion objects, all four required at bits 0 to 3.
     */
    final class AccuweatherAutocompleteLocation {
        public final int key;
        @NotNull
        public final String localizedName;
        @NotNull
        public final AccuweatherRegion administrativeArea;
        @NotNull
        public final AccuweatherRegion country;

        /**
         * Example: seen = 3 stores key and localizedName, then throws
         * MissingFieldException("AdministrativeArea"); seen = 15 sets every field.
         */
        public AccuweatherAutocompleteLocation(int seen, int key, @Nullable String localizedName, @Nullable AccuweatherRegion administrativeArea, @Nullable AccuweatherRegion country) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Key");
            } else {
                this.key = key;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("LocalizedName");
                } else {
                    this.localizedName = localizedName;
                    if ((seen & 4) == 0) {
                        throw new MissingFieldException("AdministrativeArea");
                    } else {
                        this.administrativeArea = administrativeArea;
                        if ((seen & 8) == 0) {
                            throw new MissingFieldException("Country");
                        } else {
                            this.country = country;
                        }
                    }
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherAutocompleteLocation) {
                    AccuweatherAutocompleteLocation that = (AccuweatherAutocompleteLocation) other;
                    // key is compared with ==, the other three through Intrinsics.a in field
                    // order.
                    if (this.key == that.key && Intrinsics.a(this.localizedName, that.localizedName) && Intrinsics.a(this.administrativeArea, that.administrativeArea) && Intrinsics.a(this.country, that.country)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Starts from key * 31 with no fold, since the key is already an int. Example: key = 2
            // and every reference null give 62, then 1922, then 59582, and 59582 + 0 is returned.
            int result = this.key * 31;
            result = (result + (this.localizedName != null ? this.localizedName.hashCode() : 0)) * 31;
            result = (result + (this.administrativeArea != null ? this.administrativeArea.hashCode() : 0)) * 31;
            return result + (this.country != null ? this.country.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Prints the four elements under their JSON keys, with both regions expanded through
            // AccuweatherRegion's toString.
            builder.append("AccuweatherAutocompleteLocation(Key=");
            builder.append(this.key);
            builder.append(", LocalizedName=");
            builder.append(this.localizedName);
            builder.append(", AdministrativeArea=");
            builder.append(this.administrativeArea);
            builder.append(", Country=");
            builder.append(this.country);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherAutocompleteLocation> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // IntSerializer at 0, StringSerializer at 1, and the region serializer at both 2
                // and 3.
                return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, AccuweatherRegion.Serializer.INSTANCE, AccuweatherRegion.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherAutocompleteLocation obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The int goes through output.e, the string through output.q, the two
                            // regions through output.f.
                            output.e(serialDesc, 0, obj.key);
                            output.q(serialDesc, 1, obj.localizedName);
                            output.f(serialDesc, 2, AccuweatherRegion.Serializer.INSTANCE, obj.administrativeArea);
                            output.f(serialDesc, 3, AccuweatherRegion.Serializer.INSTANCE, obj.country);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherAutocompleteLocation patch(@NotNull Decoder decoder, @NotNull AccuweatherAutocompleteLocation old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherAutocompleteLocation deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // key and localizedName are direct reads; only the two region elements test
                    // their bit.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    int key = 0;
                    String localizedName = null;
                    AccuweatherRegion administrativeArea = null;
                    AccuweatherRegion country = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                key = input.t(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                localizedName = input.q(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case 2:
                                // AdministrativeArea and Country share the region serializer but
                                // keep separate bits, 4 and 8.
                                administrativeArea = (AccuweatherRegion) ((seen & 4) != 0 ? input.y(this.getDescriptor(), 2, AccuweatherRegion.Serializer.INSTANCE, administrativeArea) : input.f(this.getDescriptor(), 2, AccuweatherRegion.Serializer.INSTANCE));
                                seen |= 4;
                                if (!done) {
                                    continue;
                                }
                            case 3:
                                country = (AccuweatherRegion) ((seen & 8) != 0 ? input.y(this.getDescriptor(), 3, AccuweatherRegion.Serializer.INSTANCE, country) : input.f(this.getDescriptor(), 3, AccuweatherRegion.Serializer.INSTANCE));
                                seen |= 8;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: all four keys give seen = 15 and a built object.
                                return new AccuweatherAutocompleteLocation(seen, key, localizedName, administrativeArea, country);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Key, LocalizedName, AdministrativeArea and Country for indices
                // 0 to 3.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherAutocompleteLocation", INSTANCE);
                serialDesc.f("Key", false);
                serialDesc.f("LocalizedName", false);
                serialDesc.f("AdministrativeArea", false);
                serialDesc.f("Country", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Two required strings keyed ID and LocalizedName; the key is the uppercase ID in the
     * constructor message and in the descriptor alike.
     */
    final class AccuweatherRegion {
        @NotNull
        public final String id;
        @NotNull
        public final String localizedName;

        /**
         * Example: seen = 2 throws MissingFieldException("ID"); seen = 3 stores both strings.
         */
        public AccuweatherRegion(int seen, @Nullable String id, @Nullable String localizedName) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("ID");
            } else {
                this.id = id;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("LocalizedName");
                } else {
                    this.localizedName = localizedName;
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherRegion) {
                    AccuweatherRegion that = (AccuweatherRegion) other;
                    // Both fields are strings compared through Intrinsics.a, id first.
                    if (Intrinsics.a(this.id, that.id) && Intrinsics.a(this.localizedName, that.localizedName)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Combines as hash(id) * 31 + hash(localizedName), a null counting as 0.
            int result = (this.id != null ? this.id.hashCode() : 0) * 31;
            return result + (this.localizedName != null ? this.localizedName.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherRegion(ID=");
            builder.append(this.id);
            builder.append(", LocalizedName=");
            builder.append(this.localizedName);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherRegion> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // StringSerializer at both indices.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherRegion obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Both strings go through output.q, id at 0 and localizedName at 1.
                            output.q(serialDesc, 0, obj.id);
                            output.q(serialDesc, 1, obj.localizedName);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherRegion patch(@NotNull Decoder decoder, @NotNull AccuweatherRegion old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherRegion deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Two string elements with no previous-value branch; a repeated key
                    // overwrites.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    String id = null;
                    String localizedName = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                id = input.q(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                localizedName = input.q(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: both keys present give seen = 3 and a built object.
                                return new AccuweatherRegion(seen, id, localizedName);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass ID and LocalizedName for indices 0 and 1.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherRegion", INSTANCE);
                serialDesc.f("ID", false);
                serialDesc.f("LocalizedName", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Location record: an int Key, a LocalizedName, Region and Country as AccuweatherRegion, and
     * an AccuweatherGeoPosition, all five required at bits 0 to 4.
     */
    final class AccuweatherLocation {
        public final int key;
        @NotNull
        public final String localizedName;
        @NotNull
        public final AccuweatherRegion region;
        @NotNull
        public final AccuweatherRegion country;
        @NotNull
        public final AccuweatherGeoPosition geoPosition;

        /**
         * Example: seen = 15 passes four tests and throws MissingFieldException("GeoPosition");
         * seen = 31 sets all five fields.
         */
        public AccuweatherLocation(int seen, int key, @Nullable String localizedName, @Nullable AccuweatherRegion region, @Nullable AccuweatherRegion country, @Nullable AccuweatherGeoPosition geoPosition) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Key");
            } else {
                this.key = key;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("LocalizedName");
                } else {
                    this.localizedName = localizedName;
                    if ((seen & 4) == 0) {
                        throw new MissingFieldException("Region");
                    } else {
                        this.region = region;
                        if ((seen & 8) == 0) {
                            throw new MissingFieldException("Country");
                        } else {
                            this.country = country;
                            if ((seen & 16) == 0) {
                                throw new MissingFieldException("GeoPosition");
                            } else {
                                this.geoPosition = geoPosition;
                            }
                        }
                    }
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherLocation) {
                    AccuweatherLocation that = (AccuweatherLocation) other;
                    // key is compared with ==, the other four fields through Intrinsics.a in
                    // declaration order.
                    if (this.key == that.key && Intrinsics.a(this.localizedName, that.localizedName) && Intrinsics.a(this.region, that.region) && Intrinsics.a(this.country, that.country) && Intrinsics.a(this.geoPosition, that.geoPosition)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Same scheme as the other location record, with geoPosition added as the last term.
            int result = this.key * 31;
            result = (result + (this.localizedName != null ? this.localizedName.hashCode() : 0)) * 31;
            result = (result + (this.region != null ? this.region.hashCode() : 0)) * 31;
            result = (result + (this.country != null ? this.country.hashCode() : 0)) * 31;
            return result + (this.geoPosition != null ? this.geoPosition.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherLocation(Key=");
            builder.append(this.key);
            builder.append(", LocalizedName=");
            builder.append(this.localizedName);
            builder.append(", Region=");
            builder.append(this.region);
            builder.append(", Country=");
            builder.append(this.country);
            builder.append(", GeoPosition=");
            builder.append(this.geoPosition);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherLocation> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // IntSerializer at 0, StringSerializer at 1, the region serializer at 2 and 3, the
                // geoposition serializer at 4.
                return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, AccuweatherRegion.Serializer.INSTANCE, AccuweatherRegion.Serializer.INSTANCE, AccuweatherGeoPosition.Serializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherLocation obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // The int goes through output.e, the string through output.q, the
                            // three objects through output.f.
                            output.e(serialDesc, 0, obj.key);
                            output.q(serialDesc, 1, obj.localizedName);
                            output.f(serialDesc, 2, AccuweatherRegion.Serializer.INSTANCE, obj.region);
                            output.f(serialDesc, 3, AccuweatherRegion.Serializer.INSTANCE, obj.country);
                            output.f(serialDesc, 4, AccuweatherGeoPosition.Serializer.INSTANCE, obj.geoPosition);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherLocation patch(@NotNull Decoder decoder, @NotNull AccuweatherLocation old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherLocation deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // key and localizedName are direct reads; region, country and geoPosition test
                    // bits 4, 8 and 16 before choosing input.y or input.f.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    int key = 0;
                    String localizedName = null;
                    AccuweatherRegion region = null;
                    AccuweatherRegion country = null;
                    AccuweatherGeoPosition geoPosition = null;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                key = input.t(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                localizedName = input.q(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case 2:
                                region = (AccuweatherRegion) ((seen & 4) != 0 ? input.y(this.getDescriptor(), 2, AccuweatherRegion.Serializer.INSTANCE, region) : input.f(this.getDescriptor(), 2, AccuweatherRegion.Serializer.INSTANCE));
                                seen |= 4;
                                if (!done) {
                                    continue;
                                }
                            case 3:
                                country = (AccuweatherRegion) ((seen & 8) != 0 ? input.y(this.getDescriptor(), 3, AccuweatherRegion.Serializer.INSTANCE, country) : input.f(this.getDescriptor(), 3, AccuweatherRegion.Serializer.INSTANCE));
                                seen |= 8;
                                if (!done) {
                                    continue;
                                }
                            case 4:
                                // GeoPosition uses bit 16, the highest bit this model sets.
                                geoPosition = (AccuweatherGeoPosition) ((seen & 16) != 0 ? input.y(this.getDescriptor(), 4, AccuweatherGeoPosition.Serializer.INSTANCE, geoPosition) : input.f(this.getDescriptor(), 4, AccuweatherGeoPosition.Serializer.INSTANCE));
                                seen |= 16;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: all five keys give seen = 31 and a built object.
                                return new AccuweatherLocation(seen, key, localizedName, region, country, geoPosition);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Key, LocalizedName, Region, Country and GeoPosition for indices
                // 0 to 4.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherLocation", INSTANCE);
                serialDesc.f("Key", false);
                serialDesc.f("LocalizedName", false);
                serialDesc.f("Region", false);
                serialDesc.f("Country", false);
                serialDesc.f("GeoPosition", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Two required doubles keyed Latitude and Longitude; no range check is applied to either.
     */
    final class AccuweatherGeoPosition {
        public final double latitude;
        public final double longitude;

        /**
         * Example: seen = 1 stores latitude and then throws MissingFieldException("Longitude");
         * seen = 3 stores both.
         */
        public AccuweatherGeoPosition(int seen, double latitude, double longitude) {
            if ((seen & 1) == 0) {
                throw new MissingFieldException("Latitude");
            } else {
                this.latitude = latitude;
                if ((seen & 2) == 0) {
                    throw new MissingFieldException("Longitude");
                } else {
                    this.longitude = longitude;
                }
            }
        }

        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof AccuweatherGeoPosition) {
                    AccuweatherGeoPosition that = (AccuweatherGeoPosition) other;
                    // Both doubles use Double.compare(...) == 0, keeping equals consistent with
                    // the bit-based hashCode.
                    if (Double.compare(this.latitude, that.latitude) == 0 && Double.compare(this.longitude, that.longitude) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example: latitude 1.0 and longitude 0.0 give 1072693248 * 31 + 0, which wraps to
            // -1106247680.
            long latitudeBits = Double.doubleToLongBits(this.latitude);
            long longitudeBits = Double.doubleToLongBits(this.longitude);
            return (int) (latitudeBits ^ latitudeBits >>> 32) * 31 + (int) (longitudeBits ^ longitudeBits >>> 32);
        }

        @NotNull
        public String toString() {
            // Example output: AccuweatherGeoPosition(Latitude=1.0, Longitude=0.0).
            StringBuilder builder = new StringBuilder();
            builder.append("AccuweatherGeoPosition(Latitude=");
            builder.append(this.latitude);
            builder.append(", Longitude=");
            builder.append(this.longitude);
            builder.append(")");
            return builder.toString();
        }

        public static final class Serializer implements GeneratedSerializer<AccuweatherGeoPosition> {
            @NotNull
            @Override
            public KSerializer<?>[] childSerializers() {
                // DoubleSerializer at both indices.
                return new KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AccuweatherGeoPosition obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    c output = new c(encoder.beginStructure(this.getDescriptor()));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else {
                        SerialDescriptor serialDesc = this.getDescriptor();
                        if (serialDesc == null) {
                            Intrinsics.f("serialDesc");
                            throw null;
                        } else {
                            // Both doubles go through output.w, latitude at 0 and longitude at 1.
                            output.w(serialDesc, 0, obj.latitude);
                            output.w(serialDesc, 1, obj.longitude);
                            output.b(serialDesc);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public AccuweatherGeoPosition patch(@NotNull Decoder decoder, @NotNull AccuweatherGeoPosition old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                }
                if (old != null) {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
                Intrinsics.f("old");
                throw null;
            }

            @NotNull
            @Override
            public AccuweatherGeoPosition deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    // Two double elements read through input.x; a repeated key overwrites.
                    b input = new b(decoder.beginStructure(this.getDescriptor()));
                    boolean done = false;
                    int seen = 0;
                    double latitude = 0.0D;
                    double longitude = 0.0D;

                    while (true) {
                        int index = input.h(this.getDescriptor());
                        switch (index) {
                            case -2:
                                // read all elements in order
                                done = true;
                            case 0:
                                latitude = input.x(this.getDescriptor(), 0);
                                seen |= 1;
                                if (!done) {
                                    continue;
                                }
                            case 1:
                                longitude = input.x(this.getDescriptor(), 1);
                                seen |= 2;
                                if (!done) {
                                    continue;
                                }
                            case -1:
                                input.b(this.getDescriptor());
                                // Example: both keys present give seen = 3 and a built object.
                                return new AccuweatherGeoPosition(seen, latitude, longitude);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @NotNull
            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            public static final Serializer INSTANCE = new Serializer();
            public static final SerialDescriptor descriptor;

            static {
                // The f calls pass Latitude and Longitude for indices 0 and 1.
                o0 serialDesc = new o0("ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherGeoPosition", INSTANCE);
                serialDesc.f("Latitude", false);
                serialDesc.f("Longitude", false);
                descriptor = serialDesc;
            }
        }
    }

    /**
     * Builds a complete service stack on each create call; nothing is cached, so every call yields
     * a new OkHttpClient, a new Retrofit and a new proxy.
     */
    final class ConnectorFactory {
        @NotNull
        public final AccuweatherConnector create() {
            // Content type handed to the converter factory below; MediaType.get throws
            // IllegalArgumentException for a malformed string, so this constant has to stay well
            // formed.
            MediaType parseType = MediaType.get("application/json");
            // The interceptor and both timeouts go on this builder before new
            // OkHttpClient(clientBuilder) runs, since the client takes its settings from the
            // builder at that point.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            // At BODY level the logging interceptor logs request and response lines, headers and
            // bodies for every call made through this client.
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
            // Added with addInterceptor, so it runs as an application interceptor, once per call.
            clientBuilder.addInterceptor(loggingInterceptor);
            // Both limits are 20 with TimeUnit.SECONDS, so each is 20 seconds.
            clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            Retrofit.Builder builder = new Retrofit.Builder();
            // The host comes from the torritor.server system property, falling back to the
            // built-in default, and a slash is appended because Retrofit rejects a base URL whose
            // path does not end in one; the relative endpoint paths then resolve beneath it.
            builder.baseUrl(System.getProperty("torritor.server", "https://api.accuweather.com") + "/");
            // Hands Retrofit the client configured above, carrying the logging interceptor and
            // timeouts.
            builder.client(new OkHttpClient(clientBuilder));
            // The JSON settings are passed positionally to JsonConfiguration, together with a
            // four-space indent string, the discriminator name type and UpdateMode.OVERWRITE;
            // EmptyModule.INSTANCE adds no extra serializers.
            kotlinx.serialization.json.Json json = new kotlinx.serialization.json.Json(new kotlinx.serialization.json.JsonConfiguration(true, true, true, true, false, false, false, "    ", false, "type", kotlinx.serialization.UpdateMode.OVERWRITE), kotlinx.serialization.modules.EmptyModule.INSTANCE);
            Intrinsics.b(parseType, "contentType");
            // Creates the converter factory that decodes response bodies with the Json instance
            // above and labels request bodies with the application/json type.
            Converter.Factory factory = KotlinSerializationConverterFactory.create(json, parseType);
            // The converter factory goes straight into the builder's converter factories, ahead of
            // the builder.build() call below that builds the service.
            List<Converter.Factory> adapters = builder.converterFactories();
            // Throws NullPointerException with the message factory == null if the factory is
            // absent, before the list is changed.
            java.util.Objects.requireNonNull(factory, "factory == null");
            adapters.add(factory);
            // Retrofit's create returns a dynamic proxy implementing the interface; each call on
            // it then becomes an HTTP request through the client and converter set up above.
            Object service = builder.build().create(AccuweatherConnector.class);
            Intrinsics.b(service, "Retrofit.Builder()\n     \u2026erConnector::class.java )");
            // The cast cannot fail, since create was called with AccuweatherConnector.class.
            return (AccuweatherConnector) service;
        }

        /**
         * Shared instance; the class holds no state, so one instance can serve every caller.
         */
        public static final ConnectorFactory instance = new ConnectorFactory();
    }

    /**
     * Interface fields are implicitly public, static and final, so AccuweatherConnector.factory is
     * another name for ConnectorFactory.instance; it holds the factory, and callers still call
     * create() to get a connector.
     */
    AccuweatherConnector.ConnectorFactory factory = ConnectorFactory.instance;
}
