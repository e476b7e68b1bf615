/*
 * Carries the saved processor, scope and channel of ChannelProcessor.send across a suspension. On
 * resume, invokeSuspend stores the delivered value in input, marks state and re-enters send with
 * 0, null and this object.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import Mf.a_2;
import Ff.e0_2;

public final class SendContinuation extends ContinuationImpl {
   public ChannelProcessor loader;
   public e0_2 scope;
   public a_2 channel;
   /**
    * Kept apart from state: invokeSuspend sets the sign bit on state, not on this field.
    */
   public int resultState;
   public Object input;
   public final ChannelProcessor owner;
   public int state;

   public SendContinuation(ChannelProcessor processor, Continuation completion) {
      super(completion);
      this.owner = processor;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.state |= Integer.MIN_VALUE;
      return this.owner.send(0, null, this);
   }
}
