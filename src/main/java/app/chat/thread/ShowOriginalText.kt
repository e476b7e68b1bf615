package app.chat.thread

import app.events.ResultUtils
import com.branelor.chat.ui.models.MessageUI

/**
 * Result asking for a message's untranslated text.
 */
data class ShowOriginalText(
    val message: MessageUI,
) : ResultUtils()
