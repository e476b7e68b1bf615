/*
 * Gson model of mobile settings. Absent keys keep the defaults: home screen false, toggle name and
 * button text empty, combined feed null.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

data class MobileDTO(
    @SerializedName("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @SerializedName("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @SerializedName("school_app_toggle_name")
    val appToggleName: String? = "",
    @SerializedName("school_app_button_text")
    val appButtonText: String? = ""
)
