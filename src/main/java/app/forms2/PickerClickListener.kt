/*
 * Opens a picker when its text field is clicked: mode 0 opens a date picker and any other mode a
 * 12-hour time picker. Both start at the owning FormBuilder's shared calendar. They write the
 * chosen value back into the field through DateSetListener or TimeSetListener.
 */
package app.forms2

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View

import com.google.android.material.textfield.TextInputEditText

import java.util.Calendar

class PickerClickListener(private val field: TextInputEditText, private val owner: FormBuilder, private val mode: Int) : View.OnClickListener {
    private fun onView() {
        val calendar: Calendar = owner.calendar
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = calendar.get(Calendar.MINUTE)
        TimePickerDialog(field.context, TimeSetListener(field), hour, minute, false).show()
    }

    private fun onCalendar() {
        val calendar: Calendar = owner.calendar
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(field.context, DateSetListener(field), year, month, day).show()
    }

    override fun onClick(view: View) {
        if (mode != 0) onView() else onCalendar()
    }
}
