package app.assignments.usecase;

import app.database.ServiceWrapper;
import if_.e_2;
import kf.c_2;

/**
 * Continuation for ServiceWrapper.fetchByKey; it keeps only the result and the resume label across
 * suspension.
 */
public final class ChannelStepContinuation extends c_2 {
  public ChannelStepContinuation(ServiceWrapper _owner, e_2 $completion) {
    super($completion);
    this.owner = _owner;
  }

  public Object result;

  public int label;

  public final ServiceWrapper owner;

  /**
   * Re-enters fetchByKey with a null key; on resumption the owner reads state from this object
   * instead.
   */
  @Override
  public final Object i(Object $result) {
    this.result = $result;
    // marks the call as a resumption for the owner's state machine
    this.label |= Integer.MIN_VALUE;
    return owner.fetchByKey(null, this);
  }
}
