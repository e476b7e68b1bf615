/*
 * Owner details kept non-null, each string defaulting to empty instead.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class OwnerUI(
    val avatarUrl: String = "",
    val email: String = "",
    val fullName: String = "",
    val userId: String = ""
)
