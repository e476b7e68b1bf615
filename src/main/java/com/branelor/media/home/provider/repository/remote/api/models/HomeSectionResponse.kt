/*
 * Gson model pairing an optional home feed object with an optional meta object; keys absent from
 * the JSON leave the fields null.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeSectionResponse(
    @SerializedName("home") val home: HomeFeedResponse? = null,
    @SerializedName("meta") val meta: HomeMetaResponse? = null
)
