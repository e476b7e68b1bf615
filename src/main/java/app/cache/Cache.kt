package app.cache

import V2.CacheStorage

/**
 * The owner whose expire CacheExpireContinuation and entries CacheEntriesContinuation re-enter with
 * themselves; ClearKeyLambda removes one key from its [storage].
 */
abstract class Cache(@JvmField val storage: CacheStorage) {
    abstract suspend fun expire(): Any?

    abstract suspend fun entries(): Any?
}
