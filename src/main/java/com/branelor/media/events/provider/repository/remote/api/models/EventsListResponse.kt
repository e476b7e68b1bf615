package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import we.b_2

/**
 * Both fields stay null when the response omits them.
 */
@Keep
data class EventsListResponse(
    @b_2("events")
    val events: List<EventDTO>? = null,
    @b_2("meta")
    val meta: MetaResponse? = null
)
