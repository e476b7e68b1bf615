package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Instant
import java.util.Calendar
import java.util.TimeZone

/**
 * A server time with microseconds is read to the millisecond, not shifted by the extra digits; a
 * day and its time of day are shown for the same instant; a numeric zone offset is applied.
 */
class ParseCalendarTest {

    @Test
    fun aTimeWithMicrosecondsKeepsItsMinutes() {
        val calendar = "2026-12-16T10:00:00.999999Z".parseCalendar()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        assertEquals(listOf(10, 0, 0, 999), listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map(calendar::get))
    }

    @Test
    fun aDateAndItsTimeOfDayShowTheSameInstant() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // 03:00 UTC is 10 PM the evening before in New York.
            assertEquals("Wednesday Dec 16 2026 at 10:00 PM", "2026-12-17T03:00:00Z".formatDateWithLocation())
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aTimeWithAZoneOffsetIsReadAtThatOffset() {
        assertEquals(Instant.parse("2026-12-17T01:00:00Z"), parseUtcDate("2026-12-17T03:00:00+0200")?.toInstant())
        assertEquals(Instant.parse("2026-12-17T03:00:00Z"), parseUtcDate("2026-12-17T03:00:00Z")?.toInstant())
    }
}
