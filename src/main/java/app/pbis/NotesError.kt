/*
 * A failed notes load as a NotesState, with a numeric code and a message.
 */
package app.pbis

data class NotesError(val code: Int, val errorMsg: String) : NotesState {
    override fun toString(): String = "Error(code=$code, errorMsg=$errorMsg)"
}
