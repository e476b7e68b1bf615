// The forms V2 list under the names the shared click handler (app/chat/thread/ClickHandler, kind 7:
// an e-signature's sign button; else: a radio question's option) calls it.
package app.sytalix.details

import app.forms.details2.SelectedQuestion
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import kotlinx.coroutines.CoroutineScope

typealias FormV2QuestionsAdapter = app.forms.details2.FormDetailsAdapter

typealias FormV2QuestionViewHolder = app.forms.details2.QuestionViewHolder

typealias RadioQuestionViewHolder = app.forms.details2.RadioQuestionHolder

/** The e-signature question [questionId] (at row [position]) asks for its disclosure. */
class QuestionSelectionCoroutine(
    private val viewModel: FormV2DetailsViewModel,
    private val questionId: Int,
    private val position: Int,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pageEvents.emit(SelectedQuestion(questionId, position))
    }
}
