package app.sync

/** The owner whose consume SyncContinuation re-enters with itself. */
interface SuspendConsumer {
    suspend fun consume(value: Any?): Any?
}
