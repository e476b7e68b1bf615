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

@Keep
data class FolderResponse(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("folder_name") val folderName: String? = null,
    @field:SerializedName("items_count") val itemsCount: Int? = null,
    @field:SerializedName("assets") val assets: List<FileResponse>? = null,
    @field:SerializedName("folders") val folders: List<FolderResponse>? = null,
)

@Keep
data class SearchFilesResponse(@field:SerializedName("results") val results: List<FileResponse>? = null)
