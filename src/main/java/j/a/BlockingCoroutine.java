/*
 * A scoped coroutine that remembers the thread waiting on it and an optional event loop. When it
 * completes on another thread, afterCompletion wakes the remembered thread with
 * LockSupport.unpark.
 */
package j.a;

import java.util.concurrent.locks.LockSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockingCoroutine<T> extends kotlinx.coroutines.AbstractCoroutine<T> {
    public final Thread blockedThread;
    public final kotlinx.coroutines.EventLoop eventLoop;

    /**
     * eventLoop may be null.
     */
    public BlockingCoroutine(@NotNull kotlin.coroutines.CoroutineContext parentContext, @NotNull Thread thread, @Nullable kotlinx.coroutines.EventLoop eventLoop) {
        super(parentContext, true);
        this.blockedThread = thread;
        this.eventLoop = eventLoop;
    }

    @Override
    public boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public void afterCompletion(@Nullable Object state) {
        // Unparks blockedThread only when called from another thread. On blockedThread itself it is
        // running, so there is nothing to wake.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(Thread.currentThread(), blockedThread)) {
            // If the thread is not parked yet, unpark makes its next park return at once, so an
            // early wake is not lost.
            LockSupport.unpark(blockedThread);
        }
    }
}
