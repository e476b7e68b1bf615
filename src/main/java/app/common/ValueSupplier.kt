package app.common

import app.paging.CacheRequest

/** A value read when asked; kind 6 (SuspendDispatcher kind 1): the shared list's latest cached page event. */
class ValueSupplier(private val kind: Int, private val source: Any?) : () -> Any? {
    override fun invoke(): Any? = (source as CacheRequest).cache.cachedEvent()
}
