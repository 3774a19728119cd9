// Stand-in for the scrambled `j.b.t.u_2`: kotlinx.serialization.internal.IntSerializer (0.20.0); `b` = INSTANCE, as
// in `j.b.t.IntSerializer`.
package j.b.t;

public class u_2 extends IntSerializer {
}
