/*
 * Wraps one Gson-parsed folder under the "folder" key, null when that key is absent.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SingleFolderResponse(
    @SerializedName("folder")
    val folder: FolderResponse? = null
)
