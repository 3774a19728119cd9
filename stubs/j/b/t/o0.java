// Stand-in for the scrambled `j.b.t.o0`: the class descriptor the serializers build,
// kotlinx.serialization.internal.PluginGeneratedSerialDescriptor (0.20.0), with `f` = addElement.
// 0.20.0 takes the element count up front; it is the number of the serializer's child serializers,
// one per element.
package j.b.t;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class o0 extends PluginGeneratedSerialDescriptor {
    public o0(String serialName, GeneratedSerializer<?> serializer) {
        super(serialName, serializer, serializer.childSerializers().length);
    }

    /** addElement */
    public final void f(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
