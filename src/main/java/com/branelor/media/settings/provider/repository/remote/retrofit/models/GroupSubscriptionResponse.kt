/*
 * Response that carries only the server's success flag, which is null when the key is absent.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class GroupSubscriptionResponse(
    @SerializedName("success")
    val isSuccess: Boolean? = null
)
