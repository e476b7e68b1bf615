package com.branelor.chat.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import app.attachment.model.AttachmentUI
import base.AbstractChatViewModel
import app.ui2.hideKeyboard
import app.ui2.observeWhenStarted
import app.ui2.showSnackbar
import app.databinding3.MessagesThreadBinding
import app.media.attachments.AttachmentListener
import app.chat.thread.MessagesThreadFragmentArgs
import app.chat.adapter.ChatMessageAdapter
import app.audio.player.AudioPlayer
import com.google.android.gms.internal.measurement.l1_2
import app.database.ServiceWrapper
import app.chat.adapter.RecipientListAdapter
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import app.attachment.model.FileType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import app.chat.thread.SendMessage
import app.main.state.NavigationClickListener
import app.chat.thread.ThreadCallback
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import android.content.ClipData
import android.content.ClipboardManager
import app.chat.thread.FlagMessage
import app.chat.thread.MessageOption
import app.chat.thread.OpenFailedMessageOptions
import app.chat.thread.RemoveMessageFlag
import app.chat.thread.ShowOriginalText
import app.chat.thread.ThreadEventHandler
import app.chat.thread.TranslateMessage
import attachments.SenderCenterListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.chat.thread.ActionThreadToSubmitAssignmentArgs
import app.chat.thread.AttachmentOptionHandler
import app.chat.thread.MessageDetails
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.models.AssociationUI
import kotlinx.coroutines.flow.first
import app.chat.touch.ChatTouchListener as VoiceMemoTouchListener

/**
 * Screen for a single chat thread; it also receives attachment callbacks from the sender box and
 * from message items through AttachmentListener.
 */
class MessagesThreadFragment : Hilt_MessagesThreadFragment<MessagesThreadBinding>(),
    AttachmentListener, SenderCenterListener {

    companion object {
        private const val DEFAULT_ZERO = 0
    }

    lateinit var messagesThreadAdapter: ChatMessageAdapter
    private lateinit var mediaPlayerHolder: AudioPlayer
    private lateinit var audioStatus: l1_2

    val viewModel: MessagesThreadViewModel by viewModels()
    val navArgs by navArgs<MessagesThreadFragmentArgs>()
    private val layoutHelper = ServiceWrapper(12)
    private var pendingAttachmentName: String = ""

    private var isFirstLoad = true

    /** The app's WorkManager (its worker factory builds MessageThreadWorker). */
    val workManager: WorkManager get() = WorkManager.getInstance(requireContext())

    /** The attachments sheet: the files it uploads join the next message, its links the message's text. */
    override fun onAddAttachmentsClick() {
        app.attachments.ThreadAttachmentsSheet.show(childFragmentManager, viewModel.selectedAttachmentsLiveData.value.orEmpty(), binding.root.findViewById<android.widget.EditText>(R.id.sender_box_text_field)!!, viewModel::addAttachment)
    }

    /**
     * Leaves the live thread subscription before the base pause runs, so no updates are delivered
     * while the screen is in the background.
     */
    override fun onPause() {
        viewModel.unsubscribeFromThread()
        super.onPause()
    }

    /**
     * Opens the thread again on every resume, which pairs with the unsubscribe in onPause.
     */
    override fun onResume() {
        viewModel.openThread(navArgs.thread)
        // ADJUST_RESIZE keeps the input box and the list above the keyboard while this screen is
        // showing.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
        super.onResume()
    }

    override fun onDestroyView() {
        binding.root.hideKeyboard()
        // Puts the window back to ADJUST_PAN on the way out, so other screens do not keep the
        // resize mode.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
        )
        super.onDestroyView()
        // Stops audio that is still playing so it does not keep running after the view is gone.
        mediaPlayerHolder.player?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
    }

    override fun onAttachmentAdded(attachment: AttachmentUI) {
        // Works on a copy, so setting the LiveData value below hands observers a new list
        // instance.
        val attachmentsList = ArrayList<AttachmentUI>()
        attachmentsList.addAll(viewModel.attachmentsLiveData.value ?: emptyList())

        // An attachment that is already in the list is removed, so adding the same one twice
        // toggles it off.
        if (attachmentsList.contains(attachment)) {
            attachmentsList.remove(attachment)
            viewModel.removeAttachment(attachment.id)
        }
        // The value is written even when nothing changed, so observers are notified on every call.
        viewModel.attachmentsLiveData.value = attachmentsList
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        val controller = binding.root.findNavController()
        val attachments = arrayListOf(attachment)
        val bundle = Bundle()
        // Opens the full-screen viewer with only this attachment, so position 0 is always the one
        // shown.
        bundle.putParcelableArray("attachments", attachments.toTypedArray())
        bundle.putInt("position", 0)
        controller.navigate(R.id.attachmentFullScreenFragment, bundle, null, null)
    }

    override fun onAttachmentPreviewed(attachment: AttachmentUI) {
        pendingAttachmentName = attachment.url
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {
    }

    override fun onMessageAttachmentSelected(
        message: MessageUI,
        attachment: AttachmentUI,
        isClickable: Boolean,
    ) {
        // The file's options: view it (selection mode), the message's details, report the message
        // it came with or remove the user's flag (where the user's role may flag messages).
        val dialog = AttachmentOptionsBottomSheetDialog()
        dialog.canReport = viewModel.isFlaggingEnabled
        dialog.currentUserId = viewModel.currentRoomsUser.value.userId
        dialog.message = message
        dialog.isSelectionMode = isClickable
        dialog.onAttachmentOptionSelected = AttachmentOptionHandler(this, attachment, message)
        dialog.show(childFragmentManager, AttachmentOptionsBottomSheetDialog::class.simpleName)
    }

    /** The sender box's text goes to the open thread. */
    override fun onMessageSubmitted(text: String) {
        viewModel.onAction(SendMessage(text))
    }

    override fun getLayoutId(): Int = R.layout.messages_thread

    override fun onPreViewSetup() {
    }

    /**
     * Every observer below is bound to viewLifecycleOwner, so each one is removed when the view is
     * destroyed and added again when setupViews runs on the next view.
     */
    override fun setupViews() = with(binding) {
        // The player is created here, so onDestroyView must not run before setupViews has assigned
        // it.
        mediaPlayerHolder = AudioPlayer(requireContext())
        audioStatus = l1_2(6, 0)
        messagesThreadAdapter = ChatMessageAdapter(
            viewModel,
            this@MessagesThreadFragment,
            ThreadCallback(9, this@MessagesThreadFragment),
            mediaPlayerHolder,
            audioStatus
        )
        // What the view model asks the screen to show or open for a message (options, report,
        // details, translations, errors).
        viewModel.eventFlow.observeWhenStarted(viewLifecycleOwner) { ThreadEventHandler(this@MessagesThreadFragment).handle(it) }

        // Reverse layout puts item 0 at the bottom, so the newest messages sit next to the input
        // box.
        val manager = LinearLayoutManager(context).also {
            it.reverseLayout = true
        }
        messageList.apply {
            adapter = messagesThreadAdapter
            layoutManager = manager
        }
        // Rows are rebound in place when a sent message's status changes, without change animations.
        messageList.itemAnimator = null
        senderBox.setListener(this@MessagesThreadFragment)
        toolbar.setOnClickListener(NavigationClickListener(7, this@MessagesThreadFragment))
        // A failed send schedules the thread's background sync and watches it (ThreadCallback 1).
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer<String?>(ThreadCallback(this@MessagesThreadFragment, 1)))
        viewModel.selectedAttachmentsLiveData.observe(viewLifecycleOwner) { senderBox.showAttachedFiles(it) }
        // The voice memo action on the message field, once the signed-in user is known; a recorded
        // memo is sent as a message of its own (ThreadCallback 15).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentRoomsUser.first { it.userId.isNotEmpty() }
            with(senderBox) {
                // Students never get the voice memo action, even when the feature is on.
                val showVoiceMemos = viewModel.flagManager.voiceMemosEnabled &&
                    viewModel.currentRoomsUser.value.entityType != "student"
                messageInput.apply {
                    // With voice memos hidden, the input's drawables are removed and no touch listener
                    // is attached.
                    if (!showVoiceMemos) {
                        setCompoundDrawables(null, null, null, null)
                    } else {
                        setOnTouchListener(VoiceMemoTouchListener(1, senderBox))
                    }
                }
            }
        }
        viewModel.recordingMutableLiveData.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                viewModel.recordingMutableLiveData.value = null
                viewModel.sendVoiceMemo(file)
            }
        }
        // A new chat (no thread given): the recipients are chosen first.
        if (navArgs.thread == null && navArgs.threadId == null) setUpNewChat()

        // The open thread's pages go to the list as they come; collected with the view. Each page set
        // is shown until the next one comes (collect, not collectLatest: a set cancelled while its
        // changes were on their way to the list left rows out of step, one message twice and
        // another missing, after a send).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messagesPages.collect { messagesThreadAdapter.submitData(it) }
        }

        // Display the success message if a report was successful.
        if (navArgs.reportSuccess && isFirstLoad) {
            root.showSnackbar(getString(R.string.reported_successfully))
            toolbar.menu.clear()
            isFirstLoad = false
        }
    }

    /**
     * The new-chat form: the class's recipients to choose from and the chosen ones as chips (a
     * chip's close icon gives its recipient up). The list shows until a thread of the chosen
     * people is open, found or created by the first message.
     */
    private fun setUpNewChat() = with(binding) {
        val recipientsAdapter = RecipientListAdapter(viewModel)
        replyList.layoutManager = LinearLayoutManager(context)
        replyList.adapter = recipientsAdapter
        replyList.isVisible = viewModel.selectedThreadLiveData.value?.id.isNullOrEmpty()
        viewModel.startNewChat()
        viewModel.recipientsLiveData.observe(viewLifecycleOwner) { recipients ->
            recipientsAdapter.submitList(recipients)
            emptyText.text = getString(R.string.thread_no_recipients_available)
            emptyText.isVisible = recipients.isEmpty()
        }
        viewModel.chosenRecipientsLiveData.observe(viewLifecycleOwner) { chosen ->
            chipGroup.removeAllViews()
            chosen.forEach { recipient ->
                chipGroup.addView(Chip(requireContext()).apply {
                    tag = recipient.userId
                    text = recipient.fullName
                    isCloseIconVisible = true
                    setOnCloseIconClickListener { viewModel.onRecipientClicked(recipient) }
                })
            }
            titleText.text = if (chosen.isEmpty()) getString(R.string.send_message_title) else ""
        }
        viewModel.selectedThreadLiveData.observe(viewLifecycleOwner) { thread ->
            replyList.isVisible = thread == null || thread.id.isEmpty()
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.updateMessages()
        binding.updateHeader()
    }

    override fun getBaseViewModel(): AbstractChatViewModel = viewModel


    /**
     * An option picked in the sheet, by the row that sends it ([MessageOption]): the status row
     * copies the text; the translate row translates or shows the original; the report row opens
     * the report; the disabled report row tells that the message is flagged already; the remove
     * row offers to remove the user's flag.
     */
    fun onMessageOptionSelected(option: MessageOption, message: MessageUI) {
        when (option) {
            MessageOption.COPY -> {
                val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText(message.createdBy.fullName, message.content))
            }
            MessageOption.TRANSLATE -> viewModel.onAction(TranslateMessage(message.id))
            MessageOption.SHOW_ORIGINAL -> viewModel.onAction(ShowOriginalText(message))
            MessageOption.DELETE -> viewModel.onAction(FlagMessage(message))
            MessageOption.FLAG_RESOLVED, MessageOption.FLAG_UNRESOLVED ->
                binding.root.showSnackbar(getString(R.string.chat_message_flagged_already))
            MessageOption.REPLY -> viewModel.onAction(RemoveMessageFlag(message))
        }
    }
}
