/*
 * A two-argument suspend block that forwards a received MessageSentEvent to
 * BaseFragmentVM.handleNavigationCommand for one view model, without suspending. invoke calls
 * create, which copies vm into a fresh instance and stores the event in update, and then runs that
 * instance with Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import events.MessageSentEvent;
import com.branelor.core.ui.BaseFragmentVM;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class FragmentUpdateBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BaseFragmentVM vm;

    /**
     * Only create sets this field, and invokeSuspend casts it to MessageSentEvent, so it must hold
     * an event or null.
     */
    public Object update;

    public FragmentUpdateBlock(BaseFragmentVM baseFragmentVM, Continuation continuation) {
        super(2, continuation);
        this.vm = baseFragmentVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons val = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MessageSentEvent event = (MessageSentEvent) this.update;
        BaseFragmentVM.handleNavigationCommand(this.vm, event);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object update, Object _c) {
        // The first argument is cast before create runs, so a value that is not an event fails
        // here with ClassCastException.
        return ((FragmentUpdateBlock) create((MessageSentEvent) update, (Continuation) _c)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation _c) {
        FragmentUpdateBlock fragmentUpdateBlock = new FragmentUpdateBlock(vm, _c);
        fragmentUpdateBlock.update = obj;
        return fragmentUpdateBlock;
    }
}
