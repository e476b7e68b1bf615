/*
 * Holds the Gson-read "dates" object as string keys mapped to integers, or null when absent.
 */
package com.branelor.calendar.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarDatesMap(
    @SerializedName("dates")
    val dates: Map<String, Int>? = null
)
