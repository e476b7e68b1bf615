package eventsdata

/** The events list's use case, under the name the events paging branch casts to. */
typealias EventsRepository = app.events.EventListBuilder
