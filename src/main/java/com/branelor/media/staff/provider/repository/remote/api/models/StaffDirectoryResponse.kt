/*
 * Gson-mapped reply for a staff directory request; members may arrive under any of three keys,
 * with optional metadata.
 */
package com.branelor.media.staff.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null.
 */
@Keep
data class StaffDirectoryResponse(
    @SerializedName("directory")
    val directory: List<StaffMemberResponse>? = null,
    @SerializedName("directories")
    val directories: List<StaffMemberResponse>? = null,
    @SerializedName("results")
    val results: List<StaffMemberResponse>? = null,
    @SerializedName("meta")
    val meta: MetaResponse? = null
)
