package events;

import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;
import schools.FeedFilter;

/**
 * Maps the events screen's selected filter to the calendar's selection: the filter id whose dates
 * the calendar marks (none: all events of the section).
 */
public final class EventsDateMapper implements Function1<FeedFilter, List<Long>> {
    public static final EventsDateMapper INSTANCE = new EventsDateMapper();

    private EventsDateMapper() {
    }

    @Override
    public List<Long> invoke(FeedFilter filter) {
        return filter == null ? Collections.emptyList() : Collections.singletonList(filter.getId());
    }
}
