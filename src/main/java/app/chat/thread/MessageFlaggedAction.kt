/*
 * A MessageSelection that carries the message being flagged.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

class MessageFlaggedAction(val message: MessageUI) :
    MessageSelection()
