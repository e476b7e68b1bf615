/*
 * Holds the saved block of MessageChannel.mediate across a suspension. On resume, invokeSuspend
 * stores the delivered value in input, marks resultState and calls mediate again with null and
 * this object as its continuation.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class MediatorContinuation extends ContinuationImpl {
   public Function0 block;
   public Object input;
   public final MessageChannel owner;
   public int resultState;

   public MediatorContinuation(MessageChannel channel, Continuation completion) {
      super(completion);
      this.owner = channel;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.mediate(null, this);
   }
}
