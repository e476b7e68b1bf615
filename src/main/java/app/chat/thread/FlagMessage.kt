package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import events.MessagesThreadEvent

/**
 * A message was flagged
 *
 * @property message A Message being flagged
 */
data class FlagMessage(
    val message: MessageUI,
) : MessagesThreadEvent()
