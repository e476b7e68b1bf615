/*
 * Holds the locals of SourceLoader.load across a suspension: the loader, the transform, the items,
 * their iterator and the current element. On resume, invokeSuspend stores the delivered value in
 * input, marks resultState and calls load again with null and this object.
 */
package app.paging;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SourceLoadContinuation extends ContinuationImpl {
   public SourceLoader loader;
   public Function2 transform;
   public Collection items;
   public Iterator iterator;
   public Object current;
   public Object input;
   public final SourceLoader owner;
   public int resultState;

   public SourceLoadContinuation(SourceLoader loader, Continuation completion) {
      super(completion);
      this.owner = loader;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.load(null, this);
   }
}
