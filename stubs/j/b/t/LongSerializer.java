// Stand-in for `j.b.t.LongSerializer`: kotlinx.serialization.internal.LongSerializer (0.20.0) under the member name the
// first commit reads, `b` = INSTANCE.
package j.b.t;

public class LongSerializer {
    public static final kotlinx.serialization.internal.LongSerializer b = kotlinx.serialization.internal.LongSerializer.INSTANCE;
}
