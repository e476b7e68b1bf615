package behavior

import actions.NoteActionLambda
import app.ui2.DebouncedClickListener
import app.lambdas.SwitchLambda
import app.attachments.ViewTextWatcher

// Lines of NotesAdapter.onBindViewHolder that wait for the reply to a note (job 20.5): the
// character-count watcher, the send and the cancel clicks go through SwitchLambda,
// ViewTextWatcher and NoteActionLambda, which are not in the build yet.

//        with(holder.binding) {
            // Adds a watcher on every bind, so a recycled holder accumulates watchers on this
            // field.
            etMessageText.addTextChangedListener(ViewTextWatcher(10, holder))

            // Debounced so repeated taps don't send the same message twice.
            btnSendMessage.setOnClickListener(DebouncedClickListener(SwitchLambda(19, holder.parentAdapter, item, holder)))
            btnCancelMessage.setOnClickListener(DebouncedClickListener(NoteActionLambda(29, holder.parentAdapter, item)))
//        }
