package app.forms.details

import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * An e-signature row's Sign (ClickHandler 2): asks the screen to open the question's disclosure
 * ([loadQuestion]) for this question and row.
 */
class AnswerSelectionCoroutine(
    private val viewModel: RoomsFormsDetailsViewModel,
    private val questionId: String,
    private val position: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadQuestion(questionId, position)
}
