/*
 * Stores a fixed block of semaphore slots as a v_2 segment node. The slot count comes from
 * SemaphoreConstants.segmentSize, which f also reports. Cancelling a slot writes the cancelled
 * marker into it before h is called.
 */
package app.semaphore;

import Kf.v_2;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends v_2 {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // Both the array length and f() read the same static final value, so they always agree.
        slots = new AtomicReferenceArray<>(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int f() {
        return SemaphoreConstants.segmentSize;
    }

    // Marks the slot as cancelled.
    @Override
    public final void g(int index, CoroutineContext context) {
        slots.set(index, SemaphoreConstants.cancelled);
        h();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + A + ", hashCode=" + hashCode() + ']';
    }
}
