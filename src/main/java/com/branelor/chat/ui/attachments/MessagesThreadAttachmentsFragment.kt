/*
 * Lists the attachments of one thread in a paged list and lets the user open or save each one. In
 * onPreViewSetup, the thread id from the navigation arguments is pushed into the view model's data
 * source factory; in setupViews, the view model's paging flow then feeds the adapter. The adapter
 * reports taps back through AttachmentListener. Opening navigates to a viewer sheet, while saving
 * goes through a system create-document picker whose result starts the download.
 */
package com.branelor.chat.ui.attachments

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.chat.adapter.AttachmentListAdapter
import app.database.ServiceWrapper
import app.chat.messages.MessagesThreadAttachmentsFragmentArgs as MessagesThreadAttachmentsArgs
import app.ui2.ViewModelEventBase
import app.ui2.launchCreateDocument
import contracts.CreateDocumentContract
import app.databinding3.RecyclerToolbarBinding
import decorations.ListItemDecoration
import app.media.attachments.AttachmentListener
import app.attachment.model.AttachmentUI

import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessagesThreadAttachmentsFragment :
    Hilt_MessagesThreadAttachmentsFragment<RecyclerToolbarBinding>(),
    AttachmentListener {

    private val threadArgs by navArgs<MessagesThreadAttachmentsArgs>()
    val attachmentsAdapter = AttachmentListAdapter(this)
    private val attachmentsViewModel by viewModels<MessagesThreadAttachmentsViewModel>()
    override fun getBaseViewModel(): ViewModelEventBase = attachmentsViewModel

    private val loadStateAdapter = ServiceWrapper(12)


    /**
     * Holds the URL of the most recent save request until the picker result arrives.
     */
    var selectedAttachmentUrl = ""

    /**
     * The launcher is registered as a property initializer because activity result launchers must
     * be registered before the fragment is started. A null uri means the picker was cancelled, and
     * nothing is written.
     */
    private val downloadLauncher = registerForActivityResult(CreateDocumentContract()) { uri: Uri? ->
        if (uri != null) {
            downloadAttachmentFile(selectedAttachmentUrl, uri, requireContext())
        }
    }

    override fun getLayoutId(): Int = R.layout.recycler_toolbar

    override fun onPreViewSetup() {
        // invalidate() marks the current paging source stale, so the Pager builds a new one
        // through the factory using the thread id just set.
        attachmentsViewModel.datasourceFactory.setThreadId(threadArgs.threadId)
        attachmentsViewModel.datasourceFactory.invalidate()
    }

    override fun setupViews() {
        binding.recyclerView.adapter = attachmentsAdapter
        binding.recyclerView.addItemDecoration(ListItemDecoration(binding.recyclerView.context))

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives. The view
            // lifecycle scope stops collection when the view is destroyed.
            attachmentsViewModel.pagedAttachments.collectLatest { pagingData ->
                attachmentsAdapter.submitData(pagingData)
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onAttachmentAdded(attachment: AttachmentUI) {}

    override fun onMessageAttachmentSelected(
        message: MessageUI,
        attachment: AttachmentUI,
        isFlagged: Boolean
    ) {}

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        val nav = findNavController()
        val attachmentList = listOf(attachment)
        // The viewer gets a one-item array under "attachments" with position 0, so it shows only
        // the tapped attachment.
        val args = Bundle().apply {
            putParcelableArray("attachments", attachmentList.toTypedArray())
            putInt("position", 0)
        }
        nav.navigate(R.id.destinationAttachmentsViewPagerSheet, args, null, null)
    }

    override fun onAttachmentDownloaded(attachment: AttachmentUI) {
        selectedAttachmentUrl = attachment.url
        downloadLauncher.launchCreateDocument(attachment.fileName, attachment.mimeType)
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {

    }
}
