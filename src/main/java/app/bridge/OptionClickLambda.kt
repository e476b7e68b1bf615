// Written from its callers (QuestionsAdapter's drop-downs, the answer options' adapters): a choice
// picked in a class form question's drop-down.
package app.bridge

import app.databinding.PersonDetailBinding
import app.databinding.RadioListBinding
import app.forms.details.QuestionsAdapter
import app.forms.details.rvDropdownMultipleChoiceOptions
import app.forms.details.tvSelectedOptionsCount
import app.models.groups.GroupMember
import app.models.groups.QuestionAnswer
import app.models.groups.QuestionUi
import android.view.View

/**
 * [kind] 18: a single choice's option picked in its drop-down: the toggle shows it, the list
 * closes, and it is the question's answer. [kind] 5: a multiple choice's option ticked or unticked
 * in its drop-down ([invoke] with the option and how many are ticked): the count shows, and the
 * option's tick is the answer's.
 */
class OptionClickLambda(
    private val kind: Int,
    private val binding: Any,
    private val adapter: QuestionsAdapter,
    private val question: QuestionUi,
) : (GroupMember) -> Unit, (GroupMember, Int) -> Unit {

    override fun invoke(option: GroupMember) {
        val binding = binding as RadioListBinding
        binding.selectAll.text = option.label
        binding.selectAll.isChecked = false
        binding.recycler.visibility = View.GONE
        adapter.viewModel.submitAnswer(QuestionAnswer(question.questionId, null, option.id))
    }

    override fun invoke(option: GroupMember, selected: Int) {
        val binding = binding as PersonDetailBinding
        binding.tvSelectedOptionsCount.visibility = if (selected > 0) View.VISIBLE else View.GONE
        binding.tvSelectedOptionsCount.text = selected.toString()
        adapter.viewModel.toggleAnswerSelection(QuestionAnswer(question.questionId, null, option.id))
    }
}
