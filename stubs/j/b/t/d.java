// Stand-in for the scrambled `j.b.t.d`: kotlinx.serialization.internal.ArrayListSerializer (0.20.0), which
// is final, so this serializer hands each member on to one.
package j.b.t;

import java.util.List;

import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.internal.ArrayListSerializer;

public class d<E> implements KSerializer<List<? extends E>> {
    private final ArrayListSerializer<E> serializer;

    public d(KSerializer<E> element) {
        this.serializer = new ArrayListSerializer<>(element);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, List<? extends E> value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public List<? extends E> deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }

    @Override
    public List<? extends E> patch(Decoder decoder, List<? extends E> old) {
        return serializer.patch(decoder, old);
    }
}
