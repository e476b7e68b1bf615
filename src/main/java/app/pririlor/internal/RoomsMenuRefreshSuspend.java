/*
 * Coroutine body that ignores its Unit argument and, on each call, asks the view model obtained
 * for the fragment through BindingAdapters.viewModel to refresh. It keeps no argument field, since
 * Unit carries no data; create only rebinds the fragment to the new continuation, and invoke runs
 * the body at once.
 */
package app.pririlor.internal;

import kotlin.ResultKt;
import bindings.BindingAdapters;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RoomsMenuRefreshSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsMenuFragment $fragment;

    /** As the menu's state collector hands it the values (its continuation comes with each). */
    public RoomsMenuRefreshSuspend(RoomsMenuFragment roomsMenuFragment) {
        // Passes a null continuation; create supplies a real one for each call.
        this(roomsMenuFragment, null);
    }

    public RoomsMenuRefreshSuspend(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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
        ResultKt.throwOnFailure(obj);
        // The view model is looked up again on every emission rather than kept in a field.
        BindingAdapters.viewModel(this.$fragment).refresh();
        return Unit.INSTANCE;
    }
}
