/*
 * A two-argument suspend block that writes a fixed visible flag into the model's isVisibleFlow and
 * returns Unit without suspending. invoke casts its first argument to CoroutineScope, calls
 * create, and runs the new instance with Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.branelor.core.ui.SharedMenuViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MenuVisibilityBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SharedMenuViewModel model;

    public final boolean visible;

    public MenuVisibilityBlock(SharedMenuViewModel sharedMenuViewModel, boolean z, Continuation continuation) {
        super(2, continuation);
        this.model = sharedMenuViewModel;
        this.visible = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons val = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        model.isVisibleFlow.setValue(visible);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object coroutine_scope, Object _c) {
        return ((MenuVisibilityBlock) create((CoroutineScope) coroutine_scope, (Continuation) _c)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object continuation, Continuation _c) {
        // The scope argument is dropped and only model and visible carry over, so every created
        // instance performs the same write.
        return new MenuVisibilityBlock(model, visible, _c);
    }
}
