package suspend

/**
 * The owner whose execute SuspendStateThree re-enters with itself; SuspendStateOne re-enters
 * acquire and SuspendStateTwo subscribe.
 */
interface SuspendBlockHost {
    suspend fun execute(first: Any?, second: Any?): Any?
    suspend fun acquire(permits: Int): Any?
    suspend fun subscribe(subscriptions: domain.Subscriptions?): Any?
}
