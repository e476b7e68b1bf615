package brand

import response.ApiResult

/** A remote source that fetches one record by its key. */
interface BrandRemoteDataSource {
    suspend fun fetch(key: String): ApiResult<Any?>
}
