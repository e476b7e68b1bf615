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
val FormBinding.btnCancelMessage get() = secondaryButton
val FormBinding.btnSendMessage get() = primaryButton
val FormBinding.replyGroup get() = group
val FormBinding.etMessageText get() = inputField
