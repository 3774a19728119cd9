package j.a;

import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class d<T> extends j.a.b<T> {
    public final Thread h;
    public final r0 i_3;

    /**
     * eventLoop may be null.
     */
    public d(@NotNull r.o.f parentContext, @NotNull Thread thread, @Nullable r0 eventLoop) {
        super(parentContext, true);
        this.h = thread;
        this.i_3 = eventLoop;
    }

    @Override
    public boolean H() {
        return true;
    }

    @Override
    public void k(@Nullable Object state) {
        // Unparks h only when called from another thread. On h itself it is running, so there is
        // nothing to wake.
        if (!r.q.c.i.a(Thread.currentThread(), h)) {
            LockSupport.unpark(h);
        }
    }
}
