/*
 * Groups one list of articles with a total page count as one value.
 */
package app.news2

data class NewsArticles(
    val articles: List<NewsArticle>,
    val totalPages: Int,
)
