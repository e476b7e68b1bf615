package com.branelor.media.organization.provider.repository.remote.api.models

import color.LinksColor
import we.b_2

/**
 * Missing color objects stay null, so callers must supply their own fallback.
 */
data class InfoDTO(
    @b_2("school_name")
    val schoolName: String? = null,
    @b_2("primary_color")
    val primaryColor: PrimaryColorDTO? = null,
    @b_2("links_color")
    val linksColor: LinksColor? = null,
)
