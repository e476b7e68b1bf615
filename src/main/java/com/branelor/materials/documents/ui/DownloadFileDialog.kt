/*
 * Shows the file passed in the navigation arguments, starts a system download of it and closes
 * itself once that download finishes. onCreateDialog builds an untitled, non-cancelable,
 * full-width window, and onCreateView binds the file to the layout. onViewCreated then registers a
 * completion receiver and enqueues the request. The download id is kept in the saved state, so a
 * recreated dialog keeps waiting on the same download instead of starting a second one.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import databinding.DocumentDownloadFileDialogBinding
import app.documents.coroutines.DownloadFileDialogArgs

class DownloadFileDialog : DialogFragment() {
    private lateinit var binding: DocumentDownloadFileDialogBinding
    lateinit var downloadManager: DownloadManager
    private lateinit var onDownloadComplete: BroadcastReceiver
    private val dialogViewModel: DownloadFileDialogArgs by navArgs()
    /**
     * -1 means nothing has been enqueued yet; the value is written in onSaveInstanceState and read
     * back in onViewCreated.
     */
    var downloadId: Long = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = DocumentDownloadFileDialogBinding.inflate(
            inflater, null, false
        ).also {
            it.viewModel = dialogViewModel.file
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered in onViewCreated, but is only unregistered here. onDestroy
        // without a view finds onDownloadComplete not yet set, so it is checked first.
        if (::onDownloadComplete.isInitialized) {
            requireActivity().unregisterReceiver(onDownloadComplete)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the window again once it is shown: full width, with the height wrapping the
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("downloadId", downloadId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val downloadableFile = dialogViewModel.file

        binding.downloadCancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The completion broadcast is sent for each download the download manager
                // finishes, so only the one whose id matches this dialog's download dismisses it.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == downloadId) {
                    dialog?.dismiss()
                }
            }
        }

        // From API 33 a receiver registered at runtime must state whether it is exported. It is
        // exported here because the completion broadcast comes from the system's download manager,
        // not from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                requireContext(),
                onDownloadComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
            )
        } else {
            requireContext().registerReceiver(
                onDownloadComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
        // Spaces in the URL are percent-encoded before it is parsed.
        val t = dialogViewModel.file.url.replace(" ", "%20")

        val request = DownloadManager.Request(Uri.parse(t))
            .setAllowedOverRoaming(true)
            .setVisibleInDownloadsUi(true)

        // For example, a fileName of "notes" with the extension "pdf" gives "notes.pdf", which is
        // used both as the title and as the file name in the public Downloads directory.
        val fileName = String.format("%s.%s", downloadableFile.fileName, downloadableFile.fileExtension)
        // On first creation savedInstanceState is null, so the id is -1 and the request is
        // enqueued. After recreation the saved id is reused, and nothing is enqueued again.
        downloadId = savedInstanceState?.getLong("downloadId", -1L) ?: -1L
        if (downloadId == -1L) downloadId = downloadManager.enqueue(
            request
                .setTitle(fileName)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    String.format("%s.%s", downloadableFile.fileName, downloadableFile.fileExtension)
                )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not close the dialog; only the cancel button or the
        // download's completion dismisses it.
        dialog.setCancelable(false)

        dialog.window?.apply {
            val params = WindowManager.LayoutParams()
            params.copyFrom(attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
            // Makes the window background transparent, so only the layout's own background shows.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }
}
