package app.coroutines2

import kotlin.coroutines.Continuation

/** The owner that ResumeContinuation re-enters with itself. */
interface CoroutineHost {
    fun execute(id: Long, first: Any?, second: Any?, flags: Int, mask: Int, continuation: Continuation<Any?>): Any?
}
