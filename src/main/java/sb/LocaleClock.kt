// Written from its caller (QuestionsAdapter's time picker): the clock the device's locale shows.
package sb

import java.text.DateFormat
import java.text.SimpleDateFormat

object LocaleClock {
    class TimeFormat(val is24Hours: Boolean)

    /** A 24-hour clock when the locale's short time has no AM/PM. */
    @JvmStatic
    fun getTimeFormat(): TimeFormat =
        TimeFormat(!((DateFormat.getTimeInstance(DateFormat.SHORT) as? SimpleDateFormat)?.toPattern().orEmpty().contains('a')))
}
