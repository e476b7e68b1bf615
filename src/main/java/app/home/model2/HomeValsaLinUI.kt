/*
 * One ValsaLin item in HomeFeedUI: text fields plus a list of FeedImageUI gallery images, the type
 * LiveFeedImageMapper builds from API responses.
 */
package app.home.model2

import livefeed2.LiveFeedImage as FeedImageUI

data class HomeValsaLinUI(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val status: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val source: String,
    val galleryImages: List<FeedImageUI>,
    val imageLarge: String
)
