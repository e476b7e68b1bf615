/*
 * Serves two kinds of click in one class by casting its five untyped slots according to kind, so
 * the creator must pass matching types or the click throws ClassCastException. Kind 0 reads the
 * hour and minute from a MaterialTimePicker and shows them as 12-hour text on the binding. It then
 * submits a copy of the answer to the adapter's view model and keeps that copy in a shared
 * Ref.ObjectRef, so later picks build on it. Other kinds animate three views between GONE and
 * VISIBLE and flip the expand icon's checked state.
 */
package app.forms.details

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.databinding.DetailsBindingBase
import app.forms2.FormBuilder
import app.models.groups.QuestionAnswer
import app.models.groups.QuestionUi
import app.ui2.formatDateWithPattern
import com.google.android.material.timepicker.MaterialTimePicker
import kotlin.jvm.internal.Ref

/**
 * Click listener whose behaviour is selected by [kind]: 0 applies the time picked for a question,
 * any other value expands or collapses a question's details.
 */
class ViewClickListener(
    val owner: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val adapter = owner as QuestionsAdapter
                val timePicker = second as MaterialTimePicker
                val binding = third as DetailsBindingBase
                val answer = fourth as Ref.ObjectRef<QuestionAnswer>
                val questionUI = fifth as QuestionUi
                val hour = timePicker.hour
                val minute = timePicker.minute

                // Converts the 24-hour value: 0 becomes 12, 15 becomes 3, and 12 stays 12.
                val hour12 = when {
                    hour == 0 -> 12
                    hour > 12 -> hour - 12
                    else -> hour
                }
                // Pads single-digit minutes, so 5 gives "05" and 15:05 shows as "3:05 PM".
                val minuteStr = if (minute < 10) "0$minute" else minute.toString()
                // Hours 12 and later are PM, so 12:30 reads "12:30 PM" and 0:30 reads "12:30 AM".
                val timeDesc = "$hour12:$minuteStr ${if (hour >= 12) "PM" else "AM"}"
                binding.seventhLabel.text = timeDesc

                // Keeps the previous answer's other fields and replaces the id and the details'
                // time and formattedTime.
                val answerObj = answer.element.copy(
                    questionUI.id,
                    answer.element.details.copy(
                        time = timeDesc,
                        formattedTime = timeDesc.formatDateWithPattern("h:mm a Z")
                    )
                )
                adapter.viewModel.submitAnswer(answerObj)
                // Stored after submitting, so the next pick copies from this answer.
                answer.element = answerObj
            }
            else -> {
                val builder = owner as FormBuilder
                val lineSeparator = second as View
                val tvDescription = third as TextView
                val radioGroup = fourth as RadioGroup
                val ivExpandCollapse = fifth as ImageView
                // Must run before the visibility changes so the transition animates them within
                // the constraint layout's parent.
                TransitionManager.beginDelayedTransition(builder.constraintLayout.parent as ViewGroup)
                // Each view toggles on its own, and any state other than GONE, INVISIBLE included,
                // becomes GONE.
                lineSeparator.visibility =
                    if (lineSeparator.visibility == View.GONE) View.VISIBLE else View.GONE
                tvDescription.visibility =
                    if (tvDescription.visibility == View.GONE) View.VISIBLE else View.GONE
                radioGroup.visibility =
                    if (radioGroup.visibility == View.GONE) View.VISIBLE else View.GONE
                // A positive state_checked marks the icon checked when the group is now visible,
                // and the negated value marks it unchecked; merge true combines this with the
                // view's own drawable state.
                ivExpandCollapse.setImageState(
                    intArrayOf(
                        android.R.attr.state_checked *
                                if (radioGroup.visibility == View.VISIBLE) 1 else -1
                    ), true
                )
            }
        }
    }
}
