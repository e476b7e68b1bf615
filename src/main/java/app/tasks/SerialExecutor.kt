/*
 * Runs tasks strictly one after another on a delegate executor. execute queues each runnable
 * inside a TaskRunnable and starts it only when no task is active. When a wrapped task finishes,
 * even by throwing, it calls scheduleNext. scheduleNext polls the next wrapper under the lock and
 * hands it to the delegate. Both modes behave the same.
 */
package app.tasks

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks handed to [execute] one at a time on [delegate], in the order they were submitted.
 */
class SerialExecutor(@JvmField val delegate: Executor, @JvmField val mode: Int) : Executor {

    @JvmField
    val queue: ArrayDeque<Runnable>

    @JvmField
    val lock: Any

    /**
     * Wrapper last handed to the delegate. scheduleNext sets it back to null once the queue is
     * empty, and execute reads that null as the signal to start a new task at once.
     */
    @JvmField
    var active: Runnable? = null

    init {
        if (mode != 1) {
            lock = Any()
            queue = ArrayDeque<Runnable>()
        } else {
            queue = ArrayDeque<Runnable>()
            lock = Any()
        }
    }

    private fun enqueue(runnable: Runnable) {
        synchronized(lock) {
            queue.add(TaskRunnable(0, this, runnable))
            if (active == null) {
                scheduleNext()
            }
        }
        return
    }

    private fun runNext() {
        synchronized(lock) {
            val runnable = queue.poll()
            active = runnable
            if (runnable != null) {
                delegate.execute(runnable)
            }
        }
    }

    fun scheduleNext() {
        when (this.mode) {
            0 -> runNext()

            else -> synchronized(lock) {
                val next: Runnable? = queue.poll()
                active = next
                if (next != null) {
                    delegate.execute(next)
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (mode) {
            0 -> enqueue(runnable)

            else -> synchronized(lock) {
                queue.offer(TaskRunnable(this, runnable))

                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }
}
