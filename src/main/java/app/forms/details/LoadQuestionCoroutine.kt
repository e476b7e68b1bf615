package app.forms.details

import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import kotlinx.coroutines.coroutineScope

/**
 * Emits on eventChannel and suspends until the emit completes; formId travels as the request's
 * questionId and page as its sequence.
 */
suspend fun RoomsFormsDetailsViewModel.loadQuestion(formId: String, page: Int) = coroutineScope {
    eventChannel.emit(QuestionRequest(formId, page))
}
