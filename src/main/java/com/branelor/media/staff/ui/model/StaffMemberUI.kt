package com.branelor.media.staff.ui.model

import java.io.Serializable

/** A staff member as the directory and the detail sheet show it. */
data class StaffMemberUI(
    val id: Long,
    val avatar: String,
    val first: String,
    val last: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String,
    val link: String,
    val title: String,
    val department: String,
    val filterColor: String,
) : Serializable
