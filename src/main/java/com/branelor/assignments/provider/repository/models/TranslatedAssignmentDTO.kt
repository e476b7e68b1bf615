/*
 * Holds an assignment's translated instructions, title and name, and any key missing from the JSON
 * leaves its field null.
 */
package com.branelor.assignments.provider.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedAssignmentDTO(
 @SerializedName("instructions") val instructions: String? = null,
 @SerializedName("title")        val title: String?        = null,
 @SerializedName("name")         val name: String?         = null
)
