package behavior

import android.view.View
import com.branelor.pbis.behavior.model.NoteUI

// The reply's send as NotesAdapterPending's line means it, while SwitchLambda stays
// out of the build: this goes when that line comes back.

/** SwitchLambda level 19: the note's reply, with the field's text, goes to the view model. */
class NoteReplySend(private val parent: NotesAdapter, private val note: NoteUI, private val holder: NoteViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        parent.viewModel.handleAction(ReplyToNote(note, "${holder.binding.etMessageText.text}"))
    }
}
