/*
 * A successful notes load as a NotesState, holding the converted note items.
 */
package app.pbis

import app.pbis.model.NoteItem

data class NotesListSuccess(val notes: List<NoteItem>) : NotesState {
    override fun toString(): String = "Success(notes=$notes)"
}
