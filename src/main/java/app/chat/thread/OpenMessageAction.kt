/*
 * A message selection asking to open the given message.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

class OpenMessageAction(val message: MessageUI) : MessageSelection()
