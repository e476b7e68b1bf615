/*
 * Suspend lambda over a FlowCollector whose body does nothing but check the resumed result and
 * return Unit. invoke casts the collector, builds a fresh instance through create, which discards
 * it, and runs that instance at once.
 */
package app.paging;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoopLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public NoopLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The arity passed is 2, matching the two-argument invoke.
      return (Continuation)(new NoopLambda(2, completion));
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here; otherwise Unit is the only outcome.
      ResultKt.throwOnFailure(value);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      return ((NoopLambda)this.create((FlowCollector)first, (Continuation)second)).invokeSuspend(Unit.INSTANCE);
   }
}
