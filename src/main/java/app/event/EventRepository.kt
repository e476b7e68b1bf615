package app.event

import app.result.Result

/**
 * Loads the events of one school.
 */
interface EventRepository {
    suspend fun loadEvents(schoolId: Long): Result<List<*>>
}
