/*
 * Keeps the locals of PagerLoader.prefetch across a suspension, including the transform, state,
 * page key, an index array and several collections with their iterators. On resume, invokeSuspend
 * stores the delivered value in input, marks resultState and re-enters prefetch with null and this
 * object.
 */
package app.paging;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PrefetchContinuation extends ContinuationImpl {
   public Function2 transform;
   public PagerLoader loader;
   public PagerState state;
   public Collection items;
   public Iterator iterator;
   public PageKey key;
   public int[] indices;
   public Collection batch;
   public Iterator batchIterator;
   public Collection keys;
   public Collection values;
   public Object input;
   public int resultState;
   /**
    * Final loader whose prefetch is called on resume. It is not the same field as loader, which
    * holds saved state.
    */
   public final PagerLoader pageLoader;

   public PrefetchContinuation(PagerLoader loader, Continuation completion) {
      super(completion);
      this.pageLoader = loader;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.pageLoader.prefetch(null, this);
   }
}
