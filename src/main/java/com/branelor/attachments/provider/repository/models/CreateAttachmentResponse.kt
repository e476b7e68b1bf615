/*
 * Server reply to an attachment request, giving the file's id and the URLs to upload to and read
 * from. Every field is nullable, so a key missing from the JSON leaves that field null.
 */
package com.branelor.attachments.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateAttachmentResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("presigned_url")
    val presigned_url: String? = null,
    @SerializedName("public_url")
    val public_url: String? = null,
    @SerializedName("file_name")
    val file_name: String? = null,
    @SerializedName("mime_type")
    val mime_type: String? = null,
    @SerializedName("isFlagged")
    val isFlagged: Boolean? = null,
)
