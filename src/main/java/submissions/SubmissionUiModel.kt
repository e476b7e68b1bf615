package submissions

/** A submission to send: the assignment's id, the text and the ids of the attachments. */
data class SubmissionUiModel(
    val id: String,
    val text: String,
    val attachments: List<String>,
)
