package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import we.JsonField

/**
 * Every field is nullable with a null default, so a key missing from the JSON yields null rather
 * than a parse failure; callers must handle null for each setting.
 */
@Keep
data class ConfigDTO(
    @JsonField("description")
    val description: String? = null,
    @JsonField("requiredAnswer")
    val requiredAnswer: Boolean? = null,
    @JsonField("characterNoLimit")
    val characterNoLimit: Int? = null,
    @JsonField("dropdown")
    val dropdown: Boolean? = null,
    @JsonField("leftLabel")
    val leftLabel: String? = null,
    @JsonField("rightLabel")
    val rightLabel: String? = null,
    @JsonField("questionQuantity")
    val questionQuantity: Int? = null,
    @JsonField("dateTimeType")
    val dateTimeType: String? = null,
    @JsonField("upperBound")
    val upperBound: Int? = null
)
