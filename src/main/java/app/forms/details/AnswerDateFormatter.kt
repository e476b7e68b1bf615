/*
 * Handles a picked date given as epoch milliseconds. It renders the date twice in UTC, once for
 * display and once as year-month-day. It shows the display form in the header row and submits a
 * copied answer that carries both strings and the question id. Then it stores that copy back in
 * the shared reference, so the next pick starts from it.
 */
package app.forms.details

import app.models.groups.QuestionAnswer
import app.models.groups.QuestionUi
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

class AnswerDateFormatter(
    private val holder: SectionHeaderViewHolder,
    private val answerRef: Ref.ObjectRef<QuestionAnswer>,
    private val questionUI: QuestionUi,
    private val owner: QuestionsAdapter,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // The cast throws if the value is not a Long.
        val dateInMillis = p1 as Long
        val formattedDate =
            SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        // UTC keeps the calendar day of the millisecond value; with the device zone, 0 ms would
        // read as Dec 31, 1969 west of UTC.
        formattedDate.timeZone = TimeZone.getTimeZone("UTC")
        val formattedDateString = formattedDate.format(dateInMillis).toString()
        val isoDateFormat =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val isoDateString = isoDateFormat.format(dateInMillis).toString()
        holder.binding.dateText.text = formattedDateString
        val updatedAnswer = answerRef.element.copy(
            questionId = questionUI.questionId,
            details = answerRef.element.details.copy(
                displayDate = formattedDateString,
                isoDate = isoDateString,
            ),
        )
        owner.viewModel.submitAnswer(updatedAnswer)
        // Written after submitting so the shared reference holds the latest answer for any later
        // pick.
        answerRef.element = updatedAnswer
    }
}
