/*
 * A failure result typed as a RefreshSchoolsAction, carrying an error string.
 */
package app.pbis

data class NotesFailure(val error: String) : RefreshSchoolsAction {
    override fun toString(): String = "Failure(error=$error)"
}
