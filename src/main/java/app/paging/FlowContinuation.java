/*
 * Holds the saved event of FlowOwner.collect across a suspension. On resume, invokeSuspend records
 * the delivered value in input, marks resultState and re-enters collect with null and this object.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowContinuation extends ContinuationImpl {
   public Object input;
   public final FlowOwner owner;
   public int resultState;
   public If.i_2 event;

   public FlowContinuation(FlowOwner flowOwner, Continuation completion) {
      super(completion);
      this.owner = flowOwner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
