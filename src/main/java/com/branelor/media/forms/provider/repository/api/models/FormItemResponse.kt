package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import we.b_2

/**
 * Both fields may be absent in a response and then stay null.
 */
@Keep
data class FormItemResponse(
  @b_2("id") val id: Long? = null,
  @b_2("name") val name: String? = null
)
