/*
 * Parcelable attachment model for the UI that derives a file type from its MIME type, and a
 * category from that type, when each instance is built.
 */
package app.attachment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentUI(
    val id: String,
    val fileName: String,
    val url: String,
    val mimeType: String,
    val fileSize: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false
) : Parcelable {
    /**
     * An empty MIME type, or one that findFileType does not match after lowercasing, yields
     * UNDEFINED.
     */
    val type: FileType = when {
        mimeType.isNotEmpty() -> FileType.findFileType(mimeType.lowercase()) ?: FileType.UNDEFINED
        else -> FileType.UNDEFINED
    }

    val category: AttachmentType = AttachmentType.fileTypeToAttachmentType(type)
}
