package app.documents

import com.branelor.materials.documents.ui.models.DocumentFolder

/** A folder of the documents list, handed to whoever opens it. */
class DocumentItem(val folder: DocumentFolder)
