/*
 * Switches a post between its original and translated text and reports each step through the view
 * model's scrollEvents. Loading is emitted first. An existing translation only flips isTranslated.
 * Otherwise the translation use case is called, and its result either fills the translated fields
 * or emits an error event that carries the draft.
 */
package streams

import app.rooms.streams.model.StreamUiModel
import streams.fetch.PostError
import streams.fetch.PostSuccess
import app.state.ApiResultError
import app.state.ApiResultLoading
import app.state.ApiResultSuccess
import com.branelor.rooms.streams.ui.StreamsViewModel
import kotlinx.coroutines.CoroutineScope

class StreamsLoadCoroutine(
    private val viewModel: StreamsViewModel,
    private val draft: StreamUiModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.scrollEvents.emit(ApiResultLoading(draft))
        // A non-empty translatedBody means an earlier fetch succeeded, so no new request is sent.
        if (draft.isTranslated || draft.translatedBody.isNotEmpty()) {
            draft.isTranslated = !draft.isTranslated
            viewModel.scrollEvents.emit(ApiResultSuccess(draft))
        }
        else when (val result =
            viewModel.translatePostUseCase.translate(draft.originalText(), draft.id.toString())) {
            is PostSuccess -> {
                draft.translatedBody = result.post.translatedBody
                draft.translatedTitle = result.post.translatedTitle
                draft.isTranslated = !draft.isTranslated
                viewModel.scrollEvents.emit(ApiResultSuccess(draft))
                return
            }

            is PostError -> viewModel.scrollEvents.emit(
                ApiResultError(draft, result.message)
            )
        }
    }

}
