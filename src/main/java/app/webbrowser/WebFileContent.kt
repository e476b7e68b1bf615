/*
 * File content with preview and download URLs; toString is overridden to print it under the File
 * label.
 */
package app.webbrowser

import app.utils.DrawableUtils

data class WebFileContent(
    override val previewUrl: String,
    val downloadUrl: String,
    val isPreviewSupported: Boolean
) : DrawableUtils() {

    override fun toString(): String =
        "File(previewUrl=$previewUrl, downloadUrl=$downloadUrl, isPreviewSupported=$isPreviewSupported)"
}
