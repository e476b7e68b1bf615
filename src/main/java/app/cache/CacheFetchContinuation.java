/*
 * Carries the key and entry of CacheStore.fetch across a suspension. On resume, invokeSuspend
 * stores the delivered value in input, marks resultState and re-enters fetch with null as its
 * first argument and this object as its continuation.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import R2.CacheEntry;

public final class CacheFetchContinuation extends ContinuationImpl {
   public Object key;
   public CacheEntry entry;
   public Object input;
   public final CacheStore owner;
   public int resultState;

   public CacheFetchContinuation(CacheStore store, Continuation completion) {
      super(completion);
      this.owner = store;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.fetch(null, this);
   }
}
