/*
 * A job node tied to a Job that passes each completion cause to its handler function. The generic
 * invoke casts its argument to Throwable, calls the handler and returns Unit, and toString prints
 * this node's class name and hex address.
 */
package j.a;

import kotlinx.coroutines.DebugStringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike InvokeOnCancelling, there is no once-only guard: each call to either invoke runs the handler
 * again.
 */
public final class InvokeOnCompletion extends JobNode<Job> {
    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> handler;

    public InvokeOnCompletion(@NotNull Job job, @NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        super(job);
        this.handler = (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) handler;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Throwable argument fails here with ClassCastException, before the handler runs.
        Throwable cause = (Throwable) o;
        handler.invoke(cause);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        // The cause may be null.
        handler.invoke(cause);
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("InvokeOnCompletion[").append(DebugStringsKt.getClassSimpleName(this)).append('@')
                .append(DebugStringsKt.getHexAddress(this)).append(']').toString();
    }
}
