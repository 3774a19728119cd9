// Stand-in for the scrambled `j.b.t.l_2`: kotlinx.serialization.internal.DoubleSerializer (0.20.0); `b` = INSTANCE, as
// in `j.b.t.DoubleSerializer`.
package j.b.t;

public class l_2 extends DoubleSerializer {
}
