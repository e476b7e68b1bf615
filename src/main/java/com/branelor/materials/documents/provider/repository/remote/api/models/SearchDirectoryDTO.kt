/*
 * Wraps Gson-parsed search results as the "inodes" list, null when the key is absent.
 */
package com.branelor.materials.documents.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchDirectoryDTO(
    @SerializedName("inodes")
    val inodes: List<InodeDTO>? = null
)
