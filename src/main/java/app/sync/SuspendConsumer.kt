package app.sync

/** A sync step that takes a value and may suspend (SyncContinuation holds its suspended state). */
abstract class SuspendConsumer {
    abstract suspend fun consume(value: Any?): Any?
}
