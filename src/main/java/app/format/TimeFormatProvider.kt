package app.format

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Creates a time-of-day formatter with millisecond precision.
 */
object TimeFormatProvider : Function0<Any> {
    /**
     * Returns a new formatter per call, so callers never share one SimpleDateFormat instance.
     */
    override fun invoke(): Any {
        // Locale.ROOT keeps digits and separators independent of the device locale.
        return SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
    }
}
