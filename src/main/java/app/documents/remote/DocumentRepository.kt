/*
 * Wraps two remote APIs and turns their HTTP responses into Result values that hold Document and
 * DocumentListing models. Each method calls one API inside try and returns Failure(ErrorDetail) if
 * the call throws or the response is not successful. Otherwise it maps the body, replacing null
 * fields with zero, empty strings, "Unknown" or empty lists. Some methods build Document values
 * inline and others delegate to DocumentMapper. The class keeps no state between calls, so its
 * methods can be called in any order.
 */
package app.documents.remote

import app.result.Success
import app.result.Failure
import app.result.Result
import app.result.ErrorDetail
import app.extensions.isNotFalse
import app.documents.DocumentMapper
import app.documents.DocumentsApi
import app.documents.FilesApi
import app.documents.model.Document
import app.documents.model.DocumentListing
import app.documents.model.DocumentPath
import app.extensions.orZero as intOrZero
import app.extensions.orZero as longOrZero

/**
 * All collaborators are injected and read-only; the repository holds no caches or mutable fields.
 */
class DocumentRepository (
    private val filesAPI: FilesApi,
    private val documentsAPI: DocumentsApi,
    private val mapper: DocumentMapper,
) {
    /**
     * past and endAssetId go to getFolder unchanged. A successful response with a null body still
     * yields Success, with id 0, an empty name and empty lists.
     */
    suspend fun getFolderContents(id: Long, past: Long, endAssetId: Long): Result<DocumentListing> {
        val response = try {
            documentsAPI.getFolder(id, past, endAssetId)
        } catch (e: Exception) {
            // The caught exception is discarded, so callers get the same fixed ErrorDetail for
            // thrown errors and for unsuccessful responses.
            return Failure(ErrorDetail)
        }

        return if (response.isSuccessful) {
            val body = response.body()

            // A missing folder or id yields 0 rather than failing, so a listing with id 0 can come
            // from an empty body.
            val folderId = body?.folder?.id.longOrZero()
            val folderName = body?.folder?.folderName ?: ""

            // Subfolders carry only id, name and item count; they get no URLs.
            val childFolders = body?.folder?.folders?.map {
                Document(
                    id = it.id.longOrZero(),
                    fileName = it.folderName ?: "Unknown",
                    itemCount = it.itemsCount.intOrZero(),
                    isFolder = true
                )
            } ?: emptyList()

            // Each asset gets two URLs built from the same raw url and public flag; the last
            // argument is true for privateUrl and false for publicUrl.
            val childFiles = body?.folder?.assets?.map {
                Document(
                    id = it.id.longOrZero(),
                    fileName = it.fileName ?: "Unknown",
                    privateUrl = with(mapper) { (it.url ?: "").buildDownloadUrl(it.isFilePublic.isNotFalse(), true) },
                    publicUrl = with(mapper) { (it.url ?: "").buildDownloadUrl(it.isFilePublic.isNotFalse(), false) },
                    fileExtension = it.fileExtension ?: "",
                    fileSize = it.fileSize ?: "",
                    isFolder = false
                )
            } ?: emptyList()

            // path, created and updated are not set here, so they take DocumentListing's defaults.
            val listing = DocumentListing(
                id = folderId,
                name = folderName,
                folders = childFolders,
                files = childFiles
            )

            Success(listing)
        } else {
            Failure(ErrorDetail)
        }
    }

    /**
     * null is passed as the folder flag, unlike getParentDirectory, which passes true for
     * directories and false for files.
     */
    suspend fun getDocument(documentId: String): Result<Document> {
        val response = try {
            filesAPI.getDocument(documentId)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        return if (response.isSuccessful) {
            Success(mapper.toDocument(response.body(), null))
        } else {
            Failure(ErrorDetail)
        }
    }

    /** Marks the document read; the document comes back with its read state. */
    suspend fun markDocumentRead(documentId: String): Result<Document> {
        val response = try {
            filesAPI.markDocumentRead(documentId)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        // Same flow as getDocument, with the success and failure branches on one line.
        return if (response.isSuccessful) Success(mapper.toDocument(response.body(), null)) else Failure(ErrorDetail)
    }

    /**
     * This is the only method that fills path, created and updated. A null path entry becomes
     * DocumentPath("", "") rather than being dropped.
     */
    suspend fun getParentDirectory(filename: String): Result<DocumentListing> {
        val response = try {
            filesAPI.getParentDirectory(filename)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        return if (response.isSuccessful) {
            val body = response.body()
            Success(
                DocumentListing(
                    id = body?.id.longOrZero(),
                    name = body?.filename ?: "",
                    path = body?.path?.map { DocumentPath(it?.name ?: "",it?.path ?: "") } ?: emptyList(),
                    created = body?.createdAt ?: "",
                    updated = body?.updatedAt ?: "",
                    folders = body?.directories?.map { mapper.toDocument(it, true) } ?: emptyList(),
                    files = body?.files?.map { mapper.toDocument(it, false) } ?: emptyList()
                )
            )
        } else {
            Failure(ErrorDetail)
        }
    }

    /**
     * Unlike getFolderContents, files here get the raw url as privateUrl with no buildDownloadUrl
     * step and no publicUrl, and the listing has no id or name.
     */
    suspend fun getRootFolder(past: Long, endAssetId: Long): Result<DocumentListing> {
        val response = try {
            documentsAPI.getRootFolder(past, endAssetId)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }

        return if (response.isSuccessful) {
            val body = response.body()

            val folders = body?.folders?.map {
                Document(
                    id = it.id.longOrZero(),
                    fileName = it.folderName ?: "Unknown",
                    itemCount = it.itemsCount.intOrZero(),
                    isFolder = true
                )
            } ?: emptyList()

            val files = body?.assets?.map {
                Document(
                    id = it.id.longOrZero(),
                    fileName = it.fileName ?: "Unknown",
                    privateUrl = it.url ?: "",
                    fileExtension = it.fileExtension ?: "",
                    fileSize = it.fileSize ?: "",
                    isFolder = false
                )
            } ?: emptyList()

            // folders is passed positionally, so this call compiles only while folders is
            // DocumentListing's first constructor parameter.
            Success(DocumentListing(folders, files = files))
        } else {
            Failure(ErrorDetail)
        }
    }

    /**
     * Every search result is mapped as a file, so the listing's folders keep their default.
     * categoryId is a Long here but a String in searchDirectory.
     */
    suspend fun searchFiles(categoryId: Long, query: String): Result<DocumentListing> {
        val response = try {
            documentsAPI.searchFiles(categoryId, query)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        return if (response.isSuccessful) {
            Success(
                DocumentListing(
                    files = response.body()?.results?.map {
                        Document(
                            id = it.id.longOrZero(),
                            fileName = it.fileName ?: "Unknown",
                            privateUrl = with(mapper) { (it.url ?: "").buildDownloadUrl(it.isFilePublic.isNotFalse(), true) },
                            publicUrl = with(mapper) { (it.url ?: "").buildDownloadUrl(it.isFilePublic.isNotFalse(), false) },
                            fileExtension = it.fileExtension ?: "",
                            fileSize = it.fileSize ?: "",
                            isFolder = false
                        )
                    } ?: emptyList()
                )
            )
        } else {
            Failure(ErrorDetail)
        }
    }

    suspend fun searchDirectory(categoryId: String, query: String): Result<DocumentListing> {
        val response = try {
            filesAPI.searchDirectory(categoryId, query)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        return if (response.isSuccessful) {
            val body = response.body()
            // Inodes in the "dir" mime group are folders, all others are files
            val folders = body?.inodes
                ?.filter { it.mimeGroup == "dir" }
                ?.map { mapper.toInodeDocument(it, true) }
                ?: emptyList()
            // The inode list is walked a second time with the opposite test, so an inode with a
            // null mimeGroup lands in files, because null != "dir".
            val files = body?.inodes
                ?.filter { it.mimeGroup != "dir" }
                ?.map { mapper.toInodeDocument(it, false) }
                ?: emptyList()
            // Relies on the same positional folders parameter as getRootFolder.
            Success(DocumentListing(folders, files = files))
        } else {
            Failure(ErrorDetail)
        }
    }

}
