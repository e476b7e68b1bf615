package app.pririlor.internal;

import scope.CoroutineScope;
import util.ResultUtils;
import coroutine.internal.CoroutineSingletons;

import com.branelor.pririlor.RoomsMenuFragment;

import core.Unit;
import continuation.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;

/**
 * Launches the fragment's flow collectors in the given scope.
 */
public final class RoomsMenuLaunchSuspend extends SuspendLambda implements Function2 {
    public Object L$0;
    public final RoomsMenuFragment $fragment;

    /**
     * The arity is 2, which matches the scope and continuation arguments of invoke.
     */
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
        // The suspended marker is read but never returned, since this body never suspends.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The scope was stored by create, so invoke must go through create before this runs.
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        RoomsMenuFragment roomsMenuFragment = this.$fragment;
        // Each collector runs in its own child job of the same scope, so one collector that
        // suspends forever does not block the others. The final argument 3 means the two null
        // slots take their default values.
        ResultUtils.launch(coroutineScope, null, null, new ProfileFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new ClassListFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new TitleFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new EmptyStateFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new DropdownBadgeFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new SelectionStateFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new SectionStateFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new RefreshEventFlowCollector(roomsMenuFragment, null), 3);
        ResultUtils.launch(coroutineScope, null, null, new MenuStateFlowCollector(roomsMenuFragment, null), 3);
        return Unit.INSTANCE;
    }
}
