package app.cache

/** The owner whose expire CacheExpireContinuation re-enters with itself. */
interface Cache {
    suspend fun expire(): Any?
}
