/*
 * Holds a video's optional URI and file name; hashCode mixes both, with a null URI counting as
 * zero.
 */
package app.attachments

import android.net.Uri

data class VideoAttachment(
    val uri: Uri?,
    val fileName: String
) {
    override fun hashCode(): Int = fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)

    override fun toString(): String = "VideoAttachment(fileName=$fileName, uri=$uri)"
}
