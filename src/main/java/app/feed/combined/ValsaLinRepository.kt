/*
 * Fetches one page of a class's combined feed, optionally narrowed to a section. Each entry
 * becomes an ArticleItem or a FeedItem, and the page is wrapped in Success, or in Failure when
 * nothing usable came back. The total page count is taken from the response metadata by the
 * mapper's pagination helper.
 */
package app.feed.combined

import app.extensions.isTrue
import app.extensions.orZero
import app.feed.api.ValsaLinApi
import app.feed.api.LiveFeedImageMapper
import app.feed.model.ArticleItem
import app.feed.model.FeedItem
import app.feed.model.PageData
import app.result.ErrorDetail
import app.result.Failure
import app.result.Success

class ValsaLinRepository constructor(
    private val api: ValsaLinApi,
    private val mapper: LiveFeedImageMapper,
) {

    /**
     * Null page and per-page values go to the API unchanged. The fifth argument is always the
     * literal 10.
     */
    suspend fun fetchValsaLin(
        classId: Long,
        sectionId: Long?,
        page: Int?,
        perPage: Int?,
    ) = try {
        api.getValsaLin(classId, sectionId, page, perPage, 10)
    } catch (e: Exception) {
        null
    }.let { response ->
        // A failed request, an unsuccessful response and a missing body all map to the same error
        val data = if (response != null && response.isSuccessful) response.body() else null
        if (data == null) {
            Failure(ErrorDetail)
        } else {
            // A successful body whose combinedFeeds is null yields a Success with an empty item
            // list, not a Failure.
            Success(
                PageData(
                    items = data.combinedFeeds?.map { dto ->
                        val isArticle = dto.source?.equals("article").isTrue()
                        if (isArticle) {
                            // Missing ids default to 0, missing strings to "", and missing image
                            // lists to empty lists. The cover image fills both feedImageUrl and
                            // coverImage.
                            ArticleItem(
                                id = dto.id.orZero(),
                                title = dto.title.orEmpty(),
                                content = dto.content.orEmpty(),
                                contentText = dto.contentText.orEmpty(),
                                badge = dto.status.orEmpty(),
                                timeStampDescription = dto.timeAgo.orEmpty(),
                                authorId = dto.author.orEmpty(),
                                authorProfileImageUrl = dto.authorAvatar.orEmpty(),
                                feedImageUrl = dto.coverImage.orEmpty(),
                                originalUrl = dto.link.orEmpty(),
                                feedImages = dto.liveFeedImages?.map { LiveFeedImageMapper.mapToFeedImage(it) } ?: emptyList(),
                                galleryImages = dto.galleryImages.orEmpty(),
                                coverImage = dto.coverImage.orEmpty(),
                            )
                        } else {
                            // This branch fills the same fields from the same DTO properties as
                            // the article branch; only the resulting type differs.
                            FeedItem(
                                id = dto.id.orZero(),
                                title = dto.title.orEmpty(),
                                content = dto.content.orEmpty(),
                                contentText = dto.contentText.orEmpty(),
                                badge = dto.status.orEmpty(),
                                timeStampDescription = dto.timeAgo.orEmpty(),
                                authorId = dto.author.orEmpty(),
                                authorProfileImageUrl = dto.authorAvatar.orEmpty(),
                                feedImageUrl = dto.coverImage.orEmpty(),
                                originalUrl = dto.link.orEmpty(),
                                feedImages = dto.liveFeedImages?.map { LiveFeedImageMapper.mapToFeedImage(it) } ?: emptyList(),
                                galleryImages = dto.galleryImages.orEmpty(),
                                coverImage = dto.coverImage.orEmpty(),
                            )
                        }
                    } ?: emptyList(),
                    totalPages = mapper.basePaginationDataMapper.getPageNumber(data.meta),
                )
            )
        }
    }
}
