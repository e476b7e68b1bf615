/*
 * Click handler for a time question row, where mode picks its role. Mode 0 is wired to the
 * picker's positive button. It formats the chosen hour and minute, clears any required-field error
 * styling, shows the text in the input field and writes it as the question's answer. Any other
 * mode opens the picker from the input field.
 */
package app.forms.details2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.selectiondialog.MappingUtils
import com.branelor.media.sytalix.details.models.QuestionUI.DateTimeQuestion
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager

class TimePickerClickListener(
    private val picker: MaterialTimePicker,
    private val owner: TimeQuestionViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                MappingUtils.formatTime(picker.hour, picker.minute)
                    .let {
                        if (owner.binding.divider.visibility == View.VISIBLE) {
                            owner.binding.divider.visibility =
                                View.GONE
                            owner.binding.container.background = null
                        }
                        owner.binding.inputLayout.error = null
                        owner.binding.inputField.setText(it)
                        (owner.binding.viewModel as DateTimeQuestion)
                            .answer = it
                    }
            }

            else -> {
                // The casts expect the row's context to be a Hilt fragment context wrapper whose
                // base context is a FragmentActivity; any other context throws here.
                val activity =
                    (owner.binding.root.context as ViewComponentManager.FragmentContextWrapper)
                        .baseContext as FragmentActivity
                picker.show(activity.supportFragmentManager, null)
            }
        }
    }
}
