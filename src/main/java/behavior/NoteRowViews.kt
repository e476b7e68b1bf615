package behavior

import app.ui.binding.FormBinding

// The note row (student_note_list_item, bound as FormBinding) under the names the notes adapter
// reads its views by.
val FormBinding.tvNoteDate get() = errorView
val FormBinding.tvNoteContent get() = hintView
val FormBinding.ivExpandCollapse get() = imageView
val FormBinding.clTeachersNoteWrapper get() = rootLayout
val FormBinding.noteMessageSeparator get() = divider
val FormBinding.tvSendMessage get() = labelView
val FormBinding.tvCharactersCount get() = helperView
val FormBinding.tilMessageWrapper get() = inputLayout
// Send is the secondary button: the reply field's watcher (ViewTextWatcher kind 10) enables it.
val FormBinding.btnCancelMessage get() = primaryButton
val FormBinding.btnSendMessage get() = secondaryButton
val FormBinding.replyGroup get() = group
val FormBinding.etMessageText get() = inputField
