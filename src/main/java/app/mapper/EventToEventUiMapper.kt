package app.mapper

/**
 * Held by the events paging source, which builds its list items itself; it maps nothing of its
 * own. The DI code (createEventsViewModel) passes the AttachmentUtils object.
 */
typealias EventToEventUiMapper = app.attachments.util.AttachmentUtils
