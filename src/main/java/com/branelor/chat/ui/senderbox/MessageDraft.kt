package com.branelor.chat.ui.senderbox

/**
 * A message sent from the sender box: its [text]; [isTranslatable] and [messageId] are for a
 * message sent again (the box sends new ones: the thread's translation setting and a new id apply).
 */
data class MessageDraft(
    val text: String,
    val isTranslatable: Boolean = false,
    val messageId: String? = null,
)
