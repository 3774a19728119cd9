/*
 * Wraps a list of Forecast values, with the same single-element layout used for daily items, and
 * serializes it with kotlinx.serialization. Each entry goes through Forecast's serializer inside
 * an ArrayListSerializer. Bit 1 of seen tells the constructor whether the list was read or must
 * default to an empty ArrayList. serialize drops the element while the list is empty, so writing
 * and reading back keeps an empty list empty.
 */
package ua.com.zenrilor.torritor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerialClassDescImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HourlyForecastObject {

    /**
     * Final reference to a list that can still be changed. The seen-mask constructor keeps the
     * list instance it receives, without copying it.
     */
    @NotNull
    public final List<Forecast> forecasts;

    public HourlyForecastObject() {
        forecasts = new ArrayList<>();
    }

    // Used by the serializer; bit 0 of seen marks the list as read from the input
    public HourlyForecastObject(int seen, @Nullable List<Forecast> forecasts) {
        // With bit 1 clear, whatever list was passed in is discarded and a new empty ArrayList is
        // used.
        if ((seen & 1) != 0) {
            this.forecasts = forecasts;
        } else {
            this.forecasts = new ArrayList<>();
        }
    }

    public static final class $serializer implements GeneratedSerializer<HourlyForecastObject> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor $$serialDesc;

        static {
            // Declares the single optional element forecasts at index 0, which matches bit 1 in
            // seen.
            SerialClassDescImpl desc =
                    new SerialClassDescImpl("ua.com.zenrilor.torritor.HourlyForecastObject", INSTANCE, 1);
            desc.addElement("forecasts", true);
            $$serialDesc = desc;
        }

        @Override
        @NotNull
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new ArrayListSerializer<>(Forecast.$serializer.INSTANCE)};
        }

        @Override
        @NotNull
        public HourlyForecastObject deserialize(@NotNull Decoder decoder) {
            List forecasts = null;
            SerialDescriptor descriptor = $$serialDesc;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seen = 0;
            boolean readAll = false;
            // Index 0 reads the list and loops for another index. -2 reads it once and leaves,
            // since readAll stops the loop. -1 leaves without reading, and any other index throws
            // UnknownFieldException.
            do {
                int index = input.decodeElementIndex(descriptor);
                if (index != -2) {
                    if (index == -1) {
                        break;
                    }
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                } else {
                    // All elements follow in order
                    readAll = true;
                }
                // The first occurrence of forecasts is decoded fresh. A repeat passes the list
                // already held to updateSerializableElement.
                ArrayListSerializer<Forecast> serializer = new ArrayListSerializer<>(Forecast.$serializer.INSTANCE);
                forecasts = (seen & 1) != 0
                        ? input.updateSerializableElement(descriptor, 0, serializer, forecasts)
                        : input.decodeSerializableElement(descriptor, 0, serializer);
                seen |= 1;
            } while (!readAll);
            input.endStructure(descriptor);
            return new HourlyForecastObject(seen, forecasts);
        }

        @Override
        @NotNull
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        @NotNull
        public HourlyForecastObject patch(@NotNull Decoder decoder, @NotNull HourlyForecastObject old) {
            KSerializer.DefaultImpls.patch(this, decoder, old);
            throw null;
        }

        @Override
        public void serialize(@NotNull Encoder encoder, @NotNull HourlyForecastObject obj) {
            SerialDescriptor descriptor = $$serialDesc;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Because List equality compares contents, an empty list of any implementation matches
            // and is not written unless the encoder asks for defaults. On reading, the absent
            // element becomes an empty ArrayList again.
            if (!Objects.equals(obj.forecasts, new ArrayList<>()) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(Forecast.$serializer.INSTANCE),
                        obj.forecasts);
            }
            output.endStructure(descriptor);
        }
    }
}
