package login

import app.state.ApiResultError
import app.state.ApiResultSuccess
import com.branelor.auth.login.ui.TermsOfUseViewModel
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import auth.AuthRepository

/**
 * Puts the fetched terms of use into the view model: the html on success, the server's message
 * on failure; loading ends either way.
 */
class TermsOfUseStateHandler(
    private val viewModel: TermsOfUseViewModel,
    private val authRepository: AuthRepository
) {
    suspend fun handle(result: Any?) {
        when (result) {
            is ApiResultSuccess<*> -> {
                viewModel.text.value = (result.data as TermsOfUseDTO?)?.html.orEmpty()
                viewModel.error.value = null
            }
            is ApiResultError<*> -> viewModel.error.value = result.message
        }
        viewModel.isLoading.value = false
    }
}
