/*
 * Coroutine body that receives a CoroutineScope and launches nine collector coroutines in it, each
 * built with the same fragment and a null continuation. create stores the scope on a fresh
 * instance and invoke runs invokeSuspend straight away. Launching does not wait for the
 * collectors, so the body returns at once while they keep running in the scope.
 */
package app.pririlor.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launches the fragment's flow collectors in the given scope.
 */
public final class RoomsMenuLaunchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope handed to create; the launched collectors become its children and live
     * only as long as that scope.
     */
    public Object L$0;
    public final RoomsMenuFragment $fragment;

    public RoomsMenuLaunchSuspend(RoomsMenuFragment roomsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.$fragment = roomsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RoomsMenuLaunchSuspend lambda = new RoomsMenuLaunchSuspend(this.$fragment, continuation);
        lambda.L$0 = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((RoomsMenuLaunchSuspend) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failed Result; invoke always passes Unit, so nothing is
        // thrown on that path.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RoomsMenuFragment roomsMenuFragment = this.$fragment;
        // EmptyCoroutineContext adds nothing to the scope's own context and CoroutineStart.DEFAULT
        // schedules each collector right away; they run concurrently, so the order of these calls
        // fixes only launch order, not the order in which collectors see values.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClassListFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TitleFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyStateFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DropdownBadgeFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectionStateFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SectionStateFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshEventFlowCollector(roomsMenuFragment, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuStateFlowCollector(roomsMenuFragment, null));
        // Returned before any collector finishes; cancelling the scope cancels all nine together.
        return Unit.INSTANCE;
    }
}
