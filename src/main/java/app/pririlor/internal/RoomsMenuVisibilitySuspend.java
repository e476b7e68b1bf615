package app.pririlor.internal;

import util.ResultUtils;
import coroutine.internal.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuFragment;

import core.Unit;
import continuation.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;

/**
 * Passes each emitted flag to the fragment's updateSelectionState.
 */
public final class RoomsMenuVisibilitySuspend extends SuspendLambda implements Function2 {
    public boolean Z$0;
    public final RoomsMenuFragment $fragment;

    public RoomsMenuVisibilitySuspend(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuVisibilitySuspend lambda = new RoomsMenuVisibilitySuspend(this.$fragment, continuation);
        // The value is unboxed here, so a null emission would throw before the body runs.
        lambda.Z$0 = ((Boolean) obj).booleanValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((RoomsMenuVisibilitySuspend) create((Boolean) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        boolean z = this.Z$0;
        // This value is read but never used.
        int companion = RoomsMenuFragment.companion;
        // The call runs for both true and false, so the fragment has to handle either state.
        this.$fragment.updateSelectionState(z);
        return Unit.INSTANCE;
    }
}
