package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.JsonField

/**
 * Only data has no default, so it must be supplied; links may be absent.
 */
@Keep
data class ElementChoicesDTO(
    @JsonField("data")
    val data: List<ElementDataDTO>,
    @JsonField("links")
    val links: LinksDTO? = null
)
