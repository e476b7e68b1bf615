/*
 * Mediates school data between a remote organization repository and a local data source, running
 * loads, cache writes and refreshes under one shared mutex so they never interleave. Loading
 * prefers the in-memory cache and only calls the remote side when that cache is empty.
 */
package app.school

import app.result.Success
import app.result.Result
import app.organization.OrganizationRepository
import app.organization.OrganizationRepositoryImpl
import app.settings.SchoolPreferences
import app.storage.SchoolLocalDataSource
import app.extensions.isSuccess
import schools.School
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SchoolRepository(
    remote: OrganizationRepositoryImpl,
    val local: SchoolLocalDataSource
) {

    private val remote: OrganizationRepository = remote

    private val repositoryMutex = Mutex()

    fun observeDefaultSchoolId(): Flow<Long> {
        // The cast throws if the preferences are not SchoolPreferences, and -1 is the fallback
        // passed for a missing id.
        return (local.preferences as SchoolPreferences)
            .store
            .observeLong("default_school_id", -1L)
    }

    suspend fun loadSchool(schoolId: Long): Result<List<School>> {
        repositoryMutex.withLock {
            // Serve the cached schools when there are any, otherwise fetch and cache them
            val cached = local.cache.state.value
            // A non-empty cache short-circuits, so the schoolId argument is ignored until the
            // cache is emptied.
            if (cached.isNotEmpty()) return Success(cached)

            return when (val remoteResult = remote.getSchools(schoolId)) {
                else -> if (remoteResult.isSuccess()) {
                    local.saveSchools((remoteResult as Success<*>).value as List<School>)
                    // Returns the cache contents after saving rather than the fetched list, so
                    // callers see whatever saveSchools stored.
                    Success(local.cache.state.value)
                } else {
                    remoteResult
                }
            }
        }
    }

    suspend fun cacheSchools(schools: List<School>?) {
        repositoryMutex.withLock { local.saveSchools(schools) }
    }

    suspend fun refreshSchool(schoolId: Long, includeImages: Boolean) {
        repositoryMutex.withLock { local.refresh(schoolId, includeImages) }
    }
}
