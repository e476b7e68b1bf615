package app.cache

/**
 * The owner that CacheLoadContinuation (load), CacheSyncContinuation (sync) and
 * CacheFetchContinuation (fetch) re-enter with themselves.
 */
interface CacheStore {
    suspend fun load(key: Any?): Any?

    suspend fun sync(): Any?

    suspend fun fetch(key: Any?): Any?
}
