package paging

import response.ApiResult

/** A remote source that fetches one page of an owner's items, by cursor or by offset and limit. */
interface PagedRemoteDataSource {
    suspend fun fetchPage(id: Long, cursor: Long?, offset: Int?, limit: Int?): ApiResult<Any?>
}
