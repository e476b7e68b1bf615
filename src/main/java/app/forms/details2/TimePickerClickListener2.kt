/*
 * Click listener tied to a DateTimeHolder and a time picker; it either opens the picker or applies
 * the chosen time to the row.
 */
package app.forms.details2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.models.sections.DateTimeQuestion
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import formatting.formatTime

class TimePickerClickListener2(
    private val timePicker: MaterialTimePicker,
    private val owner: DateTimeHolder,
    private val mode: Int
) : View.OnClickListener {

    // Mode 0 handles the picker's confirm button, any other mode opens the picker.
    override fun onClick(view: View) = when (mode) {
        0 -> {
            // The formatted time fills the field and becomes the question's stored time, which
            // DateTimeHolder parses on its next bind.
            val formattedTime = timePicker.let {
                formatTime(it.hour, it.minute)
            }
            owner.binding.run {
                inputLayout2.error = null
                inputField2.setText(formattedTime)
                (item as DateTimeQuestion).run {
                    time = formattedTime
                }
            }
        }
        else -> {
            // The fragment manager comes from unwrapping the Hilt fragment context, and any other
            // context type makes the cast throw.
            timePicker.show(
                ((owner.binding.root.context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity)
                    .supportFragmentManager,
                null
            )
        }
    }
}
