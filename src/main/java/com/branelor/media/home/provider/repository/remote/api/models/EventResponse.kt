/*
 * Event record decoded by Gson, each field read from the JSON key named in its SerializedName
 * annotation.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops minification from stripping this model, which Gson fills by reflection.
 */
@Keep
data class EventResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("venue")
    val venue: String? = null,
    @SerializedName("all_day")
    val allDay: Boolean? = false,
    @SerializedName("start_at")
    val startAt: String? = null,
    @SerializedName("end_at")
    val endAt: String? = null,
    @SerializedName("custom_section_id")
    val customSectionId: Long? = null
)
