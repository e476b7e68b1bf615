package app.dispatch

import kotlin.coroutines.Continuation

/**
 * The update step of the data store's migrations: each migration that applies turns the data
 * over, and its cleanup is queued in [cleanUps] to run once the update is kept.
 */
class MigrationUpdate<T>(
    private val migrations: List<*>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    completion: Continuation<Any?>?,
) {
    suspend fun invoke(startingData: T): T {
        var data = startingData
        for (item in migrations) {
            val migration = item as DataMigration<T>
            if (migration.shouldMigrate(data)) {
                cleanUps.add { migration.cleanUp() }
                data = migration.migrate(data)
            }
        }
        return data
    }
}
