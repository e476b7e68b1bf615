package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A JSON:API relationship's links. */
@Keep
data class LinksDTO(
    @SerializedName("related") val related: String? = null,
)
