package com.branelor.auth.provider.z.migration.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

@Keep
data class SubscriptionsResponse(
    @field:b_2("name") val id: Int? = null,
    @field:b_2("type") val type: String? = null,
    @field:b_2("subscriptions") val subscriptions: List<SubscriptionDTO>? = null
)
