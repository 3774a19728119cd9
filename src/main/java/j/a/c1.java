package j.a;

import m.e.b.b.h.a.kb1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike InvokeOnCancelling, there is no once-only guard: each call to either invoke runs the handler
 * again.
 */
public final class c1 extends JobNode<Job> {
    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> i_3;

    public c1(@NotNull Job job, @NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        super(job);
        this.i_3 = (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) handler;
    }

    @Override
    public Object invoke(Object o) {
        Throwable cause = (Throwable) o;
        i_3.invoke(cause);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        // The cause may be null.
        i_3.invoke(cause);
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("InvokeOnCompletion[").append(kb1.b0(this)).append('@').append(kb1.i0(this))
                .append(']').toString();
    }
}
