package app.dispatch

/** The owner whose `a` app.paging.ResolveContinuation re-enters with itself. */
interface u_2 {
    suspend fun a(value: Any?): Any?
}
