package drafts

import app.attachment.model.AttachmentUI

/** What a student has written and attached to an assignment, to tell when it has changed. */
data class AssignmentTextState(
    val id: String = "",
    val text: String = "",
    val attachments: List<AttachmentUI> = emptyList(),
) {
    /** The text and the files, under the names the submit view model compares them by. */
    val comment: String get() = text
    val files: List<AttachmentUI> get() = attachments
}
