package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * A class's unread counts in the badges JSON that the init query returns.
 */
data class BadgeDTO(
    @SerializedName("classwork") val classwork: Int,
    @SerializedName("messages") val messages: Int,
    @SerializedName("stream") val stream: Int
)
