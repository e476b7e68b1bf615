package app.assignments.usecase;

import if_.e_2;
import kf.c_2;

/**
 * Continuation for fetchAssignmentStatus; flag, session, token and sectionID hold the locals that
 * are live across suspension.
 */
public final class FinalStepContinuation extends c_2 {
  public FinalStepContinuation(SectionItemLoader _owner, e_2 $completion) {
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

  /**
   * Re-enters fetchAssignmentStatus with placeholder arguments; the saved fields supply the real
   * values on resumption.
   */
  @Override
  public final Object i(Object $result) {
    this.result = $result;
    // marks the call as a resumption for the owner's state machine
    this.label |= Integer.MIN_VALUE;
    return owner.fetchAssignmentStatus(null, null, false, this);
  }
}
