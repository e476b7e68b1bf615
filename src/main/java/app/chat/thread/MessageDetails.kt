package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import app.actions.ThreadAction

/**
 * Show details for a message
 *
 * @property message A Message which details ar shown for
 */
data class MessageDetails(
    val message: MessageUI,
) : ThreadAction()
