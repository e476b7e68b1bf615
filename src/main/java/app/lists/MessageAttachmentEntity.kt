package app.lists

/** One attachment of a stored message; the list is kept as JSON in the `attachments` column. */
data class MessageAttachmentEntity(
    val id: String,
    val altText: String,
    val fileName: String,
    val mimeType: String,
    val url: String,
    val flagged: Boolean
)
