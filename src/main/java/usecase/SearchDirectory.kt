package usecase

import app.documents.model.DocumentListing
import app.documents.remote.DocumentRepository
import app.result.Success
import com.branelor.materials.documents.ui.models.DocumentFolder
import school.CurrentSectionHolder

/**
 * Searches the files of the open documents section for [query]; the hits come back as the files of
 * a folder row list. A failed request, or no open section, gives an empty list.
 */
class SearchDirectory(
    private val repository: DocumentRepository,
    private val currentSectionHolder: CurrentSectionHolder,
) {
    suspend operator fun invoke(query: String): DocumentFolder {
        val sectionId = currentSectionHolder.currentSection.value?.id ?: return DocumentFolder()
        val result = repository.searchFiles(sectionId, query)
        val listing = (result as? Success<DocumentListing>)?.value ?: return DocumentFolder()
        return GetDirectory.toFolder(listing, isRoot = false)
    }
}
