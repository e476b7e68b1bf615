package app.media.forms.api

import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse
import com.branelor.media.forms.provider.repository.api.models.SubmitFormResponse
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Media API for a section's form. Both calls go to the full URL of the section's forms link.
 */
interface FormsApi {
    @GET
    suspend fun getForm(@Url url: String): Response<FormsRequestResponse>

    @POST
    suspend fun submitForm(@Url url: String, @Body answers: JsonObject): Response<SubmitFormResponse>
}
