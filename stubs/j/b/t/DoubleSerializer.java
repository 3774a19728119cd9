// Stand-in for `j.b.t.DoubleSerializer`: kotlinx.serialization.internal.DoubleSerializer (0.20.0) under the member name the
// first commit reads, `b` = INSTANCE.
package j.b.t;

public class DoubleSerializer {
    public static final kotlinx.serialization.internal.DoubleSerializer b = kotlinx.serialization.internal.DoubleSerializer.INSTANCE;
}
