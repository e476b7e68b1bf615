package app.media.stream

/** A generator that emits values and may suspend (SuspendContinuation holds its suspended state). */
abstract class SuspendLambda {
    abstract suspend fun emit(value: Any?): Any?
}
