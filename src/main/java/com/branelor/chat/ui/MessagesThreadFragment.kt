package com.branelor.chat.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.R
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.models.MessageUI
import com.google.android.gms.internal.measurement.PlayingAudio
import app.chat.adapter.ChatMessageAdapter
import app.chat.adapter.RecipientListAdapter
import app.attachment.model.AttachmentUI
import app.audio.player.AudioPlayer
import base.AbstractChatViewModel
import base.hideKeyboard
import base.observeSearchQuery
import base.observeWhenStarted
import base.showConfirmDialog
import base.showSnackbar
import app.main.state.NavigationClickListener
import contract.DownloadContract
import app.database.ServiceWrapper
import app.databinding3.MessagesThreadBinding
import app.chat.thread.ThreadEventHandler
import app.media.attachments.AttachmentListener
import observer.ObserverWrapper
import thread.LoginFlowCoroutine
import app.chat.thread.MessagesThreadFragmentArgs
import app.chat.thread.ThreadCallback
import app.chat.thread.ThreadEvents
import app.chat.thread.openThread
import touch.VoiceMemoTouchListener
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import app.attachment.model.AttachmentType
import app.chat.thread.FlagMessage
import app.chat.thread.MessageOption
import app.chat.thread.RemoveMessageFlag
import app.chat.thread.ShowOriginalText
import app.chat.thread.TranslateMessage
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Screen for a single chat thread; it also receives attachment callbacks from the sender box and
 * from message items through AttachmentListener.
 */
class MessagesThreadFragment : Hilt_MessagesThreadFragment<MessagesThreadBinding>(),
    AttachmentListener {

    companion object {
        private const val DEFAULT_ZERO = 0
    }

    private lateinit var messagesThreadAdapter: ChatMessageAdapter
    private lateinit var recipientsAdapter: RecipientListAdapter
    private lateinit var mediaPlayerHolder: AudioPlayer
    private lateinit var audioStatus: PlayingAudio

    private val viewModel: MessagesThreadViewModel by viewModels()

    /**
     * The screen's view model, as the thread's merged handlers (the translate banner's
     * ScreenObserver) read it.
     */
    internal val threadViewModel: MessagesThreadViewModel get() = viewModel
    private val navArgs by navArgs<MessagesThreadFragmentArgs>()
    private val lazyAttachmentHelper = lazy(LoginFlowCoroutine(this, 2))
    private val layoutHelper = ServiceWrapper(12)
    private var pendingAttachmentName: String = ""
    /**
     * Holds the URL of the attachment the user asked to download, because the permission result
     * comes back later in a callback that has no attachment argument.
     */
    private val downloadPermissionLauncher =
        registerForActivityResult(
            DownloadContract(),
        ) { isPermissionGranted ->
            if (isPermissionGranted) {
                viewModel.prepareForDownload(pendingAttachmentName)
            }
        }

    private var isFirstLoad = true

    /** The app's WorkManager (its worker factory builds MessageThreadWorker). */
    val workManager: WorkManager get() = WorkManager.getInstance(requireContext())

    /**
     * The attachments sheet: the files it uploads join the next message (ThreadCallback 14), its
     * links the message's text.
     */
    override fun onAddAttachmentsClick() {
        app.attachments.ThreadAttachmentsSheet.show(childFragmentManager, viewModel.selectedAttachmentsLiveData.value.orEmpty(), binding.root.findViewById<android.widget.EditText>(R.id.sender_box_text_field)!!, ThreadCallback(this, 14))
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
        hideKeyboard(binding.root)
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
        showConfirmDialog(
            downloadPermissionLauncher,
            attachment.fileName,
            attachment.mimeType,
        )
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        // Same toggle as onAttachmentAdded, applied to the selected-attachments list.
        val openedAttachments = ArrayList<AttachmentUI>()
        openedAttachments.addAll(viewModel.selectedAttachmentsMutableLiveData.value ?: emptyList())

        if (openedAttachments.contains(attachment)) {
            openedAttachments.remove(attachment)
            viewModel.removeSelectedAttachment(attachment.id)
        }
        viewModel.selectedAttachmentsMutableLiveData.value = openedAttachments
    }

    override fun onMessageAttachmentSelected(
        message: MessageUI,
        attachment: AttachmentUI,
        isClickable: Boolean,
    ) {
        val manager = childFragmentManager
        val hasReporting = viewModel.flagManager.flaggedMessages
        AttachmentOptionsBottomSheetDialog.show(
            manager,
            hasReporting,
            viewModel.currentRoomsUser.value.userId,
            message = message,
            onAttachmentOptionSelected = ThreadEventHandler(17, this, attachment, message),
            isSelectionMode = isClickable
        )
    }

    override fun getLayoutId(): Int = R.layout.messages_thread

    override fun loadTranslation() {
        viewModel.run {
            translate(navArgs.thread?.id)
        }
    }

    /**
     * Attaches the file at [uri] (ThreadCallback 11 checked its type and size) to the next
     * message: copied into the app's cache under its own name, then uploaded.
     */
    fun attachFile(uri: Uri) {
        val context = context ?: return
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: return
        val file = File(context.cacheDir, File(name).name)
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        viewModel.attachFile(file, name)
    }

    /**
     * Every observer below is bound to viewLifecycleOwner, so each one is removed when the view is
     * destroyed and added again when setupViews runs on the next view.
     */
    override fun setupViews() = with(binding) {
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(8, this@MessagesThreadFragment))
        )
        // The player is created here, so onDestroyView must not run before setupViews has assigned
        // it.
        mediaPlayerHolder = AudioPlayer(requireContext())
        audioStatus = PlayingAudio(6, 0)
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


        // What the view model asks the screen to show or open for a message (options, report,
        // details, translations, errors).
        viewModel.eventFlow.observeWhenStarted(viewLifecycleOwner) {
            when (it) {
                else -> ThreadEventHandler(this@MessagesThreadFragment).handle(it)
            }
        }
        messagesThreadAdapter = ChatMessageAdapter(
            viewModel,
            this@MessagesThreadFragment,
            ThreadCallback(9, this@MessagesThreadFragment),
            mediaPlayerHolder,
            audioStatus
        )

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
        recipientsAdapter = RecipientListAdapter(viewModel)
        replyList.adapter = recipientsAdapter
        replyList.layoutManager = LinearLayoutManager(context)
        searchViewContacts.observeSearchQuery(
            lifecycle,
            ThreadCallback(10, this@MessagesThreadFragment)
        )
        // The callback is tied to the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            androidx.activity.ScreenBackPressedCallback(this@MessagesThreadFragment, 6)
        )
        viewModel.refreshEvent.observe(viewLifecycleOwner) { root.findNavController().navigateUp() }

        toolbar.setOnClickListener(NavigationClickListener(7, this@MessagesThreadFragment))

        viewModel.messagesLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(11, this@MessagesThreadFragment))
        )

        viewModel.translateBannerLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.ScreenObserver(2, this@MessagesThreadFragment)
        )

        senderBox.setListener(this@MessagesThreadFragment)

        viewModel.scrollLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(12, this@MessagesThreadFragment))
        )

        viewModel.errorLiveData.observe(
            viewLifecycleOwner, ObserverWrapper(7, ThreadCallback(1, this@MessagesThreadFragment))
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorEvents.collect { binding.root.showSnackbar(getString(it.content)) }
        }
        viewModel.uiStateFlow.asLiveData().observe(
            viewLifecycleOwner, ObserverWrapper(7, ThreadCallback(2, this@MessagesThreadFragment))
        )

        viewModel.dialogLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer<Any?>(ThreadCallback(3, this@MessagesThreadFragment))
        )

        viewModel.typingLiveData.observe(
            viewLifecycleOwner, ObserverWrapper(7, ThreadCallback(4, this@MessagesThreadFragment))
        )

        viewModel.editLiveData.observe(
            viewLifecycleOwner, ObserverWrapper(7, ThreadCallback(5, this@MessagesThreadFragment))
        )

        viewModel.messageAttachmentsLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(6, this@MessagesThreadFragment))
        )

        viewModel.readLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(7, this@MessagesThreadFragment))
        )
        viewModel.typingMutableLiveData.observe(viewLifecycleOwner, ObserverWrapper(7, ThreadCallback(7, this@MessagesThreadFragment)))
        // The sender box's picture strip (the file strip is ThreadCallback 5's).
        viewModel.selectedAttachmentsLiveData.observe(viewLifecycleOwner) { files ->
            senderBox.setImages(files.filter { it.category == AttachmentType.IMAGE })
        }
        viewModel.recordingMutableLiveData.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                viewModel.recordingMutableLiveData.value = null
                viewModel.sendVoiceMemo(file)
            }
        }
        // A new chat (no thread given): the class's recipients are offered first.
        if (navArgs.thread == null && navArgs.threadId == null) viewModel.startNewChat()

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
            // postValue delivers on the main thread later, after the observers registered above
            // are active.
            viewModel.scrollMutableLiveData.postValue(ThreadEvents)
            isFirstLoad = false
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
