package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of the user's rooms forms, with the tokens of the pages around it. */
@Keep
data class FormsListResponse(
    @SerializedName("forms") val forms: List<FormDTO>? = null,
    @SerializedName("pageInfo") val pageInfo: FormsPageInfoDTO? = null,
    @SerializedName("nextPageToken") val nextPageToken: String? = null,
    @SerializedName("previousPageToken") val previousPageToken: String? = null,
)

@Keep
data class FormsPageInfoDTO(
    @SerializedName("totalPages") val totalPages: Int? = null,
    @SerializedName("totalItems") val totalItems: Int? = null,
)
