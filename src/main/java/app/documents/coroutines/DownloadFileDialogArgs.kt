/*
 * Holds the arguments for the file download dialog and rebuilds them from a navigation Bundle. The
 * file model is required and the share flag is optional.
 */
package app.documents.coroutines

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DownloadFileDialogArgs(
    val file: DocumentsFileUI,
    val shareFile: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // The class loader is set before any read so the Bundle can unmarshal the file model's
            // class.
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            val shouldValidate = bundle.containsKey(KEY_FILE_MODEL)
            // A missing "file" key fails here with IllegalArgumentException. A key that is present
            // but holds null fails further down.
            require(shouldValidate) { "Required argument \"file\" is missing and does not have an android:defaultValue" }
            return when {
                Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)
                        || Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java) -> {
                    // The file is read untyped and cast, and a null value throws. An absent
                    // "share_file" key reads as false.
                    DownloadFileDialogArgs(
                        file = bundle[KEY_FILE_MODEL] as DocumentsFileUI?
                            ?: throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value."),
                        shareFile = bundle.getBoolean(KEY_SHARE_FILE, false)
                    )
                }

                else -> throw UnsupportedOperationException(
                    DocumentsFileUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

        private const val KEY_FILE_MODEL = "file"
        private const val KEY_SHARE_FILE = "share_file"
    }
}
