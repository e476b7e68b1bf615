package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.b_2

@Keep
data class EventResponse(
    @b_2("id")
    val id: Long? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("venue")
    val venue: String? = null,
    @b_2("all_day")
    val allDay: Boolean? = false,
    @b_2("start_at")
    val startAt: String? = null,
    @b_2("end_at")
    val endAt: String? = null,
    @b_2("custom_section_id")
    val customSectionId: Long? = null
)
