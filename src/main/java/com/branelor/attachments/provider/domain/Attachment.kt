package com.branelor.attachments.provider.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A file attached to a message, submission or form answer. [presigned_url] is where the file's
 * bytes are uploaded and [public_url] where they are read back; a file kept on the device until
 * its form is sent has [isUploaded] false and its local path in [uri].
 */
@Parcelize
data class Attachment(
    val id: String = "",
    val presigned_url: String = "",
    val public_url: String = "",
    val fileName: String = "",
    val mime_type: String = "",
    val isFlagged: Boolean = false,
    val alt_text: String? = null,
    val uri: String? = null,
    val isUploaded: Boolean = true,
    val content_size: Long = 0L,
) : Parcelable {
    /** The file's size in bytes. */
    val fileSize: Long get() = content_size
}
