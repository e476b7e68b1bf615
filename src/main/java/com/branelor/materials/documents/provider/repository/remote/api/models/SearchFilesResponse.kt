package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The files of a documents section that match a search. */
@Keep
data class SearchFilesResponse(
    @SerializedName("results") val results: List<FileResponse>? = null,
)
