package behavior

import app.lambdas.SwitchLambda

// A line of NotesAdapter.onBindViewHolder that waits for the reply to a note: the send
// click goes through SwitchLambda, which is not in the build yet (NoteReplySend stands in).

//        with(holder.binding) {
            // Debounced so repeated taps don't send the same message twice.
            btnSendMessage.setOnClickListener(DebouncedClickListener(SwitchLambda(19, holder.parentAdapter, item, holder)))
//        }
