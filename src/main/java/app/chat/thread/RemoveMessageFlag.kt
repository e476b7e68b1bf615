package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import app.actions.ThreadAction

/**
 * Remove a message's flag
 *
 * @property message A Message which flag is removed
 */
data class RemoveMessageFlag(
    val message: MessageUI,
) : ThreadAction()
