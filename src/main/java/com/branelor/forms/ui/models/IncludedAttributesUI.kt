/*
 * Title and position of an included entry, both nullable but with non-null defaults.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class IncludedAttributesUI(
    val title: String? = "",
    val position: Long? = 0
)
