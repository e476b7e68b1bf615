/*
 * Per-element settings; every field has a default, so the class can be built with no arguments.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep

@Keep
data class ConfigUI(
    val characterNoLimit: Int = 0,
    val dateTimeType: String = "",
    val description: String = "",
    val dropdown: Boolean = false,
    val leftLabel: String = "",
    val questionQuantity: Int = 0,
    val requiredAnswer: Boolean = false,
    val rightLabel: String = "",
    val upperBound: Int = 0,
)
