package app.lists

/** When one user read a thread up to one message (`ReadReceiptEntity` table). */
data class ReadReceiptEntity(
    val readAt: Long,
    val threadId: String?,
    val messageId: String?,
    val userId: String?
)
