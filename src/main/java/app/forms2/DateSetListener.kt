/*
 * Writes a date chosen in a date picker into a text field as month/day/year, with no zero padding.
 */
package app.forms2

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.google.android.material.textfield.TextInputEditText

class DateSetListener(val dateField: TextInputEditText) : DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0, so month 0 and day 5 become "1/5/" followed by the year.
        dateField.setText(
            "%s/%s/%s".format(
                month + 1, dayOfMonth, year
            )
        )
    }
}
