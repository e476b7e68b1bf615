package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import we.b_2

@Keep
data class FormResponse(
  @b_2("id") val id: Long? = null,
  @b_2("name") val name: String? = null,
  @b_2("font_color") val fontColor: String? = null,
  @b_2("url") val url: String? = null,
  @b_2("version") val version: String? = null,
  @b_2("fields") val fields: List<FormFieldResponse>? = null,
  @b_2("intro_message_title") val introTitle: String? = null,
  @b_2("intro_message_description") val introDescription: String? = null,
  @b_2("conclusion_message_title") val conclusionTitle: String? = null,
  @b_2("conclusion_message_description") val conclusionDescription: String? = null
)
