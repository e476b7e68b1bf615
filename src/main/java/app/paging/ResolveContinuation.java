/*
 * Continuation with no saved locals beyond input and resultState. On resume, invokeSuspend stores
 * the delivered value, marks resultState and calls the owner's a method with null and this object.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.dispatch.u_2;

public final class ResolveContinuation extends ContinuationImpl {
   public Object input;
   public int resultState;
   public final u_2 owner;

   public ResolveContinuation(u_2 dispatcher, Continuation completion) {
      super(completion);
      this.owner = dispatcher;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.a(null, this);
   }
}
