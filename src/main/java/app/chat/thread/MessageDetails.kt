package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import events.MessagesThreadEvent

/**
 * Show details for a message
 *
 * @property message A Message which details ar shown for
 */
data class MessageDetails(
    val message: MessageUI,
) : MessagesThreadEvent()
