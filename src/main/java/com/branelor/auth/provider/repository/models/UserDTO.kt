/*
 * Holds a user's type, id and LocaleAttribute; every parameter has a default, so keys missing from
 * the JSON keep "" or an empty LocaleAttribute.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserDTO(@field:SerializedName("type") val type: String? = "",
                   @field:SerializedName("id") val id: String? = "",
                   @field:SerializedName("attributes") val attributes: LocaleAttribute = LocaleAttribute())
