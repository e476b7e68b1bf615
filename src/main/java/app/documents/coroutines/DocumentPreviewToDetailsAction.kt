/*
 * Navigation action from the document preview screen to the document details screen. It carries
 * the document id under the string key "documentId" in the argument Bundle.
 */
package app.documents.coroutines

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R

data class DocumentPreviewToDetailsAction(
  val documentId: String,
) : NavDirections {
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("documentId", this.documentId)
      return result
    }

  override val actionId: Int
    get() = R.id.action_documentPreviewFragment_to_documentDetailsFragment

  override fun toString(): String =
    "ActionDocumentPreviewFragmentToDocumentDetailsFragment(documentId=$documentId)"
}
