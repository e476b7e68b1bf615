/*
 * Submits the questions to individualFormAdapter and shows a status line from a plural resource.
 * The plural form is chosen by how many questions are unanswered; for example, 5 questions with 2
 * answered gives 3.
 */
package app.forms.details2

import android.text.SpannableStringBuilder
import android.view.View
import app.models.sections.FormQuestion
import com.branelor.media.sytalix.details.FormV2DetailsFragment

suspend fun FormV2DetailsFragment.QuestionCountCollector(questions: List<FormQuestion>) {
    individualFormAdapter.submitList(questions)
    val text = SpannableStringBuilder()
    val unansweredQuestions = questions.count { q -> q.answered.not() }

    val goals = view?.resources?.getQuantityString(
        R.plurals.forms_progress_plural,
        unansweredQuestions,
        unansweredQuestions.toString()
    )
    text.append(goals)

    with(binding) {
        nameView.visibility = View.VISIBLE
        statusView.visibility = View.VISIBLE
        statusView.text = text.toString()
    }

}
