/*
 * Carries one element's id and type as plain strings, each optional when constructing.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class ElementDataUI(
    val id: String = "",
    val type: String = "",
)
