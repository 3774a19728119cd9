/*
 * Holds one day of forecast data and carries kotlinx.serialization serializers for it and for its
 * nested AirQuality block. The data is a day Forecast and a night Forecast, three long values
 * named sunrise, sunset and date, and the AirQuality block of six text/code pairs. Each serializer
 * lists its elements in a SerialDescriptor and reads them in a loop over decodeElementIndex. The
 * loop records every element it sees as one bit in an int, and a constructor then fills each
 * unseen field with its default. Writing goes the other way: an element is left out while it still
 * holds that default, unless the encoder asks for defaults. Element index, mask bit,
 * childSerializers position and default value must therefore stay in step across the descriptor,
 * the constructors and both directions.
 */
package ua.com.zenrilor.torritor;

import java.util.Objects;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All fields are public, and all but airQuality can be reassigned by callers. airQuality is final,
 * so each constructor must assign it on every path.
 */
public final class DailyForecastItem {

    /**
     * Starts as a new Forecast when not supplied. serialize compares against a newly built
     * Forecast to decide whether to write it, so that default has to match what the constructors
     * use.
     */
    @NotNull
    public Forecast day;

    @NotNull
    public Forecast night;

    /**
     * sunrise, sunset and date default to 0L, and serialize treats 0L as the value to leave out. A
     * real 0 is therefore written as a missing element and reads back as 0 again.
     */
    public long sunrise;

    public long sunset;

    public long date;

    // -------------------------------------------------------------------------

    @NotNull
    public final AirQuality airQuality;

    /**
     * Builds an all-default item: fresh day and night Forecasts, zeros for the three longs, and an
     * AirQuality with empty texts and -1 codes.
     */
    public DailyForecastItem() {
        day = new Forecast();
        night = new Forecast();
        airQuality = new AirQuality(this);
    }

    // Used by the serializer; each bit of seen marks a field read from the input
    public DailyForecastItem(int seen, @Nullable Forecast day, @Nullable Forecast night, long sunrise, long sunset,
            long date, @Nullable AirQuality airQuality) {
        // Bit 1 belongs to element index 0 (day), and each later field uses the next power of two
        // in descriptor order. Example: seen = 0x14 (4 | 0x10) keeps only sunrise and date from
        // the arguments, while day and night become new Forecasts and sunset becomes 0.
        if ((seen & 1) != 0) {
            this.day = day;
        } else {
            this.day = new Forecast();
        }
        if ((seen & 2) != 0) {
            this.night = night;
        } else {
            this.night = new Forecast();
        }
        if ((seen & 4) != 0) {
            this.sunrise = sunrise;
        } else {
            this.sunrise = 0L;
        }
        if ((seen & 8) != 0) {
            this.sunset = sunset;
        } else {
            this.sunset = 0L;
        }
        if ((seen & 0x10) != 0) {
            this.date = date;
        } else {
            this.date = 0L;
        }
        // Bit 0x20 is element 5. When it is clear a default AirQuality is built here, so the final
        // field is assigned whichever way the check goes.
        if ((seen & 0x20) != 0) {
            this.airQuality = airQuality;
        } else {
            this.airQuality = new AirQuality(this);
        }
    }

    // -------------------------------------------------------------------------

    public static final class AirQuality {

        /**
         * Each text field pairs with the int code after it. An unset text is "" and an unset code
         * is -1, in both constructors and in serialize alike.
         */
        @NotNull
        public String airQualityText;

        public int airQualityCode;

        @NotNull
        public String grassText;

        public int grassCode;

        @NotNull
        public String moldText;

        public int moldCode;

        @NotNull
        public String ragweedText;

        public int ragweedCode;

        @NotNull
        public String treeText;

        public int treeCode;

        @NotNull
        public String uvIndexText;

        public int uvIndexCode;

        // Used by the serializer; each bit of seen marks a field read from the input
        public AirQuality(int seen, @Nullable String airQualityText, int airQualityCode, @Nullable String grassText,
                int grassCode, @Nullable String moldText, int moldCode, @Nullable String ragweedText, int ragweedCode,
                @Nullable String treeText, int treeCode, @Nullable String uvIndexText, int uvIndexCode) {
            // Bits run 1, 2, 4 up to 0x800 in the order the twelve fields are listed in the
            // descriptor, text before code in each pair. Example: seen = 0x3 keeps airQualityText
            // and airQualityCode only, so grassText becomes "", grassCode -1, and likewise for the
            // remaining pairs.
            if ((seen & 1) != 0) {
                this.airQualityText = airQualityText;
            } else {
                this.airQualityText = "";
            }
            if ((seen & 2) != 0) {
                this.airQualityCode = airQualityCode;
            } else {
                this.airQualityCode = -1;
            }
            if ((seen & 4) != 0) {
                this.grassText = grassText;
            } else {
                this.grassText = "";
            }
            if ((seen & 8) != 0) {
                this.grassCode = grassCode;
            } else {
                this.grassCode = -1;
            }
            if ((seen & 0x10) != 0) {
                this.moldText = moldText;
            } else {
                this.moldText = "";
            }
            if ((seen & 0x20) != 0) {
                this.moldCode = moldCode;
            } else {
                this.moldCode = -1;
            }
            if ((seen & 0x40) != 0) {
                this.ragweedText = ragweedText;
            } else {
                this.ragweedText = "";
            }
            if ((seen & 0x80) != 0) {
                this.ragweedCode = ragweedCode;
            } else {
                this.ragweedCode = -1;
            }
            if ((seen & 0x100) != 0) {
                this.treeText = treeText;
            } else {
                this.treeText = "";
            }
            if ((seen & 0x200) != 0) {
                this.treeCode = treeCode;
            } else {
                this.treeCode = -1;
            }
            if ((seen & 0x400) != 0) {
                this.uvIndexText = uvIndexText;
            } else {
                this.uvIndexText = "";
            }
            if ((seen & 0x800) != 0) {
                this.uvIndexCode = uvIndexCode;
            } else {
                this.uvIndexCode = -1;
            }
        }

        // The owning item is not used; every field gets its default
        public AirQuality(DailyForecastItem owner) {
            // These defaults must match those in the seen-mask constructor and the values
            // serialize compares against. If they drift apart, an element that was left out on
            // writing would read back as a different value.
            airQualityText = "";
            airQualityCode = -1;
            grassText = "";
            grassCode = -1;
            moldText = "";
            moldCode = -1;
            ragweedText = "";
            ragweedCode = -1;
            treeText = "";
            treeCode = -1;
            uvIndexText = "";
            uvIndexCode = -1;
        }

        /**
         * Reads and writes AirQuality through one shared INSTANCE. The descriptor it exposes is
         * built once, in the static block.
         */
        public static final class $serializer implements GeneratedSerializer<AirQuality> {
            public static final $serializer INSTANCE = new $serializer();
            public static final SerialDescriptor $$serialDesc;

            static {
                // Registers twelve elements, and the position of each addElement call is its
                // element index. The decode switch, the seen bits, childSerializers and serialize
                // all rely on those indices. The true flag marks every element as optional, which
                // matches the defaults the constructors supply when one is absent.
                SerialClassDescImpl desc = new SerialClassDescImpl(
                        "ua.com.zenrilor.torritor.DailyForecastItem.AirQuality", INSTANCE, 12);
                desc.addElement("airQualityText", true);
                desc.addElement("airQualityCode", true);
                desc.addElement("grassText", true);
                desc.addElement("grassCode", true);
                desc.addElement("moldText", true);
                desc.addElement("moldCode", true);
                desc.addElement("ragweedText", true);
                desc.addElement("ragweedCode", true);
                desc.addElement("treeText", true);
                desc.addElement("treeCode", true);
                desc.addElement("uvIndexText", true);
                desc.addElement("uvIndexCode", true);
                $$serialDesc = desc;
            }

            @Override
            @NotNull
            public KSerializer<?>[] childSerializers() {
                // Order follows the descriptor: a String serializer at even indices and an Int
                // serializer at odd ones.
                return new KSerializer[]{
                        StringSerializer.INSTANCE, IntSerializer.INSTANCE,
                        StringSerializer.INSTANCE, IntSerializer.INSTANCE,
                        StringSerializer.INSTANCE, IntSerializer.INSTANCE,
                        StringSerializer.INSTANCE, IntSerializer.INSTANCE,
                        StringSerializer.INSTANCE, IntSerializer.INSTANCE,
                        StringSerializer.INSTANCE, IntSerializer.INSTANCE};
            }

            @Override
            @NotNull
            public AirQuality deserialize(@NotNull Decoder decoder) {
                // Locals start as null or 0, but only values whose bit ends up in seen are used.
                // The constructor replaces the rest with "" or -1, so these starting values never
                // reach the result.
                String airQualityText = null;
                SerialDescriptor descriptor = $$serialDesc;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                String grassText = null;
                String moldText = null;
                String ragweedText = null;
                String treeText = null;
                String uvIndexText = null;
                boolean readAll = false;
                int seen = 0;
                int airQualityCode = 0;
                int grassCode = 0;
                int moldCode = 0;
                int ragweedCode = 0;
                int treeCode = 0;
                int uvIndexCode = 0;
                // The loop ends only when decodeElementIndex returns -1, which case -1 handles, or
                // when an index outside 0 to 11 raises UnknownFieldException. If an element
                // appears twice, the later value simply overwrites the earlier one.
                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    switch (index) {
                        // Index -2 sets readAll and falls through every case from 0 to 11 into
                        // case -1, so all twelve elements are read in one pass and the object is
                        // returned. With readAll false, each case reads only its own element, and
                        // continue asks the decoder for the next index.
                        case -2:
                            // All elements follow in order
                            readAll = true;
                        case 0:
                            airQualityText = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            if (!readAll) {
                                continue;
                            }
                        case 1:
                            airQualityCode = input.decodeIntElement(descriptor, 1);
                            seen |= 2;
                            if (!readAll) {
                                continue;
                            }
                        case 2:
                            grassText = input.decodeStringElement(descriptor, 2);
                            seen |= 4;
                            if (!readAll) {
                                continue;
                            }
                        case 3:
                            grassCode = input.decodeIntElement(descriptor, 3);
                            seen |= 8;
                            if (!readAll) {
                                continue;
                            }
                        case 4:
                            moldText = input.decodeStringElement(descriptor, 4);
                            seen |= 0x10;
                            if (!readAll) {
                                continue;
                            }
                        case 5:
                            moldCode = input.decodeIntElement(descriptor, 5);
                            seen |= 0x20;
                            if (!readAll) {
                                continue;
                            }
                        case 6:
                            ragweedText = input.decodeStringElement(descriptor, 6);
                            seen |= 0x40;
                            if (!readAll) {
                                continue;
                            }
                        case 7:
                            ragweedCode = input.decodeIntElement(descriptor, 7);
                            seen |= 0x80;
                            if (!readAll) {
                                continue;
                            }
                        case 8:
                            treeText = input.decodeStringElement(descriptor, 8);
                            seen |= 0x100;
                            if (!readAll) {
                                continue;
                            }
                        case 9:
                            treeCode = input.decodeIntElement(descriptor, 9);
                            seen |= 0x200;
                            if (!readAll) {
                                continue;
                            }
                        case 10:
                            uvIndexText = input.decodeStringElement(descriptor, 10);
                            seen |= 0x400;
                            if (!readAll) {
                                continue;
                            }
                        case 11:
                            uvIndexCode = input.decodeIntElement(descriptor, 11);
                            seen |= 0x800;
                            if (!readAll) {
                                continue;
                            }
                        // Reached either through the end marker or by falling out of case 11 in
                        // read-all mode. The structure is closed before the object is built, so
                        // every path that returns also ends the structure.
                        case -1:
                            input.endStructure(descriptor);
                            return new AirQuality(seen, airQualityText, airQualityCode, grassText, grassCode,
                                    moldText, moldCode, ragweedText, ragweedCode, treeText, treeCode, uvIndexText,
                                    uvIndexCode);
                        default:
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
            public AirQuality patch(@NotNull Decoder decoder, @NotNull AirQuality old) {
                KSerializer.DefaultImpls.patch(this, decoder, old);
                throw null;
            }

            @Override
            public void serialize(@NotNull Encoder encoder, @NotNull AirQuality obj) {
                SerialDescriptor descriptor = $$serialDesc;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // Each element is written only when it differs from its default ("" for texts, -1
                // for codes) or shouldEncodeElementDefault asks for defaults. Because of
                // short-circuiting, that second call happens only for fields still at their
                // default. Example: a grassCode of -1 is normally skipped and reads back as -1,
                // because the constructor fills it in.
                if (!Objects.equals(obj.airQualityText, "") || output.shouldEncodeElementDefault(descriptor, 0)) {
                    output.encodeStringElement(descriptor, 0, obj.airQualityText);
                }
                if (obj.airQualityCode != -1 || output.shouldEncodeElementDefault(descriptor, 1)) {
                    output.encodeIntElement(descriptor, 1, obj.airQualityCode);
                }
                if (!Objects.equals(obj.grassText, "") || output.shouldEncodeElementDefault(descriptor, 2)) {
                    output.encodeStringElement(descriptor, 2, obj.grassText);
                }
                if (obj.grassCode != -1 || output.shouldEncodeElementDefault(descriptor, 3)) {
                    output.encodeIntElement(descriptor, 3, obj.grassCode);
                }
                if (!Objects.equals(obj.moldText, "") || output.shouldEncodeElementDefault(descriptor, 4)) {
                    output.encodeStringElement(descriptor, 4, obj.moldText);
                }
                if (obj.moldCode != -1 || output.shouldEncodeElementDefault(descriptor, 5)) {
                    output.encodeIntElement(descriptor, 5, obj.moldCode);
                }
                if (!Objects.equals(obj.ragweedText, "") || output.shouldEncodeElementDefault(descriptor, 6)) {
                    output.encodeStringElement(descriptor, 6, obj.ragweedText);
                }
                if (obj.ragweedCode != -1 || output.shouldEncodeElementDefault(descriptor, 7)) {
                    output.encodeIntElement(descriptor, 7, obj.ragweedCode);
                }
                if (!Objects.equals(obj.treeText, "") || output.shouldEncodeElementDefault(descriptor, 8)) {
                    output.encodeStringElement(descriptor, 8, obj.treeText);
                }
                if (obj.treeCode != -1 || output.shouldEncodeElementDefault(descriptor, 9)) {
                    output.encodeIntElement(descriptor, 9, obj.treeCode);
                }
                if (!Objects.equals(obj.uvIndexText, "") || output.shouldEncodeElementDefault(descriptor, 10)) {
                    output.encodeStringElement(descriptor, 10, obj.uvIndexText);
                }
                if (obj.uvIndexCode != -1 || output.shouldEncodeElementDefault(descriptor, 11)) {
                    output.encodeIntElement(descriptor, 11, obj.uvIndexCode);
                }
                output.endStructure(descriptor);
            }
        }
    }

    /**
     * Serializes DailyForecastItem through a shared INSTANCE. It hands day and night to Forecast's
     * serializer and airQuality to the nested AirQuality serializer.
     */
    public static final class $serializer implements GeneratedSerializer<DailyForecastItem> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor $$serialDesc;

        static {
            // Six optional elements, with indices 0 to 5 in this order: day, night, sunrise,
            // sunset, date, airQuality. These indices map to the seen bits 1 through 0x20.
            SerialClassDescImpl desc = new SerialClassDescImpl("ua.com.zenrilor.torritor.DailyForecastItem", INSTANCE, 6);
            desc.addElement("day", true);
            desc.addElement("night", true);
            desc.addElement("sunrise", true);
            desc.addElement("sunset", true);
            desc.addElement("date", true);
            desc.addElement("airQuality", true);
            $$serialDesc = desc;
        }

        @Override
        @NotNull
        public KSerializer<?>[] childSerializers() {
            // Positions match the descriptor indices: two Forecast serializers, three Long
            // serializers, then the AirQuality serializer.
            return new KSerializer[]{
                    Forecast.$serializer.INSTANCE,
                    Forecast.$serializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    AirQuality.$serializer.INSTANCE};
        }

        @Override
        @NotNull
        public DailyForecastItem deserialize(@NotNull Decoder decoder) {
            // Object-valued locals start as null. A null is passed on only when its bit stays
            // clear, and then the constructor substitutes a default.
            Forecast day = null;
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            long sunrise = 0L;
            long sunset = 0L;
            long date = 0L;
            int seen = 0;
            boolean readAll = false;
            AirQuality airQuality = null;
            Forecast night = null;
            // Each pass either reads one element and continues, or drops to the code after the
            // switch, which closes the structure and returns. Apart from UnknownFieldException,
            // that is the only way out of the loop.
            while (true) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    // As in AirQuality, -2 falls through cases 0 to 5 in order. The break after
                    // case 5 then skips case -1 and reaches the same endStructure and return.
                    case -2:
                        // All elements follow in order
                        readAll = true;
                    case 0:
                        // If day was already read (bit 1 set), a repeated day element goes to
                        // updateSerializableElement together with the earlier value instead of
                        // being decoded from scratch. The first occurrence uses
                        // decodeSerializableElement.
                        day = (seen & 1) != 0
                                ? input.updateSerializableElement(descriptor, 0, Forecast.$serializer.INSTANCE, day)
                                : input.decodeSerializableElement(descriptor, 0, Forecast.$serializer.INSTANCE);
                        seen |= 1;
                        if (!readAll) {
                            continue;
                        }
                    case 1:
                        night = (seen & 2) != 0
                                ? input.updateSerializableElement(descriptor, 1, Forecast.$serializer.INSTANCE, night)
                                : input.decodeSerializableElement(descriptor, 1, Forecast.$serializer.INSTANCE);
                        seen |= 2;
                        if (!readAll) {
                            continue;
                        }
                    case 2:
                        // Long elements need no earlier value, so a repeated one just overwrites
                        // what was read before.
                        sunrise = input.decodeLongElement(descriptor, 2);
                        seen |= 4;
                        if (!readAll) {
                            continue;
                        }
                    case 3:
                        sunset = input.decodeLongElement(descriptor, 3);
                        seen |= 8;
                        if (!readAll) {
                            continue;
                        }
                    case 4:
                        date = input.decodeLongElement(descriptor, 4);
                        seen |= 0x10;
                        if (!readAll) {
                            continue;
                        }
                    case 5:
                        // Same first-or-repeat choice as for day and night, keyed on bit 0x20.
                        airQuality = (seen & 0x20) != 0
                                ? input.updateSerializableElement(descriptor, 5, AirQuality.$serializer.INSTANCE,
                                        airQuality)
                                : input.decodeSerializableElement(descriptor, 5, AirQuality.$serializer.INSTANCE);
                        seen |= 0x20;
                        if (!readAll) {
                            continue;
                        }
                        break;
                    // The end marker breaks out of the switch to the shared exit without reading
                    // anything.
                    case -1:
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
                // Shared exit for the end marker and for read-all mode. Fields whose bits are
                // still clear get their defaults in the constructor.
                input.endStructure(descriptor);
                return new DailyForecastItem(seen, day, night, sunrise, sunset, date, airQuality);
            }
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        @NotNull
        public DailyForecastItem patch(@NotNull Decoder decoder, @NotNull DailyForecastItem old) {
            KSerializer.DefaultImpls.patch(this, decoder, old);
            throw null;
        }

        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull DailyForecastItem obj) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Writes day unless Objects.equals finds it equal to a newly built Forecast, or writes
            // it anyway if the encoder asks for defaults. What counts as equal is decided by
            // Forecast's equals.
            if (!Objects.equals(obj.day, new Forecast()) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeSerializableElement(descriptor, 0, Forecast.$serializer.INSTANCE, obj.day);
            }
            if (!Objects.equals(obj.night, new Forecast()) || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeSerializableElement(descriptor, 1, Forecast.$serializer.INSTANCE, obj.night);
            }
            // The three longs are skipped at 0L. Deserializing a missing long also yields 0, so
            // nothing is lost.
            if (obj.sunrise != 0L || output.shouldEncodeElementDefault(descriptor, 2)) {
                output.encodeLongElement(descriptor, 2, obj.sunrise);
            }
            if (obj.sunset != 0L || output.shouldEncodeElementDefault(descriptor, 3)) {
                output.encodeLongElement(descriptor, 3, obj.sunset);
            }
            if (obj.date != 0L || output.shouldEncodeElementDefault(descriptor, 4)) {
                output.encodeLongElement(descriptor, 4, obj.date);
            }
            // The air-quality block is compared through Objects.equals with a newly built default
            // AirQuality. obj is passed only to fill that constructor's parameter.
            if (!Objects.equals(obj.airQuality, new AirQuality(obj)) || output.shouldEncodeElementDefault(descriptor, 5)) {
                output.encodeSerializableElement(descriptor, 5, AirQuality.$serializer.INSTANCE, obj.airQuality);
            }
            output.endStructure(descriptor);
        }
    }
}
