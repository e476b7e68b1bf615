/*
 * Response listing notification groups under the key groups. The list is null when that key is
 * missing.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NotificationGroupsResponse(
    @SerializedName("groups")
    val groups: List<NotificationGroupDTO>? = null,
)
