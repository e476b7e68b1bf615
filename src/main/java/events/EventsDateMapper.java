package events;

import kotlin.jvm.functions.Function1;
import schools.FeedFilter;

/**
 * Maps the events screen's selected filter to the filter id whose dates the calendar marks (null:
 * all events of the section).
 */
public final class EventsDateMapper implements Function1<FeedFilter, Long> {
    public static final EventsDateMapper INSTANCE = new EventsDateMapper();

    private EventsDateMapper() {
    }

    @Override
    public Long invoke(FeedFilter filter) {
        return filter == null ? null : filter.getId();
    }
}
