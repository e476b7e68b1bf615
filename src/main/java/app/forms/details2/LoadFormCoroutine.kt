package app.forms.details2

import app.result.Success
import c7.Question
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import com.branelor.media.sytalix.details.models.FormV2UI
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the form's questions (its elements, in position order) into the view model's items; a
 * failed load leaves the list empty and posts the failure on the view model's toast.
 */
class LoadFormCoroutine(
    val viewModel: FormV2DetailsViewModel,
    val form: FormV2UI,
    val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.getFormV2ElementsUseCase.fetchFormById(form.id)
        if (result is Success<*>) {
            viewModel.items.value = (result.value as List<*>).filterIsInstance<Question>()
        } else {
            viewModel.toast.value = result
        }
        viewModel.setLoading(false)
    }
}
