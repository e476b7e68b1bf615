package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import serialization.ImageSource

/**
 * Each meal is optional and defaults to null when its key is absent from the payload.
 */
@Keep
data class MenuResponse(
    @ImageSource("breakfast") val breakfast: String? = null,
    @ImageSource("lunch") val lunch: String? = null,
    @ImageSource("dinner") val dinner: String? = null
)
