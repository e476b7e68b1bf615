/*
 * Coroutine body that starts the streams screen's two observers. Each run is a fresh copy bound to
 * a CoroutineScope. It launches one child for events and one for adapter state in that scope, then
 * finishes at once without suspending, so cancelling that scope cancels both children.
 */
package streams;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.branelor.rooms.streams.ui.StreamsFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class StreamsLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final StreamsFragment fragment;

    public StreamsLoadContinuation(StreamsFragment streamsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = streamsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StreamsLoadContinuation copy = new StreamsLoadContinuation(this.fragment, continuation);
        copy.scope = obj;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this was resumed with a failure rather than a value.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // An empty context adds nothing, so the child inherits the scope's context, and DEFAULT
        // schedules it right away.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StreamsEventCollector(this.fragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StreamsAdapterStateCollector(this.fragment, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StreamsLoadContinuation streamsLoadContinuation = (StreamsLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The copy runs to completion within this call, because its body never suspends.
        streamsLoadContinuation.invokeSuspend(unit);
        return unit;
    }
}
