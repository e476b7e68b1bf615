/*
 * Handles text edits in a way chosen by type, casting target and context to what that type
 * expects. Type 0 refreshes a FormHost. Types 1 to 3 restyle a form row and update its
 * character-limit error from the question at the holder's position in a FormDetailsAdapter. Any
 * other value filters a LabeledHash list into a SelectionBottomSheetDialog's adapter. Filtering
 * runs in onTextChanged and the rest in afterTextChanged, and a mismatched target or context makes
 * the casts throw.
 */
package app.media.attachments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.R
import app.collect.FormHost
import app.forms.details2.FormDetailsAdapter
import app.forms.details2.PhoneNumberQuestionViewHolder
import app.forms.details2.TextAnswerViewHolder
import app.forms.details2.TextAnswerHolder as TextQuestionViewHolder
import app.forms.details2.containerView
import app.forms.details2.dividerView
import app.forms.details2.inputLayout
import app.model.common.LabeledHash
import app.models.sections.EmailQuestion
import app.models.sections.PhoneNumberQuestion
import app.models.sections.TextQuestion
import app.utils.containsText
import app.utils.hasLimit
import app.utils.isOverLimit
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

/**
 * target and context are typed Any, so only the casts in each branch check that they match type.
 */
class QuestionTextWatcher(private val type: Int, val target: Any, val context: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            TEXT_INPUT_LAYOUT_TYPE, TEXT_QUESTION_HOLDER_TYPE, TEXT_QUESTION_ITEM_HOLDER_TYPE, TEXT_ANSWER_ITEM_HOLDER_TYPE -> {
            }

            else -> {
                // Filtering reads context afresh on each keystroke and never changes it, so
                // deleting characters widens the results again.
                val adapter = (target as SelectionBottomSheetDialog<*>).adapter
                adapter.submitList(
                    (context as List<LabeledHash>).filter {
                        it.name.containsText(
                            filterText = s,
                            ignoreCase = true
                        )
                    }
                )
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (type) {
            TEXT_INPUT_LAYOUT_TYPE -> {
                // Refreshes only while the layout shows no suffix text; with a suffix set, edits
                // leave the host untouched.
                if (editable != null && (target as TextInputLayout).suffixText == null) {
                    (context as FormHost).refresh()
                }
            }

            TEXT_ANSWER_ITEM_HOLDER_TYPE -> {
                val holder = target as TextAnswerViewHolder
                val binding = holder.binding

                // The first edit hides the divider and clears the container background, and the
                // visibility check makes later edits skip this.
                if (binding.dividerView.visibility == View.VISIBLE) {
                    binding.dividerView.visibility = View.GONE
                    binding.containerView.background = null
                }

                // Reads the question at the holder's current adapter position and expects an
                // EmailQuestion there.
                val question = (context as FormDetailsAdapter)
                    .getItem(holder.bindingAdapterPosition) as EmailQuestion

                // Only questions with a limit get the error check. The count comes from
                // question.text, not from editable, so it follows what the model holds now. For
                // example, maxLength 10 with 12 characters gives remainingCharacters -2, which
                // isOverLimit then judges.
                if (question.maxLength.hasLimit) {
                    val characterCount = question.text.length
                    val remainingCharacters =
                        question.maxLength - characterCount
                    val isOverLimit =
                        remainingCharacters.isOverLimit

                    // When not over the limit, an empty error string clears the message, and
                    // isErrorEnabled switches the error area along with it.
                    binding.inputLayout.isErrorEnabled = isOverLimit
                    binding.inputLayout.error =
                        when {
                            isOverLimit -> binding.root.context.getString(R.string.character_limit_error)
                            else -> ""
                        }
                }
            }

            TEXT_QUESTION_ITEM_HOLDER_TYPE -> {
                // Same steps as the previous branch, but for PhoneNumberQuestionViewHolder rows,
                // whose binding is itemBinding, and PhoneNumberQuestion models.
                val holder = target as PhoneNumberQuestionViewHolder
                val itemBinding = holder.itemBinding

                if (itemBinding.dividerView.visibility == View.VISIBLE) {
                    itemBinding.dividerView.visibility = View.GONE
                    itemBinding.containerView.background = null
                }

                val question = (context as FormDetailsAdapter)
                    .getItem(holder.bindingAdapterPosition) as PhoneNumberQuestion

                if (question.maxLength.hasLimit) {
                    val characterCount = question.text.length
                    val remainingCharacters =
                        question.maxLength - characterCount
                    val isOverLimit =
                        remainingCharacters.isOverLimit

                    itemBinding.inputLayout.isErrorEnabled = isOverLimit
                    itemBinding.inputLayout.error =
                        when {
                            isOverLimit -> itemBinding.root.context.getString(R.string.character_limit_error)
                            else -> ""
                        }
                }
            }

            TEXT_QUESTION_HOLDER_TYPE -> {
                // Same steps again for TextQuestionViewHolder rows and TextQuestion models, with
                // the position taken from holder.e() rather than bindingAdapterPosition.
                val holder = target as TextQuestionViewHolder
                val binding = holder.binding

                if (binding.dividerView.visibility == View.VISIBLE) {
                    binding.dividerView.visibility = View.GONE
                    binding.containerView.background = null
                }

                val question = (context as FormDetailsAdapter)
                    .getItem(holder.e()) as TextQuestion

                if (question.maxLength.hasLimit) {
                    val characterCount = question.text.length
                    val remainingCharacters =
                        question.maxLength - characterCount
                    val isOverLimit =
                        remainingCharacters.isOverLimit

                    binding.inputLayout.isErrorEnabled = isOverLimit
                    binding.inputLayout.error =
                        when {
                            isOverLimit -> binding.root.context.getString(R.string.character_limit_error)
                            else -> ""
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Values 0 to 3 select work in afterTextChanged. SELECTION_SEARCH_LOG_ITEM_TYPE, like any
         * other value, takes the filtering branch in onTextChanged.
         */
        const val TEXT_INPUT_LAYOUT_TYPE = 0
        const val TEXT_ANSWER_ITEM_HOLDER_TYPE = 1
        const val TEXT_QUESTION_ITEM_HOLDER_TYPE = 2
        const val TEXT_QUESTION_HOLDER_TYPE = 3
        const val SELECTION_SEARCH_LOG_ITEM_TYPE = 4
    }
}
