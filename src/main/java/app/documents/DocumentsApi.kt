package app.documents

import com.branelor.materials.documents.provider.repository.remote.api.models.RootFolderResponse
import com.branelor.materials.documents.provider.repository.remote.api.models.SearchFilesResponse
import com.branelor.materials.documents.provider.repository.remote.api.models.SingleFolderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Media API for a documents section: its root folder, one folder, and a file search.
 */
interface DocumentsApi {
    @GET("v2/o/{schoolId}/s/{sectionId}/documents.json")
    suspend fun getRootFolder(
        @Path("schoolId") schoolId: Long,
        @Path("sectionId") sectionId: Long,
    ): Response<RootFolderResponse>

    @GET("v2/o/{schoolId}/s/{sectionId}/folders/{id}.json")
    suspend fun getFolder(
        @Path("id") id: Long,
        @Path("schoolId") schoolId: Long,
        @Path("sectionId") sectionId: Long,
    ): Response<SingleFolderResponse>

    @GET("v2/s/{sectionId}/documents/search")
    suspend fun searchFiles(
        @Path("sectionId") sectionId: Long,
        @Query("q") query: String,
    ): Response<SearchFilesResponse>
}
