package j.a;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface d1 extends kotlin.coroutines.CoroutineContext.Element {
    /**
     * d is the shared key d1.a.a for finding this element in a context.
     */
    d1.a d = d1.a.a;

    @NotNull
    kotlinx.coroutines.ChildHandle G(@NotNull kotlinx.coroutines.ChildJob node);

    boolean a();

    @NotNull
    kotlin.sequences.Sequence<d1> g();

    boolean isCancelled();

    boolean start();

    @NotNull
    kotlinx.coroutines.DisposableHandle v(boolean expectsCancelling, boolean invokeImmediately, @NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler);

    @NotNull
    CancellationException x();

    void y(@Nullable CancellationException cause);

    final class a implements kotlin.coroutines.CoroutineContext.Key<d1> {
        public static final d1.a a = new d1.a();

        static {
            // Reading CoroutineExceptionHandler.c forces that class to initialize together with
            // this key.
            CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        }
    }
}
