package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import json.JsonName

/**
 * A missing locale yields an empty string, never null.
 */
@Keep
data class LocaleAttribute(
    @JsonName("locale") val locale: String = "",
)
