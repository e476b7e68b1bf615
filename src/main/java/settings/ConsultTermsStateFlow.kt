package settings

import app.state.ApiResultSuccess
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import com.branelor.media.settings.ui.ConsultTermsOfUseViewModel
import kotlin.coroutines.Continuation

/**
 * Handles each result of the terms-of-use fetch: a success puts the terms' html into the view
 * model; any other result leaves the value as it was. The continuation argument is the caller's
 * completion slot and is not used.
 */
class ConsultTermsStateFlow(
    private val viewModel: ConsultTermsOfUseViewModel,
    completion: Continuation<Unit>?
) : suspend (Any?) -> Unit {

    override suspend fun invoke(result: Any?) {
        if (result is ApiResultSuccess<*>) {
            viewModel.termsOfUseUrlState.value = (result.data as TermsOfUseDTO?)?.html.orEmpty()
        }
    }
}
