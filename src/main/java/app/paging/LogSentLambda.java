/*
 * Suspend lambda that takes a PagingEvent and writes a verbose log line "Sent " plus the event,
 * then returns Unit. invoke builds a copy holding the event through create and runs it at once.
 */
package app.paging;

import android.util.Log;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LogSentLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;

   public LogSentLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each invoke gets its own instance, so concurrent calls log their own event rather than
      // sharing one.
      LogSentLambda lambda = new LogSentLambda(2, completion);
      lambda.L$0 = value;
      return (Continuation)lambda;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(value);
      PagingEvent event = (PagingEvent)this.L$0;
      // Nothing is logged unless the checked static field is non-null and Android reports the
      // Paging tag loggable at level 2 (VERBOSE). Only then is the message string built.
      if (wc.a_2.c != null && Log.isLoggable("Paging", 2)) {
         l5.p_2.f(2, "Sent " + event);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      LogSentLambda lambda = (LogSentLambda)this.create((PagingEvent)first, (Continuation)second);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }
}
