// Stand-in for `j.b.t.IntSerializer`: kotlinx.serialization.internal.IntSerializer (0.20.0) under the member name the
// first commit reads, `b` = INSTANCE.
package j.b.t;

public class IntSerializer {
    public static final kotlinx.serialization.internal.IntSerializer b = kotlinx.serialization.internal.IntSerializer.INSTANCE;
}
