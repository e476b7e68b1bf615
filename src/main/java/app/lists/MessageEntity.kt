package app.lists

/**
 * A message as stored in the `MessageEntity` table. [orderingId] is the auto-generated row id
 * (0 lets the database pick one); [deliveryId] is the id the message was sent under and
 * [messageId] the server's id.
 */
data class MessageEntity(
    val orderingId: Long,
    val deliveryId: String?,
    val messageId: String?,
    val chatThreadId: String?,
    val content: String?,
    val createdAt: String?,
    val createdByName: String?,
    val messageAttachments: List<MessageAttachmentEntity>?,
    val association: AssociationEntity?,
    val status: Int,
    val flagged: Boolean,
    val messageFlagId: String?,
    val messageType: String?,
    val visibility: String?,
    val flagDetails: FlagDetailsEntity?,
    val translationContent: String?,
    val translationLanguage: String?
)
