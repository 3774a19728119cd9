package j.a;

import m.e.b.b.h.a.kb1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both a and invoke pass the cause to the handler unchanged, including null.
 */
public final class a1 extends f {
    public final r.q.b.l_2<Throwable, r.m_2> e;

    public a1(@NotNull r.q.b.l_2<? super Throwable, r.m_2> handler) {
        super();
        this.e = (r.q.b.l_2<Throwable, r.m_2>) handler;
    }

    @Override
    public void a(@Nullable Throwable cause) {
        this.e.invoke(cause);
    }

    @Override
    public Object invoke(Object o) {
        Throwable cause = (Throwable) o;
        this.e.invoke(cause);
        return r.m_2.a;
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("InvokeOnCancel[").append(kb1.b0(e)).append('@').append(kb1.i0(this)).append(']')
                .toString();
    }
}
