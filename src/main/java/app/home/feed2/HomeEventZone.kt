package app.home.feed2

import app.home.model.HomeEvent
import java.time.ZoneId

/** The events with their start and end moved to the given time zone (same instants). */
fun List<HomeEvent>.toHomeEvent(zone: ZoneId): List<HomeEvent> =
    map {
        it.copy(
            startDateTime = it.startDateTime?.withZoneSameInstant(zone),
            endDateTime = it.endDateTime?.withZoneSameInstant(zone),
        )
    }
