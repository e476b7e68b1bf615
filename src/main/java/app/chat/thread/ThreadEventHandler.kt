package app.chat.thread

import androidx.lifecycle.lifecycleScope
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource
import kotlinx.coroutines.launch
import com.branelor.chat.R

/**
 * Dispatches one thread event to the fragment; a new event subtype makes this `when` fail to
 * compile until it gets a branch.
 */
class ThreadEventHandler(private val fragment: MessagesThreadFragment) {

	suspend fun handle(event: UserLocaleEvent) {
		with(fragment.viewModel) {
			when (event) {
				is AppLocaleEvent -> fragment.messagesThreadAdapter.clearTranslatedTextByID(event.messageId)
				ReloadEvent ->
					fragment.viewLifecycleOwner.lifecycleScope.launch {
						fragment.observeMessagesThread()
					}

				is ChatMessage -> {
					fragment.binding.root.showSnackbarForResource(2132018055, false)
					fragment.messagesThreadAdapter.setTranslatedText(
						event.messageId,
						event.content,
						fragment.requireContext(),
					)
				}

				is HideDialogEvent -> RemoveMessageFlagBottomSheetDialog().apply {
					message = event.message
					viewModel = fragment.viewModel
				}.show(
					fragment.childFragmentManager,
					RemoveMessageFlagBottomSheetDialog::class.simpleName
				)

				is MessageFlaggedAction -> navigate(
					MessageToReportDirections(
						event.message,
						fragment.navArgs.thread
					)
				)
				is MessageSelectedAction -> navigate(
					MessageToDetailsDirections(
						event.message,
						fragment.navArgs.thread
					)
				)
				is OpenMessageAction -> MessageFailedBottomSheetDialog().apply {
					// Both callbacks keep the event's message, so delete or resend acts on the
					// message that was tapped.
					onDeleteMessageSelected = {
						deleteMessage(
							event.message
						)
					}
					onResendMessageSelected = {
						resendMessage(
							event.message
						)
					}
				}.show(
					fragment.childFragmentManager,
					MessageFailedBottomSheetDialog::class.simpleName
				)

				// Error snackbars pass true as the second argument, while the translation snackbar
				// passes false.
				ErrorEvent -> fragment.binding.root.showSnackbar(fragment.getString(R.string.error_message), true)
				is NetworkErrorEvent -> fragment.binding.root.showSnackbar(
					fragment.getString(
						R.string.no_internet_connection_message
					),
					true
				)
			}
		}
	}
}
