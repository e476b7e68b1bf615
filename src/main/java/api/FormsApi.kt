/*
 * Every call here is a suspend function that returns the raw Retrofit Response, so the caller
 * checks the status code and the nullable body itself. Each {placeholder} in a path is filled from
 * the @Path argument with the same name.
 */
package api

import com.branelor.rooms.forms.provider.repository.remote.api.models.FormByIdResponse
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormElementsResponse
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormsListResponse
import com.branelor.rooms.forms.provider.repository.remote.api.models.SubmitAnswersDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Rooms API for the user's forms: the list, one form, its elements, and the answers of a response.
 */
interface FormsApi {
    /**
     * Returns one page of the list: token picks the page, and status and search narrow it. None of
     * the three is nullable, so Retrofit always sends all three query parameters, even when a
     * value is empty.
     */
    @GET("v1/forms")
    suspend fun fetchFormsList(
        @Query("page_token") token: String,
        @Query("status") status: String,
        @Query("search") search: String,
    ): Response<FormsListResponse>

    @GET("v1/forms/{formId}/elements")
    suspend fun fetchFormElement(@Path("formId") formId: String): Response<FormElementsResponse>

    /**
     * The Kotlin parameter is called id, but it fills the formId placeholder.
     */
    @GET("v1/forms/{formId}")
    suspend fun fetchFormById(@Path("formId") id: String): Response<FormByIdResponse>

    /**
     * The path takes a form response's id, not a form's id. The answers go as the PATCH body, and
     * the reply is parsed as a FormDTO.
     */
    @PATCH("v1/form_responses/{response_id}")
    suspend fun submitAnswers(
        @Path("response_id") response_id: String,
        @Body attributes: SubmitAnswersDTO,
    ): Response<FormDTO>
}
