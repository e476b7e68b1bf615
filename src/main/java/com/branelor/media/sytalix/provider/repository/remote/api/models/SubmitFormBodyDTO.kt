/*
 * Top-level Gson wrapper that nests the submission payload under a data key.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitFormBodyDTO(
    @SerializedName(value = "data")
    val data: SubmitFormBodyData? = null
)
