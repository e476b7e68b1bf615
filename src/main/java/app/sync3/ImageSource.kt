package app.sync3

/** The owner whose fetch FetchContinuation re-enters with itself. */
interface ImageSource {
    suspend fun fetch(id: Long, request: Any?, flags: Int): Any?
}
