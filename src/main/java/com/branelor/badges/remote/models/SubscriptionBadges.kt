package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * A class's unread counts in a subscription update.
 */
data class SubscriptionBadges(
    @SerializedName("messages") val messages: Int?,
    @SerializedName("stream") val stream: Int?,
    @SerializedName("classwork") val classwork: Int?
)
