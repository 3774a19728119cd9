// Stand-in for kotlinx.coroutines.JobNode, the base of the leftover InvokeOnCompletion (and, through
// JobCancellingNode, of InvokeOnCancelling). The library class declares Kotlin's `void invoke(Throwable)` over
// Function1<Throwable, Unit>, which a Java class cannot override, so this base is written from
// InvokeOnCompletion and InvokeOnCancelling: a raw Function1 that keeps its job and whose handler is
// `invoke(Throwable)`.
package j.a;

import kotlin.jvm.functions.Function1;

public abstract class JobNode<J extends Job> implements Function1 {
    public final J job;

    public JobNode(J job) {
        this.job = job;
    }

    public abstract void invoke(Throwable cause);
}
