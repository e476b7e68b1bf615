package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import we.b_2

/**
 * Every field is nullable or has a default, so a response missing any key still parses.
 */
@Keep
data class FormFieldResponse(
  @b_2("id") val id: Long? = null,
  @b_2("name") val name: String? = null,
  @b_2("field_type") val fieldType: FormFieldTypes? = null,
  @b_2("is_required") val isRequired: Boolean = false,
  @b_2("label") val label: String? = null,
  @b_2("description") val description: String? = null,
  @b_2("items") val items: List<FormItemResponse>? = null
)
