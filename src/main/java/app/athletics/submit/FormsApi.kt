/*
 * These are Forms V2 calls. The two reads come back as JSON:API documents whose data is a list of
 * DTOs, while the verification and submission calls return plain response DTOs. Every call
 * suspends and yields the raw Response, so the caller checks its status and body.
 */
package app.athletics.submit

import com.branelor.media.sytalix.provider.repository.remote.api.models.EmailVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.OTPVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.SubmitFormResponse
import com.branelor.media.sytalix.provider.repository.remote.api.models.VerificationResponseDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Forms V2 API (JSON:API): an organization's surveys, a survey's elements, email verification and
 * the submission of answers as multipart parts.
 */
interface FormsApi {
    /**
     * include names the related resources the server should embed alongside the elements, as
     * JSON:API allows. It is never null, so it is always sent.
     */
    @GET("api/v1/surveys/{formId}/elements")
    suspend fun getFormElements(
        @Path("formId") formId: String,
        @Query("include") include: String,
    ): Response<JSONAPIDocument<List<FormElementDTO>>>

    // The organization's active surveys that have the visibility setting named by sort on, found by
    // the search text, with their texts in the given locale.
    @GET("api/v1/organizations/{orgId}/surveys")
    suspend fun getActiveSurveys(
        @Path("orgId") organizationId: Long,
        @Query("sort") sort: String,
        @Query("filter[search]") search: String?,
        @Query("filter[status]") status: String,
        @Query("page[number]") page: Int,
        @Query("page[size]") pageSize: Int,
        @Query("include") include: String,
        @Query("locale") locale: String,
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>>

    /**
     * Posts the address details in body. verifyOtp posts to this same resource's verify path.
     */
    @POST("api/v1/email_verifications")
    suspend fun sendEmailVerification(@Body body: EmailVerificationBodyDTO): Response<VerificationResponseDTO>

    /**
     * Checks a one-time code and answers with the same VerificationResponseDTO as
     * sendEmailVerification.
     */
    @POST("api/v1/email_verifications/verify")
    suspend fun verifyOtp(@Body body: OTPVerificationBodyDTO): Response<VerificationResponseDTO>

    /**
     * Each Part in bodyParts becomes its own section of one multipart request. Retrofit matches
     * path placeholders by name, so the parameter order here does not matter. organizationId is a
     * String here, while getActiveSurveys takes it as a Long.
     */
    @Multipart
    @POST("api/v1/organizations/{organizationId}/surveys/{formId}/responses")
    suspend fun submitForm(
        @Path("formId") formId: String,
        @Path("organizationId") organizationId: String,
        @Part bodyParts: List<MultipartBody.Part>,
    ): Response<SubmitFormResponse>
}
