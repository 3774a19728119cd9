/*
 * Fetches a forecast for a latitude and longitude over HTTP and decodes the JSON reply into
 * immutable value classes. ServiceFactory.createConnector builds an OkHttp client and a Retrofit
 * proxy for the interface. The reply body of getForecast goes to Forecast.$serializer, which hands
 * its three parts to the Item, HourlyItem and DailyItem serializers; DailyItem's list elements go
 * through Daily's serializer. Each serializer keeps one static descriptor, and a property's index
 * must agree across the descriptor's name order, the deserialize switch, the serialize writes,
 * childSerializers and the constructor's bit checks. Every property except precipType must be
 * present, or construction throws MissingFieldException.
 */
package ua.com.zenrilor.torritor;

import j.b.CompositeDecoder;
import j.b.CompositeEncoder;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import j.b.t.o0;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import r.q.c.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * Retrofit turns this interface into a proxy at runtime, and getForecast is its only request
 * method. The nested classes describe the JSON the reply is decoded into. Classes nested in an
 * interface are implicitly public and static, so Forecast and the others can be built and used
 * without a connector instance.
 */
public interface DarkSkyConnector {
    /**
     * The path is resolved against the base address from createConnector, which ends in
     * /forecast/. With key K, latitude 50.45 and longitude 30.52 the request goes to that base
     * plus K/50.45,30.52, with lang, exclude and units added as query parameters. The comma is
     * literal template text, so both coordinates share one path segment. The trailing Continuation
     * makes this a Kotlin suspending call: it resumes with the decoded Forecast, or ends with the
     * exception from networking, the HTTP status or decoding. The Object return type follows the
     * coroutine calling convention.
     */
    @GET("{key}/{latitude},{longitude}")
    @Nullable
    Object getForecast(
            @Path("key") @NotNull String apiKey,
            @Path("latitude") double latitude,
            @Path("longitude") double longitude,
            @Query("lang") @NotNull String lang,
            @Query("exclude") @NotNull String exclude,
            @Query("units") @NotNull String units,
            @NotNull Continuation<? super DarkSkyConnector.Forecast> continuation
    );

    /**
     * Interface fields are implicitly static and final, so FACTORY and ServiceFactory.INSTANCE
     * refer to the same single object.
     */
    public static final ServiceFactory FACTORY = ServiceFactory.INSTANCE;

    /**
     * ServiceFactory holds no state of its own. Each createConnector call builds a new OkHttp
     * client and a new Retrofit instance, so connectors from separate calls share no connection
     * pool and no interceptor. Callers that want shared connections should keep one connector
     * rather than call the factory again.
     */
    public final class ServiceFactory {
        public static final ServiceFactory INSTANCE = new ServiceFactory();

        /**
         * The steps run in a fixed order: client settings, then the base address, then the client,
         * then the JSON converter, and last the proxy. The converter must be in the builder's list
         * before build() runs. Retrofit looks for a converter that can produce Forecast when the
         * proxy prepares the getForecast call, and without one that call fails instead of
         * returning data.
         */
        @NotNull
        public final DarkSkyConnector createConnector() {
            // This media type goes to the converter factory, which uses it as the content type of
            // request bodies it writes. getForecast sends no body, so the value only matters if a
            // method with a request body is added later.
            MediaType mediaType = MediaType.get("application/json");
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // At BODY level the interceptor logs request and response lines, headers and complete
            // bodies. Each forecast reply is therefore read in full and written to the log.
            // Choosing a lower level cuts log output.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(loggingInterceptor);
            // The connect timeout and the read timeout are both 20 seconds. A server that takes
            // longer makes the suspended getForecast call end with an exception instead of a
            // Forecast.
            clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The server address comes from the torritor.server system property, or from the
            // built-in address when the property is unset. /forecast/ is appended in both cases.
            // Retrofit requires a base address ending in a slash, and this suffix supplies it. A
            // property value that already ends in /forecast would therefore produce that segment
            // twice.
            retrofitBuilder.baseUrl(System.getProperty("torritor.server", "https://api.darksky.net") + "/forecast/");
            // This client carries the logging interceptor and both timeouts into every request the
            // returned connector sends.
            retrofitBuilder.client(new OkHttpClient(clientBuilder));
            // The JSON configuration takes its arguments by position, so each boolean's meaning
            // depends on its place; moving one changes a different setting. The empty module
            // registers no contextual or polymorphic serializers, so decoding depends on the
            // serializers nested in this interface.
            Json converter = new Json(
                    new JsonConfiguration(true, true, true, true, false, false, false, "    ", false, "type", kotlinx.serialization.UpdateMode.OVERWRITE), kotlinx.serialization.modules.EmptyModule.INSTANCE);
            Intrinsics.b(mediaType, "contentType");
            // The factory pairs the Json instance with the media type. Retrofit asks it for the
            // converter that turns a getForecast response body into a Forecast.
            Converter.Factory factory = KotlinSerializationConverterFactory.create(converter, mediaType);
            List<Converter.Factory> factories = retrofitBuilder.converterFactories();
            // requireNonNull throws a NullPointerException with the message factory == null before
            // a null factory could reach the converter list.
            java.util.Objects.requireNonNull(factory, "factory == null");
            factories.add(factory);
            // create returns a dynamic proxy that implements the interface. Each getForecast call
            // on it builds and sends one HTTP request.
            Object service = retrofitBuilder.build().create(DarkSkyConnector.class);
            Intrinsics.b(service, "Retrofit.Builder()\n     …kyConnector::class.java )");
            return (DarkSkyConnector) service;
        }
    }

    /**
     * Item holds one set of readings. It is used as Forecast.currently and as each element of
     * HourlyItem.data. The fields are final, and the serializer builds Items only through the
     * bit-mask constructor, which rejects a reply that lacks a required property.
     */
    public final class Item {
        public final long time;
        @NotNull
        public final String summary;
        @NotNull
        public final String icon;
        public final double precipIntensity;
        /**
         * precipType holds "" when the reply had no precipType, because the constructor puts in ""
         * for an absent value. serialize treats "" as a value it may leave out, so reading and
         * writing agree.
         */
        @NotNull
        public final String precipType;
        public final double precipProbability;
        public final double temperature;
        public final double apparentTemperature;
        public final double dewPoint;
        public final double humidity;
        public final double pressure;
        public final double windSpeed;
        public final double windGust;
        public final double windBearing;
        public final double cloudCover;
        /**
         * uvIndex is the only int property. It is read and written with calls different from the
         * double ones, and hashCode adds it directly instead of folding 64 bits.
         */
        public final int uvIndex;
        public final double visibility;
        public final double ozone;

        // seen: bit mask of the properties read by the decoder; only precipType is optional
        public Item(int seen, long time, @Nullable String summary, @Nullable String icon, double precipIntensity, @Nullable String precipType,
                                   double precipProbability, double temperature, double apparentTemperature, double dewPoint,
                                   double humidity, double pressure, double windSpeed, double windGust, double windBearing,
                                   double cloudCover, int uvIndex, double visibility, double ozone) {
            // Each bit of seen corresponds to a serializer index: the bit value is 2 to the power
            // i for index i, from time at 1 up to ozone at 131072. The checks run in index order,
            // so when several properties are missing the exception names the lowest one. A reply
            // lacking both summary (2) and ozone (131072) reports summary.
            if (1 != (seen & 1)) {
                throw new MissingFieldException("time");
            } else {
                this.time = time;
                if (2 != (seen & 2)) {
                    throw new MissingFieldException("summary");
                } else {
                    this.summary = summary;
                    if (4 != (seen & 4)) {
                        throw new MissingFieldException("icon");
                    } else {
                        this.icon = icon;
                        if (8 != (seen & 8)) {
                            throw new MissingFieldException("precipIntensity");
                        } else {
                            this.precipIntensity = precipIntensity;
                            // precipType, at bit 16, is the one gap the constructor accepts, and a
                            // reply without it yields "" instead of an exception. A full reply has
                            // seen 262143; without precipType it is 262143 − 16 = 262127, which
                            // passes every other check.
                            if (16 != (seen & 16)) {
                                this.precipType = "";
                            } else {
                                this.precipType = precipType;
                            }

                            if (32 != (seen & 32)) {
                                throw new MissingFieldException("precipProbability");
                            } else {
                                this.precipProbability = precipProbability;
                                if (64 != (seen & 64)) {
                                    throw new MissingFieldException("temperature");
                                } else {
                                    this.temperature = temperature;
                                    if (128 != (seen & 128)) {
                                        throw new MissingFieldException("apparentTemperature");
                                    } else {
                                        this.apparentTemperature = apparentTemperature;
                                        if (256 != (seen & 256)) {
                                            throw new MissingFieldException("dewPoint");
                                        } else {
                                            this.dewPoint = dewPoint;
                                            if (512 != (seen & 512)) {
                                                throw new MissingFieldException("humidity");
                                            } else {
                                                this.humidity = humidity;
                                                if (1024 != (seen & 1024)) {
                                                    throw new MissingFieldException("pressure");
                                                } else {
                                                    this.pressure = pressure;
                                                    if (2048 != (seen & 2048)) {
                                                        throw new MissingFieldException("windSpeed");
                                                    } else {
                                                        this.windSpeed = windSpeed;
                                                        if (4096 != (seen & 4096)) {
                                                            throw new MissingFieldException("windGust");
                                                        } else {
                                                            this.windGust = windGust;
                                                            if (8192 != (seen & 8192)) {
                                                                throw new MissingFieldException("windBearing");
                                                            } else {
                                                                this.windBearing = windBearing;
                                                                if (16384 != (seen & 16384)) {
                                                                    throw new MissingFieldException("cloudCover");
                                                                } else {
                                                                    this.cloudCover = cloudCover;
                                                                    if (32768 != (seen & 32768)) {
                                                                        throw new MissingFieldException("uvIndex");
                                                                    } else {
                                                                        this.uvIndex = uvIndex;
                                                                        if (65536 != (seen & 65536)) {
                                                                            throw new MissingFieldException("visibility");
                                                                        } else {
                                                                            this.visibility = visibility;
                                                                            // ozone is index 17, so bit 131072 is the highest
                                                                            // bit this constructor tests. Any higher bits in
                                                                            // seen are never examined.
                                                                            if (131072 != (seen & 131072)) {
                                                                                throw new MissingFieldException("ozone");
                                                                            } else {
                                                                                this.ozone = ozone;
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

        /**
         * equals compares all eighteen properties. Doubles go through Double.compare rather than
         * ==, so two NaN readings count as equal and 0.0 differs from -0.0. hashCode uses
         * doubleToLongBits, which draws the same lines, so equal Items get equal hash codes.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            // Identity returns true at once. A null other or one of another type fails the
            // instanceof test and falls through to false.
            if (this != other) {
                if (other instanceof Item) {
                    Item that = (Item) other;
                    if (this.time == that.time && Intrinsics.a(this.summary, that.summary) && Intrinsics.a(this.icon, that.icon) && Double.compare(this.precipIntensity, that.precipIntensity) == 0 && Intrinsics.a(this.precipType, that.precipType) && Double.compare(this.precipProbability, that.precipProbability) == 0 && Double.compare(this.temperature, that.temperature) == 0 && Double.compare(this.apparentTemperature, that.apparentTemperature) == 0 && Double.compare(this.dewPoint, that.dewPoint) == 0 && Double.compare(this.humidity, that.humidity) == 0 && Double.compare(this.pressure, that.pressure) == 0 && Double.compare(this.windSpeed, that.windSpeed) == 0 && Double.compare(this.windGust, that.windGust) == 0 && Double.compare(this.windBearing, that.windBearing) == 0 && Double.compare(this.cloudCover, that.cloudCover) == 0 && this.uvIndex == that.uvIndex && Double.compare(this.visibility, that.visibility) == 0 && Double.compare(this.ozone, that.ozone) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * hashCode folds the properties in declaration order with the usual scheme of multiplying
         * by 31 and adding the next part. A long or a double's bit pattern becomes an int part by
         * XOR-ing its high 32 bits into its low 32 bits and then truncating.
         */
        @Override
        public int hashCode() {
            long timeValue = this.time;
            // For example, time 1 gives (int)(1 ^ 0) = 1, so the running result is 31 before
            // summary is added. int overflow wraps silently, which does no harm to a hash value.
            int result = (int) (timeValue ^ timeValue >>> 32) * 31;
            String text = this.summary;
            // A null string adds 0 rather than calling hashCode on null, so hashing does not throw
            // even if the constructor was given a null string.
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            String iconText = this.icon;
            result = (result + (iconText != null ? iconText.hashCode() : 0)) * 31;
            long bits = Double.doubleToLongBits(this.precipIntensity);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            text = this.precipType;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            bits = Double.doubleToLongBits(this.precipProbability);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.temperature);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.apparentTemperature);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.dewPoint);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.humidity);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.pressure);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.windSpeed);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.windGust);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.windBearing);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.cloudCover);
            // uvIndex is an int, so it is added as it is between multiplications instead of being
            // folded like the doubles. The steps split over the next lines keep the same
            // multiply-then-add sequence.
            result = (result + (int) (bits ^ bits >>> 32)) * 31 + this.uvIndex;
            result *= 31;
            bits = Double.doubleToLongBits(this.visibility);
            result += (int) (bits ^ bits >>> 32);
            result *= 31;
            bits = Double.doubleToLongBits(this.ozone);
            return result + (int) (bits ^ bits >>> 32);
        }

        @Override
        @NotNull
        public String toString() {
            // Lists every property as name=value in declaration order. Forecast.toString, and the
            // list inside HourlyItem, embed this text, so printing a Forecast prints every Item in
            // full.
            return "Item(time=" + this.time + ", summary=" + this.summary + ", icon=" + this.icon + ", precipIntensity=" + this.precipIntensity + ", precipType=" + this.precipType + ", precipProbability=" + this.precipProbability + ", temperature=" + this.temperature + ", apparentTemperature=" + this.apparentTemperature + ", dewPoint=" + this.dewPoint + ", humidity=" + this.humidity + ", pressure=" + this.pressure + ", windSpeed=" + this.windSpeed + ", windGust=" + this.windGust + ", windBearing=" + this.windBearing + ", cloudCover=" + this.cloudCover + ", uvIndex=" + this.uvIndex + ", visibility=" + this.visibility + ", ozone=" + this.ozone + ")";
        }

        /**
         * This serializer reads and writes an Item as a structure of eighteen indexed properties.
         * The HourlyItem and Forecast serializers reach it through INSTANCE. The static block
         * fills $$serialDesc once, and every call then shares it.
         */
        public static final class $serializer implements GeneratedSerializer<Item> {
            /**
             * Java runs static initializers in textual order. INSTANCE is declared above the
             * static block, so it already exists when the block passes it to the descriptor.
             * Moving this declaration below the block would pass null.
             */
            public static final $serializer INSTANCE = new $serializer();
            /**
             * $$serialDesc is final and assigned only in the static block below. deserialize,
             * serialize and getDescriptor all read it.
             */
            public static final SerialDescriptor $$serialDesc;

            /**
             * deserialize builds an Item by looping over index values. An index from 0 to 17
             * stores one property in a local and sets bit 2^i in bitMask. -1 calls the
             * constructor. Any other value throws UnknownFieldException. The locals start at zero
             * or null, so a missing property shows only as an absent bit, which the constructor
             * turns into MissingFieldException.
             */
            @Override
            @NotNull
            public Item deserialize(@NotNull Decoder decoder) {
                // A null decoder is stopped here. Even if the preceding call returns, throw null
                // raises a NullPointerException, so execution never reaches the reading code.
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    SerialDescriptor desc = $$serialDesc;
                    CompositeDecoder input = new CompositeDecoder(decoder.beginStructure(desc));
                    // The -2 case sets readAll. From then on the switch runs through every case in
                    // index order instead of breaking after one, so all properties are read in a
                    // single pass and control ends in the -1 case, which builds the Item.
                    boolean readAll = false;
                    long time = 0L;
                    double precipIntensity = 0d;
                    double precipProbability = 0d;
                    double temperature = 0d;
                    double apparentTemperature = 0d;
                    double dewPoint = 0d;
                    double humidity = 0d;
                    double pressure = 0d;
                    double windSpeed = 0d;
                    double windGust = 0d;
                    double windBearing = 0d;
                    double cloudCover = 0d;
                    double visibility = 0d;
                    double ozone = 0d;
                    // bitMask records which properties were actually read. It goes to the
                    // constructor, where the required-property checks live.
                    int bitMask = 0;
                    int uvIndex = 0;
                    String summary = null;
                    String icon = null;
                    String precipType = null;

                    // Each pass handles one index unless readAll is set. A repeated index
                    // overwrites the earlier local while its bit stays set, so the last value
                    // wins. For a reply with only time and summary, index 0 sets bit 1, index 1
                    // sets bit 2, and -1 builds with bitMask 3, which fails in the constructor at
                    // icon.
                    while (true) {
                        final int index = input.h(desc);
                        switch (index) {
                            // -2 has no break, so control continues into case 0 and then, with
                            // readAll set, through every later case down to -1.
                            case -2:
                                readAll = true;
                            case 0:
                                time = input.u(desc, 0);
                                bitMask |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                summary = input.q(desc, 1);
                                bitMask |= 2;
                                if (!readAll) {
                                    break;
                                }
                            case 2:
                                icon = input.q(desc, 2);
                                bitMask |= 4;
                                if (!readAll) {
                                    break;
                                }
                            case 3:
                                precipIntensity = input.x(desc, 3);
                                bitMask |= 8;
                                if (!readAll) {
                                    break;
                                }
                            // precipType is read like the other strings. If index 4 never comes,
                            // bit 16 stays clear and the constructor stores "".
                            case 4:
                                precipType = input.q(desc, 4);
                                bitMask |= 16;
                                if (!readAll) {
                                    break;
                                }
                            case 5:
                                precipProbability = input.x(desc, 5);
                                bitMask |= 32;
                                if (!readAll) {
                                    break;
                                }
                            case 6:
                                temperature = input.x(desc, 6);
                                bitMask |= 64;
                                if (!readAll) {
                                    break;
                                }
                            case 7:
                                apparentTemperature = input.x(desc, 7);
                                bitMask |= 128;
                                if (!readAll) {
                                    break;
                                }
                            case 8:
                                dewPoint = input.x(desc, 8);
                                bitMask |= 256;
                                if (!readAll) {
                                    break;
                                }
                            case 9:
                                humidity = input.x(desc, 9);
                                bitMask |= 512;
                                if (!readAll) {
                                    break;
                                }
                            case 10:
                                pressure = input.x(desc, 10);
                                bitMask |= 1024;
                                if (!readAll) {
                                    break;
                                }
                            case 11:
                                windSpeed = input.x(desc, 11);
                                bitMask |= 2048;
                                if (!readAll) {
                                    break;
                                }
                            case 12:
                                windGust = input.x(desc, 12);
                                bitMask |= 4096;
                                if (!readAll) {
                                    break;
                                }
                            case 13:
                                windBearing = input.x(desc, 13);
                                bitMask |= 8192;
                                if (!readAll) {
                                    break;
                                }
                            case 14:
                                cloudCover = input.x(desc, 14);
                                bitMask |= 16384;
                                if (!readAll) {
                                    break;
                                }
                            // uvIndex is the only int read here, and its read call differs from
                            // the double ones. Changing the field's type means changing this call,
                            // the write in serialize and the IntSerializer entry in
                            // childSerializers together.
                            case 15:
                                uvIndex = input.t(desc, 15);
                                bitMask |= 32768;
                                if (!readAll) {
                                    break;
                                }
                            case 16:
                                visibility = input.x(desc, 16);
                                bitMask |= 65536;
                                if (!readAll) {
                                    break;
                                }
                            case 17:
                                ozone = input.x(desc, 17);
                                bitMask |= 131072;
                                if (!readAll) {
                                    break;
                                }
                            // Control reaches this case either straight from the loop or by
                            // falling through after index 17 in readAll mode. Both routes build
                            // the Item from whatever the locals hold.
                            case -1:
                                input.b(desc);
                                return new Item(
                                        bitMask,
                                        time,
                                        summary,
                                        icon,
                                        precipIntensity,
                                        precipType,
                                        precipProbability,
                                        temperature,
                                        apparentTemperature,
                                        dewPoint,
                                        humidity,
                                        pressure,
                                        windSpeed,
                                        windGust,
                                        windBearing,
                                        cloudCover,
                                        uvIndex,
                                        visibility,
                                        ozone);
                            // Any index outside -2 to 17 is rejected. Adding a property therefore
                            // needs a new case here as well as a new descriptor name.
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            /**
             * serialize writes all eighteen properties in index order 0 to 17, using the same
             * indices as the descriptor and deserialize. precipType is the one property that can
             * be left out.
             */
            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Item obj) {
                // A null encoder or a null Item is stopped before any output starts, so no partial
                // structure is begun for them.
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    SerialDescriptor serialDescriptor = $$serialDesc;
                    CompositeEncoder output = new CompositeEncoder(encoder.beginStructure(serialDescriptor));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else if (serialDescriptor == null) {
                        Intrinsics.f("serialDesc");
                        throw null;
                    } else {
                        output.u(serialDescriptor, 0, obj.time);
                        output.q(serialDescriptor, 1, obj.summary);
                        output.q(serialDescriptor, 2, obj.icon);
                        output.w(serialDescriptor, 3, obj.precipIntensity);
                        // "" is what the constructor stores when precipType is absent, so an empty
                        // value is written only when the check on index 4 returns true. A
                        // non-empty value such as "rain" is written every time through the left
                        // side of the ||. Reading the output back yields "" again, so the two
                        // directions agree.
                        if (!Intrinsics.a(obj.precipType, "") || output.x(serialDescriptor, 4)) {
                            output.q(serialDescriptor, 4, obj.precipType);
                        }

                        output.w(serialDescriptor, 5, obj.precipProbability);
                        output.w(serialDescriptor, 6, obj.temperature);
                        output.w(serialDescriptor, 7, obj.apparentTemperature);
                        output.w(serialDescriptor, 8, obj.dewPoint);
                        output.w(serialDescriptor, 9, obj.humidity);
                        output.w(serialDescriptor, 10, obj.pressure);
                        output.w(serialDescriptor, 11, obj.windSpeed);
                        output.w(serialDescriptor, 12, obj.windGust);
                        output.w(serialDescriptor, 13, obj.windBearing);
                        output.w(serialDescriptor, 14, obj.cloudCover);
                        output.e(serialDescriptor, 15, obj.uvIndex);
                        output.w(serialDescriptor, 16, obj.visibility);
                        output.w(serialDescriptor, 17, obj.ozone);
                        output.b(serialDescriptor);
                    }
                }
            }

            static {
                o0 classDesc
                        = new o0("ua.com.zenrilor.torritor.DarkSkyConnector.Item", INSTANCE);
                // The names are registered in index order, so position i names the property that
                // case i, write i and childSerializers entry i handle. Renaming or reordering one
                // name without the others puts them out of step.
                classDesc.f("time", false);
                classDesc.f("summary", false);
                classDesc.f("icon", false);
                classDesc.f("precipIntensity", false);
                // precipType alone passes true. It is the same property whose bit the constructor
                // treats as optional and whose empty value serialize may skip.
                classDesc.f("precipType", true);
                classDesc.f("precipProbability", false);
                classDesc.f("temperature", false);
                classDesc.f("apparentTemperature", false);
                classDesc.f("dewPoint", false);
                classDesc.f("humidity", false);
                classDesc.f("pressure", false);
                classDesc.f("windSpeed", false);
                classDesc.f("windGust", false);
                classDesc.f("windBearing", false);
                classDesc.f("cloudCover", false);
                classDesc.f("uvIndex", false);
                classDesc.f("visibility", false);
                classDesc.f("ozone", false);
                $$serialDesc = classDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Entry i is the serializer for property i. Entry 0 is Long for time, entries 1, 2
                // and 4 are String for summary, icon and precipType, entry 15 is Int for uvIndex,
                // and all other entries are Double, eighteen in all.
                return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                // Returns the shared static descriptor, the same object deserialize and serialize
                // use, so every caller sees one layout.
                return $$serialDesc;
            }

            @Override
            @NotNull
            public Item patch(@NotNull Decoder decoder, @NotNull Item old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else if (old == null) {
                    Intrinsics.f("old");
                    throw null;
                } else {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
            }
        }
    }

    /**
     * HourlyItem wraps the list of Item records found under Forecast.hourly, stored in a single
     * required data property. equals, hashCode and toString all delegate to that list.
     */
    public final class HourlyItem {
        @NotNull
        public final List<DarkSkyConnector.Item> data;

        /**
         * data is bit 1 and the only required property; without it the constructor throws
         * MissingFieldException("data"). An empty list is accepted, because the constructor checks
         * that data is present but not how many elements it has.
         */
        public HourlyItem(int seen, @Nullable List data) {
            if (1 != (seen & 1)) {
                throw new MissingFieldException("data");
            } else {
                this.data = data;
            }
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof DarkSkyConnector.HourlyItem) {
                    DarkSkyConnector.HourlyItem that = (DarkSkyConnector.HourlyItem) other;
                    // Two HourlyItems are equal when their lists are equal, which compares the
                    // Items element by element in order.
                    if (Intrinsics.a(this.data, that.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            List<DarkSkyConnector.Item> list = this.data;
            // A null list hashes to 0. Otherwise the list's hash combines its Items' hashes in
            // order, so wrappers holding equal lists hash alike.
            return list != null ? list.hashCode() : 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "HourlyItem(data=" + this.data + ")";
        }

        /**
         * This serializer decodes data through an ArrayListSerializer wrapped around
         * Item.$serializer, so each element passes Item's checks. One bad element makes the whole
         * HourlyItem fail.
         */
        public static final class $serializer implements GeneratedSerializer<HourlyItem> {
            /**
             * INSTANCE is declared above the static block so that it exists when the block builds
             * the descriptor.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            @Override
            @NotNull
            public HourlyItem deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    SerialDescriptor desc = $$serialDesc;
                    CompositeDecoder input = new CompositeDecoder(decoder.beginStructure(desc));
                    boolean readAll = false;
                    int bitMask = 0;
                    List data = null;

                    while (true) {
                        final int index = input.h(desc);
                        switch (index) {
                            case -2:
                                readAll = true;
                            case 0:
                                // When bit 1 is already set, a repeated index 0 goes to the call
                                // that also receives the list read so far. Otherwise the
                                // first-read call is used. Either way the result replaces data and
                                // the bit is set.
                                data = (List) (1 == (bitMask & 1) ?
                                        input.y(
                                                desc,
                                                0,
                                                new ArrayListSerializer<>(DarkSkyConnector.Item.$serializer.INSTANCE),
                                                data
                                        ) : input.f(
                                        desc,
                                        0,
                                        new ArrayListSerializer<>(DarkSkyConnector.Item.$serializer.INSTANCE)
                                ));
                                bitMask |= 1;
                                if (!readAll) {
                                    break;
                                }
                            // Control reaches this case after the loop's -1, or after index 0 in
                            // readAll mode. Either way a missing data shows up as bitMask 0 in the
                            // constructor.
                            case -1:
                                input.b(desc);
                                return new HourlyItem(bitMask, data);
                            // Any index other than -2, 0 or -1 throws UnknownFieldException,
                            // because the class has only the one property.
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @Override
            @NotNull
            public HourlyItem patch(@NotNull Decoder decoder, @NotNull HourlyItem old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else if (old == null) {
                    Intrinsics.f("old");
                    throw null;
                } else {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull HourlyItem obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    SerialDescriptor serialDescriptor = $$serialDesc;
                    CompositeEncoder output = new CompositeEncoder(encoder.beginStructure(serialDescriptor));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else if (serialDescriptor == null) {
                        Intrinsics.f("serialDesc");
                        throw null;
                    } else {
                        // serialize writes data at index 0 with a new ArrayListSerializer around
                        // Item.$serializer, the same element serializer that deserialize reads
                        // with.
                        output.f(serialDescriptor, 0, new ArrayListSerializer<>(DarkSkyConnector.Item.$serializer.INSTANCE), obj.data);
                        output.b(serialDescriptor);
                    }
                }
            }

            static {
                o0 classDesc = new o0("ua.com.zenrilor.torritor.DarkSkyConnector.HourlyItem", INSTANCE);
                // data is the only name and sits at index 0. It is registered with false, like
                // every property the constructors require.
                classDesc.f("data", false);
                $$serialDesc = classDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // The single entry matches the list serializer that deserialize and serialize
                // build for index 0.
                return new KSerializer[]{new ArrayListSerializer<>(DarkSkyConnector.Item.$serializer.INSTANCE)};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }
        }
    }

    /**
     * DailyItem has the same shape as HourlyItem, but its list holds Daily records, so decoding
     * runs every element through Daily's checks. It is the value of Forecast.daily.
     */
    public final class DailyItem {
        @NotNull
        public final List<Daily> data;

        /**
         * Bit 1 is required here as in HourlyItem. The list may be empty but must be present, or
         * the constructor throws MissingFieldException("data").
         */
        public DailyItem(int seen, @Nullable List data) {
            if (1 != (seen & 1)) {
                throw new MissingFieldException("data");
            } else {
                this.data = data;
            }
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof DailyItem) {
                    DailyItem that = (DailyItem) other;
                    if (Intrinsics.a(this.data, that.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            List<Daily> list = this.data;
            // A null list hashes to 0. Otherwise the hash comes from the Daily elements in order.
            return list != null ? list.hashCode() : 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "DailyItem(data=" + this.data + ")";
        }

        /**
         * This serializer works the same way as HourlyItem's, with Daily.$serializer as the
         * element serializer. A failure on any element stops the whole DailyItem.
         */
        public static final class $serializer implements GeneratedSerializer<DailyItem> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            @Override
            @NotNull
            public DailyItem deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    SerialDescriptor desc = $$serialDesc;
                    CompositeDecoder input = new CompositeDecoder(decoder.beginStructure(desc));
                    boolean readAll = false;
                    int bitMask = 0;
                    List data = null;

                    while (true) {
                        final int index = input.h(desc);
                        switch (index) {
                            case -2:
                                readAll = true;
                            case 0:
                                // A repeated index 0 passes the earlier list to the second-read
                                // call. The first occurrence uses the plain read. The result
                                // replaces data either way.
                                data = (List) (1 == (bitMask & 1) ?
                                        input.y(
                                                desc,
                                                0,
                                                new ArrayListSerializer<>(Daily.$serializer.INSTANCE),
                                                data
                                        ) : input.f(
                                        desc,
                                        0,
                                        new ArrayListSerializer<>(Daily.$serializer.INSTANCE)
                                ));
                                bitMask |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case -1:
                                input.b(desc);
                                return new DailyItem(bitMask, data);
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @Override
            @NotNull
            public DailyItem patch(@NotNull Decoder decoder, @NotNull DailyItem old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else if (old == null) {
                    Intrinsics.f("old");
                    throw null;
                } else {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull DailyItem obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    SerialDescriptor serialDescriptor = $$serialDesc;
                    CompositeEncoder output = new CompositeEncoder(encoder.beginStructure(serialDescriptor));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else if (serialDescriptor == null) {
                        Intrinsics.f("serialDesc");
                        throw null;
                    } else {
                        // The write uses the same element serializer as the read, so a DailyItem
                        // written here can be read back by deserialize.
                        output.f(serialDescriptor, 0, new ArrayListSerializer<>(Daily.$serializer.INSTANCE), obj.data);
                        output.b(serialDescriptor);
                    }
                }
            }

            static {
                o0 classDesc = new o0("ua.com.zenrilor.torritor.DarkSkyConnector.DailyItem", INSTANCE);
                // The single data name at index 0 is registered with false, matching the
                // constructor's required bit 1.
                classDesc.f("data", false);
                $$serialDesc = classDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{new ArrayListSerializer<>(Daily.$serializer.INSTANCE)};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }
        }
    }

    /**
     * Daily is the element type of DailyItem.data and has twenty properties. Compared with Item it
     * adds sunriseTime and sunsetTime as longs, replaces temperature and apparentTemperature with
     * temperatureHigh and temperatureLow, and moves precipType to index 7. Because the indices
     * shift, same-named properties have different bit values: dewPoint is bit 1024 here but 256 in
     * Item.
     */
    public final class Daily {
        public final long time;
        @NotNull
        public final String summary;
        @NotNull
        public final String icon;
        public final long sunriseTime;
        public final long sunsetTime;
        public final double precipIntensity;
        public final double precipProbability;
        /**
         * As in Item, precipType holds "" when the reply lacked the property.
         */
        @NotNull
        public final String precipType;
        public final double temperatureHigh;
        public final double temperatureLow;
        public final double dewPoint;
        public final double humidity;
        public final double pressure;
        public final double windSpeed;
        public final double windGust;
        public final double windBearing;
        public final double cloudCover;
        /**
         * uvIndex is the only int here, at index 17. Its read, its write and its childSerializers
         * entry use the int forms.
         */
        public final int uvIndex;
        public final double visibility;
        public final double ozone;

        // seen: bit mask of the properties read by the decoder; only precipType is optional
        public Daily(int seen, long time, @Nullable String summary, @Nullable String icon, long sunriseTime, long sunsetTime, double precipIntensity, double precipProbability, @Nullable String precipType, double temperatureHigh, double temperatureLow, double dewPoint, double humidity, double pressure, double windSpeed, double windGust, double windBearing, double cloudCover, int uvIndex, double visibility, double ozone) {
            // The checks run from bit 1 (time) up to bit 524288 (ozone, index 19). The first
            // missing required property in index order is the one the exception names.
            if (1 != (seen & 1)) {
                throw new MissingFieldException("time");
            } else {
                this.time = time;
                if (2 != (seen & 2)) {
                    throw new MissingFieldException("summary");
                } else {
                    this.summary = summary;
                    if (4 != (seen & 4)) {
                        throw new MissingFieldException("icon");
                    } else {
                        this.icon = icon;
                        if (8 != (seen & 8)) {
                            throw new MissingFieldException("sunriseTime");
                        } else {
                            this.sunriseTime = sunriseTime;
                            if (16 != (seen & 16)) {
                                throw new MissingFieldException("sunsetTime");
                            } else {
                                this.sunsetTime = sunsetTime;
                                if (32 != (seen & 32)) {
                                    throw new MissingFieldException("precipIntensity");
                                } else {
                                    this.precipIntensity = precipIntensity;
                                    if (64 != (seen & 64)) {
                                        throw new MissingFieldException("precipProbability");
                                    } else {
                                        this.precipProbability = precipProbability;
                                        // precipType sits at index 7, bit 128, and its absence
                                        // yields "" instead of an exception. A reply with all
                                        // twenty properties except precipType gives seen 1048575 −
                                        // 128 = 1048447.
                                        if (128 != (seen & 128)) {
                                            this.precipType = "";
                                        } else {
                                            this.precipType = precipType;
                                        }

                                        if (256 != (seen & 256)) {
                                            throw new MissingFieldException("temperatureHigh");
                                        } else {
                                            this.temperatureHigh = temperatureHigh;
                                            if (512 != (seen & 512)) {
                                                throw new MissingFieldException("temperatureLow");
                                            } else {
                                                this.temperatureLow = temperatureLow;
                                                if (1024 != (seen & 1024)) {
                                                    throw new MissingFieldException("dewPoint");
                                                } else {
                                                    this.dewPoint = dewPoint;
                                                    if (2048 != (seen & 2048)) {
                                                        throw new MissingFieldException("humidity");
                                                    } else {
                                                        this.humidity = humidity;
                                                        if (4096 != (seen & 4096)) {
                                                            throw new MissingFieldException("pressure");
                                                        } else {
                                                            this.pressure = pressure;
                                                            if (8192 != (seen & 8192)) {
                                                                throw new MissingFieldException("windSpeed");
                                                            } else {
                                                                this.windSpeed = windSpeed;
                                                                if (16384 != (seen & 16384)) {
                                                                    throw new MissingFieldException("windGust");
                                                                } else {
                                                                    this.windGust = windGust;
                                                                    if (32768 != (seen & 32768)) {
                                                                        throw new MissingFieldException("windBearing");
                                                                    } else {
                                                                        this.windBearing = windBearing;
                                                                        if (65536 != (seen & 65536)) {
                                                                            throw new MissingFieldException("cloudCover");
                                                                        } else {
                                                                            this.cloudCover = cloudCover;
                                                                            if (131072 != (seen & 131072)) {
                                                                                throw new MissingFieldException("uvIndex");
                                                                            } else {
                                                                                this.uvIndex = uvIndex;
                                                                                if (262144 != (seen & 262144)) {
                                                                                    throw new MissingFieldException("visibility");
                                                                                } else {
                                                                                    this.visibility = visibility;
                                                                                    if (524288 != (seen & 524288)) {
                                                                                        throw new MissingFieldException("ozone");
                                                                                    } else {
                                                                                        this.ozone = ozone;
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
        }

        /**
         * hashCode uses the same fold by 31 as Item, over Daily's twenty properties in declaration
         * order. sunriseTime and sunsetTime are already longs, so they are folded directly without
         * doubleToLongBits.
         */
        @Override
        public int hashCode() {
            long timeValue = this.time;
            int result = (int) (timeValue ^ timeValue >>> 32) * 31;
            String text = this.summary;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            String iconText = this.icon;
            result = (result + (iconText != null ? iconText.hashCode() : 0)) * 31;
            long bits = this.sunriseTime;
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = this.sunsetTime;
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.precipIntensity);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.precipProbability);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            text = this.precipType;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            bits = Double.doubleToLongBits(this.temperatureHigh);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.temperatureLow);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.dewPoint);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.humidity);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.pressure);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.windSpeed);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.windGust);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.windBearing);
            result = (result + (int) (bits ^ bits >>> 32)) * 31;
            bits = Double.doubleToLongBits(this.cloudCover);
            // uvIndex is added as a plain int between the multiplications, the same way Item's
            // hashCode does it.
            result = (result + (int) (bits ^ bits >>> 32)) * 31 + this.uvIndex;
            result *= 31;
            bits = Double.doubleToLongBits(this.visibility);
            result += (int) (bits ^ bits >>> 32);
            result *= 31;
            bits = Double.doubleToLongBits(this.ozone);
            return result + (int) (bits ^ bits >>> 32);
        }

        /**
         * equals compares the same twenty properties as hashCode. Doubles use Double.compare, so
         * NaN matches NaN and 0.0 differs from -0.0, which fits the doubleToLongBits folding in
         * hashCode.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Daily) {
                    DarkSkyConnector.Daily that = (DarkSkyConnector.Daily) other;
                    if (this.time == that.time && Intrinsics.a(this.summary, that.summary) && Intrinsics.a(this.icon, that.icon) && this.sunriseTime == that.sunriseTime && this.sunsetTime == that.sunsetTime && Double.compare(this.precipIntensity, that.precipIntensity) == 0 && Double.compare(this.precipProbability, that.precipProbability) == 0 && Intrinsics.a(this.precipType, that.precipType) && Double.compare(this.temperatureHigh, that.temperatureHigh) == 0 && Double.compare(this.temperatureLow, that.temperatureLow) == 0 && Double.compare(this.dewPoint, that.dewPoint) == 0 && Double.compare(this.humidity, that.humidity) == 0 && Double.compare(this.pressure, that.pressure) == 0 && Double.compare(this.windSpeed, that.windSpeed) == 0 && Double.compare(this.windGust, that.windGust) == 0 && Double.compare(this.windBearing, that.windBearing) == 0 && Double.compare(this.cloudCover, that.cloudCover) == 0 && this.uvIndex == that.uvIndex && Double.compare(this.visibility, that.visibility) == 0 && Double.compare(this.ozone, that.ozone) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        @NotNull
        public String toString() {
            // Lists all twenty properties in declaration order. DailyItem's toString shows this
            // text for each element of its list.
            return "Daily(time=" + this.time + ", summary=" + this.summary + ", icon=" + this.icon + ", sunriseTime=" + this.sunriseTime + ", sunsetTime=" + this.sunsetTime + ", precipIntensity=" + this.precipIntensity + ", precipProbability=" + this.precipProbability + ", precipType=" + this.precipType + ", temperatureHigh=" + this.temperatureHigh + ", temperatureLow=" + this.temperatureLow + ", dewPoint=" + this.dewPoint + ", humidity=" + this.humidity + ", pressure=" + this.pressure + ", windSpeed=" + this.windSpeed + ", windGust=" + this.windGust + ", windBearing=" + this.windBearing + ", cloudCover=" + this.cloudCover + ", uvIndex=" + this.uvIndex + ", visibility=" + this.visibility + ", ozone=" + this.ozone + ")";
        }

        /**
         * This serializer has the same structure as Item's but covers indices 0 to 19. Its long
         * reads and writes handle time, sunriseTime and sunsetTime, at indices 0, 3 and 4.
         */
        public static final class $serializer implements GeneratedSerializer<Daily> {
            /**
             * INSTANCE comes before the static block, so the descriptor built there receives a
             * non-null serializer.
             */
            public static final Daily.$serializer INSTANCE = new Daily.$serializer();
            public static final SerialDescriptor $$serialDesc;

            @Override
            @NotNull
            public Daily deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    SerialDescriptor desc = $$serialDesc;
                    CompositeDecoder input = new CompositeDecoder(decoder.beginStructure(desc));
                    boolean readAll = false;
                    long time = 0L;
                    long sunriseTime = 0L;
                    long sunsetTime = 0L;
                    double precipIntensity = 0d;
                    double precipProbability = 0d;
                    double temperatureHigh = 0d;
                    double temperatureLow = 0d;
                    double dewPoint = 0d;
                    double humidity = 0d;
                    double pressure = 0d;
                    double windSpeed = 0d;
                    double windGust = 0d;
                    double windBearing = 0d;
                    double cloudCover = 0d;
                    double visibility = 0d;
                    double ozone = 0d;
                    // bitMask gathers bits 1 to 524288 and is the only record the constructor gets
                    // of which properties arrived.
                    int bitMask = 0;
                    int uvIndex = 0;
                    String summary = null;
                    String icon = null;
                    String precipType = null;

                    // The loop works as in Item. Index -2 makes the switch run through indices 0
                    // to 19 and then -1, while single indices each set one bit and break. A
                    // repeated index overwrites its local, so the last value read is kept.
                    while (true) {
                        final int index = input.h(desc);
                        switch (index) {
                            case -2:
                                readAll = true;
                            case 0:
                                time = input.u(desc, 0);
                                bitMask |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                summary = input.q(desc, 1);
                                bitMask |= 2;
                                if (!readAll) {
                                    break;
                                }
                            case 2:
                                icon = input.q(desc, 2);
                                bitMask |= 4;
                                if (!readAll) {
                                    break;
                                }
                            case 3:
                                // sunriseTime and sunsetTime use the same long read as time. Their
                                // bits are 8 and 16, which in Item belong to precipIntensity and
                                // precipType.
                                sunriseTime = input.u(desc, 3);
                                bitMask |= 8;
                                if (!readAll) {
                                    break;
                                }
                            case 4:
                                sunsetTime = input.u(desc, 4);
                                bitMask |= 16;
                                if (!readAll) {
                                    break;
                                }
                            case 5:
                                precipIntensity = input.x(desc, 5);
                                bitMask |= 32;
                                if (!readAll) {
                                    break;
                                }
                            case 6:
                                precipProbability = input.x(desc, 6);
                                bitMask |= 64;
                                if (!readAll) {
                                    break;
                                }
                            case 7:
                                // precipType is read at index 7. If it is absent, bit 128 stays
                                // clear and the constructor stores "".
                                precipType = input.q(desc, 7);
                                bitMask |= 128;
                                if (!readAll) {
                                    break;
                                }
                            case 8:
                                temperatureHigh = input.x(desc, 8);
                                bitMask |= 256;
                                if (!readAll) {
                                    break;
                                }
                            case 9:
                                temperatureLow = input.x(desc, 9);
                                bitMask |= 512;
                                if (!readAll) {
                                    break;
                                }
                            case 10:
                                dewPoint = input.x(desc, 10);
                                bitMask |= 1024;
                                if (!readAll) {
                                    break;
                                }
                            case 11:
                                humidity = input.x(desc, 11);
                                bitMask |= 2048;
                                if (!readAll) {
                                    break;
                                }
                            case 12:
                                pressure = input.x(desc, 12);
                                bitMask |= 4096;
                                if (!readAll) {
                                    break;
                                }
                            case 13:
                                windSpeed = input.x(desc, 13);
                                bitMask |= 8192;
                                if (!readAll) {
                                    break;
                                }
                            case 14:
                                windGust = input.x(desc, 14);
                                bitMask |= 16384;
                                if (!readAll) {
                                    break;
                                }
                            case 15:
                                windBearing = input.x(desc, 15);
                                bitMask |= 32768;
                                if (!readAll) {
                                    break;
                                }
                            case 16:
                                cloudCover = input.x(desc, 16);
                                bitMask |= 65536;
                                if (!readAll) {
                                    break;
                                }
                            case 17:
                                // uvIndex is index 17 here, so bit 131072 means uvIndex in Daily
                                // but ozone in Item. The bit values of the two classes cannot be
                                // swapped.
                                uvIndex = input.t(desc, 17);
                                bitMask |= 131072;
                                if (!readAll) {
                                    break;
                                }
                            case 18:
                                visibility = input.x(desc, 18);
                                bitMask |= 262144;
                                if (!readAll) {
                                    break;
                                }
                            case 19:
                                ozone = input.x(desc, 19);
                                bitMask |= 524288;
                                if (!readAll) {
                                    break;
                                }
                            // Reached after the loop's -1 or by falling through from index 19 in
                            // readAll mode. Both paths build the Daily from the current locals.
                            case -1:
                                input.b(desc);
                                return new Daily(
                                        bitMask,
                                        time,
                                        summary,
                                        icon,
                                        sunriseTime,
                                        sunsetTime,
                                        precipIntensity,
                                        precipProbability,
                                        precipType,
                                        temperatureHigh,
                                        temperatureLow,
                                        dewPoint,
                                        humidity,
                                        pressure,
                                        windSpeed,
                                        windGust,
                                        windBearing,
                                        cloudCover,
                                        uvIndex,
                                        visibility,
                                        ozone);
                            // An index below -2 or above 19 throws UnknownFieldException with that
                            // index.
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @Override
            @NotNull
            public Daily patch(@NotNull Decoder decoder, @NotNull Daily old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else if (old == null) {
                    Intrinsics.f("old");
                    throw null;
                } else {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
            }

            /**
             * serialize writes the twenty properties in index order 0 to 19, with long, string,
             * double and int writes chosen to match each field's type and its childSerializers
             * entry.
             */
            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Daily obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    SerialDescriptor serialDescriptor = $$serialDesc;
                    CompositeEncoder output = new CompositeEncoder(encoder.beginStructure(serialDescriptor));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else if (serialDescriptor == null) {
                        Intrinsics.f("serialDesc");
                        throw null;
                    } else {
                        output.u(serialDescriptor, 0, obj.time);
                        output.q(serialDescriptor, 1, obj.summary);
                        output.q(serialDescriptor, 2, obj.icon);
                        output.u(serialDescriptor, 3, obj.sunriseTime);
                        output.u(serialDescriptor, 4, obj.sunsetTime);
                        output.w(serialDescriptor, 5, obj.precipIntensity);
                        output.w(serialDescriptor, 6, obj.precipProbability);
                        // An empty precipType at index 7 is written only if the check on index 7
                        // returns true. Any non-empty value is written every time, and reading
                        // back a skipped value gives "" again.
                        if (!Intrinsics.a(obj.precipType, "") || output.x(serialDescriptor, 7)) {
                            output.q(serialDescriptor, 7, obj.precipType);
                        }

                        output.w(serialDescriptor, 8, obj.temperatureHigh);
                        output.w(serialDescriptor, 9, obj.temperatureLow);
                        output.w(serialDescriptor, 10, obj.dewPoint);
                        output.w(serialDescriptor, 11, obj.humidity);
                        output.w(serialDescriptor, 12, obj.pressure);
                        output.w(serialDescriptor, 13, obj.windSpeed);
                        output.w(serialDescriptor, 14, obj.windGust);
                        output.w(serialDescriptor, 15, obj.windBearing);
                        output.w(serialDescriptor, 16, obj.cloudCover);
                        output.e(serialDescriptor, 17, obj.uvIndex);
                        output.w(serialDescriptor, 18, obj.visibility);
                        output.w(serialDescriptor, 19, obj.ozone);
                        output.b(serialDescriptor);
                    }
                }
            }

            static {
                o0 classDesc = new o0("ua.com.zenrilor.torritor.DarkSkyConnector.Daily", INSTANCE);
                // The names are registered in index order from time at 0 to ozone at 19. That
                // order must match the switch in deserialize, the writes in serialize and the
                // entries of childSerializers.
                classDesc.f("time", false);
                classDesc.f("summary", false);
                classDesc.f("icon", false);
                classDesc.f("sunriseTime", false);
                classDesc.f("sunsetTime", false);
                classDesc.f("precipIntensity", false);
                classDesc.f("precipProbability", false);
                // precipType is the only name registered with true, at index 7, matching the one
                // bit the Daily constructor does not demand.
                classDesc.f("precipType", true);
                classDesc.f("temperatureHigh", false);
                classDesc.f("temperatureLow", false);
                classDesc.f("dewPoint", false);
                classDesc.f("humidity", false);
                classDesc.f("pressure", false);
                classDesc.f("windSpeed", false);
                classDesc.f("windGust", false);
                classDesc.f("windBearing", false);
                classDesc.f("cloudCover", false);
                classDesc.f("uvIndex", false);
                classDesc.f("visibility", false);
                classDesc.f("ozone", false);
                $$serialDesc = classDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Twenty entries: Long at 0, 3 and 4; String at 1, 2 and 7; Int at 17; Double at
                // every other index.
                return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                // Returns the same static descriptor that the read and write paths use.
                return $$serialDesc;
            }
        }
    }

    /**
     * Forecast is the value getForecast resumes with and the top of the decoded structure. Its
     * three parts are all required, so a reply missing any of them fails before the caller
     * receives a Forecast.
     */
    public final class Forecast {
        @NotNull
        public final DarkSkyConnector.Item currently;
        @NotNull
        public final DarkSkyConnector.HourlyItem hourly;
        @NotNull
        public final DarkSkyConnector.DailyItem daily;

        /**
         * Bits 1, 2 and 4 stand for currently, hourly and daily. A reply containing only currently
         * and daily gives seen 1 + 4 = 5, and the constructor throws
         * MissingFieldException("hourly").
         */
        public Forecast(int seen, @Nullable DarkSkyConnector.Item currently, @Nullable DarkSkyConnector.HourlyItem hourly, @Nullable DarkSkyConnector.DailyItem daily) {
            if (1 != (seen & 1)) {
                throw new MissingFieldException("currently");
            } else {
                this.currently = currently;
                if (2 != (seen & 2)) {
                    throw new MissingFieldException("hourly");
                } else {
                    this.hourly = hourly;
                    if (4 != (seen & 4)) {
                        throw new MissingFieldException("daily");
                    } else {
                        this.daily = daily;
                    }
                }
            }
        }

        @Override
        @NotNull
        public String toString() {
            // Nests the text of all three parts, so printing a Forecast prints every Item and
            // Daily it contains.
            return "Forecast(currently=" + this.currently + ", hourly=" + this.hourly + ", daily=" + this.daily + ")";
        }

        /**
         * hashCode combines the parts as (h(currently) * 31 + h(hourly)) * 31 + h(daily), where
         * each part's hash already folds its own properties or list. A null part adds 0.
         */
        @Override
        public int hashCode() {
            DarkSkyConnector.Item currentItem = this.currently;
            int result = (currentItem != null ? currentItem.hashCode() : 0) * 31;
            DarkSkyConnector.HourlyItem hourlyItem = this.hourly;
            result = (result + (hourlyItem != null ? hourlyItem.hashCode() : 0)) * 31;
            DarkSkyConnector.DailyItem dailyItem = this.daily;
            return result + (dailyItem != null ? dailyItem.hashCode() : 0);
        }

        /**
         * Two Forecasts are equal when all three parts are equal under those classes' own equals
         * methods.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Forecast) {
                    DarkSkyConnector.Forecast that = (DarkSkyConnector.Forecast) other;
                    if (Intrinsics.a(this.currently, that.currently) && Intrinsics.a(this.hourly, that.hourly) && Intrinsics.a(this.daily, that.daily)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Top of the decoding chain. Each of the three indices is read by handing off to the
         * matching nested serializer, which runs its own checks before control returns here.
         */
        public static final class $serializer implements GeneratedSerializer<Forecast> {
            /**
             * INSTANCE is declared above the static block that passes it to the descriptor, so it
             * is already set when the block runs.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            @Override
            @NotNull
            public Forecast deserialize(@NotNull Decoder decoder) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else {
                    SerialDescriptor desc = $$serialDesc;
                    CompositeDecoder input = new CompositeDecoder(decoder.beginStructure(desc));
                    boolean readAll = false;
                    DarkSkyConnector.Item currently = null;
                    DarkSkyConnector.HourlyItem hourly = null;
                    DarkSkyConnector.DailyItem daily = null;
                    // Bits 1, 2 and 4 in bitMask record which of the three parts were read. The
                    // constructor checks them in that order.
                    int bitMask = 0;

                    while (true) {
                        final int index = input.h(desc);
                        switch (index) {
                            case -2:
                                readAll = true;
                            case 0:
                                // When bit 1 is already set, a repeated currently goes to the call
                                // that also receives the earlier Item. Otherwise the first-read
                                // call is used. The same pattern repeats for hourly with bit 2 and
                                // daily with bit 4.
                                currently = (DarkSkyConnector.Item) (1 == (bitMask & 1) ?
                                        input.y(desc, 0, DarkSkyConnector.Item.$serializer.INSTANCE, currently) :
                                        input.f(desc, 0, DarkSkyConnector.Item.$serializer.INSTANCE));
                                bitMask |= 1;
                                if (!readAll) {
                                    break;
                                }
                            case 1:
                                hourly = (DarkSkyConnector.HourlyItem) (2 == (bitMask & 2) ?
                                        input.y(desc, 1, DarkSkyConnector.HourlyItem.$serializer.INSTANCE, hourly) :
                                        input.f(desc, 1, DarkSkyConnector.HourlyItem.$serializer.INSTANCE));
                                bitMask |= 2;
                                if (!readAll) {
                                    break;
                                }
                            case 2:
                                daily = (DarkSkyConnector.DailyItem) (4 == (bitMask & 4) ?
                                        input.y(desc, 2, DarkSkyConnector.DailyItem.$serializer.INSTANCE, daily) :
                                        input.f(desc, 2, DarkSkyConnector.DailyItem.$serializer.INSTANCE));
                                bitMask |= 4;
                                if (!readAll) {
                                    break;
                                }
                            // Reached after the loop's -1 or by falling through from index 2 in
                            // readAll mode. A part that was never read stays null and its bit
                            // clear, so the constructor rejects it.
                            case -1:
                                input.b(desc);
                                return new Forecast(bitMask, currently, hourly, daily);
                            // Any index outside -2 to 2 throws UnknownFieldException, since
                            // Forecast has only three properties.
                            default:
                                throw new UnknownFieldException(index);
                        }
                    }
                }
            }

            @Override
            @NotNull
            public Forecast patch(@NotNull Decoder decoder, @NotNull Forecast old) {
                if (decoder == null) {
                    Intrinsics.f("decoder");
                    throw null;
                } else if (old == null) {
                    Intrinsics.f("old");
                    throw null;
                } else {
                    KSerializer.DefaultImpls.patch(this, decoder, old);
                    throw null;
                }
            }

            /**
             * serialize writes currently, hourly and daily at indices 0, 1 and 2, each through the
             * nested serializer that deserialize uses for the same index. Reading the output back
             * therefore goes through the same checks.
             */
            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Forecast obj) {
                if (encoder == null) {
                    Intrinsics.f("encoder");
                    throw null;
                } else if (obj == null) {
                    Intrinsics.f("obj");
                    throw null;
                } else {
                    SerialDescriptor serialDescriptor = $$serialDesc;
                    CompositeEncoder output = new CompositeEncoder(encoder.beginStructure(serialDescriptor));
                    if (output == null) {
                        Intrinsics.f("output");
                        throw null;
                    } else if (serialDescriptor == null) {
                        Intrinsics.f("serialDesc");
                        throw null;
                    } else {
                        output.f(serialDescriptor, 0, DarkSkyConnector.Item.$serializer.INSTANCE, obj.currently);
                        output.f(serialDescriptor, 1, DarkSkyConnector.HourlyItem.$serializer.INSTANCE, obj.hourly);
                        output.f(serialDescriptor, 2, DarkSkyConnector.DailyItem.$serializer.INSTANCE, obj.daily);
                        output.b(serialDescriptor);
                    }
                }
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // The three entries follow index order: Item for currently, HourlyItem for hourly
                // and DailyItem for daily.
                return new KSerializer[]{DarkSkyConnector.Item.$serializer.INSTANCE, DarkSkyConnector.HourlyItem.$serializer.INSTANCE, DarkSkyConnector.DailyItem.$serializer.INSTANCE};
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            static {
                o0 classDesc
                        = new o0("ua.com.zenrilor.torritor.DarkSkyConnector.Forecast", INSTANCE);
                // currently, hourly and daily are registered at indices 0, 1 and 2, each with
                // false like every property the constructors require, and in the order the switch
                // cases and writes use.
                classDesc.f("currently", false);
                classDesc.f("hourly", false);
                classDesc.f("daily", false);
                $$serialDesc = classDesc;
            }
        }
    }
}
