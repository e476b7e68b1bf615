package app.chat.adapter

import com.branelor.chat.ui.models.MessageUI

/**
 * What a tap on a message row asks the thread screen for (ChatMessageAdapter hands it to the
 * screen's ThreadCallback 9): the message's options, the assignment it is about, another try at
 * a failed send, or the message's details.
 */
sealed class MessagesThreadCallback(val message: MessageUI) {
    class AttachmentActionsClicked(message: MessageUI) : MessagesThreadCallback(message)
    class AssignmentClicked(message: MessageUI) : MessagesThreadCallback(message)
    class RetryClicked(message: MessageUI) : MessagesThreadCallback(message)
    class InfoClicked(message: MessageUI) : MessagesThreadCallback(message)
}

/** The row's name for [MessageClickListener2], the sent row's tap. */
typealias ThreadClickListener = MessageClickListener2
