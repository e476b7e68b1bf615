/*
 * Nullable id, type and attributes of an included record; strings default empty.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class IncludedUI(
    val id: String? = "",
    val type: String? = "",
    val attributes: IncludedAttributesUI? = null
)
