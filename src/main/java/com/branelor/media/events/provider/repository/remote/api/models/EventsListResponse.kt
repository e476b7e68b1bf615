/*
 * Gson envelope for an events list: the event models plus a meta block, each null when its key is
 * absent.
 */
package com.branelor.media.events.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class EventsListResponse(
    @SerializedName("events")
    val events: List<EventDTO>? = null,
    @SerializedName("meta")
    val meta: MetaResponse? = null
)
