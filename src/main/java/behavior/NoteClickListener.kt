/*
 * Click listener for a note row that asks the view model to collapse or expand that note.
 */
package behavior

import android.view.View
import com.branelor.pbis.behavior.model.NoteUI

class NoteClickListener(
    private val parent: NotesAdapter,
    private val note: NoteUI,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // Mode 0 collapses; any other mode expands.
            0 -> parent.viewModel.handleAction(NoteAction(note.copy(expanded = false)))
            else -> parent.viewModel.handleAction(NoteAction(note.copy(expanded = true)))
        }
    }
}
