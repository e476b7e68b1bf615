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
import com.google.android.gms.internal.measurement.l1_2
import app.chat.adapter.ChatMessageAdapter
import app.chat.adapter.RecipientListAdapter
import app.attachment.model.AttachmentUI
import app.audio.player.AudioPlayer
import base.AbstractChatViewModel
import app.ui2.hideKeyboard
import base.observeSearchQuery
import app.ui2.observeWhenStarted
import app.ui2.showConfirmDialog
import app.ui2.showSnackbar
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
import touch.VoiceMemoTouchListener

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
    private lateinit var audioStatus: l1_2

    private val viewModel: MessagesThreadViewModel by viewModels()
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
            viewModel.getRoomsUser.roomsUser.value.userId,
            message = message,
            onAttachmentOptionSelected = ThreadEventHandler(17, this, attachment, message),
            isSelectionMode = isClickable
        )
    }

    override fun getLayoutId(): Int = R.layout.messages_thread

    override fun onPreViewSetup() {
        viewModel.run {
            translate(navArgs.thread?.id)
        }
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
        audioStatus = l1_2(6, 0)
        with(senderBox) {
            // Students never get the voice memo action, even when the feature is on.
            val showVoiceMemos = viewModel.flagManager.voiceMemosEnabled &&
                viewModel.getRoomsUser.roomsUser.value.role != "student"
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


        viewModel.eventFlow.observeWhenStarted(viewLifecycleOwner) {
            when (it) {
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
        recipientsAdapter = RecipientListAdapter(viewModel)
        replyList.adapter = recipientsAdapter
        searchViewContacts.observeSearchQuery(
            lifecycle,
            ThreadCallback(10, this@MessagesThreadFragment)
        )
        // The callback is tied to the fragment lifecycle, not to the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@MessagesThreadFragment,
            androidx.activity.B_2(this@MessagesThreadFragment, 6)
        )

        toolbar.setOnClickListener(NavigationClickListener(7, this@MessagesThreadFragment))

        viewModel.messagesLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(11, this@MessagesThreadFragment))
        )

        viewModel.translateBannerLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.o_2(2, this@MessagesThreadFragment)
        )

        senderBox.setListener(this@MessagesThreadFragment)

        viewModel.scrollLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(12, this@MessagesThreadFragment))
        )

        viewModel.errorLiveData.observe(
            viewLifecycleOwner, ObserverWrapper(7, ThreadCallback(1, this@MessagesThreadFragment))
        )
        viewModel.uiStateFlow.asLiveData().observe(
            viewLifecycleOwner, ObserverWrapper(7, ThreadCallback(2, this@MessagesThreadFragment))
        )

        viewModel.dialogLiveData.observe(
            viewLifecycleOwner,
            androidx.fragment.app.o_2(ThreadCallback(3, this@MessagesThreadFragment))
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
        binding.vm = viewModel
        binding.w()
        binding.v()
    }

    override fun getBaseViewModel(): AbstractChatViewModel = viewModel

}
