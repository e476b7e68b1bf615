/*
 * A failed incentives load as a NoteState, carrying the error message.
 */
package app.pbis

data class IncentivesFailure(val error: String) : NoteState {
    override fun toString(): String = "Failure(error=$error)"
}
