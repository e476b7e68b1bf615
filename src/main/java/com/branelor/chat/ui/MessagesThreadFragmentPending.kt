// Lines of MessagesThreadFragment that wait for their missing pieces (the message adapter's row
// views, the recipients adapter, the audio player's state, the download contract, the thread
// callbacks and event handler, the sender box's listener, the view model's
// attachment, dialog, typing and scroll LiveData): kept here verbatim, out of the build.
package com.branelor.chat.ui

import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.google.android.gms.internal.measurement.l1_2
import app.chat.adapter.ChatMessageAdapter
import app.chat.adapter.RecipientListAdapter
import app.audio.player.AudioPlayer
import base.observeSearchQuery
import app.ui2.showConfirmDialog
import app.main.state.NavigationClickListener
import contract.DownloadContract
import app.chat.thread.ThreadEventHandler
import observer.ObserverWrapper
import thread.LoginFlowCoroutine
import app.chat.thread.ThreadCallback
import app.chat.thread.ThreadEvents
    private lateinit var recipientsAdapter: RecipientListAdapter
    private lateinit var mediaPlayerHolder: AudioPlayer
    private lateinit var audioStatus: l1_2
    private val lazyAttachmentHelper = lazy(LoginFlowCoroutine(this, 2))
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
        // Stops audio that is still playing so it does not keep running after the view is gone.
        mediaPlayerHolder.player?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        showConfirmDialog(
            downloadPermissionLauncher,
            attachment.fileName,
            attachment.mimeType,
        )
        // Same toggle as onAttachmentAdded, applied to the selected-attachments list.
        val openedAttachments = ArrayList<AttachmentUI>()
        openedAttachments.addAll(viewModel.selectedAttachmentsMutableLiveData.value ?: emptyList())

        if (openedAttachments.contains(attachment)) {
            openedAttachments.remove(attachment)
            viewModel.removeSelectedAttachment(attachment.id)
        }
        viewModel.selectedAttachmentsMutableLiveData.value = openedAttachments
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
        viewModel.run {
            translate(navArgs.thread?.id)
        }
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(8, this@MessagesThreadFragment))
        )
        // The player is created here, so onDestroyView must not run before setupViews has assigned
        // it.
        mediaPlayerHolder = AudioPlayer(requireContext())
        audioStatus = l1_2(6, 0)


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

        viewModel.messagesLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, ThreadCallback(11, this@MessagesThreadFragment))
        )

        viewModel.translateBannerLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.o_2(2, this@MessagesThreadFragment)
        )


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
            // postValue delivers on the main thread later, after the observers registered above
            // are active.
            viewModel.scrollMutableLiveData.postValue(ThreadEvents)
