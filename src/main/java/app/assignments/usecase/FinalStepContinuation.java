/*
 * Resumes a suspended SectionItemLoader.fetchAssignmentStatus call. invokeSuspend keeps the
 * delivered value in result, flags label, and re-enters fetchAssignmentStatus with this object,
 * passing null, null and false for its other arguments.
 */
package app.assignments.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinalStepContinuation extends ContinuationImpl {
  public FinalStepContinuation(SectionItemLoader _owner, Continuation $completion) {
    super($completion);
    this.owner = _owner;
  }

  public boolean flag;

  public Object result;

  public SectionItemLoader session;

  public int label;

  public String token;

  public String sectionID;

  public final SectionItemLoader owner;

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // marks the call as a resumption for the owner's state machine
    this.label |= Integer.MIN_VALUE;
    return owner.fetchAssignmentStatus(null, null, false, this);
  }
}
