package app.data.source

import app.coroutines2.CoroutineHost
import app.pagination.BasePaginationHolder
import athleticsapi.AthleticsApi
import eventsremote.EventsRemote

/**
 * Holds the remote source, exposed unchanged to callers: the athletics API (with the holder of
 * its page-number parser), read by AthleticsRepository, or the events' [EventsRemote].
 */
class RemoteWrapper (val remote: Any?) {
    var paginationHolder: BasePaginationHolder? = null

    constructor(api: AthleticsApi, paginationHolder: BasePaginationHolder) : this(api) {
        this.paginationHolder = paginationHolder
    }

    internal suspend fun getEvents(sectionId: Long, searchTerm: Long?, order: String?, pageNo: Int, pageSize: Int) =
        (remote as EventsRemote).getEvents(sectionId, searchTerm, order, pageNo, pageSize)
}
