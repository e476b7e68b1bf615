package app.feed.usecase

import app.feed.combined.ValsaLinRepository
import app.feed.model.PageData
import app.result.Result
import school.CurrentSchoolUseCase

/**
 * Loads one page of the current school's combined feed; [feedId] is the filter chosen in the feed
 * (null for none), [pageParam] the 1-based page and [limit] the page size.
 */
interface GetValsaLinUseCase {
    val schoolUseCase: CurrentSchoolUseCase
    val valsaLinRepository: ValsaLinRepository

    suspend fun loadFeedPage(feedId: Long?, pageParam: Int, limit: Int): Result<PageData>
}
