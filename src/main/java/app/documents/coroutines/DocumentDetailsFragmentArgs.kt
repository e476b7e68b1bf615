/*
 * Turns the Bundle passed to the document details screen into a typed argument object. It requires
 * a non-null documentId string and throws IllegalArgumentException when that value is absent or
 * null.
 */
package app.documents.coroutines

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments container for [DocumentDetailsFragment]. */
public data class DocumentDetailsFragmentArgs(

    public val documentId: String

) : NavArgs  {

    override fun toString(): String =
        "DocumentDetailsFragmentArgs(documentId=$documentId)"

    public companion object {

        @JvmStatic
        public fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // The bundle's class loader is set before reading, so values unparcel with this
            // module's classes. A missing key and a key holding null fail with different messages.
            val documentId = if (bundle.apply { classLoader = DocumentDetailsFragmentArgs::class.java.classLoader }.containsKey("documentId")) {
                val v = bundle.getString("documentId")
                    ?: throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
                v
            } else {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
            return DocumentDetailsFragmentArgs(documentId)
        }
    }
}
