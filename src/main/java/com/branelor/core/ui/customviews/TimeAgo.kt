/*
 * Shows a UTC timestamp string as relative text. Each setText call parses the string, measures the
 * time elapsed up to the current clock and picks a phrase by size: just now, minutes, hours,
 * yesterday or a full date. The condensed flag comes from XML attributes at construction and
 * switches every band to its shorter string. If the string is empty, fails to parse or gives no
 * phrase, the original text is shown unchanged.
 */
package com.branelor.core.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.ResultUtils
import app.ui2.convertDatePattern
import app.ui2.formatDateWithLocation
import app.ui2.parseUtcDate
import common.formatDateTime
import common.formatDateTimeWithDefaults
import timber.log.Timber
import java.text.DateFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@SuppressLint("ResourceType")
class TimeAgo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Selects the short form for every band. It is set from the second entry of styleableAttrs, or
     * by callers, and takes effect on the next setText.
     */
    var condensed = false

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, styleableAttrs)
            // Index 1 matches R.attr.condensed in styleableAttrs, so reordering that array changes
            // which attribute is read here.
            condensed = typedArray.getBoolean(1, false)

            typedArray.recycle()
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        var timeAgo = ""

        try {
            // A null CharSequence becomes the string "null" after toString, so that value is
            // treated like an empty one.
            val someDate = text.toString().takeIf { !it.isNullOrEmpty() && it != "null" }
            if (someDate != null) {
                parseUtcDate(someDate)?.let { date ->
                    val timeSpent = Date().time - date.time
                    // All three units are truncated from the same elapsed value, so 90 minutes
                    // gives days 0, hours 1 and minutes 90. A future date gives negative values,
                    // and the when falls through to just now.
                    val days = TimeUnit.MILLISECONDS.toDays(timeSpent)
                    val hours = TimeUnit.MILLISECONDS.toHours(timeSpent)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeSpent)
                    val specificTime = Calendar.getInstance().apply { timeInMillis = date.time }

                    // Condensed mode drops the long forms and uses the short fallbacks instead
                    timeAgo = when {
                        days > 365 && timeAgo.isNullOrEmpty() -> "${formatDateTime(someDate, dateOnly = true, longDate = true)} at ${
                            someDate.convertDatePattern(
                                ResultUtils.dateFormats().inputPattern
                            )
                        }".takeUnless { condensed } ?: someDate.formatDateTimeWithDefaults(false, DateFormat.SHORT)
                        days in 2..365 && timeAgo.isNullOrEmpty() -> someDate.formatDateWithLocation().takeUnless { condensed } ?: someDate.formatDateTimeWithDefaults(false, DateFormat.SHORT)
                        // The hour is shown on a 1 to 12 clock together with an AM/PM marker.
                        days == 1L && timeAgo.isNullOrEmpty() -> context.getString(
                            R.string.format_yesterday, specificTime[Calendar.HOUR].let { if (it == 0) 12 else it }, specificTime[Calendar.MINUTE], if (specificTime[Calendar.AM_PM] == 1) "PM" else "AM"
                        ).takeUnless { condensed } ?: context.getString(R.string.yesterday)
                        // This branch is reached only when days is 0, so hours runs from 1 to 23.
                        // That caps minutes at 59 in the next branch, and 0 or 1 minute ends in
                        // just now.
                        hours >= 1 && timeAgo.isNullOrEmpty() -> context.getString(if (condensed) R.string.last_updated_hours_condensed_format else R.string.last_updated_hours_ago_format, hours)
                        minutes in 2..60 && timeAgo.isNullOrEmpty() -> context.getString(if (condensed) R.string.last_updated_minutes_condensed_format else R.string.last_updated_minutes_ago_format, minutes)
                        else -> timeAgo.let { context.getString(R.string.last_updated_just_now_format) }
                    }
                }
            }
        } catch (e: java.text.ParseException) {
            // A parse failure leaves timeAgo empty, so the raw text is displayed below.
            Timber.d(e)
        }

        // Falls back to the caller's text whenever no phrase was produced.
        super.setText((timeAgo.takeIf { !it.isNullOrEmpty() }) ?: text.toString(), type)
    }

    companion object {
        val styleableAttrs = intArrayOf(android.R.attr.text, R.attr.condensed)
    }
}
