// Names the forms V2 screen's rows and submit call (app/forms/details2).
package common

import android.text.format.DateFormat
import app.result.Result
import app.result.Success
import java.text.SimpleDateFormat
import java.util.Locale

/** The call went through. */
val Result<*>.success: Boolean get() = this is Success<*>

/** How the device shows times: on a 24-hour clock, or with AM and PM. */
class ClockSettings(val is24Hour: Boolean)

/** The clock of the device's locale (its short time pattern has no AM/PM marker). */
fun clockSettings(): ClockSettings =
    ClockSettings(!(DateFormat.getBestDateTimePattern(Locale.getDefault(), "jm").contains('a')))
