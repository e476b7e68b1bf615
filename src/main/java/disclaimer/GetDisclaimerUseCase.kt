package disclaimer

import app.result.Failure
import app.result.Result
import app.result.Success
import remoteapi.MenusApi
import school.CurrentSectionHolder

/**
 * The disclaimer text of the open dining section. No open section, a failed call or a body without
 * a disclaimer give Failure.
 */
class GetDisclaimerUseCase(
    private val menusApi: MenusApi,
    private val currentSectionHolder: CurrentSectionHolder,
) {
    suspend operator fun invoke(): Result<String> {
        val sectionId = currentSectionHolder.currentSection.value?.id ?: return Failure()
        val response = try {
            menusApi.getDisclaimer(sectionId)
        } catch (e: Exception) {
            return Failure()
        }
        val disclaimer = response.body()?.disclaimer
        if (!response.isSuccessful || disclaimer == null) {
            return Failure()
        }
        return Success(disclaimer)
    }
}
