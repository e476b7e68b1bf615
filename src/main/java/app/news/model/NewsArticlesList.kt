package app.news.model

import app.news2.NewsArticle

/** One page of news articles with the section's page count. */
data class NewsArticlesList(
    val newsArticles: List<NewsArticle>,
    val totalPages: Int,
)
