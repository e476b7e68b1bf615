/*
 * A bottom sheet lets the user pick images, PDFs, videos, any file or links. It checks each picked
 * item's type and size, and passes accepted ones to AttachmentsDialogViewModel with an input
 * stream opened on the IO dispatcher. Every option button goes through requestImagePicker, which
 * first stores a one-time preference flag. It then either launches the image picker registered in
 * onViewCreated or runs the option's action, which opens a system chooser whose result returns
 * through one of three StartActivityForResult launchers. The picker path and each launcher end in
 * validateAttachment followed by addAttachment, while limits and existing attachments arrive
 * through the fragment arguments and view model state decides which buttons are enabled. Closing
 * the sheet, by dismiss or by cancel, hands the held attachments, status and links to the three
 * listener fields, which callers must set before that happens.
 */
package com.branelor.attachments

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import attachments.ui.AttachmentsDialogBinding
import app.extensions.orZero
import app.attachment.model.FileType
import java.io.File
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.state.Preferences
import app.ui2.DispatchersProvider
import app.ui2.observeWhenStarted
import app.ui2.showSnackbarForResource
import androidx.lifecycle.MutableLiveData
import app.attachments.Document2
import app.attachments.AttachmentOptionClickListener
import app.attachments.AttachmentResultCallback
import app.attachments.Link2
import app.attachments.AttachmentEvent
import app.attachments.AttachmentEventCollector
import app.attachments.ShowErrorMessage
import app.attachments.ShowSuccessMessage
import app.ui2.picturesDirPath
import com.branelor.attachments.provider.domain.Attachment
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.withContext

/**
 * Hilt injects the dispatchers and preferences fields, and viewModels() scopes the view model to
 * this fragment.
 */
@AndroidEntryPoint
class AttachmentsBottomSheetDialog : Hilt_AttachmentsBottomSheetDialog() {
    lateinit var binding: AttachmentsDialogBinding

    @Inject
    lateinit var dispatchers: DispatchersProvider
    val viewModel: AttachmentsDialogViewModel by viewModels()
    /**
     * Receives the view model's attachment list on every pushListenerValues call, so it must be
     * assigned before the sheet closes or the lateinit read throws.
     */
    lateinit var attachmentListener: (List<Attachment>) -> Unit
    /**
     * Called only from dismiss, with the view model's current links, which may be null.
     */
    lateinit var linkListener: (List<Link2>?) -> Unit
    lateinit var statusListener: (String) -> Unit

    @Inject
    lateinit var preferences: Preferences
    /**
     * Set by requestImagePicker and called by whichever image picker callback onViewCreated
     * registered; until a request sets it, a result does nothing.
     */
    private var pendingCallback: (List<Uri>) -> Unit = {}
    /**
     * Assigned in onViewCreated, so a request with activitiesToOpenImages false may only run once
     * the view exists.
     */
    private lateinit var imagePicker: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Launched by the fifth button; a result without the "images" extra but with a data URI is
     * checked and added like the other launchers' results.
     */
    val imageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The image editor hands back the photos it took and edited under "images".
        if (result.data?.hasExtra("images") == true) return@registerForActivityResult AttachmentResultCallback(this, 0).onActivityResult(result)
        result.data?.data?.let { uri ->
            if (validateAttachment(uri)) {
                addAttachment(uri, getFileName(uri), getAssetFileSize(uri))
            }
        }
    }
    /**
     * Shared by the PDF option on the secondary button and the video option on the sixth button.
     */
    val documentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { uri ->
            if (validateAttachment(uri)) {
                addAttachment(uri, getFileName(uri), getAssetFileSize(uri))
            }
        }
    }

    /**
     * Used only by the tertiary button; its result handling matches documentLauncher's.
     */
    val formLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { uri ->
            if (validateAttachment(uri)) {
                addAttachment(uri, getFileName(uri), getAssetFileSize(uri))
            }
        }
    }

    // Runs the action right away when no picker is needed, otherwise keeps it for the picked images
    fun requestImagePicker(
        action: (List<Uri>) -> Unit,
        activitiesToOpenImages: Boolean
    ) {
        // On a fresh preference the flag is written in a coroutine and the method re-enters, so
        // the second pass finds it true and the action runs one coroutine hop later.
        if (!preferences.getBoolean("share_images_dialog", false)) {
            lifecycleScope.launch {
                preferences.putBoolean("share_images_dialog", true)
                requestImagePicker(action, activitiesToOpenImages)
            }
        } else {
            // Stored even when the action runs at once; the next request replaces it.
            pendingCallback = action
            if (!activitiesToOpenImages) {
                // Asks for images only, and the result reaches pendingCallback through the
                // launcher chosen in onViewCreated.
                imagePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                // The chooser-opening options pass true, so their action ignores this empty list
                // and starts its own launcher.
                action(emptyList())
            }
        }
    }

    /**
     * Hands a picked file to the view model as a document, with its stream (opened off the main
     * thread), the pictures directory for a local copy, its name and its size.
     */
    private fun addAttachment(uri: Uri, fileName: String, fileSize: Long) {
        // The resolver and directory are read on the calling thread before the coroutine starts,
        // while requireContext still has a context.
        val contentResolver = requireContext().contentResolver
        val directory = picturesDirPath
        lifecycleScope.launch(dispatchers.main) {
            // Opening the stream can block on the providing app, hence the IO dispatcher; a null
            // stream is passed to the view model as is.
            val stream = withContext(dispatchers.io) { contentResolver.openInputStream(uri) }
            // The name goes in twice, once inside Document2 with the URI and once on its own.
            viewModel.processAttachment(stream, directory, Document2(uri, fileName), fileName, fileSize)
        }
    }

    @SuppressLint("Range")
    fun getFileName(uri: Uri): String {
        // Reads DISPLAY_NAME from the first row; a null cursor yields null and the fallbacks below
        // apply.
        val fileName: String? = requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }
        // For example, a URI whose path is /docs/report.pdf gives report.pdf when the provider
        // returns no display name.
        val pathName = uri.path?.let { File(it).name }
        return fileName ?: pathName ?: ""
    }

    internal fun getAssetFileSize(fileUri: Uri): Long {
        val assetFileDescriptor: AssetFileDescriptor? =
            requireContext().contentResolver.openAssetFileDescriptor(fileUri, "r")
        val fileSize: Long = assetFileDescriptor?.length.orZero()
        // Closed by hand because it is not opened inside use; only its length is needed.
        assetFileDescriptor?.close()
        return fileSize
    }

    fun validateAttachment(uri: Uri): Boolean {
        // The descriptor is opened before the type check, and use closes it on every return, the
        // early ones included.
        requireContext().contentResolver.openAssetFileDescriptor(uri, "r").use { assetFileDescriptor ->
            val context = requireContext()
            val type = context.contentResolver.getType(uri)
            // The provider's MIME type wins, so application/pdf maps to pdf, and an unknown type
            // maps to no extension; only without a type is the extension read from the URI string.
            val extension = if (type != null) {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: ""
            } else {
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            }
            if (!FileType.isSupported(extension)) {
                // The snackbar goes on the activity's window rather than the sheet, so it stays
                // visible after the sheet closes two seconds later.
                activity?.window?.decorView?.let { it.showSnackbarForResource(R.string.unsupportedFile, isError = true) }
                lifecycleScope.launch(dispatchers.main) {
                    delay(2L.seconds)
                    dismiss()
                }
                return false
            }
            // A descriptor that could not be opened is rejected here along with oversized files;
            // the limit is in bytes, so a 250,000,000-byte video fails.
            if (assetFileDescriptor == null || assetFileDescriptor.length > 200000000L) {
                // File size exceeds 200 MB limit
                activity?.window?.decorView?.let { it.showSnackbarForResource(R.string.fileTooBig, isError = true) }
                lifecycleScope.launch(dispatchers.main) {
                    delay(2L.seconds)
                    dismiss()
                }
                return false
            }
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh inflater from the context is used, and the binding, inflated without a parent,
        // becomes the returned view.
        val newInflater = LayoutInflater.from(requireContext())
        binding = AttachmentsDialogBinding.inflate(newInflater)
        // Lets the layout's bindings read view model state.
        binding.viewModel = viewModel
        binding.primaryButton.setOnClickListener {
            // The only option that passes false, so it opens the image picker and checks each
            // returned URI on its own.
            requestImagePicker({ uris ->
                uris.forEach { uri ->
                    if (validateAttachment(uri)) {
                        addAttachment(uri, getFileName(uri), getAssetFileSize(uri))
                    }
                }
            }, false)
        }
        binding.secondaryButton.setOnClickListener {
            // With true the action runs at once and opens a chooser limited to openable PDF
            // documents.
            requestImagePicker({
                val chooseFile = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                }
                documentLauncher.launch(Intent.createChooser(chooseFile, ""))
            }, true)

        }
        binding.tertiaryButton.setOnClickListener {
            requestImagePicker({
                val chooseFile = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                }
                formLauncher.launch(Intent.createChooser(chooseFile, ""))
            }, true)
        }
        // The link sheet hands the address it lets pass to this sheet's links.
        binding.quaternaryButton.setOnClickListener(AttachmentOptionClickListener(this, 4))
        binding.fifthButton.setOnClickListener {
            requestImagePicker({
                imageLauncher.launch(Intent().apply {
                    action = Intent.ACTION_GET_CONTENT
                    // Accepts any MIME type, and validateAttachment then decides by extension.
                    type = "*/*"
                })
            }, true)
        }
        // The camera option: the image editor takes the photo, then crops and turns it.
        binding.root.requireViewById<View>(R.id.cameraOption).setOnClickListener(AttachmentOptionClickListener(this, 0))
        binding.sixthButton.setOnClickListener {
            requestImagePicker({
                // Video results come back through documentLauncher, the same launcher the PDF
                // option uses.
                val videoIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "video/*"
                }
                documentLauncher.launch(Intent.createChooser(videoIntent, null))
            }, true)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Argument keys map onto differently named view model fields, and a missing int key reads
        // as 0.
        viewModel.selectionLimit = requireArguments().getInt("imagesLimit")
        viewModel.pendingSelectionCount = requireArguments().getInt("documentsLimit")
        viewModel.maxAttachments = requireArguments().getInt("formsAttachmentLimit")

        // Preloads attachments passed in, so the sheet starts with them and hands them back on
        // close.
        requireArguments().getParcelableArrayList<Attachment>("attachmentsList")?.let { list ->
            viewModel.attachments.addAll(list)
        }
        requireArguments().getString("sectionName")?.let { list ->
             viewModel.folderIdLiveData.value = list
        }
        // The passed links are added only when linksLiveData already holds a list; with a null
        // value they are not kept.
        requireArguments().getParcelableArrayList<Link2>("linksList")?.let { list ->
            viewModel.linksLiveData.value?.addAll(list)
        }
        (viewModel.isVisible as MutableLiveData<Boolean>).value = !requireArguments().getBoolean("hideLinks")
        (viewModel.isVisible as MutableLiveData<Boolean>).value = !requireArguments().getBoolean("hideLinks")
        (viewModel.isUploading as MutableLiveData<Boolean>).value = requireArguments().getBoolean("showVideo")
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            showToast(
                it,
                ToastStyle.ERROR
            )
        }
        viewModel.stateFlow.observeWhenStarted(viewLifecycleOwner) {
            binding.quaternaryButton.isEnabled = viewModel.isLimitReached.value != true
            // An option stays enabled only while none of its related limits is reached. It
            // is disabled as soon as any one of them is reached.
            binding.fifthButton.isEnabled = !it.attachmentsLimitReached && viewModel.imageLimitReached.value != true
            binding.sixthButton.isEnabled = !it.attachmentsLimitReached && viewModel.imageLimitReached.value != true
            // The PDF and form options depend on the document limit instead of the image limit.
            binding.secondaryButton.isEnabled = !it.attachmentsLimitReached && !it.docsLimitReached
            binding.tertiaryButton.isEnabled = !it.attachmentsLimitReached && !it.docsLimitReached
        }
        // The uploads' outcome: the sheet closable again (an editor upload held it), the listeners told,
        // its message on the activity (for after the sheet closes) and over the sheet.
        viewModel.eventReceiver.filterIsInstance<AttachmentEvent>().observeWhenStarted(viewLifecycleOwner, observer = AttachmentEventCollector(this)::emit)
        viewModel.eventReceiver.filterIsInstance<ShowErrorMessage>().observeWhenStarted(viewLifecycleOwner) {
            showToast(
                it.message,
                ToastStyle.ERROR
            )
        }
        viewModel.eventReceiver.filterIsInstance<ShowSuccessMessage>().observeWhenStarted(viewLifecycleOwner) {
            showToast(
                it.message,
                ToastStyle.SUCCESS
            )
        }
        // Registered after the arguments are read, so remainingSlots reflects the limits and
        // preloaded items. For example, 3 slots allow picking up to three images, since the
        // multiple picker needs a maximum above one. One slot or fewer falls back to the single
        // picker, whose null result becomes an empty list.
        imagePicker = if (viewModel.remainingSlots() > 1) {
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(viewModel.remainingSlots())) { uris ->
                pendingCallback(uris)
            }
        } else {
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                pendingCallback(listOfNotNull(uri))
            }
        }
    }

    /** A sheet closed by Back or a tap outside hands back what it holds, as a dismissed one does. */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        // Routes cancellation through dismiss so the listeners also fire on this path.
        dismiss()
    }

    override fun dismiss() {
    super.dismiss()
    // Attachments and status go out first, then links, and every listener must be set or the
    // lateinit read throws.
    pushListenerValues()
    linkListener.invoke(viewModel.linksLiveData.value)
}

    /**
     * The files the sheet holds and its result, as each upload's outcome and the closing hand them
     * on (the links only on closing: their listener writes them into the text).
     */
    fun pushListenerValues() {
    // Invoke the listeners with the appropriate arguments or use them as required
    attachmentListener.invoke(viewModel.attachments)
    statusListener.invoke(viewModel.event.value ?: "")
}

    /** A finished upload's loading state: the sheet's options show again and it may be closed ([isCancelable]). */
    fun setLoading(isCancelable: Boolean) {
        // Inverted: a cancelable sheet is shown as not loading.
        viewModel.isLoadingLiveData.value = !isCancelable
        this.isCancelable = isCancelable
    }

    /** The sheet's own name for opening it (app.submit.assignment's showAttachmentsDialog). */
    companion object
}
