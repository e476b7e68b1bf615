/*
 * Fetches staff directory data from the API, either by search query or by page, and wraps it in a
 * Result. Both methods follow one path: call the API, then map the body into a StaffDirectory. A
 * thrown exception other than cancellation, an unsuccessful response or a null body becomes the
 * same Failure(ErrorDetail), so callers can't tell which step failed.
 */
package app.staff2

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import app.staff.StaffDirectory
import app.staffmapper.StaffDirectoryMapper
import staff.directory.api.StaffDirectoryApi
import kotlin.coroutines.cancellation.CancellationException

class StaffDirectoryRepository(
    private val api: StaffDirectoryApi,
    private val mapper: StaffDirectoryMapper,
) {
    suspend fun fetchStaffDirectory(
        searchQuery: String,
        staffId: Long?,
        districtId: Long,
    ): Result<StaffDirectory> {
        val response = try {
            api.searchDirectories(
                districtId,
                staffId,
                searchQuery,
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown so the calling coroutine stops, instead of treating it as
            // an ordinary failure.
            if (exception is CancellationException) throw exception
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) {
            return Failure(ErrorDetail)
        }
        // A successful response can still have a null body, and that is reported as the same
        // failure.
        val body = response.body() ?: return Failure(ErrorDetail)
        return Success(mapper.map(body))
    }

    suspend fun fetchStaffDirectoryPage(
        page: Int,
        pageSize: Int,
        districtId: Long,
        staffId: Long?,
    ): Result<StaffDirectory> {
        val response = try {
            // This uses the same checks as the search but pages the directory by page and pageSize
            // instead of filtering by a query.
            api.getDirectories(
                districtId,
                staffId,
                page,
                pageSize,
            )
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) {
            return Failure(ErrorDetail)
        }
        val body = response.body() ?: return Failure(ErrorDetail)
        return Success(mapper.map(body))
    }
}
