package lookup

import response.ApiResult

/** A remote source that fetches one record by its key. */
interface LookupRemoteDataSource {
    suspend fun fetch(key: String): ApiResult<Any?>
}
