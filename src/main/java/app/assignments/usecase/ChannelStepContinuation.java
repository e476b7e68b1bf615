/*
 * Resumes a suspended ServiceWrapper.fetchByKey call. invokeSuspend keeps the delivered value in
 * result, flags label, and calls fetchByKey again with null as its first argument and this object
 * as the continuation.
 */
package app.assignments.usecase;

import app.database.ServiceWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelStepContinuation extends ContinuationImpl {
  public ChannelStepContinuation(ServiceWrapper _owner, Continuation $completion) {
    super($completion);
    this.owner = _owner;
  }

  public Object result;

  public int label;

  public final ServiceWrapper owner;

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // marks the call as a resumption for the owner's state machine
    this.label |= Integer.MIN_VALUE;
    return owner.fetchByKey(null, this);
  }
}
