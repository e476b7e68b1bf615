package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import app.actions.ThreadAction

/**
 * Open options for resending a message that has failed to send
 *
 * @property message A Message which sending failed
 */
data class OpenFailedMessageOptions(
    val message: MessageUI,
) : ThreadAction()
