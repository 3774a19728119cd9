/*
 * A suspend-lambda job that asks an hourly graph to redraw. create makes a fresh instance with the
 * same graph and the given completion, and stores the scope value on it. invoke passes Unit to
 * that instance's invokeSuspend, which rethrows a failed result before drawing.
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

import ua.com.zenrilor.torritor.HourlyGraph;

@DebugMetadata(c = "ua.com.zenrilor.torritor.CurrentConditions$renderEmptyGraphs$1", f = "CurrentConditions.kt", l = {}, m = "invokeSuspend")
public final class RenderEmptyGraphsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled in by create from its value argument; the body does not read it.
    public CoroutineScope scope;
    public final HourlyGraph graph;

    public RenderEmptyGraphsJob(HourlyGraph hourlyGraph, Continuation completion) {
        // The arity 2 matches invoke's two parameters.
        super(2, completion);
        this.graph = hourlyGraph;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        RenderEmptyGraphsJob renderEmptyGraphsJob = new RenderEmptyGraphsJob(this.graph, completion);
        renderEmptyGraphsJob.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) renderEmptyGraphsJob;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A new instance from create does the work, so repeated calls share no state except the
        // graph.
        return ((RenderEmptyGraphsJob) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // A failed result is thrown here, so no redraw happens.
        ResultKt.throwOnFailure(result);
        // The redraw is skipped when the graph is null.
        if (this.graph != null) {
            this.graph.requestRedraw();
        }
        return Unit.INSTANCE;
    }
}
