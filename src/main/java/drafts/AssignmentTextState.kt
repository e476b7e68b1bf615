package drafts

import app.attachment.model.AttachmentUI

/** What a student has written and attached to an assignment, to tell when it has changed. */
data class AssignmentTextState(
    val id: String = "",
    val text: String = "",
    val attachments: List<AttachmentUI> = emptyList(),
)
