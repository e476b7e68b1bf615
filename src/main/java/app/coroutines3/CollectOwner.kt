package app.coroutines3

/** The owner whose collect CollectContinuation re-enters with itself. */
interface CollectOwner {
    suspend fun collect(source: Any?, flow: Any?): Any?
}
