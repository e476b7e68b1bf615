/*
 * Gson model with optional breakfast, lunch and dinner strings; keys missing from the JSON leave
 * null.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MenuResponse(
    @SerializedName("breakfast") val breakfast: String? = null,
    @SerializedName("lunch") val lunch: String? = null,
    @SerializedName("dinner") val dinner: String? = null
)
