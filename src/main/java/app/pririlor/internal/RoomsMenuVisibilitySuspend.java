/*
 * Coroutine body that receives each Boolean emission: create unboxes it into Z$0 on a fresh
 * instance and invoke runs invokeSuspend at once, so updateSelectionState is called before invoke
 * returns, with the emitted value passed straight through.
 */
package app.pririlor.internal;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Passes each emitted flag to the fragment's updateSelectionState.
 */
public final class RoomsMenuVisibilitySuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Primitive copy of the emitted flag; the unboxing in create throws NullPointerException if a
     * null Boolean is passed.
     */
    public boolean Z$0;
    public final RoomsMenuFragment $fragment;

    /** As the menu's state collector hands it the values (its continuation comes with each). */
    public RoomsMenuVisibilitySuspend(RoomsMenuFragment roomsMenuFragment) {
        // Passes a null continuation; create gives each call its own.
        this(roomsMenuFragment, null);
    }

    public RoomsMenuVisibilitySuspend(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuVisibilitySuspend lambda = new RoomsMenuVisibilitySuspend(this.$fragment, continuation);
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
        // invoke always resumes with Unit, so this rethrow applies only when the body is resumed
        // with a failed Result.
        ResultKt.throwOnFailure(obj);
        boolean z = this.Z$0;
        int companion = RoomsMenuFragment.companion;
        this.$fragment.updateSelectionState(z);
        return Unit.INSTANCE;
    }
}
