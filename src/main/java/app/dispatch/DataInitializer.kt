package app.dispatch

/** The data store's initializer: runs [transform] on the stored data and keeps what it returns. */
interface DataInitializer<T> {
    suspend fun updateData(transform: MigrationUpdate<T>): T
}
