package app.mapper

/**
 * Held by the events paging source, which builds its list items itself; it maps nothing of its
 * own.
 */
class EventToEventUiMapper
