/*
 * Pairs a shared static lock and insertion-ordered cache with one event store per instance.
 */
package app.analytics;

import java.util.LinkedHashMap;

public final class Analytics {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap();
    public final EventStore store = new EventStore();
}
