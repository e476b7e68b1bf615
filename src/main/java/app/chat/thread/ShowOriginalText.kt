/*
 * Thread action carrying the message whose original text should show.
 */
package app.chat.thread

import app.actions.ThreadAction
import com.branelor.chat.ui.models.MessageUI

data class ShowOriginalText(
    val message: MessageUI,
) : ThreadAction()
