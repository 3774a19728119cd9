// Stand-in for `j.b.t.StringSerializer`: kotlinx.serialization.internal.StringSerializer (0.20.0) under the member name the
// first commit reads, `b` = INSTANCE.
package j.b.t;

public class StringSerializer {
    public static final kotlinx.serialization.internal.StringSerializer b = kotlinx.serialization.internal.StringSerializer.INSTANCE;
}
