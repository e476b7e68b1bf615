package listing

/** The owner whose load ListContinuation re-enters with itself. */
interface ListLoader {
    suspend fun load(items: List<*>?, index: Int): Any?
}
