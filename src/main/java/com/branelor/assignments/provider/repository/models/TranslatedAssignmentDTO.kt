package com.branelor.assignments.provider.repository.models

import androidx.annotation.Keep

import we.b_2

/**
 * All fields are nullable with null defaults, so a partial translation payload still builds an
 * instance.
 */
@Keep
data class TranslatedAssignmentDTO(
 @b_2("instructions") val instructions: String? = null,
 @b_2("title")        val title: String?        = null,
 @b_2("name")         val name: String?         = null
)
