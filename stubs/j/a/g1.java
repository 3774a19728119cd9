// Stand-in for the scrambled `j.a.g1`: kotlinx.coroutines.JobNode, the base of the leftover c1 (and, through
// f1, of b1). The library class declares Kotlin's `void invoke(Throwable)` over Function1<Throwable, Unit>,
// which a Java class cannot override, so this base is written from c1 and b1: a Function1 that keeps its
// job and whose handler is `l`.
package j.a;

import kotlin.jvm.functions.Function1;

public abstract class g1<J extends d1> implements Function1 {
    public final J job;

    public g1(J job) {
        this.job = job;
    }

    public abstract void l(Throwable cause);
}
