package app.assignments.usecase;

import app.dispatch.SuspendDispatcher;
import if_.e_2;
import kf.c_2;

/**
 * Continuation for a second suspending call in the dispatcher; it resumes by re-entering invoke
 * with this object carrying result and label.
 */
public final class SecondStepContinuation extends c_2 {
  public SecondStepContinuation(SuspendDispatcher _owner, e_2 $completion) {
    super($completion);
    this.owner = _owner;
  }

  public Object result;

  public int label;

  public final SuspendDispatcher owner;

  /**
   * Stores the resumed value before re-entry so the owner can read it from this.result.
   */
  @Override
  public final Object i(Object $result) {
    this.result = $result;
    // marks the call as a resumption for the owner's state machine
    this.label |= Integer.MIN_VALUE;
    return owner.invoke(null, this);
  }
}
