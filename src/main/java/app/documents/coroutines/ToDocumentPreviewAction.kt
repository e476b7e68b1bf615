/*
 * Describes the navigation from the documents list to the preview screen, and passes the chosen
 * DocumentOptions under the "document" argument key.
 */
package app.documents.coroutines

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.materials.documents.ui.models.DocumentOptions
import java.io.Serializable

class ToDocumentPreviewAction(
    val document: DocumentOptions,
) :
    NavDirections {
    override val actionId = R.id.action_documentsFragment_to_documentPreviewFragment

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST", "ThrowableNotThrown", "CovariantEquals",)
        get() {
            val result = Bundle()
            // The check is made on the DocumentOptions class, not on the instance, so every action
            // takes the same branch. Parcelable is tried first, then Serializable.
            if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                result.putParcelable("document", document as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                result.putSerializable("document", document as Serializable)
            } else {
                // Reading arguments throws here when DocumentOptions implements neither interface,
                // so the failure shows at navigation time rather than when the action is built.
                throw UnsupportedOperationException(DocumentOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Equality and the hash rest only on the document, so they follow the equals and hashCode of
     * DocumentOptions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDocumentPreviewAction) return false

        if (document != other.document) return false

        return true
    }

    override fun hashCode(): Int {
        return document.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentsFragmentToDocumentPreviewFragment(document=$document)"
    }
}
