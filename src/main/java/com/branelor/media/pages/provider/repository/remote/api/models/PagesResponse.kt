package com.branelor.media.pages.provider.repository.remote.api.models

import androidx.annotation.Keep
import json.JsonName

@Keep
data class PagesResponse(
    @JsonName("pages") val pages: kotlin.collections.List<PageDTO>? = null
)
