package flows

/** The owner whose emit streams.EmitContinuation re-enters with itself. */
interface StreamCollector {
    suspend fun emit(value: Any?): Any?
}
