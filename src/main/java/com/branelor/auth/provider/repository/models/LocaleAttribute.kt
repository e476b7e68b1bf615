/*
 * Gson maps a JSON object's single locale key onto this one-field holder.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocaleAttribute(
    @SerializedName("locale") val locale: String = "",
)
