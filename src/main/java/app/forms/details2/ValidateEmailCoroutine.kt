/*
 * Checks an e-mail one-time code through the view model's use case and posts the outcome to
 * emailValidated as a MessageSentEvent. Any non-success result is posted as false, and a success
 * posts the Boolean it carries, so a rejected code and a failed call look the same to observers.
 */
package app.forms.details2

import events.MessageSentEvent
import app.extensions.isSuccess
import app.result.Success
import com.branelor.media.sytalix.details.ESignatureEmailValidationViewModel
import kotlinx.coroutines.CoroutineScope

class ValidateEmailCoroutine(
    private val viewModel: ESignatureEmailValidationViewModel,
    private val email: String,
    private val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.validateEmailOTPCodeUseCase.fetchFormsByKey(email, code)
        if (!result.isSuccess()) {
            viewModel.emailValidated.value = MessageSentEvent(false, false)
            return
        }
        // The cast to Success<Boolean> requires the use case to carry a Boolean on success.
        viewModel.emailValidated.value =
            MessageSentEvent((result as Success<Boolean>).value, false)
    }
}
