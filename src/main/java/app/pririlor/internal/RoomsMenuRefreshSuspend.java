package app.pririlor.internal;

import util.ResultUtils;
import bindings.BindingAdapters;
import coroutine.internal.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuFragment;

import core.Unit;
import continuation.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;

public final class RoomsMenuRefreshSuspend extends SuspendLambda implements Function2 {
    public final RoomsMenuFragment $fragment;

    public RoomsMenuRefreshSuspend(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The Unit argument carries no data, so every emission causes one refresh.
        return new RoomsMenuRefreshSuspend(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((RoomsMenuRefreshSuspend) create((Unit) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The view model is looked up again on every emission instead of being captured once.
        BindingAdapters.viewModel(this.$fragment).refresh();
        return Unit.INSTANCE;
    }
}
