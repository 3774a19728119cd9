/*
 * One-method interface through which an object hands out its coroutine context.
 */
package j.a;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers expose the context they run in, which must never be null.
 */
public interface CoroutineScope {
    @NotNull
    kotlin.coroutines.CoroutineContext getCoroutineContext();
}
