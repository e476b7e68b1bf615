/*
 * Keeps the locals of SourceLoader.reload across a suspension: the loader, the transform, the
 * input collection, its iterator and the collected output. On resume, invokeSuspend records the
 * delivered value in input, flags resultState and calls reload again with null and this object.
 */
package app.paging;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RetryLoadContinuation extends ContinuationImpl {
   public SourceLoader loader;
   public Function2 transform;
   public Collection items;
   public Iterator iterator;
   public Collection collected;
   public Object input;
   public final SourceLoader owner;
   public int resultState;

   public RetryLoadContinuation(SourceLoader loader, Continuation completion) {
      super(completion);
      this.owner = loader;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.reload(null, this);
   }
}
