/*
 * Holds the saved store of CacheStore.sync across a suspension. On resume, invokeSuspend keeps the
 * delivered value in input, marks resultState and passes itself back to sync to continue.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CacheSyncContinuation extends ContinuationImpl {
   public CacheStore store;
   public Object input;
   public final CacheStore owner;
   public int resultState;

   public CacheSyncContinuation(CacheStore store, Continuation completion) {
      super(completion);
      this.owner = store;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.sync(this);
   }
}
