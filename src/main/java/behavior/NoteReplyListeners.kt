package behavior

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.branelor.pbis.behavior.model.NoteUI

// The reply to a note (job 20.5) as NotesAdapterPending's lines mean it, while the shared
// ViewTextWatcher, SwitchLambda and NoteActionLambda stay out of the build: these go when those
// lines come back.

/** ViewTextWatcher kind 10: Send is enabled while the reply holds 5 to 5000 characters. */
class NoteReplyWatcher(private val holder: NoteViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        holder.binding.btnSendMessage.isEnabled = holder.binding.etMessageText.length() in 5..<5001
    }
}

/** SwitchLambda level 19: the note's reply, with the field's text, goes to the view model. */
class NoteReplySend(private val parent: NotesAdapter, private val note: NoteUI, private val holder: NoteViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        parent.viewModel.handleAction(ReplyToNote(note, "${holder.binding.etMessageText.text}"))
    }
}

/** NoteActionLambda 29: Cancel closes the note (its reply fields with it). */
class NoteReplyCancel(private val parent: NotesAdapter, private val note: NoteUI) : (View) -> Unit {
    override fun invoke(view: View) {
        parent.viewModel.handleAction(NoteAction(note.copy(expanded = false)))
    }
}
