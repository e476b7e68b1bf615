package com.branelor.media.staff.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import we.b_2

/**
 * Every list defaults to null, so a missing JSON key gives null rather than an empty list; the
 * three lists may each carry the members.
 */
@Keep
data class StaffDirectoryResponse(
    @b_2("directory")
    val directory: List<StaffMemberResponse>? = null,
    @b_2("directories")
    val directories: List<StaffMemberResponse>? = null,
    @b_2("results")
    val results: List<StaffMemberResponse>? = null,
    @b_2("meta")
    val meta: MetaResponse? = null
)
