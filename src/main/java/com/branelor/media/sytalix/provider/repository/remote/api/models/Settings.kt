/*
 * Holds three visibility flags that Jackson reads from JSON; a flag missing from the payload stays
 * null rather than false.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class Settings(
    @JsonProperty("school_website_visibility")
    val schoolWebsiteVisibility: Boolean? = null,
    @JsonProperty("school_mobile_app_visibility")
    val schoolMobileAppVisibility: Boolean? = null,
    @JsonProperty("school_app_menu_visibility")
    val schoolAppMenuVisibility: Boolean? = null,
)
