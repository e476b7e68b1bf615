package app.lists

/** A stored message with its author and the thread's read receipts. */
data class MessageWithReceipts(
    val message: MessageEntity?,
    val participant: ParticipantEntity?,
    val readReceipts: List<ReadReceiptEntity>?
)
