/*
 * A cancel handler that forwards the cancellation cause to a wrapped Kotlin function. The generic
 * invoke casts its argument to Throwable and returns Unit after the call, and toString names the
 * handler's class with this object's hex address.
 */
package j.a;

import kotlinx.coroutines.DebugStringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both invoke methods pass the cause to the handler unchanged, including null.
 */
public final class InvokeOnCancel extends CancelHandler {
    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> handler;

    public InvokeOnCancel(@NotNull kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> handler) {
        super();
        // The cast only narrows the wildcard type; generics are erased, so it checks nothing at
        // run time.
        this.handler = (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) handler;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public Object invoke(Object o) {
        Throwable cause = (Throwable) o;
        this.handler.invoke(cause);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("InvokeOnCancel[").append(DebugStringsKt.getClassSimpleName(handler)).append('@')
                .append(DebugStringsKt.getHexAddress(this)).append(']').toString();
    }
}
