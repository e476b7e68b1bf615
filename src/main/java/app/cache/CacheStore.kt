package app.cache

/** The owner that CacheLoadContinuation (load) and CacheSyncContinuation (sync) re-enter with themselves. */
interface CacheStore {
    suspend fun load(key: Any?): Any?

    suspend fun sync(): Any?
}
