/*
 * Gson model of one entry in a form field's items list.
 */
package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FormItemResponse(
  @SerializedName("id") val id: Long? = null,
  @SerializedName("name") val name: String? = null
)
