/*
 * Stores the many locals of PagerLoader.load across each suspension, among them the transform,
 * pager state, page key, page and pending lists, their iterators, collected results and two
 * counters. On resume, invokeSuspend records the delivered value in input, flags resultState and
 * calls load again with null and this object so the saved values travel with it.
 */
package app.paging;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PagerLoadContinuation extends ContinuationImpl {
   public Function2 transform;
   /**
    * Saved loader local. It is distinct from sourceLoader, which is the final loader whose load is
    * re-entered.
    */
   public PagerLoader pageLoader;
   public PagerState state;
   public Collection items;
   public Iterator iterator;
   public PageKey pageKey;
   public List pages;
   public List pending;
   public Iterator pendingIterator;
   public Object result;
   public Collection collected;
   public int pageIndex;
   public int loadCount;
   public Object input;
   public int resultState;
   public final PagerLoader sourceLoader;

   public PagerLoadContinuation(PagerLoader loader, Continuation completion) {
      super(completion);
      this.sourceLoader = loader;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.sourceLoader.load(null, this);
   }
}
