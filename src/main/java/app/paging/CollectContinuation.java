/*
 * Carries the saved loader and scope of RefreshSchoolsAction.refresh across a suspension. On
 * resume, invokeSuspend stores the delivered value in input, marks resultState and calls refresh
 * again with null and this object as its continuation.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import ff.D_2;

public final class CollectContinuation extends ContinuationImpl {
   public RefreshSchoolsAction loader;
   public D_2 scope;
   public Object input;
   public final RefreshSchoolsAction owner;
   public int resultState;

   public CollectContinuation(RefreshSchoolsAction action, Continuation completion) {
      super(completion);
      this.owner = action;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.refresh(null, this);
   }
}
