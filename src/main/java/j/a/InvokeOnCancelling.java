/*
 * A job node tied to a Job that calls its handler with the cancellation cause. The call is guarded
 * by the _invoked int, which the static field updater flips from 0 to 1 by compare-and-set. The
 * generic invoke casts its argument to Throwable and delegates to the typed one, so both entry
 * points share the one guard.
 */
package j.a;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.DebugStringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handler node that runs its handler at most once, even when invoke is reached from several threads.
 */
public final class InvokeOnCancelling extends JobCancellingNode<Job> {
    /**
     * The updater finds _invoked by name, so that field must stay a volatile int with that exact
     * name.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");
    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> handler;
    public volatile int _invoked;

    public InvokeOnCancelling(@NotNull Job job, @NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        super(job);
        this.handler = (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) handler;
        // 0 is also an int field's default; it is the value the first compareAndSet expects.
        _invoked = 0;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        // the handler runs at most once
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            // Only the caller that flips 0 to 1 runs this. Later calls, and their causes, are
            // dropped.
            handler.invoke(cause);
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Unlike InvokeOnCancel, this prints the node's own class name rather than the handler's.
        return new StringBuilder("InvokeOnCancelling[").append(DebugStringsKt.getClassSimpleName(this)).append('@')
                .append(DebugStringsKt.getHexAddress(this)).append(']').toString();
    }
}
