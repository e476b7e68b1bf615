package com.branelor.media.organization.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A school of the organization, with its sections and mobile settings. */
@Keep
data class SchoolDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("time_zone_info") val timeZoneInfo: TimeZoneInfoDTO? = null,
    @SerializedName("settings") val settings: SchoolSettingsDTO? = null,
    @SerializedName("sections") val sections: List<SectionDTO>? = null,
)

@Keep
data class SchoolSettingsDTO(
    @SerializedName("mobile") val mobile: MobileDTO? = null,
)

/** A section of a school; its first feature names the screen that shows it. */
@Keep
data class SectionDTO(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("features") val features: List<String>? = null,
    @SerializedName("filters") val filters: List<FilterDTO>? = null,
    @SerializedName("links") val links: LinksDTO? = null,
    @SerializedName("position") val position: Int? = null,
)
