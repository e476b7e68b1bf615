/*
 * Pairs an atomic slot that starts as null with a mutex created by MutexFactory.
 */
package app.ui.core;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.sync.Mutex;
import locks.MutexFactory;

public final class PendingState {
    public final AtomicReference pending = new AtomicReference((Object)null);
    public final Mutex completion = MutexFactory.create();
}
