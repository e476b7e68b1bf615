/*
 * Previews the document passed in the navigation arguments. Media and audio types play in a
 * VideoView with a MediaController, and every other type is shown in the web view through
 * DocumentWebViewClient. The toolbar offers back navigation, a save-to-device action and an
 * options sheet, and the option chosen in that sheet is stored in selectedDocument. The preview
 * view model's state hides the progress bar on error, and the download manager is detached from
 * the activity when the view is destroyed.
 */
package com.branelor.materials.documents.ui

import android.net.Uri
import android.view.View
import android.widget.MediaController
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.models.DocumentOptions
import dagger.hilt.android.AndroidEntryPoint
import app.documents.databinding.DocumentPreviewBinding as PreviewBinding
import app.documents.coroutines.DocumentPreviewFragmentArgs
import app.documents.coroutines.DocumentWebViewClient
import app.documents.coroutines.DocumentPreviewObserver
import app.documents2.DownloadDocumentAction
import documents.SimpleWebViewClient
import app.download.DownloadFileManager
import app.attachment.model.FileType.AUDIO
import app.attachment.model.FileType.MEDIA
import app.attachment.model.FileType.UNDEFINED
import javax.inject.Inject

@AndroidEntryPoint
class DocumentPreviewFragment :
    Hilt_DocumentPreviewFragment<PreviewBinding>() {

    val previewViewModel: DocumentPreviewViewModel by viewModels()
    val navArgs: DocumentPreviewFragmentArgs by navArgs()
    @Inject
    lateinit var downloadFileManager: DownloadFileManager
    /**
     * Set by the access menu before the sheet opens, then replaced by whatever options the sheet
     * hands back. Because it is lateinit, reading it before either of these happens throws.
     */
    lateinit var selectedDocument: DocumentOptions
    private val documentClickListener: (DocumentOptions) -> Unit = { options ->
        selectedDocument = options
    }

    override fun getBaseViewModel() = previewViewModel

    /** The options sheet's listener, as the documents menu listener names it. */
    val downloadListener: (DocumentOptions) -> Unit get() = documentClickListener

    override fun getLayoutId() = R.layout.preview

    override fun onDestroyView() {
        super.onDestroyView()
        // requireActivity still succeeds here, because the fragment stays attached to its activity
        // during onDestroyView.
        downloadFileManager.detach(requireActivity())
    }

    override fun bindViewModel() {
        with(binding) {
            options = navArgs.document

            // A null MIME type becomes the UNDEFINED type's string, so the type checks below
            // always receive a non-null string.
            var mimeType = navArgs.document.mimeType
            if (mimeType == null) {
                mimeType = UNDEFINED.toString()
            }
            // MEDIA is checked both by type and by alias, and AUDIO by type only. A match plays
            // the document URL in the video view and hides the web view and progress bar.
            if (MEDIA.matchesType(mimeType) || MEDIA.matchesAlias(mimeType) || AUDIO.matchesType(mimeType)) {
                setWebViewClient(SimpleWebViewClient())
                webView.visibility = View.GONE
                progressBar.visibility = View.GONE
                val video = navArgs.document.url
                videoView.setVideoURI(Uri.parse(video))
                val mediaController = MediaController(context)
                mediaController.setAnchorView(videoView)
                mediaController.setMediaPlayer(videoView)
                videoView.setMediaController(mediaController)
                videoView.showContextMenu()
                videoView.start()
            } else {
                videoView.visibility = View.GONE
                // Any type that none of the checks match is shown in the web view. Its client
                // receives both this fragment and the binding.
                setWebViewClient(DocumentWebViewClient(this@DocumentPreviewFragment, binding))
            }

            toolbar.setOnClickListener { findNavController().navigateUp() }
            // Saves the previewed document to the device's downloads.
            toolbar.menu.findItem(R.id.action_save_to_device).setOnMenuItemClickListener {
                // Builds an observer for this fragment with 0 as its second argument, then invokes
                // it at once with a download action for the navigated document.
                DocumentPreviewObserver(this@DocumentPreviewFragment, 0)(DownloadDocumentAction(navArgs.document))
                true
            }
            toolbar.menu.findItem(R.id.action_access_menu)
                .setOnMenuItemClickListener {
                    // Recorded first, so selectedDocument is set even when the sheet is dismissed
                    // without a choice.
                    selectedDocument = navArgs.document
                    val interactionBottomSheetDialog = DocumentsBottomSheetDialog()
                    interactionBottomSheetDialog.documentOptions = navArgs.document
                    interactionBottomSheetDialog.documentClickListener = documentClickListener
                    // Preview mode hides download and print in the sheet. Share also stays hidden,
                    // because isPreviewable is left false and the sheet's parent is this fragment.
                    interactionBottomSheetDialog.isPreviewMode = true
                    interactionBottomSheetDialog.show(childFragmentManager, null)
                    true
                }

            // Only an error state acts here, by hiding the progress bar; other states leave it
            // unchanged.
            previewViewModel.previewState.observe(viewLifecycleOwner) { state ->
                if (state.isError) binding.progressBar.visibility = View.GONE
            }
        }
    }

}
