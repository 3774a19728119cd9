/*
 * Declares a Retrofit HTTP interface with a single feed lookup by latitude and longitude, plus the
 * nested value classes its JSON reply is decoded into. The reply tree is Response, then Data, then
 * Time, Iaqi and City, and Iaqi in turn holds ValueInt and ValueDouble wrappers. Each class has a
 * singleton $serializer. Its descriptor lists the element names and whether each may be absent.
 * Its deserialize walks the element indices, records which ones arrived as bits in a seen mask,
 * and passes that mask to the class constructor, which throws for missing required elements and
 * fills defaults for optional ones. Factory.createConnector builds the OkHttp client, the Json
 * converter and the Retrofit proxy, and getFeed is then called on that proxy from a coroutine.
 */
package ua.com.zenrilor.torritor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * Retrofit turns this interface into a proxy through Factory.createConnector. getFeed is its only
 * endpoint, and the nested classes are the shapes that endpoint's JSON body is read into, plus the
 * factory that wires everything together.
 */
public interface WaqiConnector {

    /**
     * Fields of an interface are implicitly public static final, so FACTORY is the very object
     * held in Factory.INSTANCE. Reading it loads Factory, whose static initializer creates that
     * single instance.
     */
    Factory FACTORY = Factory.INSTANCE;
    /**
     * The trailing Continuation parameter makes this the Java view of a Kotlin suspend function.
     * Retrofit recognises that parameter, performs the call and resumes the coroutine with the
     * decoded Response. The return type is Object because a suspend function returns either its
     * result or the coroutine-suspended marker. For example, lat 1.5, lng 2.5 and token "abc" give
     * the path /feed/geo:1.5;2.5/?token=abc. The leading slash resolves the path from the host
     * root, so any path in the base URL is dropped.
     */
    @GET("/feed/geo:{lat};{lng}/")
    @Nullable
    Object getFeed( @Path("lat") double lat, @Path("lng" ) double lng, @Query("token") @NotNull String token, @NotNull Continuation<? super Response> cont );

    /**
     * Wraps one required int element named "v". Iaqi uses it for its pm10 and pm25 slots, and it
     * is decoded and encoded only through the nested $serializer.
     */
    final class ValueInt {
        /**
         * Holds the decoded number. It has no default, so an object without "v" cannot be built
         * through the serializer path.
         */
        public final int v;

        // seen: bit 0 is set when "v" was present in the input
        public ValueInt(int seen, int v) {
            // When bit 0 is clear, deserialize never read "v" and the argument is only its 0
            // placeholder. Throwing here keeps that placeholder from becoming a real value. For
            // example, the input {} leaves seen at 0 and decoding fails with
            // MissingFieldException("v").
            if ((seen & 1) == 0) {
                throw new MissingFieldException("v");
            }
            this.v = v;
        }

        /**
         * Stateless singleton used by Iaqi's childSerializers and deserialize whenever a pm10 or
         * pm25 slot is read or written, so a single instance is shared by all callers.
         */
        public static final class $serializer implements GeneratedSerializer<ValueInt> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                // The descriptor carries the serial name, a link back to INSTANCE and an element
                // count of 1. That count must match the addElement calls that follow and the index
                // used in deserialize and serialize.
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.com.zenrilor.torritor.WaqiConnector.ValueInt", INSTANCE, 1);
                // Passing false marks "v" as not optional, which agrees with the constructor's
                // MissingFieldException check.
                serialDesc.addElement("v", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Array position 0 lines up with element index 0 of the descriptor, so "v" is
                // handled as a plain int.
                return new KSerializer[]{IntSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public ValueInt deserialize(@NotNull Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                // beginStructure opens the JSON object for this descriptor and must be paired with
                // the endStructure call after the loop, which closes it again.
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean readAll = false;
                int v = 0;
                int seen = 0;
                loop:
                while (true) {
                    // decodeElementIndex yields the index of the next element found in the input,
                    // -1 once the object is exhausted, or -2 when the decoder will supply every
                    // element in declaration order.
                    final int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -2: all elements follow in declaration order
                        case -2:
                            readAll = true;
                        // In the normal path, continue goes back for the next index, so a repeated
                        // "v" key is simply read again and the last value wins. In the read-all
                        // path, readAll is true, so control falls through into case -1 and leaves
                        // the loop after the single element.
                        case 0:
                            v = input.decodeIntElement(descriptor, 0);
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        case -1:
                            break loop;
                        // Any index other than 0, -1 or -2 is outside the one declared element.
                        // The decoder reports that index through UnknownFieldException instead of
                        // ignoring it.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                // Closing the structure lets the decoder consume the object's end before control
                // returns to the enclosing decoder.
                input.endStructure(descriptor);
                // The seen mask goes along with the value so the constructor, not the loop,
                // decides whether a missing "v" is fatal.
                return new ValueInt(seen, v);
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            // patching is not supported
            @Override
            @NotNull
            public ValueInt patch(@NotNull Decoder decoder, @NotNull ValueInt old) {
                // The library default is invoked first. If that call ever returns, the following
                // throw null raises a NullPointerException, so this method never yields a value.
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull ValueInt obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // "v" is required, so it is always written, with no default check like the one
                // Iaqi applies to its optional slots.
                output.encodeIntElement(descriptor, 0, obj.v);
                output.endStructure(descriptor);
            }
        }

        @Override
        @NotNull
        public String toString() {
            return "ValueInt(v=" + this.v + ')';
        }

        @Override
        public int hashCode() {
            // The hash is the value itself, which agrees with equals comparing v with ==. For
            // example, ValueInt(7) hashes to 7 and equals any other ValueInt holding 7.
            return v;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // The identity check short-circuits. Otherwise only another ValueInt with the same v
            // counts as equal, and null or any other type gives false.
            if (this != other) {
                if (other instanceof ValueInt) {
                    ValueInt valueInt = (ValueInt) other;
                    if (this.v == valueInt.v) return true;
                }
                return false;
            }
            return true;
        }
    }


    /**
     * Same single-element "v" wrapper as ValueInt, but holding a double. Iaqi uses it for ten of
     * its twelve slots.
     */
    final class ValueDouble {
        public final double v;

        // seen: bit 0 is set when "v" was present in the input
        public ValueDouble(int seen, double v) {
            // The same presence rule as ValueInt applies: the 0.0 placeholder passed for an absent
            // "v" is rejected with MissingFieldException("v").
            if ((seen & 1) == 0) {
                throw new MissingFieldException("v");
            }
            this.v = v;
        }

        public static final class $serializer implements GeneratedSerializer<ValueDouble> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                // Single required element "v", at index 0, matching the DoubleSerializer entry in
                // childSerializers.
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.com.zenrilor.torritor.WaqiConnector.ValueDouble", INSTANCE, 1);
                serialDesc.addElement("v", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{DoubleSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public ValueDouble deserialize(@NotNull Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                // Initialized to 0.0 so it is definitely assigned when the loop ends. The
                // constructor check decides whether the value is real.
                double v = 0.0;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean readAll = false;
                int seen = 0;
                loop:
                while (true) {
                    final int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -2: all elements follow in declaration order
                        case -2:
                            readAll = true;
                        case 0:
                            // Reads "v" as a double. A repeated key overwrites the earlier value,
                            // and in read-all mode control falls through to exit the loop.
                            v = input.decodeDoubleElement(descriptor, 0);
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        case -1:
                            break loop;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                input.endStructure(descriptor);
                return new ValueDouble(seen, v);
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            // patching is not supported
            @Override
            @NotNull
            public ValueDouble patch(@NotNull Decoder decoder, @NotNull ValueDouble old) {
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull ValueDouble obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // Always written, because "v" is required.
                output.encodeDoubleElement(descriptor, 0, obj.v);
                output.endStructure(descriptor);
            }
        }

        @Override
        @NotNull
        public String toString() {
            return "ValueDouble(v=" + this.v + ')';
        }

        @Override
        public int hashCode() {
            // The long bits of v are folded into an int by XORing the high half into the low half.
            // For 1.0 the bits are 0x3FF0000000000000, the fold gives 0x3FF000003FF00000, and the
            // cast keeps 0x3FF00000, which is 1072693248. For 0.0 the result is 0, and for -0.0 it
            // is Integer.MIN_VALUE.
            final long temp = Double.doubleToLongBits(this.v);
            return (int)(temp ^ (temp >>> 32));
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof ValueDouble) {
                    ValueDouble valueDouble = (ValueDouble) other;
                    // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, exactly as
                    // the bit-based hashCode distinguishes them, so equal objects always share a
                    // hash.
                    if (Double.compare(this.v, valueDouble.v) == 0) return true;
                }
                return false;
            }
            return true;
        }
    }


    /**
     * Holds twelve optional slots, all nullable. pm10 and pm25 are ValueInt and the other ten are
     * ValueDouble. Both a missing key and an explicit JSON null leave a slot null.
     */
    final class Iaqi {
        @Nullable
        public final ValueInt pm10;
        @Nullable
        public final ValueInt pm25;
        @Nullable
        public final ValueDouble o3;
        @Nullable
        public final ValueDouble no2;
        @Nullable
        public final ValueDouble so2;
        @Nullable
        public final ValueDouble co;
        @Nullable
        public final ValueDouble t;
        @Nullable
        public final ValueDouble w;
        @Nullable
        public final ValueDouble r;
        @Nullable
        public final ValueDouble h;
        @Nullable
        public final ValueDouble d;
        @Nullable
        public final ValueDouble p;

        /**
         * With seen set to 0, every presence bit is clear, so the main constructor sets all twelve
         * slots to null regardless of the arguments.
         */
        public Iaqi() {
            this(0, null, null, null, null, null, null, null, null, null, null, null, null);
        }

        // seen: bit i is set when element i was present in the input; absent elements are null
        public Iaqi(int seen, @Nullable ValueInt pm10, @Nullable ValueInt pm25, @Nullable ValueDouble o3, @Nullable ValueDouble no2, @Nullable ValueDouble so2, @Nullable ValueDouble co, @Nullable ValueDouble t, @Nullable ValueDouble w, @Nullable ValueDouble r, @Nullable ValueDouble h, @Nullable ValueDouble d, @Nullable ValueDouble p) {
            // Bits 1, 2, 4 and so on up to 0x800 map to element indices 0 through 11 in field
            // order. A clear bit forces null instead of trusting the argument. For example, seen
            // 0x5 keeps only pm10 and o3 and nulls the rest.
            if ((seen & 1) != 0) {
                this.pm10 = pm10;
            } else {
                this.pm10 = null;
            }
            if ((seen & 2) != 0) {
                this.pm25 = pm25;
            } else {
                this.pm25 = null;
            }
            if ((seen & 4) != 0) {
                this.o3 = o3;
            } else {
                this.o3 = null;
            }
            if ((seen & 8) != 0) {
                this.no2 = no2;
            } else {
                this.no2 = null;
            }
            if ((seen & 0x10) != 0) {
                this.so2 = so2;
            } else {
                this.so2 = null;
            }
            if ((seen & 0x20) != 0) {
                this.co = co;
            } else {
                this.co = null;
            }
            if ((seen & 0x40) != 0) {
                this.t = t;
            } else {
                this.t = null;
            }
            if ((seen & 0x80) != 0) {
                this.w = w;
            } else {
                this.w = null;
            }
            if ((seen & 0x100) != 0) {
                this.r = r;
            } else {
                this.r = null;
            }
            if ((seen & 0x200) != 0) {
                this.h = h;
            } else {
                this.h = null;
            }
            if ((seen & 0x400) != 0) {
                this.d = d;
            } else {
                this.d = null;
            }
            if ((seen & 0x800) != 0) {
                this.p = p;
            } else {
                this.p = null;
            }
        }

        /**
         * Singleton serializer for Iaqi. Data's deserialize and serialize delegate element "iaqi"
         * to it.
         */
        public static final class $serializer implements GeneratedSerializer<Iaqi> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                // Element count 12, and every addElement below passes true, so no Iaqi key is
                // required and absence never throws.
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.com.zenrilor.torritor.WaqiConnector.Iaqi", INSTANCE, 12);
                serialDesc.addElement("pm10", true);
                serialDesc.addElement("pm25", true);
                serialDesc.addElement("o3", true);
                serialDesc.addElement("no2", true);
                serialDesc.addElement("so2", true);
                serialDesc.addElement("co", true);
                serialDesc.addElement("t", true);
                serialDesc.addElement("w", true);
                serialDesc.addElement("r", true);
                serialDesc.addElement("h", true);
                serialDesc.addElement("d", true);
                serialDesc.addElement("p", true);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Each entry is wrapped by getNullable so a JSON null is accepted. The array order
                // must match the descriptor's indices: two ValueInt serializers first, then ten
                // ValueDouble serializers.
                return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(ValueInt.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueInt.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(ValueDouble.$serializer.INSTANCE)
                };
            }

            @Override
            @NotNull
            public Iaqi deserialize(@NotNull Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean readAll = false;
                int seen = 0;
                // All locals start as null, so any slot the input never mentions reaches the
                // constructor as null, with its presence bit clear as well.
                ValueInt pm10 = null;
                ValueInt pm25 = null;
                ValueDouble o3 = null;
                ValueDouble no2 = null;
                ValueDouble so2 = null;
                ValueDouble co = null;
                ValueDouble t = null;
                ValueDouble w = null;
                ValueDouble r = null;
                ValueDouble h = null;
                ValueDouble d = null;
                ValueDouble p = null;

                loop:
                while (true) {
                    final int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -2: all elements follow in declaration order
                        case -2:
                            readAll = true;
                        case 0: {
                            ValueInt.$serializer serializer = ValueInt.$serializer.INSTANCE;
                            // On a first sighting the element is decoded fresh. If its bit is
                            // already set because the key repeated, the earlier value is handed to
                            // updateNullableSerializableElement, whose result follows the Json
                            // update mode configured in Factory. The bit is then set, and the same
                            // pattern repeats for each of the remaining eleven slots.
                            pm10 = (ValueInt) (((seen & 1) != 0) ? input.updateNullableSerializableElement(descriptor, 0, serializer, pm10) : input.decodeNullableSerializableElement(descriptor, 0, serializer));
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 1: {
                            ValueInt.$serializer serializer = ValueInt.$serializer.INSTANCE;
                            pm25 = (ValueInt) (((seen & 2) != 0) ? input.updateNullableSerializableElement(descriptor, 1, serializer, pm25) : input.decodeNullableSerializableElement(descriptor, 1, serializer));
                            seen |= 2;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 2: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            // Index 2 and the slots that follow use ValueDouble.$serializer. Each
                            // slot's bit is that index's power of two, here 4.
                            o3 = (ValueDouble) (((seen & 4) != 0) ? input.updateNullableSerializableElement(descriptor, 2, serializer, o3) : input.decodeNullableSerializableElement(descriptor, 2, serializer));
                            seen |= 4;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 3: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            no2 = (ValueDouble) (((seen & 8) != 0) ? input.updateNullableSerializableElement(descriptor, 3, serializer, no2) : input.decodeNullableSerializableElement(descriptor, 3, serializer));
                            seen |= 8;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 4: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            so2 = (ValueDouble) (((seen & 16) != 0) ? input.updateNullableSerializableElement(descriptor, 4, serializer, so2) : input.decodeNullableSerializableElement(descriptor, 4, serializer));
                            seen |= 16;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 5: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            co = (ValueDouble) (((seen & 32) != 0) ? input.updateNullableSerializableElement(descriptor, 5, serializer, co) : input.decodeNullableSerializableElement(descriptor, 5, serializer));
                            seen |= 32;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 6: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            t = (ValueDouble) (((seen & 64) != 0) ? input.updateNullableSerializableElement(descriptor, 6, serializer, t) : input.decodeNullableSerializableElement(descriptor, 6, serializer));
                            seen |= 64;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 7: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            w = (ValueDouble) (((seen & 128) != 0) ? input.updateNullableSerializableElement(descriptor, 7, serializer, w) : input.decodeNullableSerializableElement(descriptor, 7, serializer));
                            seen |= 128;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 8: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            r = (ValueDouble) (((seen & 256) != 0) ? input.updateNullableSerializableElement(descriptor, 8, serializer, r) : input.decodeNullableSerializableElement(descriptor, 8, serializer));
                            seen |= 256;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 9: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            h = (ValueDouble) (((seen & 512) != 0) ? input.updateNullableSerializableElement(descriptor, 9, serializer, h) : input.decodeNullableSerializableElement(descriptor, 9, serializer));
                            seen |= 512;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 10: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            d = (ValueDouble) (((seen & 1024) != 0) ? input.updateNullableSerializableElement(descriptor, 10, serializer, d) : input.decodeNullableSerializableElement(descriptor, 10, serializer));
                            seen |= 1024;
                            if (!readAll) {
                                continue;
                            }
                        }
                        // The last slot, index 11, uses bit 2048. In read-all mode its
                        // fall-through reaches case -1 and ends the loop.
                        case 11: {
                            ValueDouble.$serializer serializer = ValueDouble.$serializer.INSTANCE;
                            p = (ValueDouble) (((seen & 2048) != 0) ? input.updateNullableSerializableElement(descriptor, 11, serializer, p) : input.decodeNullableSerializableElement(descriptor, 11, serializer));
                            seen |= 2048;
                            if (!readAll) {
                                continue;
                            }
                        }
                        // Reached either directly when the object ends, or by fall-through after
                        // index 11 in read-all mode. Both paths leave the loop.
                        case -1:
                            break loop;
                        default:
                            // Only indices 0 through 11 are declared, so anything else is reported
                            // as unknown.
                            throw new UnknownFieldException(index);
                    }
                }

                input.endStructure(descriptor);
                // The accumulated mask and values go to the constructor, which nulls every slot
                // whose bit is clear.
                return new Iaqi(seen, pm10, pm25, o3, no2, so2, co, t, w, r, h, d, p);
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            // patching is not supported
            @Override
            @NotNull
            public Iaqi patch(@NotNull Decoder decoder, @NotNull Iaqi old) {
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Iaqi obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);

                // A null slot is left out of the output unless the encoder asks for defaults at
                // that index, in which case an explicit null is written. Non-null slots are always
                // written. The eleven checks that follow apply the same rule to their own indices.
                if (!Intrinsics.areEqual(obj.pm10, null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                    output.encodeNullableSerializableElement(descriptor, 0, ValueInt.$serializer.INSTANCE, obj.pm10);
                }

                if (!Intrinsics.areEqual(obj.pm25, null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                    output.encodeNullableSerializableElement(descriptor, 1, ValueInt.$serializer.INSTANCE, obj.pm25);
                }

                if (!Intrinsics.areEqual(obj.o3, null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                    output.encodeNullableSerializableElement(descriptor, 2, ValueDouble.$serializer.INSTANCE, obj.o3);
                }

                if (!Intrinsics.areEqual(obj.no2, null) || output.shouldEncodeElementDefault(descriptor, 3)) {
                    output.encodeNullableSerializableElement(descriptor, 3, ValueDouble.$serializer.INSTANCE, obj.no2);
                }

                if (!Intrinsics.areEqual(obj.so2, null) || output.shouldEncodeElementDefault(descriptor, 4)) {
                    output.encodeNullableSerializableElement(descriptor, 4, ValueDouble.$serializer.INSTANCE, obj.so2);
                }

                if (!Intrinsics.areEqual(obj.co, null) || output.shouldEncodeElementDefault(descriptor, 5)) {
                    output.encodeNullableSerializableElement(descriptor, 5, ValueDouble.$serializer.INSTANCE, obj.co);
                }

                if (!Intrinsics.areEqual(obj.t, null) || output.shouldEncodeElementDefault(descriptor, 6)) {
                    output.encodeNullableSerializableElement(descriptor, 6, ValueDouble.$serializer.INSTANCE, obj.t);
                }

                if (!Intrinsics.areEqual(obj.w, null) || output.shouldEncodeElementDefault(descriptor, 7)) {
                    output.encodeNullableSerializableElement(descriptor, 7, ValueDouble.$serializer.INSTANCE, obj.w);
                }

                if (!Intrinsics.areEqual(obj.r, null) || output.shouldEncodeElementDefault(descriptor, 8)) {
                    output.encodeNullableSerializableElement(descriptor, 8, ValueDouble.$serializer.INSTANCE, obj.r);
                }

                if (!Intrinsics.areEqual(obj.h, null) || output.shouldEncodeElementDefault(descriptor, 9)) {
                    output.encodeNullableSerializableElement(descriptor, 9, ValueDouble.$serializer.INSTANCE, obj.h);
                }

                if (!Intrinsics.areEqual(obj.d, null) || output.shouldEncodeElementDefault(descriptor, 10)) {
                    output.encodeNullableSerializableElement(descriptor, 10, ValueDouble.$serializer.INSTANCE, obj.d);
                }

                if (!Intrinsics.areEqual(obj.p, null) || output.shouldEncodeElementDefault(descriptor, 11)) {
                    output.encodeNullableSerializableElement(descriptor, 11, ValueDouble.$serializer.INSTANCE, obj.p);
                }

                output.endStructure(descriptor);
            }
        }

        @Override
        @NotNull
        public String toString() {
            // Nested values print through their own toString, for example
            // "Iaqi(pm10=ValueInt(v=5), pm25=null, ...)", with the rest following in field order.
            return "Iaqi(pm10=" + this.pm10 + ", pm25=" + this.pm25 + ", o3=" + this.o3 + ", no2=" + this.no2 + ", so2=" + this.so2 + ", co=" + this.co + ", t=" + this.t + ", w=" + this.w + ", r=" + this.r + ", h=" + this.h + ", d=" + this.d + ", p=" + this.p + ")";
        }

        @Override
        public int hashCode() {
            // A null slot contributes 0. The running value is multiplied by 31 after each of the
            // first eleven slots, and the twelfth slot is added last. For example, only pm10 =
            // ValueInt(5) gives 5 times 31 to the eleventh power, wrapping on int overflow.
            // All-null gives 0.
            int result = (this.pm10 != null ? this.pm10.hashCode() : 0) * 31;
            result = (result + (this.pm25 != null ? this.pm25.hashCode() : 0)) * 31;
            result = (result + (this.o3 != null ? this.o3.hashCode() : 0)) * 31;
            result = (result + (this.no2 != null ? this.no2.hashCode() : 0)) * 31;
            result = (result + (this.so2 != null ? this.so2.hashCode() : 0)) * 31;
            result = (result + (this.co != null ? this.co.hashCode() : 0)) * 31;
            result = (result + (this.t != null ? this.t.hashCode() : 0)) * 31;
            result = (result + (this.w != null ? this.w.hashCode() : 0)) * 31;
            result = (result + (this.r != null ? this.r.hashCode() : 0)) * 31;
            result = (result + (this.h != null ? this.h.hashCode() : 0)) * 31;
            result = (result + (this.d != null ? this.d.hashCode() : 0)) * 31;
            return result + (this.p != null ? this.p.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Iaqi) {
                    Iaqi iaqi = (Iaqi) other;
                    // Every slot is compared with the null-safe areEqual, so two Iaqi objects are
                    // equal only when all twelve slots match, nulls included.
                    if (Intrinsics.areEqual(this.pm10, iaqi.pm10) && Intrinsics.areEqual(this.pm25, iaqi.pm25) && Intrinsics.areEqual(this.o3, iaqi.o3) && Intrinsics.areEqual(this.no2, iaqi.no2) && Intrinsics.areEqual(this.so2, iaqi.so2) && Intrinsics.areEqual(this.co, iaqi.co) && Intrinsics.areEqual(this.t, iaqi.t) && Intrinsics.areEqual(this.w, iaqi.w) && Intrinsics.areEqual(this.r, iaqi.r) && Intrinsics.areEqual(this.h, iaqi.h) && Intrinsics.areEqual(this.d, iaqi.d) && Intrinsics.areEqual(this.p, iaqi.p)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Three required elements plus lat and lng, which are optional and default to the first two
     * entries of geo. equals, hashCode and toString look only at name, url and geo.
     */
    final class City {
        @NotNull
        public final String name;
        @NotNull
        public final String url;
        /**
         * A list of strings from which the lat and lng defaults are taken, so it must be assigned
         * before those two fields.
         */
        public final List<String> geo;
        @NotNull
        public final String lat;
        @NotNull
        public final String lng;

        // seen: bit i is set when element i was present; lat and lng default to the first two geo entries
        public City(int seen, @Nullable String name, @Nullable String url, @Nullable List<String> geo, @Nullable String lat, @Nullable String lng) {
            // The checks run in the order name, url, geo, so the exception names the first
            // required element missing in that order.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("name");
            }
            this.name = name;
            if ((seen & 2) == 0) {
                throw new MissingFieldException("url");
            }
            this.url = url;
            if ((seen & 4) == 0) {
                throw new MissingFieldException("geo");
            }
            this.geo = geo;
            // A missing lat is taken from geo's first entry. If geo is empty at that point,
            // List.get throws IndexOutOfBoundsException. For example, geo ["1.5","2.5"] without
            // lat gives lat "1.5".
            if ((seen & 8) != 0) {
                this.lat = lat;
            } else {
                this.lat = geo.get(0);
            }
            if ((seen & 0x10) != 0) {
                this.lng = lng;
            } else {
                // A missing lng is taken from index 1, so geo needs at least two entries whenever
                // lng is absent. With the same example, lng becomes "2.5".
                this.lng = this.geo.get(1);
            }
        }

        public static final class $serializer implements GeneratedSerializer<City> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                // Element count 5. name, url and geo are registered as required and lat and lng as
                // optional, in the index order that deserialize and serialize use.
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.com.zenrilor.torritor.WaqiConnector.City", INSTANCE, 5);
                serialDesc.addElement("name", false);
                serialDesc.addElement("url", false);
                serialDesc.addElement("geo", false);
                serialDesc.addElement("lat", true);
                serialDesc.addElement("lng", true);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // geo is handled by an ArrayListSerializer of strings. The other four elements are
                // plain strings at their matching indices.
                return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, new ArrayListSerializer<>(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public City deserialize(@NotNull Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean readAll = false;
                String name = null;
                String url = null;
                List<String> geo = null;
                String lat = null;
                String lng = null;
                int seen = 0;

                loop:
                while (true) {
                    final int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -2: all elements follow in declaration order
                        case -2:
                            readAll = true;
                        case 0:
                            // Strings are decoded directly. A repeated key overwrites the earlier
                            // value, unlike geo, which is merged through the update path.
                            name = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        case 1:
                            url = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                            if (!readAll) {
                                continue;
                            }
                        case 2: {
                            ArrayListSerializer<String> serializer = new ArrayListSerializer<>(StringSerializer.INSTANCE);
                            // A repeated "geo" key sends the earlier list to
                            // updateSerializableElement. Otherwise the list is decoded fresh. A
                            // new ArrayListSerializer is built each time this case runs.
                            geo = (List<String>) (((seen & 4) != 0) ? input.updateSerializableElement(descriptor, 2, serializer, geo) : input.decodeSerializableElement(descriptor, 2, serializer));
                            seen |= 4;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 3:
                            lat = input.decodeStringElement(descriptor, 3);
                            seen |= 8;
                            if (!readAll) {
                                continue;
                            }
                        case 4:
                            lng = input.decodeStringElement(descriptor, 4);
                            seen |= 16;
                            if (!readAll) {
                                continue;
                            }
                        case -1:
                            break loop;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                input.endStructure(descriptor);
                // The constructor receives the raw mask, so lat and lng defaults are computed
                // there from the decoded geo.
                return new City(seen, name, url, geo, lat, lng);
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            // patching is not supported
            @Override
            @NotNull
            public City patch(@NotNull Decoder decoder, @NotNull City old) {
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull City obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);

                output.encodeStringElement(descriptor, 0, obj.name);
                output.encodeStringElement(descriptor, 1, obj.url);
                // name, url and geo are required and are always written.
                output.encodeSerializableElement(descriptor, 2, new ArrayListSerializer<>(StringSerializer.INSTANCE), obj.geo);
                // lat is omitted when it equals geo's first entry, unless the encoder asks for
                // defaults, because decoding would restore the same value. This comparison, and
                // the one for lng, reads geo.get(0) and geo.get(1) on every call, so geo must hold
                // at least two entries even when lat and lng were supplied.
                if (!Intrinsics.areEqual(obj.lat, obj.geo.get(0)) || output.shouldEncodeElementDefault(descriptor, 3)) {
                    output.encodeStringElement(descriptor, 3, obj.lat);
                }

                if (!Intrinsics.areEqual(obj.lng, obj.geo.get(1)) || output.shouldEncodeElementDefault(descriptor, 4)) {
                    output.encodeStringElement(descriptor, 4, obj.lng);
                }

                output.endStructure(descriptor);
            }
        }

        @Override
        @NotNull
        public String toString() {
            // lat and lng are not shown, matching equals and hashCode, which also ignore them.
            return "City(name=" + this.name + ", url=" + this.url + ", geo=" + this.geo + ")";
        }

        @Override
        public int hashCode() {
            // The hash covers only name, url and geo, so it stays consistent with equals. Cities
            // that differ only in lat or lng hash the same.
            int result = (this.name != null ? this.name.hashCode() : 0) * 31;
            result = (result + (this.url != null ? this.url.hashCode() : 0)) * 31;
            return result + (this.geo != null ? this.geo.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof City) {
                    City city = (City) other;
                    // lat and lng take no part in equality. Two cities with the same name, url and
                    // geo are equal even when their lat or lng strings differ.
                    if (Intrinsics.areEqual(this.name, city.name) && Intrinsics.areEqual(this.url, city.url) && Intrinsics.areEqual(this.geo, city.geo)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Holds three required elements, v as a long and s and tz as strings. A missing one fails
     * decoding with MissingFieldException.
     */
    final class Time {
        public final long v;
        @NotNull
        public final String s;
        @NotNull
        public final String tz;

        // seen: bit i is set when element i was present in the input
        public Time(int seen, long v, @Nullable String s, @Nullable String tz) {
            // The checks run in the order v, s, tz. The first absent element in that order is the
            // one named in the exception.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("v");
            }
            this.v = v;
            if ((seen & 2) == 0) {
                throw new MissingFieldException("s");
            }
            this.s = s;
            if ((seen & 4) == 0) {
                throw new MissingFieldException("tz");
            }
            this.tz = tz;
        }

        public static final class $serializer implements GeneratedSerializer<Time> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.com.zenrilor.torritor.WaqiConnector.Time", INSTANCE, 3);
                serialDesc.addElement("v", false);
                serialDesc.addElement("s", false);
                serialDesc.addElement("tz", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public Time deserialize(@NotNull Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean readAll = false;
                // The 0L placeholder only survives into the constructor when "v" is absent, and
                // there it is rejected.
                long v = 0L;
                String s = null;
                String tz = null;
                int seen = 0;

                loop:
                while (true) {
                    final int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -2: all elements follow in declaration order
                        case -2:
                            readAll = true;
                        case 0:
                            v = input.decodeLongElement(descriptor, 0);
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        case 1:
                            s = input.decodeStringElement(descriptor, 1);
                            seen |= 2;
                            if (!readAll) {
                                continue;
                            }
                        case 2:
                            tz = input.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            if (!readAll) {
                                continue;
                            }
                        case -1:
                            break loop;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                input.endStructure(descriptor);
                return new Time(seen, v, s, tz);
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            // patching is not supported
            @Override
            @NotNull
            public Time patch(@NotNull Decoder decoder, @NotNull Time old) {
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Time obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);

                // All three elements are required and are written unconditionally, in index order.
                output.encodeLongElement(descriptor, 0, obj.v);
                output.encodeStringElement(descriptor, 1, obj.s);
                output.encodeStringElement(descriptor, 2, obj.tz);
                output.endStructure(descriptor);
            }
        }

        @Override
        @NotNull
        public String toString() {
            return "Time(v=" + this.v + ", s=" + this.s + ", tz=" + this.tz + ")";
        }

        @Override
        public int hashCode() {
            // A Long's hash is its two halves XORed together, so v = 1 gives 1. The result is then
            // 31, plus s's hash, times 31, plus tz's hash.
            int vHash = Long.valueOf(this.v).hashCode();
            int result = vHash * 31;
            result = (result + (this.s != null ? this.s.hashCode() : 0)) * 31;
            return result + (this.tz != null ? this.tz.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Time) {
                    Time time = (Time) other;
                    // v is compared by value with ==. s and tz are compared with the null-safe
                    // areEqual.
                    if (this.v == time.v && Intrinsics.areEqual(this.s, time.s) && Intrinsics.areEqual(this.tz, time.tz)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Holds six required elements: two ints, the nested Time, Iaqi and City objects, and the
     * dominentpol string. It sits under Response.data.
     */
    final class Data {
        public final int idx;
        public final int aqi;
        @NotNull
        public final Time time;
        @NotNull
        public final Iaqi iaqi;
        @NotNull
        public final City city;
        @NotNull
        public final String dominentpol;

        // seen: bit i is set when element i was present in the input
        public Data(int seen, int idx, int aqi, @Nullable Time time, @Nullable Iaqi iaqi, @Nullable City city, @Nullable String dominentpol) {
            // The checks follow index order. For example, seen = 61, that is 1+4+8+16+32, lacks
            // bit 2, so the "idx" check passes and "aqi" is reported missing.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("idx");
            }
            this.idx = idx;
            if ((seen & 2) == 0) {
                throw new MissingFieldException("aqi");
            }
            this.aqi = aqi;
            if ((seen & 4) == 0) {
                throw new MissingFieldException("time");
            }
            this.time = time;
            if ((seen & 8) == 0) {
                throw new MissingFieldException("iaqi");
            }
            this.iaqi = iaqi;
            if ((seen & 0x10) == 0) {
                throw new MissingFieldException("city");
            }
            this.city = city;
            if ((seen & 0x20) == 0) {
                throw new MissingFieldException("dominentpol");
            }
            this.dominentpol = dominentpol;
        }

        public static final class $serializer implements GeneratedSerializer<Data> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.com.zenrilor.torritor.WaqiConnector.Data", INSTANCE, 6);
                serialDesc.addElement("idx", false);
                serialDesc.addElement("aqi", false);
                serialDesc.addElement("time", false);
                serialDesc.addElement("iaqi", false);
                serialDesc.addElement("city", false);
                serialDesc.addElement("dominentpol", false);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // The nested objects are handled by the Time, Iaqi and City singletons without a
                // nullable wrapper, unlike Response's data element.
                return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, Time.$serializer.INSTANCE, Iaqi.$serializer.INSTANCE, City.$serializer.INSTANCE, StringSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public Data deserialize(@NotNull Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean readAll = false;
                int seen = 0;
                int idx = 0;
                int aqi = 0;
                Time time = null;
                Iaqi iaqi = null;
                City city = null;
                String dominentpol = null;

                loop:
                while (true) {
                    final int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -2: all elements follow in declaration order
                        case -2:
                            readAll = true;
                        case 0:
                            idx = input.decodeIntElement(descriptor, 0);
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        case 1:
                            aqi = input.decodeIntElement(descriptor, 1);
                            seen |= 2;
                            if (!readAll) {
                                continue;
                            }
                        case 2: {
                            Time.$serializer serializer = Time.$serializer.INSTANCE;
                            // A repeated "time" key goes through updateSerializableElement with
                            // the earlier value. Otherwise Time.$serializer decodes a fresh
                            // object. The iaqi and city cases below follow the same pattern.
                            time = (Time) (((seen & 4) != 0) ? input.updateSerializableElement(descriptor, 2, serializer, time) : input.decodeSerializableElement(descriptor, 2, serializer));
                            seen |= 4;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 3: {
                            Iaqi.$serializer serializer = Iaqi.$serializer.INSTANCE;
                            iaqi = (Iaqi) (((seen & 8) != 0) ? input.updateSerializableElement(descriptor, 3, serializer, iaqi) : input.decodeSerializableElement(descriptor, 3, serializer));
                            seen |= 8;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 4: {
                            City.$serializer serializer = City.$serializer.INSTANCE;
                            city = (City) (((seen & 16) != 0) ? input.updateSerializableElement(descriptor, 4, serializer, city) : input.decodeSerializableElement(descriptor, 4, serializer));
                            seen |= 16;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 5:
                            dominentpol = input.decodeStringElement(descriptor, 5);
                            seen |= 32;
                            if (!readAll) {
                                continue;
                            }
                        case -1:
                            break loop;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                input.endStructure(descriptor);
                return new Data(seen, idx, aqi, time, iaqi, city, dominentpol);
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            // patching is not supported
            @Override
            @NotNull
            public Data patch(@NotNull Decoder decoder, @NotNull Data old) {
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Data obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);

                // Every element is required, so all six are written in index order without any
                // default check.
                output.encodeIntElement(descriptor, 0, obj.idx);
                output.encodeIntElement(descriptor, 1, obj.aqi);
                output.encodeSerializableElement(descriptor, 2, Time.$serializer.INSTANCE, obj.time);
                output.encodeSerializableElement(descriptor, 3, Iaqi.$serializer.INSTANCE, obj.iaqi);
                output.encodeSerializableElement(descriptor, 4, City.$serializer.INSTANCE, obj.city);
                output.encodeStringElement(descriptor, 5, obj.dominentpol);
                output.endStructure(descriptor);
            }
        }

        @Override
        @NotNull
        public String toString() {
            return "Data(idx=" + this.idx + ", aqi=" + this.aqi + ", time=" + this.time + ", iaqi=" + this.iaqi + ", city=" + this.city + ", dominentpol=" + this.dominentpol + ")";
        }

        @Override
        public int hashCode() {
            // Example: idx 1 and aqi 2 give 31, then (31+2)*31 = 1023. The time, iaqi and city
            // hashes are each added and multiplied by 31 in turn, and the dominentpol hash is
            // added last. Overflow wraps.
            int result = this.idx * 31;
            result = (result + this.aqi) * 31;
            result = (result + (this.time != null ? this.time.hashCode() : 0)) * 31;
            result = (result + (this.iaqi != null ? this.iaqi.hashCode() : 0)) * 31;
            result = (result + (this.city != null ? this.city.hashCode() : 0)) * 31;
            return result + (this.dominentpol != null ? this.dominentpol.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Data) {
                    Data data = (Data) other;
                    // Both ints are compared with ==, and the nested objects and the string
                    // through their own equals via areEqual.
                    if (this.idx == data.idx && this.aqi == data.aqi && Intrinsics.areEqual(this.time, data.time) && Intrinsics.areEqual(this.iaqi, data.iaqi) && Intrinsics.areEqual(this.city, data.city) && Intrinsics.areEqual(this.dominentpol, data.dominentpol)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * The decoded result of getFeed. status must be present. data and message are optional.
     */
    final class Response {
        @NotNull
        public final String status;
        @Nullable
        public final Data data;
        @NotNull
        public final String message;

        // seen: bit i is set when element i was present; data defaults to null, message to ""
        public Response(int seen, @Nullable String status, @Nullable Data data, @Nullable String message) {
            // status is the only required element, so a reply without it fails with
            // MissingFieldException("status") before data or message are looked at.
            if ((seen & 1) == 0) {
                throw new MissingFieldException("status");
            }
            this.status = status;
            // A missing "data" and an explicit JSON null both leave data null. The nullable
            // serializer maps null to null, and the cleared bit forces null here.
            if ((seen & 2) != 0) {
                this.data = data;
            } else {
                this.data = null;
            }
            // A missing message gets its default, so the field is never null after construction.
            if ((seen & 4) != 0) {
                this.message = message;
            } else {
                this.message = "";
            }
        }

        public static final class $serializer implements GeneratedSerializer<Response> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("ua.com.zenrilor.torritor.WaqiConnector.Response", INSTANCE, 3);
                serialDesc.addElement("status", false);
                serialDesc.addElement("data", true);
                serialDesc.addElement("message", true);
                $$serialDesc = serialDesc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Only data is wrapped as nullable. status and message use the plain string
                // serializer at indices 0 and 2.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(Data.$serializer.INSTANCE), StringSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public Response deserialize(@NotNull Decoder decoder) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                boolean readAll = false;
                int seen = 0;
                String status = null;
                Data data = null;
                String message = null;

                loop:
                while (true) {
                    final int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // -2: all elements follow in declaration order
                        case -2:
                            readAll = true;
                        case 0:
                            status = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        case 1: {
                            Data.$serializer serializer = Data.$serializer.INSTANCE;
                            // The nullable update path merges a repeated "data" key with the
                            // earlier value. The first occurrence is decoded through the nullable
                            // decode call.
                            data = (Data) (((seen & 2) != 0) ? input.updateNullableSerializableElement(descriptor, 1, serializer, data) : input.decodeNullableSerializableElement(descriptor, 1, serializer));
                            seen |= 2;
                            if (!readAll) {
                                continue;
                            }
                        }
                        case 2:
                            message = input.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            if (!readAll) {
                                continue;
                            }
                        case -1:
                            break loop;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                input.endStructure(descriptor);
                // The mask lets the constructor apply the data and message defaults for whichever
                // keys did not arrive.
                return new Response(seen, status, data, message);
            }

            @Override
            @NotNull
            public SerialDescriptor getDescriptor() {
                return $$serialDesc;
            }

            // patching is not supported
            @Override
            @NotNull
            public Response patch(@NotNull Decoder decoder, @NotNull Response old) {
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull Response obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);

                // status is required and is always written.
                output.encodeStringElement(descriptor, 0, obj.status);
                // data is omitted when null and message when equal to its default, unless the
                // encoder asks for defaults at that index. Decoding then restores the same values.
                if (!Intrinsics.areEqual(obj.data, null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                    output.encodeNullableSerializableElement(descriptor, 1, Data.$serializer.INSTANCE, obj.data);
                }

                if (!Intrinsics.areEqual(obj.message, "") || output.shouldEncodeElementDefault(descriptor, 2)) {
                    output.encodeStringElement(descriptor, 2, obj.message);
                }

                output.endStructure(descriptor);
            }
        }

        @Override
        @NotNull
        public String toString() {
            return "Response(status=" + this.status + ", data=" + this.data + ", message=" + this.message + ")";
        }

        @Override
        public int hashCode() {
            int result = (this.status != null ? this.status.hashCode() : 0) * 31;
            result = (result + (this.data != null ? this.data.hashCode() : 0)) * 31;
            // status, data and message all feed the hash in that order, each step multiplying by
            // 31, matching the three-field equals.
            return result + (this.message != null ? this.message.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Response) {
                    Response response = (Response) other;
                    if (Intrinsics.areEqual(this.status, response.status) && Intrinsics.areEqual(this.data, response.data) && Intrinsics.areEqual(this.message, response.message)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Single-instance holder for the connector builder. The interface's FACTORY field refers to
     * the same object.
     */
    final class Factory {
        public static final Factory INSTANCE = new Factory();

        @NotNull
        public final WaqiConnector createConnector() {
            // The JSON media type handed to the converter factory, which uses it to tag any bodies
            // it writes.
            MediaType contentType = MediaType.get("application/json");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs request and response lines, headers and full bodies for every call
            // made through this client.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Registered as an application interceptor, so it sees each call once, before
            // redirects or retries.
            builder.addInterceptor(logging);
            // Connecting may take up to 40 seconds, and the read timeout below also allows up to
            // 40 seconds between reads of the response.
            builder.connectTimeout(40L, TimeUnit.SECONDS);
            builder.readTimeout(40L, TimeUnit.SECONDS);
            Retrofit.Builder rBuilder = new Retrofit.Builder();
            rBuilder.baseUrl(System.getProperty("torritor.server", "https://api.waqi.info") + "/");
            // The client is built from the configured builder, so the logging interceptor and both
            // timeouts apply to every request Retrofit sends.
            rBuilder.client(new OkHttpClient(builder));
            // The options are positional, so their order matters. Besides the flags, they fix a
            // four-space indent string, the discriminator name "type" and UpdateMode.OVERWRITE.
            // EmptyModule registers no extra serializers.
            Json json = new Json(new JsonConfiguration(
                true,
                true,
                true,
                true,
                false,
                false,
                false,
                "    ",
                false, "type", kotlinx.serialization.UpdateMode.OVERWRITE),
                kotlinx.serialization.modules.EmptyModule.INSTANCE);
            // The converter looks up the serializer for each method's declared type, here
            // Response.$serializer, and reads the body with the Json instance above.
            Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, contentType);
            List<Converter.Factory> converterFactories = rBuilder.converterFactories();
            // Rejects a null factory with the message "factory == null" before it is added, since
            // the list is changed directly rather than through addConverterFactory.
            java.util.Objects.requireNonNull(converterFactory, "factory == null");
            // Adding to the builder's modifiable converter list registers the factory just as
            // addConverterFactory would.
            converterFactories.add(converterFactory);
            // build requires the base URL set above. create returns a proxy whose getFeed performs
            // the HTTP call and decodes a Response.
            return rBuilder.build().create(WaqiConnector.class);
        }
    }
}
