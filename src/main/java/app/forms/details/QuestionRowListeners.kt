// Written from their callers (QuestionsAdapter): the class form's row listeners under the names the
// adapter calls them by.
package app.forms.details

import android.view.View
import androidx.lifecycle.viewModelScope
import app.models.groups.QuestionUi
import kotlinx.coroutines.launch

/** The date picker's positive button: hands the picked day to the row's date formatter. */
typealias PositiveSelectionListener = DatePickerListener

/** The time picker's positive button: the row's time ([ViewClickListener] kind 0). */
typealias TimePickedListener = ViewClickListener

/**
 * An e-signature row's Sign ([kind] 2): asks the screen to open the question's disclosure
 * ([loadQuestion]) for this question and row.
 */
class SignClickHandler(
    private val kind: Int,
    private val adapter: QuestionsAdapter,
    private val question: QuestionUi,
    private val holder: AttachmentViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        check(kind == 2) { "kind $kind" }
        val viewModel = adapter.viewModel
        viewModel.viewModelScope.launch { viewModel.loadQuestion(question.questionId, holder.bindingAdapterPosition) }
    }
}
