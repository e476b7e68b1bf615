/*
 * Holds the saved event and scope of LanguageSelectedEvent.handle across a suspension. On resume,
 * invokeSuspend stores the delivered value in input, flags resultState and re-enters handle with
 * null and this object.
 */
package app.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import ff.D_2;

public final class RefreshContinuation extends ContinuationImpl {
   public LanguageSelectedEvent loader;
   public D_2 scope;
   public Object input;
   public final LanguageSelectedEvent owner;
   public int resultState;

   public RefreshContinuation(LanguageSelectedEvent event, Continuation completion) {
      super(completion);
      this.owner = event;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.input = value;
      // Flag this call as a resumption before re-entering the owner.
      this.resultState |= Integer.MIN_VALUE;
      return this.owner.handle(null, this);
   }
}
