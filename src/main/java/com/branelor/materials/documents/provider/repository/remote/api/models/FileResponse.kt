package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A file in a documents section. */
@Keep
data class FileResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_extension") val fileExtension: String? = null,
    @SerializedName("file_size") val fileSize: String? = null,
    @SerializedName("is_file_public") val isFilePublic: Boolean? = null,
    @SerializedName("url") val url: String? = null,
)
