package ward.store

import kotlinx.coroutines.sync.withLock

/**
 * Returns a ward id the caller already has, or loads the last selected ward
 * from the key-value store into the cache.
 */
class LastWardLoader(private val repository: WardRepository) {

    /**
     * @param savedValue ward id already known to the caller, if any
     * @return [savedValue] when it is present; otherwise null, after the stored ward id has been put into the cache
     */
    suspend operator fun invoke(savedValue: String?): String? {
        // A caller-supplied id wins and the store is never read, so the cache is left as it is.
        if (savedValue != null) return savedValue
        // Copy the persisted ward into the cache while holding the repository lock
        repository.mutex.withLock {
            // Read and cache write happen under the same lock as saveLastWard, so a concurrent
            // save cannot slip in between them and leave the cache holding an older ward.
            val wardId = repository.keyValueDataSource.getLastSelectedWard()
            repository.cache.updateWard(wardId)
        }
        return null
    }
}
