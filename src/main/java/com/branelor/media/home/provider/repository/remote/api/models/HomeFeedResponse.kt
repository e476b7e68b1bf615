package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.b_2

/**
 * Each list is null when its key is absent, not empty.
 */
@Keep
data class HomeFeedResponse(
    @b_2("events")
    val events: List<EventResponse>? = null,
    @b_2("combined_feed")
    val valsaLin: List<ValsaLinResponse>? = null,
    @b_2("menus")
    val menus: List<MenuResponse>? = null,
)
