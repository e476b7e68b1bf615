/*
 * Shows the details of one chat thread. On view creation it sends a ScreenLoaded event with the
 * thread id from its navigation arguments to ThreadInfoViewModel, wires two lists and redraws from
 * the view model's state flow while the view is at least started. Its attachment callbacks open a
 * tapped attachment in the file preview destination, or start a create-document request to save
 * it. While that picker is open, lastAttachmentUrl holds the URL being saved. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.branelor.chat.ui.threadinfo

import androidx.navigation.fragment.findNavController
import app.chat.adapter.AttachmentListAdapter
import app.chat.adapter.RecipientAdapter
import app.database.ServiceWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelStoreOwner
import app.media.attachments.AttachmentListener
import app.databinding3.SettingsBinding
import callbacks.DocumentResultCallback
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import androidx.lifecycle.lifecycleScope
import app.ui2.launchCreateDocument
import app.ui2.observeWhenStarted
import contracts.CreateDocumentContract
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.navArgs
import app.ui.layout.LazyInitializer
import modes.LazyMode
import app.dialogs.ViewModelOwnerFactory
import app.dialogs.ViewModelOwnerLambda
import app.dialogs.ViewModelStoreLambda
import runtime.ContextHelper
import utils.DrawableUtils
import recycler.ThreadItemDecoration
import app.chat.threadinfo.AttachmentsNavigationCollector
import app.chat.threadinfo.SchoolsEvent
import app.chat.threadinfo.LifecycleStartedCollector
import app.chat.threadinfo.ScreenLoaded as ScreenLoadedEvent
import app.chat.threadinfo.SettingsCheckedListener
import app.chat.threadinfo.ThreadInfoClickListener
import app.chat.threadinfo.ThreadInfoFragmentArgs
import app.chat.threadinfo.ThreadInfoUiUpdater
import app.attachment.model.AttachmentUI
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
class ThreadInfoFragment : Hilt_ThreadInfoFragment(), AttachmentListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below rely on running
     * inside that window.
     */
    var binding: SettingsBinding? = null
    /**
     * The owner factory returns this fragment, so the view model is scoped to the fragment itself,
     * not to its activity.
     */
    private val ownerFactory: () -> ViewModelStoreOwner = { this }
    private val ownerLazy = DrawableUtils.lazy(LazyMode.NONE, LazyInitializer(ownerFactory, 23))
    /**
     * Lazy: the ThreadInfoViewModel instance is first obtained when getViewModel reads value,
     * which happens in onViewCreated.
     */
    private val viewModel = ContextHelper.viewModelLazy(this, ThreadInfoViewModel::class, ViewModelOwnerLambda(ownerLazy, 15), ViewModelStoreLambda(ownerLazy, 15), ViewModelOwnerFactory(this, ownerLazy, 14))
    private val navArgs = navArgs<ThreadInfoFragmentArgs>()
    /**
     * This fragment is the listener for messageAdapter, so the attachment callbacks below come
     * from rows in leftList.
     */
    val messageAdapter = AttachmentListAdapter(this)
    val attachmentAdapter = RecipientAdapter()
    private val attachmentsAdapter = ServiceWrapper(12)

    /**
     * URL of the attachment most recently chosen for saving; it stays empty until the first
     * download request.
     */
    var lastAttachmentUrl = ""
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is started.
     */
    private val attachmentLauncher = registerForActivityResult(CreateDocumentContract(), DocumentResultCallback(7, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thread_info, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views once its view is destroyed, since the fragment
        // can outlive its view, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        val threadId = navArgs.value.threadId
        // Dispatched each time the view is created, so coming back to this screen loads the thread
        // again.
        viewModel.dispatch(ScreenLoadedEvent(threadId))

        binding!!.toolbar.setNavigationOnClickListener(ThreadInfoClickListener(this, 0))
        binding!!.leftList.adapter = messageAdapter
        binding!!.leftList.addItemDecoration(ThreadItemDecoration(binding!!.leftList.context))

        val lifecycle = viewLifecycleOwner.lifecycleScope
        // Launched in the view's lifecycle scope, so this collection is cancelled together with
        // the view.
        lifecycle.launch { LifecycleStartedCollector(this@ThreadInfoFragment).collect() }

        binding!!.rightList.adapter = attachmentAdapter

        // Each state observed while the view is at least started is applied through a new
        // ThreadInfoUiUpdater.
        getViewModel().getStateFlow().observeWhenStarted(viewLifecycleOwner) { ThreadInfoUiUpdater(this).update(it) }
        // Only SchoolsEvent events lead to navigation; this observer ignores any other event.
        getViewModel().eventReceiver.observeWhenStarted(viewLifecycleOwner) { if (it is SchoolsEvent) AttachmentsNavigationCollector(this).collect(it) }

        binding!!.footerText.setOnClickListener(ThreadInfoClickListener(this, 1))
        binding!!.switchView.setOnCheckedChangeListener(SettingsCheckedListener(0, this))
    }

    override fun onAttachmentAdded(attachment: AttachmentUI) {}

    /**
     * The preview receives a one-element array holding just the tapped attachment, and position 0
     * selects it; other attachments in the list are not passed.
     */
    override fun onAttachmentOpened(attachment: AttachmentUI) {
        val controller = findNavController()
        val attachments = arrayOf(attachment).asList()
        val bundle = Bundle()
        bundle.putParcelableArray("attachments", attachments.toTypedArray())
        bundle.putInt("position", 0)
        controller.navigate(R.id.file_preview, bundle, null, null)
    }

    override fun onAttachmentDownloaded(attachment: AttachmentUI) {
        // Stored before launching because the picker result comes back later through the
        // launcher's callback, not from this call.
        lastAttachmentUrl = attachment.url
        // The attachment's file name and MIME type seed the create-document request.
        attachmentLauncher.launchCreateDocument(attachment.fileName, attachment.mimeType)
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {}

    override fun onMessageAttachmentSelected(message: MessageUI, attachment: AttachmentUI, isSelected: Boolean) {}

    fun getViewModel(): ThreadInfoViewModel = viewModel.value

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
