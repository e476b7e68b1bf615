package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A folder in a documents section; a single-folder response also lists its files and subfolders. */
@Keep
data class FolderResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("folder_name") val folderName: String? = null,
    @SerializedName("items_count") val itemsCount: Int? = null,
    @SerializedName("assets") val assets: List<FileResponse>? = null,
    @SerializedName("folders") val folders: List<FolderResponse>? = null,
)
