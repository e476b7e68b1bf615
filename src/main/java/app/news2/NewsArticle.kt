/*
 * Immutable article record with text, author, image strings, a link and gallery image strings,
 * compared by value.
 */
package app.news2

data class NewsArticle(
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
)
