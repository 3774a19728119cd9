/*
 * A coroutine body, written as a suspend lambda, that asks a daily graph to redraw. create builds
 * a new instance bound to the given completion and records the coroutine scope. invoke chains
 * create with invokeSuspend on Unit, and invokeSuspend rethrows a failed prior result before the
 * redraw.
 */
package app.weather.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.com.zenrilor.torritor.DailyGraph;

@DebugMetadata(c = "ua.com.zenrilor.torritor.DailyForecast$renderDailyForecast$1", f = "DailyForecast.kt", l = {}, m = "invokeSuspend")
public final class RenderDailyForecastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // create sets this from its first argument; the body never reads it.
    public CoroutineScope scope;
    public final DailyGraph graph;

    public RenderDailyForecastJob(DailyGraph dailyGraph, Continuation completion) {
        // Arity 2 covers the scope argument and the continuation.
        super(2, completion);
        this.graph = dailyGraph;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        RenderDailyForecastJob renderDailyForecastJob = new RenderDailyForecastJob(this.graph, completion);
        renderDailyForecastJob.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) renderDailyForecastJob;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each call runs on a new instance, so this instance's scope is left unchanged.
        return ((RenderDailyForecastJob) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failure delivered as the resume value is thrown here, so no redraw happens.
        ResultKt.throwOnFailure(result);
        // A null graph ends the job with Unit and no redraw.
        if (this.graph != null) {
            this.graph.requestRedraw();
        }
        return Unit.INSTANCE;
    }
}
