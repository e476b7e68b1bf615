package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import gson.SerializedName

/**
 * Outermost submit body: everything nests under the top-level "data" key.
 */
@Keep
data class SubmitFormBodyDTO(
    @SerializedName(value = "data")
    val data: SubmitFormBodyData? = null
)
