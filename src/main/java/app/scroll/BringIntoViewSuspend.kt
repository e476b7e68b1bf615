/*
 * Suspends a bring-into-view request while it waits in the responder's queue P. It does this only
 * when the bounds from LocalRectProvider are non-null and responder.m0 returns false. Inside the
 * suspend block, the bounds are read again before the request is queued.
 */
package app.scroll

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class BringIntoViewSuspend(
    val requesterNode: BringIntoViewResponderNode,
    val layoutCoordinates: p0.n_2,
    val boundsProvider: () -> Any?,
) {

    suspend fun run() {
        val contentResponder = requesterNode.contentResponder
        val localRect = LocalRectProvider(requesterNode, layoutCoordinates, boundsProvider)
        val responder = contentResponder as u.s_2
        val rect = localRect.invoke() as b0.d_2?
        if (rect != null && !responder.m0(rect, responder.U)) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val request = u.p_2(localRect, continuation)
                val queue = responder.P
                // Bounds can become null between the first read and this one; in that case the
                // coroutine resumes at once and nothing is queued.
                val current = localRect.invoke() as b0.d_2?
                if (current == null) {
                    continuation.resume(Unit)
                } else {
                    // The cancellation handler is set before the request is inserted, so
                    // cancelling while the queue is scanned still reaches it.
                    continuation.invokeOnCancellation(t.u_2(3, queue, request))
                    val requests = queue.a
                    // This reads the range's last property, not the last() function, so when
                    // requests.A is 0 it gives -1 and the scan below is skipped.
                    var index = (0 until requests.A).last
                    var inserted = false
                    // Walk from the newest request and insert after the first one whose bounds contain this one.
                    if (index >= 0) {
                        // For example, with three queued entries the scan starts at 2. If entry
                        // 2's result from d equals current, the request goes in at 3 and the scan
                        // stops; otherwise it moves to 1, then 0.
                        while (true) {
                            val existing = (requests.y[index] as u.p_2).a.invoke() as b0.d_2?
                            if (existing != null) {
                                val intersection = current.d(existing)
                                if (intersection == current) {
                                    requests.a(index + 1, request)
                                    inserted = true
                                    break
                                }
                                // After the exception is handed to entries index through the end,
                                // the loop does not break and keeps scanning older entries.
                                if (intersection != existing) {
                                    val cancellationException = CancellationException(
                                        "bringIntoView call interrupted by a newer, non-overlapping call",
                                    )
                                    for (i in requests.A - 1 downTo index) {
                                        (requests.y[i] as u.p_2).b.k(cancellationException)
                                    }
                                }
                            }
                            if (index == 0) break
                            index--
                        }
                    }
                    // If no entry matched, the request goes to the front of the queue.
                    if (!inserted) {
                        requests.a(0, request)
                    }
                    if (!responder.V) {
                        responder.n0()
                    }
                }
            }
        }
    }
}
