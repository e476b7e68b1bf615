package app.assignments.usecase;

import app.dispatch.SuspendDispatcher;
import if_.e_2;
import kf.c_2;

/**
 * Continuation for a suspending call in the dispatcher; it stores the resumed value and re-enters
 * invoke so execution picks up at the saved label.
 */
public final class FirstStepContinuation extends c_2 {
  public FirstStepContinuation(SuspendDispatcher _owner, e_2 $completion) {
    super($completion);
    this.owner = _owner;
  }

  public Object result;

  public int label;

  public final SuspendDispatcher owner;

  /**
   * Resumption entry point: record the result, flag the label, then hand this object back to the
   * owner.
   */
  @Override
  public final Object i(Object $result) {
    this.result = $result;
    // marks the call as a resumption for the owner's state machine
    this.label |= Integer.MIN_VALUE;
    return owner.invoke(null, this);
  }
}
