/*
 * Carries out, on the thread fragment, what the view model and the attachment options sheet ask
 * for. The handle method receives UI events and turns them into snackbars, translation updates in
 * the adapter, downloads, bottom sheets and navigation, calling back into the view model where a
 * dialog's choice needs it. The attachment path works only for an instance made with the secondary
 * constructor, which stores the attachment and message the options act on.
 */
package app.chat.thread

import androidx.lifecycle.lifecycleScope
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource
import kotlinx.coroutines.launch
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import app.attachment.model.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.messagesThreadAdapter
import com.branelor.chat.ui.navArgs
import com.branelor.chat.ui.viewModel
import com.branelor.chat.R

class ThreadEventHandler(private val fragment: MessagesThreadFragment) {

	/**
	 * Set only by the secondary constructor; with the primary one both stay null and
	 * onAttachmentOption returns at once.
	 */
	private var optionsAttachment: AttachmentUI? = null
	private var optionsMessage: MessageUI? = null

	/**
	 * The handler of an attachment's options sheet ([onAttachmentOption]) for one of [message]'s
	 * files; kind 17 is the thread's.
	 */
	constructor(kind: Int, fragment: MessagesThreadFragment, attachment: AttachmentUI, message: MessageUI) : this(fragment) {
		optionsAttachment = attachment
		optionsMessage = message
	}

	/**
	 * What the thread does with the option picked in an attachment's options sheet (the codes of
	 * AttachmentOptionsClickListener): 1 opens the file full screen, 3 reports the message the file
	 * came with, 4 removes the user's flag from it, 5 and 6 tell that it can't be reported again, 7
	 * opens the message's details. Other codes do nothing.
	 */
	fun onAttachmentOption(option: Int) {
		val attachment = optionsAttachment ?: return
		val message = optionsMessage ?: return
		when (option) {
			1 -> {
				val bundle = Bundle()
				// The viewer gets a one-element array, so position 0 always points at this
				// attachment.
				bundle.putParcelableArray("attachments", arrayOf<Parcelable>(attachment))
				bundle.putInt("position", 0)
				fragment.findNavController().navigate(R.id.action_to_attachmentsViewer, bundle, null, null)
			}
			3 -> fragment.viewModel.onAction(FlagMessage(message))
			4 -> fragment.viewModel.onAction(RemoveMessageFlag(message))
			5 -> fragment.binding.root.showSnackbar(fragment.getString(R.string.thread_message_action_unavailable), true)
			6 -> fragment.binding.root.showSnackbar(fragment.getString(R.string.thread_message_action_failed), true)
			7 -> fragment.viewModel.onAction(MessageDetails(message))
		}
	}

	suspend fun handle(event: UserLocaleEvent) {
		with(fragment.viewModel) {
			when (event) {
				is AppLocaleEvent -> fragment.messagesThreadAdapter.clearTranslatedTextByID(event.messageId)
				// Builds a new MessagesThreadObserver for the fragment in the view's lifecycle
				// scope, so the coroutine is cancelled when the view is destroyed.
				ReloadEvent ->
					fragment.viewLifecycleOwner.lifecycleScope.launch {
						MessagesThreadObserver(fragment)
					}

				is ChatMessage -> {
					// A snackbar comes first, then the translated content is stored against the
					// message id in the adapter.
					fragment.binding.root.showSnackbarForResource(2132018055, false)
					fragment.messagesThreadAdapter.setTranslatedText(
						event.messageId,
						event.content,
						fragment.requireContext(),
					)
				}

				is DownloadAttachment -> {
					val context = fragment.requireContext().applicationContext
					// The file is named after the URL's last path segment, or empty when the URL
					// has none.
					val name = android.net.Uri.parse(event.url).lastPathSegment.orEmpty()
					// The receiver goes once the download has finished.
					app.download.DownloadFileManager().apply { start(context) { detach(context) } }.download(context, name, event.url)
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
					// Neither callback runs until the user picks an option in the failed-message
					// sheet; both act on the event's message.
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
