package actions

import android.view.View
import behavior.NoteAction
import behavior.NotesAdapter
import com.branelor.pbis.behavior.model.NoteUI

/** A behaviour note's click; kind 29, the reply's Cancel, closes the note (its reply fields with it). */
class NoteActionLambda(private val kind: Int, private val parent: NotesAdapter, private val note: NoteUI) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            29 -> parent.viewModel.handleAction(NoteAction(note.copy(expanded = false)))
        }
    }
}
