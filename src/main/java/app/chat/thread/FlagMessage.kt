package app.chat.thread

import com.branelor.chat.ui.models.MessageUI
import app.actions.ThreadAction

/**
 * A message was flagged
 *
 * @property message A Message being flagged
 */
data class FlagMessage(
    val message: MessageUI,
) : ThreadAction()
