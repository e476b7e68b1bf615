package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.b_2

/**
 * Every field is nullable with a null default, so events with missing keys still parse.
 * Coordinates arrive as strings.
 */
@Keep
data class EventDTO(
    @b_2("id")
    val id: Long? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("venue")
    val venue: String? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("all_day")
    val allDay: Boolean? = null,
    @b_2("start_at")
    val startAt: String? = null,
    @b_2("end_at")
    val endAt: String? = null,
    @b_2("latitude")
    val latitude: String? = null,
    @b_2("longitude")
    val longitude: String? = null,
)
