/*
 * Pairs a per-instance lock object with an insertion-ordered map of events.
 */
package app.analytics;

import java.util.LinkedHashMap;

public final class EventStore {
    public final Object lock = new Object();
    public final LinkedHashMap events = new LinkedHashMap();
}
