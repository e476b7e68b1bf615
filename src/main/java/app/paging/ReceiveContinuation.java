/*
 * Carries the saved processor, scope and channel of ChannelProcessor.receive across a suspension.
 * On resume, invokeSuspend records the delivered value in input, marks resultState and calls
 * receive again with null and this object as its continuation.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import Mf.d_2;
import Ff.e0_2;

public final class ReceiveContinuation extends ContinuationImpl {
   public ChannelProcessor loader;
   public e0_2 scope;
   public d_2 channel;
   public Object input;
   public final ChannelProcessor owner;
   public int resultState;

   public ReceiveContinuation(ChannelProcessor processor, Continuation completion) {
      super(completion);
      this.owner = processor;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.receive(null, this);
   }
}
