/*
 * Keeps the state of Cache.expire across a suspension. On resume, invokeSuspend records the
 * delivered value in input, sets the sign bit of resultState and passes itself back to expire.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CacheExpireContinuation extends ContinuationImpl {
   public Cache cache;
   public Object input;
   public final Cache owner;
   public int resultState;

   public CacheExpireContinuation(Cache cache, Continuation completion) {
      super(completion);
      this.owner = cache;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.expire(this);
   }
}
