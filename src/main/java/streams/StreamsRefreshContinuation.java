/*
 * Coroutine body run for each list value. When the list has at least one item it calls resetState
 * on the view model, and an empty list leaves the state alone. It never suspends, so each call
 * completes synchronously.
 */
package streams;

import kotlin.ResultKt;
import com.branelor.rooms.streams.ui.StreamsViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;


public final class StreamsRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final StreamsViewModel viewModel;

    public StreamsRefreshContinuation(StreamsViewModel streamsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = streamsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StreamsRefreshContinuation copy = new StreamsRefreshContinuation(this.viewModel, continuation);
        // The incoming list is stored on a fresh copy, so each invocation sees only its own value.
        copy.items = obj;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        // For example, a list of three items triggers resetState, but a list of zero items does
        // not.
        if (!list.isEmpty()) {
            this.viewModel.resetState();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StreamsRefreshContinuation copy = (StreamsRefreshContinuation) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }
}
