package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/** A server time with microseconds is read to the millisecond, not shifted by the extra digits. */
class ParseCalendarTest {

    @Test
    fun aTimeWithMicrosecondsKeepsItsMinutes() {
        val calendar = "2026-12-16T10:00:00.999999Z".parseCalendar()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        assertEquals(listOf(10, 0, 0, 999), listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map(calendar::get))
    }
}
