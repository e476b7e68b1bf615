/*
 * Binds a date-only question row. Each bind stores the question on the binding and builds a fresh
 * date picker that the field opens on click; the picker's confirm button reports through a
 * DatePickerListener. The view model's error set then decides whether the row is highlighted as a
 * missing required answer. A theme color, when present, tints the label once at creation and
 * again, together with the box outline, when an error is shown.
 */
package app.forms.details2

import android.graphics.Color
import androidx.core.view.isVisible
import app.adapters.diff.DispatchClickListener
import app.classwork.list.DispatchingLambda
import app.forms.details.DatePickerListener
import app.models.sections.DateTimeQuestion
import app.ui.binding2.ListItemFormTextFieldBinding
import com.google.android.material.datepicker.MaterialDatePicker
import drawables.loadDrawable
import extensions.isNotNullOrBlank

class DateHolder(
    private val host2: FormDetailsAdapter,
    val binding: ListItemFormTextFieldBinding
) : QuestionViewHolder(host2, binding) {

    init {
        if (isNotNullOrBlank(host2.themeColor)) {
            binding.labelView.setTextColor(Color.parseColor(host2.themeColor))
        }
    }

    fun bind(question: DateTimeQuestion) {
        bindCounter()
        binding.item = question
        // The picker gets no preset selection, so it opens on its own default date whatever the
        // field already shows.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(binding.root.context.getString(R.string.date_picker_title))
            .build()
        val dateCallback = DispatchingLambda(5, this)
        val dateListener = DatePickerListener(type = 1, callback = dateCallback)
        picker.addOnPositiveButtonClickListener(dateListener)
        val clickListener = DispatchClickListener(18, picker, this)
        binding.inputField.setOnClickListener(clickListener)
        // When the errors value is null the whole block is skipped and the row keeps whatever
        // error styling it last had. Keys pair the question with this row's current position.
        host2.viewModel.errors.value?.let {
            if (QuestionAnswerKey(question, adapterPosition) in it) {
                // The required message appears only while the field is empty, but the divider and
                // highlight below apply to any flagged row.
                if (binding.inputField.text.isNullOrEmpty()) {
                    if (isNotNullOrBlank(host2.themeColor)) {
                        val color = Color.parseColor(host2.themeColor)
                        binding.labelView.setTextColor(color)
                        binding.inputLayout.boxStrokeColor = color
                    }
                    binding.inputLayout.error = binding.root.context.getString(R.string.res_0x7f14014d_toast_is_required)
                }
                binding.divider.isVisible = true
                binding.rootLayout.background = binding.root.context.loadDrawable(
                    drawable = R.drawable.drawable_answer_highlight
                )
            } else {
                binding.divider.isVisible = false
                binding.rootLayout.background = null
                binding.inputLayout.error = null
            }
        }
    }
}
