/*
 * One notification group from the server, with org_id mapped to orgId. Every field is nullable and
 * defaults to null.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class NotificationGroupDTO(
    @SerializedName("id")
    val id:Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("org_id")
    val orgId: Long? = null,
)
