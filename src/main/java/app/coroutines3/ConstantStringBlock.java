/*
 * A one-argument suspend block that yields the string given at construction and never suspends.
 * invoke makes a fresh instance bound to the passed continuation and runs it at once with Unit;
 * throwOnFailure rethrows only a failed resume result.
 */
package app.coroutines3;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class ConstantStringBlock extends SuspendLambda implements Function1<Object, Object> {

    public final String value;

    public ConstantStringBlock(String str, Continuation continuation) {
        super(1, continuation);
        this.value = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons val = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return this.value;
    }

    @Override
    public final Object invoke(Object _c) {
        return (new ConstantStringBlock(this.value, (Continuation) _c)).invokeSuspend(Unit.INSTANCE);
    }
}
