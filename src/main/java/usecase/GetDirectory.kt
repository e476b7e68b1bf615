package usecase

import app.documents.model.Document
import app.documents.model.DocumentListing
import app.documents.remote.DocumentRepository
import app.result.Success
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import utils.isValidFolderId

/**
 * One folder of the open documents section of the current school, with its sub-folders and files.
 * An id that is no folder id (-1, the "no folder" marker) gives the section's root folder, whose
 * id is -1. A failed request, or no open section, gives an empty folder of the id asked for.
 */
class GetDirectory(
    private val repository: DocumentRepository,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionHolder: CurrentSectionHolder,
) {
    suspend operator fun invoke(folderId: Long): DocumentFolder {
        val sectionId = currentSectionHolder.currentSection.value?.id ?: return DocumentFolder(folderId)
        val schoolId = currentSchoolUseCase().id
        val isRoot = !folderId.isValidFolderId()
        val result = if (isRoot) {
            repository.getRootFolder(schoolId, sectionId)
        } else {
            repository.getFolderContents(folderId, schoolId, sectionId)
        }
        val listing = (result as? Success<DocumentListing>)?.value ?: return DocumentFolder(folderId)
        return toFolder(listing, isRoot)
    }

    companion object {
        /** The listing as a folder row list: its folders first, then its files. */
        fun toFolder(listing: DocumentListing, isRoot: Boolean): DocumentFolder =
            DocumentFolder(
                folderId = if (isRoot) -1L else listing.id,
                folderName = listing.name,
                folders = listing.folders.map { toRow(it, isRoot) },
                files = listing.files.map { toRow(it, isRoot) },
            ).apply {
                id = folderId
                isRootDirectory = isRoot
                isParentFolder = true
            }

        private fun toRow(document: Document, isRoot: Boolean): com.branelor.materials.documents.ui.models.Document {
            val row = if (document.isFolder || document.isDirectory) {
                DocumentFolder(
                    folderId = document.id,
                    folderName = document.fileName.ifEmpty { document.name },
                    size = document.size.ifEmpty { null },
                    itemsCount = document.itemCount.takeIf { it > 0 } ?: document.childrenCount,
                )
            } else {
                DocumentFile(
                    fileName = document.fileName.ifEmpty { document.name },
                    downloadUrl = document.publicUrl.ifEmpty { document.downloadUrl.ifEmpty { document.privateUrl } },
                    fileSize = document.fileSize.ifEmpty { document.size },
                    fileExtension = document.fileExtension,
                    url = document.privateUrl.ifEmpty { document.url },
                )
            }
            return row.apply {
                id = document.id
                isChildFile = true
                isParentFolder = !isRoot
            }
        }
    }
}
