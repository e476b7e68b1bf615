package M2

import V2.CacheStorage

/** A cache's storage that removes an entry by its key (app.cache.ClearKeyLambda). */
interface KeyedCacheStorage : CacheStorage {
    fun remove(key: String)
}
