package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import we.b_2

/**
 * The name is required, unlike the nullable response DTOs.
 */
@Keep
internal data class SubscriptionGroupDTO(@b_2("name") val name: String)
