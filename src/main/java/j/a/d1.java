package j.a;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface d1 extends r.o.f.a {
    /**
     * d is the shared key d1.a.a for finding this element in a context.
     */
    d1.a d = d1.a.a;

    @NotNull
    l_2 G(@NotNull n_2 node);

    boolean a();

    @NotNull
    r.t.b<d1> g();

    boolean isCancelled();

    boolean start();

    @NotNull
    o0 v(boolean expectsCancelling, boolean invokeImmediately, @NotNull r.q.b.l_2<? super Throwable, r.m_2> handler);

    @NotNull
    CancellationException x();

    void y(@Nullable CancellationException cause);

    final class a implements r.o.f.b<d1> {
        public static final d1.a a = new d1.a();

        static {
            // Reading CoroutineExceptionHandler.c forces that class to initialize together with
            // this key.
            CoroutineExceptionHandler.a key = CoroutineExceptionHandler.c;
        }
    }
}
