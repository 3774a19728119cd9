// Stand-in for the scrambled `j.b.b`: kotlinx.serialization.CompositeDecoder (0.20.0) under the name and
// the member names the first commit calls. It wraps the decoder that Decoder.beginStructure returns and
// hands each member on to it.
package j.b;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerialDescriptor;

public class b {
    private final CompositeDecoder decoder;

    public b(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    /** decodeElementIndex */
    public final int h(SerialDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    /** endStructure */
    public final void b(SerialDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }

    /** decodeBooleanElement */
    public final boolean o(SerialDescriptor descriptor, int index) {
        return decoder.decodeBooleanElement(descriptor, index);
    }

    /** decodeIntElement */
    public final int t(SerialDescriptor descriptor, int index) {
        return decoder.decodeIntElement(descriptor, index);
    }

    /** decodeLongElement */
    public final long u(SerialDescriptor descriptor, int index) {
        return decoder.decodeLongElement(descriptor, index);
    }

    /** decodeDoubleElement */
    public final double x(SerialDescriptor descriptor, int index) {
        return decoder.decodeDoubleElement(descriptor, index);
    }

    /** decodeStringElement */
    public final String q(SerialDescriptor descriptor, int index) {
        return decoder.decodeStringElement(descriptor, index);
    }

    /** decodeSerializableElement */
    public final <T> T f(SerialDescriptor descriptor, int index, DeserializationStrategy<T> deserializer) {
        return decoder.decodeSerializableElement(descriptor, index, deserializer);
    }

    /** updateSerializableElement */
    public final <T> T y(SerialDescriptor descriptor, int index, DeserializationStrategy<T> deserializer, T old) {
        return decoder.updateSerializableElement(descriptor, index, deserializer, old);
    }

    /** decodeNullableSerializableElement */
    public final <T> T e(SerialDescriptor descriptor, int index, DeserializationStrategy<T> deserializer) {
        return decoder.decodeNullableSerializableElement(descriptor, index, deserializer);
    }

    /** updateNullableSerializableElement */
    public final <T> T D(SerialDescriptor descriptor, int index, DeserializationStrategy<T> deserializer, T old) {
        return decoder.updateNullableSerializableElement(descriptor, index, deserializer, old);
    }
}
