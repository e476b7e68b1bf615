/*
 * One form element whose id, type, attributes and relationships all default to null when absent.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep
import model.ElementAttributes

@Keep
data class FormDataUI(
    val id: String? = null,
    val type: String? = null,
    val elementAttr: ElementAttributes? = null,
    val relationships: RelationshipsUI? = null,
)
