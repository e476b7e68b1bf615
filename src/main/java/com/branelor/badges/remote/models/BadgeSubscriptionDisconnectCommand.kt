package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The "stop" frame that ends the badge subscription with the given id.
 */
data class BadgeSubscriptionDisconnectCommand(
    @SerializedName("id") val subscriptionId: String,
    @SerializedName("type") val type: String = "stop"
)
