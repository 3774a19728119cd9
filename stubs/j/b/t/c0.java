// Stand-in for the scrambled `j.b.t.c0`: kotlinx.serialization.internal.LongSerializer (0.20.0); `b` = INSTANCE, as
// in `j.b.t.LongSerializer`.
package j.b.t;

public class c0 extends LongSerializer {
}
