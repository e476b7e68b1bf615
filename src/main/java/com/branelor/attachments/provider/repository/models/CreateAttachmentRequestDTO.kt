/*
 * Request body for registering a file to attach, which Gson writes with the keys fileName,
 * mimeType and altText.
 */
package com.branelor.attachments.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateAttachmentRequestDTO(
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("mimeType")
    val mimeType: String?,
    @SerializedName("altText")
    val altText: String? = null,
)
