package icons

import android.widget.ImageView

/** Icons of the documents rows: the icon of the file's kind, by extension or MIME type. */
object Preconditions {
    @JvmStatic
    fun setIconForType(view: ImageView, extensionOrMimeType: String?) = util.Preconditions.setFileIcon(view, extensionOrMimeType)
}
