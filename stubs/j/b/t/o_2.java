// Stand-in for the scrambled `j.b.t.o_2`: kotlinx.serialization.internal.GeneratedSerializer (0.20.0),
// under the name the first commit's serializers implement. It adds nothing to it.
package j.b.t;

import kotlinx.serialization.internal.GeneratedSerializer;

public interface o_2<T> extends GeneratedSerializer<T> {
}
