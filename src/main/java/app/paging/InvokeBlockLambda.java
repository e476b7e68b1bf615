/*
 * Turns a plain Function0 into a one-argument suspend lambda. invoke makes a new instance bound to
 * the given continuation and runs the block straight away, returning whatever the block returns.
 */
package app.paging;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeBlockLambda extends SuspendLambda implements Function1<Object, Object> {
   public final Function0 block;

   public InvokeBlockLambda(Function0 block, Continuation completion) {
      super(1, completion);
      this.block = block;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      // The block runs synchronously and never suspends; any exception it throws reaches the
      // caller of invoke.
      return this.block.invoke();
   }

   @Override
   public final Object invoke(Object completion) {
      return (new InvokeBlockLambda(block, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
