/*
 * Turns the Bundle passed to the document preview screen into a typed argument object holding a
 * non-null DocumentOptions. It throws when the key is missing or maps to null.
 */
package app.documents.coroutines

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentOptions
import java.io.Serializable

/** Arguments container for [DocumentPreviewFragment]. */
public data class DocumentPreviewFragmentArgs(

    public val document: DocumentOptions

) : NavArgs  {

    override fun toString(): String =
        "DocumentPreviewFragmentArgs(document=$document)"

    public companion object {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // The bundle's class loader is set first, so a parcelled DocumentOptions can be
            // rebuilt from this module's classes.
            val document = if (bundle.apply { classLoader = DocumentPreviewFragmentArgs::class.java.classLoader }.containsKey("document")) {
                val v = when {
                    // The Parcelable or Serializable check depends only on the DocumentOptions
                    // class, so the same branch is taken on every call. A stored null passes the
                    // nullable cast and reaches the elvis error.
                    Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java)
                            || Serializable::class.java.isAssignableFrom(DocumentOptions::class.java) ->
                        bundle.get("document") as DocumentOptions?
                    else -> throw UnsupportedOperationException(
                        DocumentOptions::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } ?: throw IllegalArgumentException("Argument \"document\" is marked as non-null but was passed a null value.")
                v
            } else {
                throw IllegalArgumentException("Required argument \"document\" is missing and does not have an android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(document)
        }
    }
}
