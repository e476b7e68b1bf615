/*
 * Suspend lambda that reports whether its argument is present. invoke casts the argument, builds a
 * copy holding it through create and runs it at once, returning true for a non-null value and
 * false for null.
 */
package app.paging;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ff.D_2;

public final class PendingCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;

   public PendingCheckLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PendingCheckLambda lambda = new PendingCheckLambda(2, completion);
      lambda.L$0 = value;
      return (Continuation)lambda;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      boolean present;
      if (this.L$0 != null) {
         present = true;
      } else {
         present = false;
      }

      // The boolean is autoboxed because invokeSuspend returns Object. Example: a null argument
      // yields Boolean.FALSE.
      return present;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // An argument of the wrong type throws ClassCastException here, before any check runs.
      return ((PendingCheckLambda)this.create((D_2)first, (Continuation)second)).invokeSuspend(Unit.INSTANCE);
   }
}
