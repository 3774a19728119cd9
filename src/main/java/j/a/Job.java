/*
 * A coroutine context element interface for a job. A job can be started and cancelled with an
 * optional cause, and it reports whether it is active or cancelled. It can list its children,
 * attach a child, and register completion handlers that each return a disposable handle. It is
 * looked up in a context by its singleton key.
 */
package j.a;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Job extends kotlin.coroutines.CoroutineContext.Element {
    /**
     * KEY is the shared key Job.Key.INSTANCE for finding this element in a context.
     */
    Job.Key KEY = Job.Key.INSTANCE;

    @NotNull
    kotlinx.coroutines.ChildHandle attachChild(@NotNull kotlinx.coroutines.ChildJob node);

    boolean isActive();

    @NotNull
    kotlin.sequences.Sequence<Job> getChildren();

    boolean isCancelled();

    boolean start();

    @NotNull
    kotlinx.coroutines.DisposableHandle invokeOnCompletion(boolean expectsCancelling, boolean invokeImmediately, @NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler);

    @NotNull
    CancellationException getCancellationException();

    void cancel(@Nullable CancellationException cause);

    final class Key implements kotlin.coroutines.CoroutineContext.Key<Job> {
        /**
         * INSTANCE is created before the static block runs, as Java runs static initializers in
         * textual order.
         */
        public static final Job.Key INSTANCE = new Job.Key();

        static {
            // Reading CoroutineExceptionHandler.Key forces that class to initialize together with
            // this key.
            CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        }
    }
}
