/*
 * A message selection asking to report the given message.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

class ReportMessageAction(val message: MessageUI) : MessageSelection()
