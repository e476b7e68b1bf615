/*
 * Binds a question row with separate date and time fields. The stored date string becomes epoch
 * milliseconds, shown as a readable date and used as the date picker's preselection. The stored
 * time string becomes a 24-hour hour and a minute for the time picker. Both pickers are rebuilt on
 * every bind, and the time picker is shared by two TimePickerClickListener2 instances: one opens
 * it from the second field and one writes its result back. Error styling then follows the view
 * model's error set.
 */
package app.forms.details2

import android.graphics.Color
import androidx.core.view.isVisible
import app.adapters.diff.DispatchClickListener
import app.classwork.list.DispatchingLambda
import app.forms.details.DatePickerListener
import app.models.sections.DateTimeQuestion
import app.ui.binding2.ListItemFormTextFieldFormDatetimeBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import common.clockSettings
import drawables.loadDrawable
import extensions.isNotNullOrBlank
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateTimeHolder(
    private val host3: FormDetailsAdapter,
    val binding: ListItemFormTextFieldFormDatetimeBinding
) : QuestionViewHolder(host3, binding) {

    init {
        if (isNotNullOrBlank(host3.themeColor)) {
            binding.labelView.setTextColor(Color.parseColor(host3.themeColor))
        }
    }

    fun bind(question: DateTimeQuestion) {
        bindCounter()
        binding.item = question
        val selection = if (isNotNullOrBlank(question.date)) {
            // Stored dates use the yyyy-MM-dd format; an unparsable date falls back to now.
            val calendar = Calendar.getInstance()
            try {
                // Parsed in UTC, matching the display format and the picker selection.
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                    this.timeZone = TimeZone.getTimeZone("UTC")
                }.parse(question.date)
            } catch (e: ParseException) {
                Timber.e(e.message ?: "")
            }
            // These milliseconds also become the picker's selection below; after a failed parse
            // they are the current time, and that time is still formatted into the field.
            val millis = calendar.timeInMillis
            binding.inputField.text = SimpleDateFormat(
                "MMM d, yyyy",
                Locale.getDefault()
            ).apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
            }.format(millis)
            millis
        } else {
            Calendar.getInstance().timeInMillis
        }
        var hour: Int
        var minute: Int
        if (isNotNullOrBlank(question.time)) {
            // A non-numeric hour part makes toInt throw NumberFormatException.
            hour = question.time.substringBefore(":").toInt()
            // For "3:30 PM" the hour becomes 3 % 12 + 12 = 15, "12:05 PM" gives 12 and "12:05 AM"
            // gives 0. Without a space, substringAfter returns the whole string, which matches
            // neither suffix, so "15:30" keeps 15.
            if (question.time.substringAfter(" ") == "PM") hour = hour % 12 + 12
            else if (question.time.substringAfter(" ") == "AM") hour %= 12
            // From "3:30 PM" the text after the colon is "30 PM" and the part before the space is
            // "30"; "15:30" yields "30" directly.
            minute = question.time.substringAfter(":").substringBefore(" ").toInt()
        } else {
            hour = 0
            minute = 0
        }
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(binding.root.context.getString(R.string.date_picker_title))
            .apply {
                // Without a stored date the computed current time is not applied, and the picker
                // keeps its own default.
                if (isNotNullOrBlank(question.date)) setSelection(selection)
            }.build()
        val dateCallback = DispatchingLambda(6, this)
        val dateListener = DatePickerListener(type = 2, callback = dateCallback)
        picker.addOnPositiveButtonClickListener(dateListener)
        val clickListener = DispatchClickListener(19, picker, this)
        binding.inputField.setOnClickListener(clickListener)
        // Only the dial format follows the device clock setting; setHour always receives the 0–23
        // value computed above.
        val timePicker = clockSettings().is24Hour.let {
            MaterialTimePicker.Builder()
                .setTimeFormat(if (it) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        }.apply {
            if (isNotNullOrBlank(question.time)) {
                setHour(hour)
                setMinute(minute)
            }
            setTitleText(binding.root.context.getString(R.string.select_time))
        }.build()
        // Both listeners use the same picker instance, so confirming writes back the hour and
        // minute of the dialog that the field click opened.
        timePicker.addOnPositiveButtonClickListener(
            TimePickerClickListener2(
                timePicker = timePicker,
                owner = this,
                mode = 0
            )
        )
        binding.inputField2.setOnClickListener(
            TimePickerClickListener2(
                timePicker = timePicker,
                owner = this,
                mode = 1
            )
        )
        // Each field gets its own required message only while it is empty, but both share the
        // label color.
        host3.viewModel.errors.value?.let {
            if (QuestionAnswerKey(question, adapterPosition) in it) {
                if (binding.inputField.text.isNullOrEmpty()) {
                    if (isNotNullOrBlank(host3.themeColor)) {
                        val color = Color.parseColor(host3.themeColor)
                        binding.labelView.setTextColor(color)
                        binding.inputLayout.boxStrokeColor = color
                    }
                    binding.inputLayout.error = binding.root.context.getString(R.string.res_0x7f14014d_toast_is_required)
                }
                // A missing time sets its message and its box color on the second layout.
                if (binding.inputField2.text.isNullOrEmpty()) {
                    if (isNotNullOrBlank(host3.themeColor)) {
                        val color = Color.parseColor(host3.themeColor)
                        binding.labelView.setTextColor(color)
                        binding.inputLayout2.boxStrokeColor = color
                    }
                    binding.inputLayout2.error = binding.root.context.getString(R.string.res_0x7f14014d_toast_is_required)
                }
                binding.divider.isVisible = true
                binding.rootLayout.background = binding.root.context.loadDrawable(
                    drawable = R.drawable.drawable_answer_highlight
                )
            } else {
                // Both layouts are cleared because an earlier bind of this recycled row may have
                // set either one.
                binding.inputLayout.error = null
                binding.inputLayout2.error = null
                binding.divider.isVisible = false
                binding.rootLayout.background = null
            }
        }
    }
}
