/*
 * Holds one feed entry: title, full and plain content, author, cover, gallery and link; only id
 * and galleryImages aren't strings.
 */
package app.home.model

data class HomeValsaLin(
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
    val galleryImages: List<String>,
    val imageLarge: String,
)
