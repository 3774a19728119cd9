package j.a;

import m.e.b.b.h.a.kb1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both a and invoke pass the cause to the handler unchanged, including null.
 */
public final class a1 extends f {
    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> e;

    public a1(@NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        super();
        this.e = (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) handler;
    }

    @Override
    public void a(@Nullable Throwable cause) {
        this.e.invoke(cause);
    }

    @Override
    public Object invoke(Object o) {
        Throwable cause = (Throwable) o;
        this.e.invoke(cause);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("InvokeOnCancel[").append(kb1.b0(e)).append('@').append(kb1.i0(this)).append(']')
                .toString();
    }
}
