/*
 * Home feed payload decoded by Gson; the combined_feed key fills valsaLin.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each list defaults to null when its key is absent.
 */
@Keep
data class HomeFeedResponse(
    @SerializedName("events")
    val events: List<EventResponse>? = null,
    @SerializedName("combined_feed")
    val valsaLin: List<ValsaLinResponse>? = null,
    @SerializedName("menus")
    val menus: List<MenuResponse>? = null,
)
