/*
 * Asks the view model's use case to send a verification e-mail for the given address and form id,
 * and posts nothing back to the view model's state.
 */
package app.forms.details2

import com.branelor.media.sytalix.details.ESignatureEmailValidationViewModel
import kotlinx.coroutines.CoroutineScope

class VerifyEmailCoroutine(
    private val viewModel: ESignatureEmailValidationViewModel,
    private val email: String,
    private val formUniqueId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendEmailVerificationUseCase.fetchFormsByKey(email, formUniqueId)
    }
}
