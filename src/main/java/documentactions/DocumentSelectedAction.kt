package documentactions

import com.branelor.materials.documents.ui.models.DocumentOptions

/** The documents sheet's choice handed to its callback: the document picked. */
class DocumentSelectedAction(val document: DocumentOptions)
