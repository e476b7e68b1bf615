/*
 * Collects semaphore sizing values and the marker objects that are stored in segment slots.
 */
package app.semaphore;

import Db.p_2;

import app.attachments.util.o_2;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles;

    public static final o_2 permit = new o_2("PERMIT", 6);
    public static final o_2 taken = new o_2("TAKEN", 6);
    public static final o_2 broken = new o_2("BROKEN", 6);
    public static final o_2 cancelled = new o_2("CANCELLED", 6);

    public static final int segmentSize;

    static {
        // Each value is computed once in this static block by p_2.E0, given a key and either 100
        // or 16. SemaphoreSegment sizes its slot array from segmentSize.
        maxSpinCycles = p_2.E0("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

        segmentSize = p_2.E0("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    }
}
