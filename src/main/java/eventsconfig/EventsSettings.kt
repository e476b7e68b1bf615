package eventsconfig

/** The events' mapper, under the name the events paging branch casts to. */
typealias EventsSettings = app.mapper.EventToEventUiMapper
