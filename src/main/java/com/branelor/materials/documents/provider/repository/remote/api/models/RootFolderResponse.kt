/*
 * Holds a Gson-parsed folder listing: its assets and subfolders, each null when its key is absent.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RootFolderResponse(
    @SerializedName("assets")
    val assets: List<FileResponse>? = null,
    @SerializedName("folders")
    val folders: List<FolderResponse>? = null
)
