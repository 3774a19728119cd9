// Stand-in for the scrambled `j.b.c`: kotlinx.serialization.CompositeEncoder (0.20.0) under the name and
// the member names the first commit calls. It wraps the encoder that Encoder.beginStructure returns and
// hands each member on to it. It is a CompositeEncoder itself too, as Forecast.write takes one.
package j.b;

import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.modules.SerialModule;

/**
 * Hands every call, under both the one-letter names and the CompositeEncoder names, straight to
 * the encoder passed to the constructor, with no checks or state of its own, so its behaviour is
 * exactly that of the wrapped encoder.
 */
public class c implements CompositeEncoder {
    private final CompositeEncoder encoder;

    public c(CompositeEncoder encoder) {
        this.encoder = encoder;
    }

    /** endStructure */
    public final void b(SerialDescriptor descriptor) {
        encoder.endStructure(descriptor);
    }

    /** shouldEncodeElementDefault */
    public final boolean x(SerialDescriptor descriptor, int index) {
        return encoder.shouldEncodeElementDefault(descriptor, index);
    }

    /** encodeBooleanElement */
    public final void g(SerialDescriptor descriptor, int index, boolean value) {
        encoder.encodeBooleanElement(descriptor, index, value);
    }

    /** encodeIntElement */
    public final void e(SerialDescriptor descriptor, int index, int value) {
        encoder.encodeIntElement(descriptor, index, value);
    }

    /** encodeLongElement */
    public final void u(SerialDescriptor descriptor, int index, long value) {
        encoder.encodeLongElement(descriptor, index, value);
    }

    /** encodeDoubleElement */
    public final void w(SerialDescriptor descriptor, int index, double value) {
        encoder.encodeDoubleElement(descriptor, index, value);
    }

    /** encodeStringElement */
    public final void q(SerialDescriptor descriptor, int index, String value) {
        encoder.encodeStringElement(descriptor, index, value);
    }

    /** encodeSerializableElement */
    public final <T> void f(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value) {
        encoder.encodeSerializableElement(descriptor, index, serializer, value);
    }

    /** encodeNullableSerializableElement */
    public final <T> void o(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value) {
        encoder.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    @Override
    public SerialModule getContext() {
        return encoder.getContext();
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        encoder.endStructure(descriptor);
    }

    @Override
    public boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index) {
        return encoder.shouldEncodeElementDefault(descriptor, index);
    }

    @Override
    public void encodeUnitElement(SerialDescriptor descriptor, int index) {
        encoder.encodeUnitElement(descriptor, index);
    }

    @Override
    public void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value) {
        encoder.encodeBooleanElement(descriptor, index, value);
    }

    @Override
    public void encodeByteElement(SerialDescriptor descriptor, int index, byte value) {
        encoder.encodeByteElement(descriptor, index, value);
    }

    @Override
    public void encodeShortElement(SerialDescriptor descriptor, int index, short value) {
        encoder.encodeShortElement(descriptor, index, value);
    }

    @Override
    public void encodeCharElement(SerialDescriptor descriptor, int index, char value) {
        encoder.encodeCharElement(descriptor, index, value);
    }

    @Override
    public void encodeIntElement(SerialDescriptor descriptor, int index, int value) {
        encoder.encodeIntElement(descriptor, index, value);
    }

    @Override
    public void encodeLongElement(SerialDescriptor descriptor, int index, long value) {
        encoder.encodeLongElement(descriptor, index, value);
    }

    @Override
    public void encodeFloatElement(SerialDescriptor descriptor, int index, float value) {
        encoder.encodeFloatElement(descriptor, index, value);
    }

    @Override
    public void encodeDoubleElement(SerialDescriptor descriptor, int index, double value) {
        encoder.encodeDoubleElement(descriptor, index, value);
    }

    @Override
    public void encodeStringElement(SerialDescriptor descriptor, int index, String value) {
        encoder.encodeStringElement(descriptor, index, value);
    }

    @Override
    public <T> void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value) {
        encoder.encodeSerializableElement(descriptor, index, serializer, value);
    }

    @Override
    public <T> void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value) {
        encoder.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    @Override
    public void encodeNonSerializableElement(SerialDescriptor descriptor, int index, Object value) {
        encoder.encodeNonSerializableElement(descriptor, index, value);
    }
}
