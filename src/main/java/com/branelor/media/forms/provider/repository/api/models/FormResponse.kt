/*
 * Gson model of a whole form, holding its fields, display color, intro and conclusion messages,
 * and every property defaults to null when its key is missing.
 */
package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FormResponse(
  @SerializedName("id") val id: Long? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("font_color") val fontColor: String? = null,
  @SerializedName("url") val url: String? = null,
  @SerializedName("version") val version: String? = null,
  @SerializedName("fields") val fields: List<FormFieldResponse>? = null,
  @SerializedName("intro_message_title") val introTitle: String? = null,
  @SerializedName("intro_message_description") val introDescription: String? = null,
  @SerializedName("conclusion_message_title") val conclusionTitle: String? = null,
  @SerializedName("conclusion_message_description") val conclusionDescription: String? = null
)
