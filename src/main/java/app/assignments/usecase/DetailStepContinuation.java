/*
 * Resumes a suspended AssignmentDetailsLoader.fetchAssignment call. invokeSuspend keeps the
 * delivered value in result, flags label, and re-enters fetchAssignment with this object, passing
 * null and false for its other arguments.
 */
package app.assignments.usecase;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailStepContinuation extends ContinuationImpl {
  public DetailStepContinuation(AssignmentDetailsLoader _owner, Continuation $completion) {
    super($completion);
    this.owner = _owner;
  }

  /**
   * Public slots that fetchAssignment can set before it suspends and read back once invokeSuspend
   * re-enters it.
   */
  public AssignmentDetailsLoader session;

  public String token;

  public String sectionID;

  public StateFlow holder;

  public boolean flag;

  public Object result;

  public int label;

  public final AssignmentDetailsLoader owner;

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // marks the call as a resumption for the owner's state machine
    this.label |= Integer.MIN_VALUE;
    return owner.fetchAssignment(null, this, false);
  }
}
