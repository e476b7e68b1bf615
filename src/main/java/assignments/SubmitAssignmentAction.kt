package assignments

/** What the submit form's main action does with the assignment. */
sealed class SubmitAssignmentAction {
    /** Turns the assignment in. */
    object TurnIn : SubmitAssignmentAction()

    /** Takes a turned-in assignment back. */
    object Unsubmit : SubmitAssignmentAction()
}
