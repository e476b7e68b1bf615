/*
 * Participants split into teachers and students; either list is null when its key is missing from
 * the JSON.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParticipantListDTO(
    @field:SerializedName("teachers") val teachers: List<ParticipantDTO>? = null,
    @field:SerializedName("students") val students: List<ParticipantDTO>? = null,
)
