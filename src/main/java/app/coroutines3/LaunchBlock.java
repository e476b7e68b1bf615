/*
 * A one-argument suspend block that does nothing beyond rethrowing a failed resume result, and
 * whose body returns null. invoke builds a new instance of arity 1 on the given continuation, runs
 * it once with Unit, discards the outcome and returns null.
 */
package app.coroutines3;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class LaunchBlock extends SuspendLambda implements Function1<Object, Object> {

    public LaunchBlock(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons val = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return null;
    }

    @Override
    public final Object invoke(Object _c) {
        (new LaunchBlock(1, (Continuation) _c)).invokeSuspend(Unit.INSTANCE);
        return null;
    }
}
