package j.a;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers expose the context they run in, which must never be null.
 */
public interface c0 {
    @NotNull
    kotlin.coroutines.CoroutineContext getCoroutineContext();
}
