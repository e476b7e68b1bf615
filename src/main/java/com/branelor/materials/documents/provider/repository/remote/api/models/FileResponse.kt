/*
 * Gson shape of a documents file, mapping snake_case JSON keys to camelCase properties. Each field
 * is nullable and stays null when its key is absent.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileResponse(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("file_name") val fileName: String? = null,
    @field:SerializedName("file_extension") val fileExtension: String? = null,
    @field:SerializedName("file_size") val fileSize: String? = null,
    @field:SerializedName("is_file_public") val isFilePublic: Boolean? = null,
    @field:SerializedName("url") val url: String? = null,
)
