/*
 * Holds the saved loader of ApplyHandler.apply across a suspension. On resume, invokeSuspend
 * stores the delivered value in input, flags resultState and calls apply with 0 and null as its
 * first two arguments and this object as its continuation.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ApplyContinuation extends ContinuationImpl {
   public ApplyHandler loader;
   public Object input;
   public final ApplyHandler owner;
   public int resultState;

   public ApplyContinuation(ApplyHandler handler, Continuation completion) {
      super(completion);
      this.owner = handler;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.apply(0, null, this);
   }
}
