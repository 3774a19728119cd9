// Stand-in for the scrambled `r.q.c.Intrinsics`: kotlin.jvm.internal.Intrinsics under the name and
// member names the first commit calls. Each member hands on to `r.q.c.i`, which hands on to it.
package r.q.c;

public class Intrinsics extends i {
}
