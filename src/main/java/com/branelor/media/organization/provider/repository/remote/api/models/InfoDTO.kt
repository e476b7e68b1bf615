/*
 * Gson model of school branding: the name, primary color and link color. The link color is parsed
 * directly into LinksColor.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import color.LinksColor
import com.google.gson.annotations.SerializedName

data class InfoDTO(
    @SerializedName("school_name")
    val schoolName: String? = null,
    @SerializedName("primary_color")
    val primaryColor: PrimaryColorDTO? = null,
    @SerializedName("links_color")
    val linksColor: LinksColor? = null,
)
