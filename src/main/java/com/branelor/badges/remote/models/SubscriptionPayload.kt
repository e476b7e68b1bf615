package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The payload of a badge subscription's data frame.
 */
data class SubscriptionPayload(
    @SerializedName("data") val data: SubscriptionData?
)

data class SubscriptionData(
    @SerializedName("userBadges") val userBadges: UserBadgesUpdate?
)

/**
 * One class's changed badge: [data] is a JSON string of its counts ([SubscriptionBadges]).
 */
data class UserBadgesUpdate(
    @SerializedName("data") val data: String?,
    @SerializedName("badgeType") val badgeType: String?,
    @SerializedName("classId") val classId: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("clientId") val clientId: String?
)
