/*
 * Turns a tap on an answer option into a view-model call carrying the question id, no text value
 * and the option id.
 */
package app.forms.details

import android.view.View
import app.models.groups.GroupMember
import app.models.groups.QuestionAnswer
import app.models.groups.QuestionUi

class AnswerOptionClickListener(
    private val owner: QuestionsAdapter,
    private val questionUI: QuestionUi,
    private val option: GroupMember,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 goes through toggleAnswerSelection; every other value, negatives included, goes
        // through submitAnswer.
        when (type) {
            0x00 -> {
                owner.viewModel.toggleAnswerSelection(
                    answer =
                        QuestionAnswer(
                            questionUI.questionId,
                            null,
                            option.id,
                        ),
                )
            }

            else -> {
                owner.viewModel.submitAnswer(
                    QuestionAnswer(questionUI.questionId, null, option.id),
                )
            }
        }
    }
}
