/*
 * Saves the locals of Cache.entries across a suspension. On resume, invokeSuspend stores the
 * delivered value in input, marks resultState and calls entries again with this same object, so
 * the saved cache, entry, map, iterator and key go back with it.
 */
package app.cache;

import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import R2.CacheEntry;

public final class CacheEntriesContinuation extends ContinuationImpl {
   public Cache cache;
   public CacheEntry entry;
   public Map entries;
   public Iterator iterator;
   public Object key;
   public Object input;
   /**
    * Cache whose entries method is re-entered. It is final and set once by the constructor, unlike
    * the cache field, which holds saved state.
    */
   public final Cache owner;
   public int resultState;

   public CacheEntriesContinuation(Cache cache, Continuation completion) {
      super(completion);
      this.owner = cache;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.entries(this);
   }
}
