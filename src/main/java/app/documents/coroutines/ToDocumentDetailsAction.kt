/*
 * Describes the navigation from the documents list to the details screen, and carries the document
 * id under the "documentId" argument key.
 */
package app.documents.coroutines

import android.os.Bundle
import androidx.navigation.NavDirections

class ToDocumentDetailsAction(
    val documentId: String,
) : NavDirections {
    override val actionId = R.id.action_documentsFragment_to_documentDetailsFragment

    /**
     * Builds a new Bundle on every read, so changes to a returned bundle do not reach later reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("documentId", this.documentId)
            return result
        }

    /**
     * Two actions are equal when their document ids match, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToDocumentDetailsAction) return false

        if (documentId != other.documentId) return false

        return true
    }

    override fun hashCode(): Int {
        return documentId.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentsFragmentToDocumentDetailsFragment(documentId=$documentId)"
    }
}
