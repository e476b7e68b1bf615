package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.ImageSource

/**
 * Both parts default to null, so a payload lacking either still parses.
 */
@Keep
data class HomeSectionResponse(
    @ImageSource("home") val home: HomeFeedResponse? = null,
    @ImageSource("meta") val meta: HomeMetaResponse? = null
)
