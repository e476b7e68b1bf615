/*
 * Groups a form's id with its element list and included entries.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class FormElementsUI(
    val formID: String = "",
    val data: List<FormDataUI> = listOf(),
    val included: List<IncludedUI> = listOf(),
)
