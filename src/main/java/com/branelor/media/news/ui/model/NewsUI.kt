package com.branelor.media.news.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One news article as the news list and the article screen show it: [content] is its HTML,
 * [contentText] the same as plain text, and [galleryImages] the URLs of its pictures.
 */
@Keep
@Parcelize
data class NewsUI(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val galleryImages: List<String>,
    /**
     * Whether the article's sheet opens filling the screen; the server's article carries no such
     * field, so every article opens as a sheet.
     */
    val shouldOpenFullScreen: Boolean = false,
) : Parcelable
