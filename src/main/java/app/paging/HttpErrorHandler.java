/*
 * Three suspend lambda bodies share this class, and kind picks which one runs. invoke gets a flow
 * collector, a throwable and a continuation; it ignores the collector and hands the other two to
 * handleError. handleError builds a new instance for the same kind and runs invokeSuspend on it at
 * once. Kind 0 only requires the captured value to be non-null. Kind 1 casts it to ErrorSource.
 * Any other kind rethrows the throwable as an ApolloException.
 */
package app.paging;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;
import com.apollographql.apollo3.exception.ApolloException;
import com.apollographql.apollo3.exception.ApolloParseException;

public final class HttpErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   // Selects which of the three merged lambda bodies this instance runs.
   public final int kind;
   /**
    * Captured value for kinds 0 and 1. For any other kind, handleError fills it with the throwable
    * on the new instance.
    */
   public Object L$0;

   public HttpErrorHandler(Continuation completion) {
      super(3, completion);
      this.kind = 2;
   }

   public HttpErrorHandler(Object value, Continuation completion, int kind) {
      super(3, completion);
      this.kind = kind;
      this.L$0 = value;
   }

   public final Object handleError(Throwable error, Continuation completion) {
      Unit unit = Unit.INSTANCE;
      int currentKind = this.kind;
      if (currentKind != 0) {
         if (currentKind != 1) {
            // The one-argument constructor sets kind 2, so every kind other than 0 or 1 lands
            // here, and the copy gets the error rather than the captured value.
            HttpErrorHandler handler = new HttpErrorHandler(completion);
            handler.L$0 = error;
            return handler.invokeSuspend(unit);
         } else {
            // Kinds 0 and 1 discard the throwable; only the captured value carries over.
            return (new HttpErrorHandler(this.L$0, completion, 1)).invokeSuspend(unit);
         }
      } else {
         java.util.Objects.requireNonNull(this.L$0);
         return (new HttpErrorHandler(this.L$0, completion, 0)).invokeSuspend(unit);
      }
   }

   @Override
   public final Object invokeSuspend(Object value) {
      int currentKind = this.kind;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Unit unit = Unit.INSTANCE;
      switch(currentKind) {
      case 0:
         ResultKt.throwOnFailure(value);
         java.util.Objects.requireNonNull(this.L$0);
         return unit;
      case 1:
         ResultKt.throwOnFailure(value);
         ErrorSource source = (ErrorSource)this.L$0;
         // getClass acts as a null check: a null captured value throws NullPointerException, and a
         // value of another type fails the cast on the line before.
         source.getClass();
         return unit;
      default:
         ResultKt.throwOnFailure(value);
         Throwable cause = (Throwable)this.L$0;
         ApolloException failure;
         // Example: an IOException cause is wrapped as the cause of a new ApolloParseException,
         // while an ApolloException is rethrown unchanged, so callers always see an
         // ApolloException type.
         if (cause instanceof ApolloException) {
            failure = (ApolloException)cause;
         } else {
            failure = new ApolloParseException("Failed to parse GraphQL http network response", cause);
         }

         throw failure;
      }
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // All three branches behave alike; the cast to FlowCollector is checked and then unused.
      switch(this.kind) {
      case 0:
         FlowCollector collector = (FlowCollector)first;
         return this.handleError((Throwable)second, (Continuation)third);
      case 1:
         FlowCollector receiver = (FlowCollector)first;
         return this.handleError((Throwable)second, (Continuation)third);
      default:
         FlowCollector target = (FlowCollector)first;
         return this.handleError((Throwable)second, (Continuation)third);
      }
   }
}
