package ward.store

import ward.local.WardCache as WardCacheHolder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ward.prefs.WardPreferences as KeyValueDataSource
import ward.prefs.WardPreferences as KeyValueSource

/**
 * Ward selection store for the "last selected ward".
 * Writes the new value to the key-value store and updates the cache, one writer at a time.
 */
class WardRepository(
    val cache: WardCacheHolder,
    keyValueDataSource: KeyValueDataSource
) : WardSelectionStore {

    /**
     * Exposed as KeyValueSource so callers outside the class use the narrower type while the
     * constructor still takes the full data source.
     */
    val keyValueDataSource: KeyValueSource = keyValueDataSource

    /**
     * Shared with LastWardLoader; every store read or write that must agree with the cache has to
     * take this lock.
     */
    val mutex = Mutex()

    /** The cache under the name the ward flows read it by. */
    val store: WardCacheHolder get() = cache

    /**
     * Persists first, then updates the cache, so the cache never shows a ward the store has not
     * been asked to save.
     */
    suspend fun saveLastWard(wardId: String) {
        mutex.withLock {
            keyValueDataSource.saveLastSelectedWard(wardId)
            cache.updateWard(wardId)
        }
    }
}
