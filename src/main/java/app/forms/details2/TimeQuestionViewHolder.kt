/*
 * Binds a time question row in the form list. Each bind builds a fresh time picker and attaches
 * two TimePickerClickListener instances: one applies the chosen time and one opens the picker from
 * the input field. It then looks for this question in the view model's error list and switches the
 * row between error styling and a cleared state.
 */
package app.forms.details2

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.extensions.hasText
import app.ui.binding2.DetailBindingBase
import com.branelor.media.sytalix.details.models.QuestionUI.DateTimeQuestion
import com.google.android.material.timepicker.MaterialTimePicker

class TimeQuestionViewHolder(
    val adapter: FormDetailsAdapter,
    val binding: DetailBindingBase
) : PhoneNumberTransform(adapter, binding) {

    init {
        // The title takes the theme colour only when one is set; parseColor throws on a malformed
        // colour string.
        if (adapter.themeColor.hasText())
            binding.titleView.setTextColor(Color.parseColor(adapter.themeColor))
    }

    fun bindTimeQuestion(question: DateTimeQuestion) {
        prepareBind()
        binding.viewModel = question
        MaterialTimePicker.Builder()
            .setTitleText(
                binding.root.context.getString(R.string.save)
            ).build()
            .let {
                it.addOnPositiveButtonClickListener(
                    TimePickerClickListener(it, this, 0)
                )
                binding.inputField.setOnClickListener(
                    TimePickerClickListener(it, this, 1)
                )
            }
        (adapter.viewModel.errors.value as List<QuestionAnswerKey>?)?.let { error ->
            if (error.contains(QuestionAnswerKey(question, e()))) {
                // The required-field message and theme colours are applied only when the field is
                // empty, but the divider and red border below are shown for any question found in
                // the error list.
                if (binding.inputField.text.isNullOrEmpty()) {
                    if (adapter.themeColor.hasText()) {
                        binding.titleView.setTextColor(Color.parseColor(adapter.themeColor))
                        binding.inputLayout.setBoxStrokeColor(Color.parseColor(adapter.themeColor))
                    }
                    binding.inputLayout.error =
                        binding.root.context.getString(R.string.required_field)
                }
                binding.divider.visibility = View.VISIBLE
                binding.container.background = ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.stroke_red_bg
                )
            } else {
                // This branch undoes the error styling set above once the question is no longer in
                // the error list; when the list itself is null, neither branch runs and the row
                // keeps its current styling.
                binding.divider.visibility = View.GONE
                binding.container.background = null
                binding.inputLayout.error = null
            }
        }
    }
}
