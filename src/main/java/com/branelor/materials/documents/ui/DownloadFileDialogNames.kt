package com.branelor.materials.documents.ui

import app.documents.databinding.DocumentsDownloadDialogFragmentBinding
import com.branelor.app.BR
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.google.android.material.button.MaterialButton

/*
 * The download dialog's binding under the names DownloadFileDialog reads: the file it shows and its
 * cancel button.
 */

internal var DocumentsDownloadDialogFragmentBinding.viewModel: DocumentsFileUI?
    get() = file
    set(value) {
        setVariable(BR.file, value)
    }

internal val DocumentsDownloadDialogFragmentBinding.downloadCancelButton: MaterialButton get() = actionButton
