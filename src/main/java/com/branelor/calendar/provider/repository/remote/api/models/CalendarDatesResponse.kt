package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.ImageSource

/**
 * The "calendars" key maps to the nested dates map, null when missing.
 */
@Keep
data class CalendarDatesResponse(

    @ImageSource("calendars")
    val datesMap: CalendarDatesMap? = null

)
