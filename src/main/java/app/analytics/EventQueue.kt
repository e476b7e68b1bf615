/*
 * Buffers analytics events in a fixed queue that holds at most 512 at a time.
 */
package app.analytics

import java.util.concurrent.ArrayBlockingQueue

internal class EventQueue {

    private val lock = Any()
    private val queue: ArrayBlockingQueue<AnalyticsEvent> = ArrayBlockingQueue(MAX_QUEUE_CAPACITY)

    fun enqueue(event: AnalyticsEvent) {
        synchronized(lock) {
            // offer never blocks: once 512 events are queued it returns false and the new event is
            // dropped.
            queue.offer(event)
        }
    }

    companion object {
        private const val MAX_QUEUE_CAPACITY = 512
    }
}
