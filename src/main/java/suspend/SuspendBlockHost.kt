package suspend

/** The owner whose execute SuspendStateThree re-enters with itself. */
interface SuspendBlockHost {
    suspend fun execute(first: Any?, second: Any?): Any?
}
