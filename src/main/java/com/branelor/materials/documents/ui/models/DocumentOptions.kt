package com.branelor.materials.documents.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What the options and preview screens of a class document show and act on: its name, size and
 * type, where to open or download it, and whether it is a link or a folder rather than a file.
 * A folder's [mimeType] is "folder".
 */
@Keep
@Parcelize
data class DocumentOptions(
    val id: Long,
    val name: String?,
    val size: String?,
    val mimeType: String?,
    val url: String?,
    val downloadUrl: String?,
    val isLink: Boolean,
    val isFolder: Boolean
) : Parcelable {

    /** What the options sheet chose for this document; set by the sheet before it hands the options back. */
    @IgnoredOnParcel
    var documentType: DocumentType? = null
}
