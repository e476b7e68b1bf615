package R2

/** One entry of a cache, kept by the cache's continuation frames while a walk or fetch is suspended. */
interface CacheEntry
