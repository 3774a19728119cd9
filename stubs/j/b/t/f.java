// Stand-in for the scrambled `j.b.t.f`: kotlinx.serialization.internal.BooleanSerializer (0.20.0) under the
// member name the first commit reads, `b` = INSTANCE.
package j.b.t;

public class f {
    public static final kotlinx.serialization.internal.BooleanSerializer b = kotlinx.serialization.internal.BooleanSerializer.INSTANCE;
}
