/*
 * Writes a picked time into a text field in 12-hour form with AM or PM. For example, hour 0 and
 * minute 5 give "12:05 AM", and hour 15 with minute 30 gives "3:30 PM".
 */
package app.forms2

import android.app.TimePickerDialog
import android.widget.TimePicker

import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

class TimeSetListener(val timeField: TextInputEditText) : TimePickerDialog.OnTimeSetListener{
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val hour24: String
        var hour: Int = hourOfDay
        when {
            hour < 12 -> {
                hour24  = "AM"
                if (hour == 0) hour = 12
            }
            else -> {
                hour24 = "PM"
                if (hour > 12) hour -= 12
            }
        }
        timeField.setText("%s:%02d %s".format(
            Locale.US, hour, minute, hour24
        ))
    }
}
