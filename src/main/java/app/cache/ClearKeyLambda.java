/*
 * Suspend lambda that removes one captured key from a captured Cache's storage and then finishes
 * with Unit. Each invoke builds a fresh copy through create and runs its body at once, so it never
 * suspends; a failure from remove or from the cast propagates to the caller of invoke.
 */
package app.cache;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import V2.CacheStorage;
import M2.KeyedCacheStorage;

public final class ClearKeyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Cache cache;
   public final String key;

   public ClearKeyLambda(Cache cache, String key, Continuation completion) {
      super(2, completion);
      this.cache = cache;
      this.key = key;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is dropped; the copy keeps only the captured cache and key.
      return (Continuation)(new ClearKeyLambda(cache, key, completion));
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows the failure if the lambda was resumed with a failed result, before any storage is
      // touched.
      ResultKt.throwOnFailure(value);
      // The storage is cast to KeyedCacheStorage to call remove, which throws ClassCastException for
      // any other storage type.
      CacheStorage storage = this.cache.storage;
      ((KeyedCacheStorage)storage).remove(this.key);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // The first argument must be a CoroutineScope or the cast throws, even though create never
      // uses it.
      ClearKeyLambda lambda = (ClearKeyLambda)this.create((CoroutineScope)first, (Continuation)second);
      Unit unit = Unit.INSTANCE;
      // invokeSuspend's own result is discarded, and invoke returns Unit.
      lambda.invokeSuspend(unit);
      return unit;
   }
}
