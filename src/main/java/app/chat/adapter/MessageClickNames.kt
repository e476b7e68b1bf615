package app.chat.adapter

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI

/** MessageClickListener's names: the adapter's view model takes its row events. */
val ChatMessageAdapter.eventHandler: MessagesThreadViewModel get() = viewModel

/** A tap on a message opens its options, as the row's options button does. */
fun ChatMessageAdapter.onMessageClick(message: MessageUI) =
    onMessageOptionsClicked(MessagesThreadCallback.AttachmentActionsClicked(message))

/** Sends the message again, as the thread's resend does. */
fun MessagesThreadViewModel.sendMessageCoroutine(message: MessageUI) = resendMessage(message)
