/*
 * Retrofit calls for documents and folders that are addressed by string ids: fetch one document,
 * mark it read, list a folder's children and search a category. Each suspend method returns the
 * raw Response, so checking the status and reading the body are left to the caller.
 */
package app.documents

import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.ParentDirectoryDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.SearchDirectoryDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FilesApi {
    @GET("v1/documents/{id}")
    suspend fun getDocument(@Path("id") id: String): Response<DocumentDTO>

    /** Marks the document read for the signed-in user; answers the document with its read state. */
    @POST("v1/documents/{id}/read")
    suspend fun markDocumentRead(@Path("id") id: String): Response<DocumentDTO>

    /**
     * Lists the children of the inode whose id is parentId; the answer arrives as a
     * ParentDirectoryDTO.
     */
    @GET("v1/inodes/{parentId}/children")
    suspend fun getParentDirectory(@Path("parentId") parentId: String): Response<ParentDirectoryDTO>

    /**
     * Search is scoped to one category id, with the search text sent as the q query parameter.
     */
    @GET("v1/categories/{categoryId}/search")
    suspend fun searchDirectory(@Path("categoryId") categoryId: String, @Query("q") query: String): Response<SearchDirectoryDTO>
}
