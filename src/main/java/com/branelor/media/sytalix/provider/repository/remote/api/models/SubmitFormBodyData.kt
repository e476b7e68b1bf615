/*
 * Middle layer of the submission body, nesting the answers under an attributes key.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitFormBodyData(
    @SerializedName(value = "attributes")
    val attributes: SubmitFormBodyAttributes? = null,
)
