package j.a;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import m.e.b.b.h.a.kb1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handler node that runs its handler at most once, even when l is reached from several threads.
 */
public final class b1 extends f1<d1> {
    /**
     * The updater finds _invoked by name, so that field must stay a volatile int with that exact
     * name.
     */
    public static final AtomicIntegerFieldUpdater j = AtomicIntegerFieldUpdater.newUpdater(b1.class, "_invoked");
    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> i_3;
    public volatile int _invoked;

    public b1(@NotNull d1 job, @NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        super(job);
        this.i_3 = (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) handler;
        _invoked = 0;
    }

    @Override
    public Object invoke(Object o) {
        l((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void l(@Nullable Throwable cause) {
        // the handler runs at most once
        if (j.compareAndSet(this, 0, 1)) {
            // Only the caller that flips 0 to 1 runs this. Later calls, and their causes, are
            // dropped.
            i_3.invoke(cause);
        }
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("InvokeOnCancelling[").append(kb1.b0(this)).append('@').append(kb1.i0(this))
                .append(']').toString();
    }
}
