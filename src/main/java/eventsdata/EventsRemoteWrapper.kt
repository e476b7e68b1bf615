package eventsdata

/** The events' remote wrapper, under the name the DI code builds it by (createEventsViewModel). */
typealias EventsRemoteWrapper = app.data.source.RemoteWrapper
