package com.branelor.media.staff.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.b_2

/**
 * All fields are nullable with null defaults, so a member with any key absent still parses;
 * callers must handle null for each field.
 */
@Keep
data class StaffMemberResponse(
    @b_2("id")
    val id: Long? = null,
    @b_2("full_name")
    val fullName: String? = null,
    @b_2("first")
    val first: String? = null,
    @b_2("last")
    val last: String? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("department")
    val department: String? = null,
    @b_2("email")
    val email: String? = null,
    @b_2("phone_number")
    val phoneNumber: String? = null,
    @b_2("link")
    val link: String? = null,
    @b_2("avatar")
    val avatar: String? = null,
    @b_2("filter_color")
    val filterColor: String? = null
)
