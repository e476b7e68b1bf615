/*
 * A MessageSelection that carries the message the user selected.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

class MessageSelectedAction(val message: MessageUI) :
    MessageSelection()
