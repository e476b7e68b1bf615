/*
 * A Serializable record of one form item.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FormItemUI(
    val id: String = "",
    val responseStatus: String = "",
    val attributes: AttributesUI,
    val formId: String = "",
    @Transient val form: FormElementsUI? = null,
    val seenAt: String = ""
) : Serializable
