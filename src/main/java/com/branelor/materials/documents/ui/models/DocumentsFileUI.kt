package com.branelor.materials.documents.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A file of a school's documents (the server's FileResponse): its name without and with its
 * extension, its size, its group of MIME types, and the URL it downloads from.
 */
@Keep
@Parcelize
data class DocumentsFileUI(
    val id: String = "",
    val fileName: String = "",
    val fileExtension: String = "",
    val fileSize: String = "",
    val mimeGroup: String = "",
    val url: String = ""
) : Parcelable
