/*
 * Wraps the response's "calendars" JSON object, read by Gson into a CalendarDatesMap, or null when
 * missing.
 */
package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarDatesResponse(

    @SerializedName("calendars")
    val datesMap: CalendarDatesMap? = null

)
