/*
 * Routes many thread-screen events through one function object whose integer kind, fixed at
 * construction, picks the branch that handles its argument. invoke first handles message-row click
 * events whatever the kind; every other argument is cast to the type its kind expects and drives
 * the fragment's views, view model, work manager or dialogs. Some branches build further
 * instances: kind 1 watches its work request with a kind 0 instance, and kind 8 registers a kind
 * 13 instance on the navigation live data. Each instance keeps the send-collecting job and the
 * navigation observer it last registered, so repeat passes replace them instead of stacking them.
 */
package app.chat.thread

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.audio.player.DialogButtonClickListener
import app.download.FileType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.showSnackbar
import utils.StringUtils
import app.chat.adapter.MessagesThreadCallback
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.messagesThreadAdapter
import com.branelor.chat.ui.navArgs
import com.branelor.chat.ui.recipientsAdapter
import com.branelor.chat.ui.viewModel
import androidx.lifecycle.Observer as LiveDataObserver

/**
 * Implementing Function1 lets an instance stand wherever a (Any?) -> Unit lambda is expected, such
 * as inside the Observer wrappers below; a caller must pass the value its kind expects, or a cast
 * throws ClassCastException.
 */
class ThreadCallback(
    private val fragment: MessagesThreadFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    /** The form the thread screen makes it in: the kind first. */
    constructor(kind: Int, fragment: MessagesThreadFragment) : this(fragment, kind)

    /**
     * Coroutine collecting the form's send flow; it is cancelled before a new one starts, so one
     * instance has at most one active collection.
     */
    private var sendJob: Job? = null
    /**
     * Kept so the next NEW_MESSAGE pass can remove the observer it added before adding a fresh
     * one; without it each pass would leave another observer on the navigation live data.
     */
    private var navigationObserver: LiveDataObserver<Any?>? = null

    /**
     * An AttachmentActionsClicked event re-enters invoke with its bare message, which then takes
     * the branch of this instance's kind, and that branch opens the options sheet only when the
     * kind is 9.
     */
    override fun invoke(p1: Any?) {
        // A message row's tap (ChatMessageAdapter) says what it asks for: the message's options
        // (kind 9, below), the assignment it is about, another try at a failed send, or its details.
        when (p1) {
            is MessagesThreadCallback.AttachmentActionsClicked -> return invoke(p1.message)
            is MessagesThreadCallback.AssignmentClicked -> return fragment.viewModel.navigate(
                ActionThreadToSubmitAssignmentArgs(assignmentId = (p1.message.associationUI as AssociationUI.AssignmentUI).id)
            )
            is MessagesThreadCallback.RetryClicked -> return fragment.viewModel.onAction(OpenFailedMessageOptions(p1.message))
            is MessagesThreadCallback.InfoClicked -> return fragment.viewModel.onAction(MessageDetails(p1.message))
        }
        // Casts with a nullable target accept null; casts without one, such as kinds 0, 3, 9, 10
        // and the else branch, throw on null.
        when (kind) {
            0 -> { // state of the message thread worker
                val info = p1 as WorkInfo
                // Only FAILED triggers a refresh; SUCCEEDED, RUNNING and the other states are
                // ignored.
                if (info.state == WorkInfo.State.FAILED) {
                    fragment.viewModel.refreshThread()
                }
            }
            1 -> { // schedules the thread worker for a message and watches its state
                val messageId = p1 as String?
                val request = OneTimeWorkRequestBuilder<MessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to messageId))
                    .build()
                // Enqueues first, then observes by the request's id, so each kind 0 observer sees
                // only the states of its own request, until the view lifecycle ends.
                fragment.workManager.enqueue(request)
                fragment.workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, Observer<WorkInfo?>(ThreadCallback(fragment, 0)))
            }
            2 -> { // selected recipients shown as chips
                // A null list returns early and leaves both the chips and the title unchanged.
                val list = p1 as List<RecipientUI>? ?: return
                for (selected in list) {
                    // Chips are matched to recipients by a tag equal to the userId; because each
                    // chip is added inside the loop, a userId repeated later in the same list is
                    // skipped too. This branch only adds chips and never removes them.
                    if (fragment.binding.recipientChips.children.any { it.tag == selected.userId }) {
                        continue
                    }
                    // attachToRoot is false so addView below attaches the chip once; with true,
                    // inflate would return the chip group itself and the Chip cast would fail.
                    val chip = fragment.layoutInflater.inflate(
                        R.layout.layout_selected_chip, fragment.binding.recipientChips, false
                    ) as Chip
                    chip.tag = selected.userId
                    chip.text = selected.fullName
                    // Not clickable or checkable, so a tap on the chip body does nothing and only
                    // the close icon reacts.
                    chip.isClickable = false
                    chip.isCheckable = false
                    // The close-icon handler is given both the recipient and this chip.
                    chip.setOnCloseIconClickListener(
                        ClickHandler(0,fragment, selected, chip)
                    )
                    fragment.binding.recipientChips.addView(chip)
                }
                // The title shows send_message_title only while no recipient is selected; with two
                // recipients, for example, it is set to an empty string.
                fragment.binding.titleText.text = if (list.isEmpty()) {
                    fragment.getString(R.string.send_message_title)
                } else ""
            }
            3 -> { // onSendStatus
                // A sent message shows its snackbar and leaves the screen; any other resource id
                // that StringUtils accepts only shows a snackbar, and an id it rejects does
                // nothing.
                val res = p1 as Int
                when {
                    res == R.string.message_sent -> {
                        fragment.binding.root.showSnackbar(fragment.getString(res), true)
                        fragment.findNavController().popBackStack()
                    }
                    StringUtils.isValidResId(res) -> {
                        fragment.binding.root.showSnackbar(fragment.getString(res), true)
                    }
                }
            }
            4 -> { // onImageSelected
                // The !! throws a NullPointerException on a null list, and kind 5 below does the
                // same.
                val list = p1 as List<ImageData>?
                fragment.binding.containerForm.setImages(list!!)
            }
            5 -> { // onDocumentSelected
                val list = p1 as List<DocumentData>?
                fragment.binding.containerForm.setDocuments(list!!)
            }
            6 -> { // result of an action on a message
                // The dialog state is reset to None for every action, including null, before the
                // outcome is examined, and setValue must run on the main thread.
                val action = p1 as MessageAction?
                fragment.viewModel.dialogMutableLiveData.setValue(DialogState.None)
                if (action is MessageIdAction) {
                    val adapter = fragment.messagesThreadAdapter
                    val messageId = action.messageId
                    // snapshot holds only the items loaded so far; an id missing from it gives -1,
                    // which takeIf turns into null, so no row changes. A match at position 4 gives
                    // index 4.
                    val index = adapter.snapshot().indexOfFirst { it?.id == messageId }.takeIf { it >= 0 }
                    if (index != null) {
                        val current = adapter.getItem(index)
                        // The item at the index is read again and its id re-checked before the row
                        // is replaced with an unflagged copy carrying empty flag details.
                        if (current != null && current.id == messageId) {
                            adapter.set(
                                index,
                                current.copy(
                                    isFlagged = false,
                                    flagDetails = FlagDetailsUI()
                                )
                            )
                        }
                    }
                    // The removal snackbar shows even when the message was not in the loaded
                    // items.
                    fragment.binding.root.showSnackbar(fragment.getString(R.string.message_removed), false)
                    return
                }
                // An action that is neither an id action nor Failed does nothing beyond the dialog
                // reset.
                if (action == MessageAction.Failed) {
                    fragment.binding.root.showSnackbar(fragment.getString(R.string.something_went_wrong), true)
                }
            }
            7 -> { // onChatCreated
                // A null value is bundled unchanged; setFragmentResult delivers the bundle to a
                // listener registered with this key in the same fragment manager.
                val created = p1 as Boolean?
                fragment.setFragmentResult(
                    "messages_list_fragment_key",
                    bundleOf("new_chat_created" to created)
                )
            }
            8 -> { // updates the views for the current screen mode
                val type = p1 as ThreadType?
                when (type) {
                    ThreadType.NEW_MESSAGE -> {
                        sendJob?.cancel()
                        // Launched in the view lifecycle scope, so the collection ends when the
                        // view is destroyed; flowRepeat is given the fragment lifecycle, STARTED
                        // and a collector that passes each value's text, translatable flag and
                        // message id to sendMessage.
                        sendJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                            val send = fragment.binding.containerForm.send
                            // With no send flow the coroutine ends at once and nothing is
                            // collected.
                            if (send != null) {
                                fragment.lifecycle.flowRepeat(
                                    send,
                                    Lifecycle.State.STARTED,
                                    FlowCollector { value ->
                                        fragment.viewModel.sendMessage(
                                            value.text,
                                            value.isTranslatable,
                                            value.messageId
                                        )
                                    }
                                )
                            }
                        }
                        // A thread title that is null or blank, such as "  ", falls back to
                        // threadName(); with no thread state the header text becomes null.
                        fragment.binding.headerTitle.text =
                            fragment.viewModel.selectedThreadState.value?.title?.takeIf(StringUtils::isNotNullOrBlank)
                                ?: fragment.viewModel.selectedThreadState.value?.threadName()
                        fragment.binding.rvMessages.isVisible = true
                        fragment.binding.searchViewContacts.isVisible = false
                        fragment.binding.rvRecipient.isVisible = false
                        fragment.binding.containerForm.isVisible = true
                        fragment.binding.recipientBar.isVisible = false
                        fragment.binding.headerTitle.isVisible = true
                        // Both attribution views show only when translateMessages is true; with a
                        // null thread state they stay hidden.
                        fragment.binding.translationAtribution.isVisible =
                            fragment.viewModel.selectedThreadState.value?.translateMessages == true
                        fragment.binding.ivGoogleAttribution.isVisible =
                            fragment.viewModel.selectedThreadState.value?.translateMessages == true
                        // The menu is inflated only while it has no visible items, so repeat
                        // passes do not add it twice; the else branch clears it, and the next
                        // NEW_MESSAGE pass inflates it again.
                        if (!fragment.binding.toolbar.menu.hasVisibleItems()) {
                            fragment.binding.toolbar.inflateMenu(R.menu.thread_overflow_menu)
                            fragment.binding.toolbar.menu.findItem(R.id.menuMarkAllAsRead)
                                .setOnMenuItemClickListener(CookieCallback(fragment, 0))
                        }
                        // Removing the previous observer before observing again keeps exactly one
                        // kind 13 observer per instance; that observer ignores the emitted value
                        // and shows the camera prompt on each emission.
                        navigationObserver?.let { fragment.viewModel.navigationLiveData.removeObserver(it) }
                        val observer = LiveDataObserver<Any?>(ThreadCallback(fragment, 13))
                        navigationObserver = observer
                        fragment.viewModel.navigationLiveData.observe(
                            fragment.viewLifecycleOwner,
                            observer
                        )
                    }
                    // Recipient mode leaves the menu and both attribution views as a previous pass
                    // set them.
                    ThreadType.RECIPIENT -> {
                        fragment.binding.searchViewContacts.isVisible = true
                        fragment.binding.rvRecipient.isVisible = true
                        fragment.binding.rvMessages.isVisible = false
                        fragment.binding.containerForm.isVisible = true
                        fragment.binding.recipientBar.isVisible = true
                        fragment.binding.headerTitle.isVisible = true
                    }
                    else -> {
                        // Null falls into this branch as well; the form container keeps whatever
                        // visibility it already had.
                        fragment.binding.searchViewContacts.isVisible = false
                        fragment.binding.rvMessages.isVisible = false
                        fragment.binding.recipientBar.isVisible = false
                        val menu = fragment.binding.toolbar.menu
                        menu.clear()
                        fragment.binding.headerTitle.isVisible = false
                        fragment.binding.rvRecipient.isVisible = false
                    }
                }
            }
            9 -> { // options sheet for a message
                val message = p1 as MessageUI
                val isFlaggable = fragment.viewModel.settings.isFlaggingEnabled
                val currentUserId = fragment.viewModel.session.currentUser.value.userId
                // A message counts as the user's own when its creator's userId equals the current
                // session user's userId.
                val isOwnMessage = message.createdBy.userId == fragment.viewModel.session.currentUser.value.userId
                val dialog = MessageOptionsBottomSheetDialog()
                dialog.isFlaggingEnabled = isFlaggable
                dialog.userId = currentUserId
                dialog.message = message
                dialog.isOwnMessage = isOwnMessage
                // The chosen option is forwarded together with the message captured here, not
                // whichever message is current later.
                dialog.onOptionSelected = { option -> fragment.onMessageOptionSelected(option, message) }
                dialog.show(fragment.childFragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
            }
            10 -> { // search query for the recipients
                val query = p1 as String
                // The query is forwarded verbatim, an empty string included, on the main thread as
                // setValue requires.
                fragment.viewModel.searchQueryLiveData.setValue(query)
            }
            11 -> { // onFileSelected
                val file = p1 as File?
                if (file != null) {
                    val uri = Uri.fromFile(file)
                    val type = fragment.requireContext().contentResolver.getType(uri)
                    // When the resolver gives no MIME type, the extension is read from the URI
                    // instead, so ".../report.pdf" yields "pdf".
                    val extension = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                        ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    // An unsupported extension shows a snackbar and stops before the file is
                    // opened.
                    if (!FileType.isSupported(extension)) {
                        fragment.binding.root.showSnackbar(R.string.unsupported_file_type, true)
                        return
                    }
                    val descriptor = fragment.requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
                    // files above 200 MB are rejected
                    val isSizeValid = StringUtils.orZero(descriptor?.length) <= 200000000L
                    // Closed before either outcome, so the descriptor is not held open while the
                    // file is attached.
                    descriptor?.close()
                    if (isSizeValid) {
                        // Runs on the IO dispatcher in the fragment's own lifecycle scope, not the
                        // view's.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            fragment.attachFile(uri)
                        }
                        return
                    }
                    fragment.binding.root.showSnackbar(R.string.file_size_exceeded, true)
                }
            }
            12 -> { // recipients allowed for the current user's role
                val items = p1 as List<RecipientUI>?
                val role = fragment.viewModel.session.currentUser.value.role
                // Guardians and students may message only recipients whose role is the staff
                // string; any other role sees the full list unchanged, including null.
                val filtered = when (role) {
                    "guardian" -> items!!.filter { it.role == R.string.staff }
                    "student" -> items!!.filter { it.role == R.string.staff }
                    else -> items
                }
                // submitList with null empties the recipient list.
                fragment.recipientsAdapter.submitList(filtered)
            }
            13 -> { // camera permission prompt
                // The argument is ignored; the prompt looks the same on every call.
                val context = fragment.requireContext()
                val onAccept = LoginFlowCoroutine(fragment, 0)
                val onCancel = LoginFlowCoroutine(fragment, 1)
                val view = LayoutInflater.from(context).inflate(R.layout.view_camera_permission_dialog, null, false)
                val builder = MaterialAlertDialogBuilder(context)
                builder.setView(view)
                val dialog = builder.create()
                // Gravity is set after show and the attributes are written back to the window, so
                // the dialog is placed at the top.
                dialog.show()
                val window = dialog.window
                val attributes = window?.attributes
                if (attributes != null) {
                    attributes.gravity = Gravity.TOP
                }
                if (window != null) {
                    window.attributes = attributes
                }
                // The cancel button gets the second LoginFlowCoroutine with index 0, and the allow
                // button gets the first with index 1, each along with the dialog.
                view.findViewById<Button>(R.id.cancel_button)!!.setOnClickListener(DialogButtonClickListener(onCancel, dialog,0))
                view.findViewById<Button>(R.id.allow_button)!!.setOnClickListener(DialogButtonClickListener(onAccept, dialog,1))
            }
            14 -> { // selected attachments
                // A null list is ignored and the view model is not called.
                val attachments = p1 as List<Attachment>?
                if (attachments != null) {
                    fragment.viewModel.onAttachmentSelected(attachments)
                }
            }
            else -> { // recorded audio file
                // Any kind outside 0 to 14 lands here, negatives included; the non-null cast
                // throws on a null argument.
                val file = p1 as File
                fragment.viewModel.recordingMutableLiveData.setValue(file)
            }
        }
    }

}
