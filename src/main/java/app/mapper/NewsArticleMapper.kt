/*
 * Turns nullable network DTOs into non-null domain values: each item of a notifications page goes
 * through the article overload, and any missing field becomes zero, an empty string or an empty
 * list.
 */
package app.mapper

import app.news2.NewsArticle
import app.notifications.model.NotificationsPage
import app.pagination2.PageNumberParser
import com.branelor.media.news.provider.repository.remote.api.models.NewsArticleDTO
import com.branelor.media.notifications.provider.repository.remote.api.models.NotificationsResponse

/** Maps article-shaped responses to domain articles; missing fields become empty values. */
class NewsArticleMapper {

    /**
     * A null notifications list gives an empty page; totalPages is read from the response's meta.
     */
    fun map(response: NotificationsResponse): NotificationsPage =
        NotificationsPage(
            notifications = response.notifications?.map { map(it) } ?: emptyList(),
            totalPages = PageNumberParser.getPageNumber(response.meta),
        )

    /**
     * Arguments are positional, so their order must match NewsArticle's constructor.
     */
    fun map(dto: NewsArticleDTO): NewsArticle =
        NewsArticle(
            dto.id ?: 0L,
            dto.title ?: "",
            dto.content ?: "",
            dto.contentText ?: "",
            dto.timeAgo ?: "",
            dto.author ?: "",
            dto.authorAvatar ?: "",
            dto.coverImage ?: "",
            dto.link ?: "",
            dto.galleryImages ?: emptyList(),
        )
}
