package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.ImageSource

/**
 * Every field defaults to null, so an absent "dates" key yields a null map.
 */
@Keep
data class CalendarDatesMap(
    @ImageSource("dates")
    val dates: Map<String, Int>? = null
)
