/*
 * One combined-feed entry mapped from JSON by Gson: title, content and contentText, status,
 * author, images, link and source, every field nullable.
 */
package com.branelor.media.home.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Time is carried only as the ready-made time_ago text, so no date parsing happens here; fields
 * absent from the JSON stay null.
 */
@Keep
data class ValsaLinResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("content_text")
    val contentText: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("time_ago")
    val timeAgo: String? = null,
    @SerializedName("author")
    val author: String? = null,
    @SerializedName("author_avatar")
    val authorAvatar: String? = null,
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("gallery_images")
    val galleryImages: List<String>? = null,
    @SerializedName("image_large")
    val imageLarge: String? = null
)
