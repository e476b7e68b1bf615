package app.paging

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A paged list shared by its collectors (SuspendDispatcher kind 1): [update] is the upstream paged
 * data, [cache] the page events kept from it, which each new collector gets again.
 */
class CacheRequest(val cache: PageEventCache, val update: AdapterUpdate) : ErrorSource

/** The page events kept for a shared list: [flow] replays them; [cachedEvent] is the latest. */
class PageEventCache(val flow: Flow<*>, val cachedEvent: () -> Any?)

/** The shared list's paged data from its page events, its upstream's receivers and its cache. */
fun AdapterUpdate(events: Flow<Any?>, listener: Any, sink: Any, cachedEvent: () -> Any?): AdapterUpdate =
    PagingDataAccess.create(events, listener, sink, cachedEvent) as AdapterUpdate

/**
 * The shared list's start action (SuspendDispatcher kind 1's onStart): as its completion
 * (HttpErrorHandler kind 1), it checks that its request is there.
 */
fun CacheReader(request: CacheRequest?, completion: Continuation<*>?): suspend FlowCollector<Any?>.() -> Unit =
    { requireNotNull(request) }
