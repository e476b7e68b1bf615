/*
 * Gson-mapped JSON record for one staff member, with snake_case keys such as full_name and
 * phone_number mapped to camelCase properties through SerializedName.
 */
package com.branelor.media.staff.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so any subset of keys parses.
 */
@Keep
data class StaffMemberResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("first")
    val first: String? = null,
    @SerializedName("last")
    val last: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("department")
    val department: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("filter_color")
    val filterColor: String? = null
)
