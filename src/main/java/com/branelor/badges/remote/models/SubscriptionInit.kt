package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The first frame on the badge socket, which the server acknowledges before subscriptions start.
 */
data class SubscriptionInit(
    @SerializedName("type") val type: String = "connection_init"
)
