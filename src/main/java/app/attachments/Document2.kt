/*
 * Holds an optional Uri with a file name; hashCode and toString are overridden, while equality
 * stays data-class generated.
 */
package app.attachments

import android.net.Uri

data class Document2(
    val uri: Uri?,
    val fileName: String
) {
    override fun hashCode(): Int {
        return fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Document(fileName=$fileName, uri=$uri)"
    }
}
