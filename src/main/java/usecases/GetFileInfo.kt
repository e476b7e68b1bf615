package usecases

import app.documents.model.Document
import app.documents.remote.DocumentRepository
import app.result.Result

/** Fetches one class material's details from the files service. */
class GetFileInfo(private val repository: DocumentRepository) {

    suspend fun fetchByKey(documentId: String): Result<Document> = repository.getDocument(documentId)

    suspend operator fun invoke(documentId: String): Result<Document> = fetchByKey(documentId)

    /** Marks one class material read for the signed-in user. */
    suspend fun markAsRead(documentId: String): Result<Document> = repository.markDocumentRead(documentId)
}
