package attachments.repository

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Attachments of a section (chat threads, submissions, notes): created first, which gives the
 * presigned URL that the file's bytes are then put to.
 */
interface AttachmentApi {
    @POST("v1/{section}/attachments")
    suspend fun createAttachment(
        @Path("section") section: String,
        @Body request: CreateAttachmentRequestDTO?,
    ): Response<CreateAttachmentResponse>

    @GET("v1/{section}/attachments")
    suspend fun fetchSectionAttachments(
        @Path("section") section: String,
        @Query("ids") ids: String,
    ): Response<Void?>

    @PUT
    suspend fun uploadAttachment(@Url url: String, @Body body: RequestBody): Response<Void?>
}
