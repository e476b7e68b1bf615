package app.bridge

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs coroutine as the sole mutator. A compare-and-set loop installs a new Lock in mutatorRef and
 * refuses only callers of lower priority, so an equal priority replaces the current mutator, whose
 * job is then cancelled.
 */
internal suspend fun <R> MutateCoroutine.mutate(scope: CoroutineScope, priority: t.o0_2, coroutine: suspend () -> R): R {
    var l: Lock?
    val job = scope.coroutineContext[Job]!!
    val mutatorMutex = Lock(priority, job)
    // a running mutation with a higher priority cannot be replaced
    do {
        val a = mutatorRef.get()
        if (a != null && mutatorMutex.priority.compareTo(a.priority) < 0) {
            throw CancellationException("Current mutation had a higher priority")
        }
        l = a
    } while (!mutatorRef.compareAndSet(l, mutatorMutex))
    l?.job?.cancel(null)
    val mutex = mutexRef
    mutex.lock(null)
    try {
        val result = coroutine()
        // Cleared only if still ours, so a newer mutator that took over is kept; the mutex is
        // unlocked on success and on failure alike.
        mutatorRef.compareAndSet(mutatorMutex, null)
        mutex.unlock(null)
        return result
    } catch (e: Throwable) {
        mutatorRef.compareAndSet(mutatorMutex, null)
        mutex.unlock(null)
        throw e
    }
}
