package j.a;

import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class d<T> extends kotlinx.coroutines.AbstractCoroutine<T> {
    public final Thread h;
    public final kotlinx.coroutines.EventLoop i_3;

    /**
     * eventLoop may be null.
     */
    public d(@NotNull kotlin.coroutines.CoroutineContext parentContext, @NotNull Thread thread, @Nullable kotlinx.coroutines.EventLoop eventLoop) {
        super(parentContext, true);
        this.h = thread;
        this.i_3 = eventLoop;
    }

    @Override
    public boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public void afterCompletion(@Nullable Object state) {
        // Unparks h only when called from another thread. On h itself it is running, so there is
        // nothing to wake.
        if (!r.q.c.i.a(Thread.currentThread(), h)) {
            LockSupport.unpark(h);
        }
    }
}
