package branding

import app.result.Failure
import app.result.Result
import app.result.Success
import com.branelor.media.sytalix.provider.repository.remote.api.models.BrandResponseDTO
import formsapi.AnswerFormApi

/** A form's brand (the organization's name, logo and colours) from the forms branding service. */
class GetFormV2BrandUseCase(private val api: AnswerFormApi) {
    suspend operator fun invoke(organizationId: String): Result<BrandResponseDTO> {
        val response = try {
            api.getBrand(organizationId)
        } catch (e: Exception) {
            return Failure()
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) Success(body) else Failure()
    }
}
