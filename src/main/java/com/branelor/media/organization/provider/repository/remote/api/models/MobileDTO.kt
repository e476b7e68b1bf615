package com.branelor.media.organization.provider.repository.remote.api.models

import we.b_2

/**
 * Defaults apply only when a key is missing; an explicit null still yields null.
 */
data class MobileDTO(
    @b_2("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @b_2("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @b_2("school_app_toggle_name")
    val appToggleName: String? = "",
    @b_2("school_app_button_text")
    val appButtonText: String? = ""
)
