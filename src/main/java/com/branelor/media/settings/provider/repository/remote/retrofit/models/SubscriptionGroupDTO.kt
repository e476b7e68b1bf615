/*
 * Group identified only by its required name, sent inside GroupSubscriptionRequestBody.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class SubscriptionGroupDTO(@SerializedName("name") val name: String)
