package databinding

/** The download dialog's binding (documents_download_dialog_fragment), under the name DownloadFileDialog reads it by. */
typealias DocumentDownloadFileDialogBinding = app.documents.databinding.DocumentsDownloadDialogFragmentBinding
