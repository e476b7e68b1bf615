package V2

/** A cache's storage ([app.cache.Cache.storage]). */
interface CacheStorage
