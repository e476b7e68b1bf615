package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import we.b_2

/**
 * Type and id default to empty strings, not null; attributes always holds an object.
 */
@Keep
data class UserDTO(@field:b_2("type") val type: String? = "",
                   @field:b_2("id") val id: String? = "",
                   @field:b_2("attributes") val attributes: LocaleAttribute = LocaleAttribute())
