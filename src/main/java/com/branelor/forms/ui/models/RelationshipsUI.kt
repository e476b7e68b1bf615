/*
 * Groups the optional choices, form and section-element relations; absent ones stay null.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class RelationshipsUI(
    val elementsChoices: ElementChoicesUI? = null,
    val form: ElementDataUI? = null,
    val sectionElements: SectionElementsUI? = null
)
