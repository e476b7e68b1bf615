/*
 * Top-level body holding a type and a list of SubscriptionDTO entries; its id field is read from
 * the JSON key "name" as an integer.
 */
package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionsResponse(
    @field:SerializedName("name") val id: Int? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("subscriptions") val subscriptions: List<SubscriptionDTO>? = null
)
