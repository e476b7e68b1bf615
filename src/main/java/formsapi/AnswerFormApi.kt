package formsapi

import com.branelor.media.sytalix.provider.repository.remote.api.models.BrandResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Forms branding API (forms_branding_url): an organization's brand for the answer-form screens.
 */
interface AnswerFormApi {
    @GET("api/v1/organizations/{orgId}/brand")
    suspend fun getBrand(@Path("orgId") orgId: String): Response<BrandResponseDTO>
}
