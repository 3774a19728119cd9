// Stand-in for the scrambled `j.b.t.s0`: kotlinx.serialization.internal.StringSerializer (0.20.0); `b` = INSTANCE, as
// in `j.b.t.StringSerializer`.
package j.b.t;

public class s0 extends StringSerializer {
}
