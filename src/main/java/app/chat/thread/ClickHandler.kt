package app.chat.thread

import android.view.View
import androidx.lifecycle.viewModelScope
import app.sytalix.details.FormV2QuestionViewHolder
import app.sytalix.details.FormV2QuestionsAdapter
import app.sytalix.details.QuestionSelectionCoroutine
import app.sytalix.models.FormV2SelectableQuestion
import kotlinx.coroutines.launch

/**
 * One listener class for several screens; variant chooses the branch, and first, second and third
 * must hold the types that branch casts them to.
 */
class ClickHandler(val variant: Int, val first: Any?, val second: Any?, val third: Any?) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.variant) {
            7 -> {
                val adapter = this.first as FormV2QuestionsAdapter
                val question = this.second as FormV2SelectableQuestion
                val holder = this.third as FormV2QuestionViewHolder
                val formV2DetailsViewModel = adapter.viewModel
                val questionId = question.id
                val position = holder.bindingAdapterPosition
                formV2DetailsViewModel.viewModelScope.launch(
                    block = QuestionSelectionCoroutine(formV2DetailsViewModel, questionId, position, null)
                )
            }
        }
    }
}
