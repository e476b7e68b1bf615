/*
 * Gson model holding the answers list; if left null, Gson omits the key by default.
 */
package com.branelor.media.sytalix.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitFormBodyAttributes(
    @SerializedName(value = "answers")
    val answers: ArrayList<Answer>? = null
)
