package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The header a realtime subscription URL carries (base64 JSON): the API host it subscribes on and
 * the user's token.
 */
data class SubscriptionHeaderDTO(
    @SerializedName("host") val host: String,
    @SerializedName("Authorization") val authorization: String
)
