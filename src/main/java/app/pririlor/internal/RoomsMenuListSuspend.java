/*
 * Coroutine body that receives each emitted List: create stores it in L$0 on a fresh instance and
 * invoke runs invokeSuspend right away with Unit, so the list reaches the adapter before invoke
 * returns.
 */
package app.pririlor.internal;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Submits each emitted list to the fragment's classSelectorAdapter, if there is one.
 */
public final class RoomsMenuListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list from create, the only input invokeSuspend reads.
     */
    public Object L$0;
    public final RoomsMenuFragment $fragment;

    public RoomsMenuListSuspend(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuListSuspend lambda = new RoomsMenuListSuspend(this.$fragment, continuation);
        lambda.L$0 = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((RoomsMenuListSuspend) create((List) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.L$0;
        // The adapter field is read on every emission instead of being captured once, so lists
        // emitted while it is null are dropped rather than queued, and an adapter set later only
        // receives the lists that follow.
        FeatureAdapter mediaMenuAdapter = this.$fragment.classSelectorAdapter;
        if (mediaMenuAdapter != null) {
            mediaMenuAdapter.submitList(list);
        }
        return Unit.INSTANCE;
    }
}
