/*
 * The companion holds five shared instances with ids 0 to 4. invoke casts its argument by id: a
 * no-argument function for 0 and a PagingSnapshot for every other id. Ids 0 to 2 act for their
 * side effect and return Unit, while the others return a value.
 */
package app.paging

import kotlin.jvm.internal.Lambda

// Single-argument actions on paging state; actionId selects the action.
class PagingActionHandler(val actionId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    companion object {
        @JvmField
        val REFRESH_ACTION: PagingActionHandler = PagingActionHandler(0)
        @JvmField
        val INVALIDATE_ACTION: PagingActionHandler = PagingActionHandler(1)
        @JvmField
        val RETRY_ACTION: PagingActionHandler = PagingActionHandler(2)
        @JvmField
        val PREPEND_ACTION: PagingActionHandler = PagingActionHandler(3)
        @JvmField
        val CLEAR_ACTION: PagingActionHandler = PagingActionHandler(4)
    }

    override fun invoke(p1: Any?): Any? {
        return when (actionId) {
            // Calls the function only for its side effect and returns Unit, not the function's
            // result.
            0 -> { (p1 as () -> Any?).invoke(); Unit }
            1 -> { (p1 as PagingSnapshot).invalidated = true; Unit }
            2 -> {
                val snapshot = p1 as PagingSnapshot
                // Both directions are marked, so append and prepend each wait for a refresh.
                snapshot.markState(LoadType.APPEND, RefreshRequirement.REQUIRES_REFRESH)
                snapshot.markState(LoadType.PREPEND, RefreshRequirement.REQUIRES_REFRESH)
                Unit
            }
            // Returns whatever snapshotPages produces.
            3 -> (p1 as PagingSnapshot).snapshotPages()
            else -> {
                val snapshot = p1 as PagingSnapshot
                // Ids 4 and above land here: the result is the state of the first REFRESH page, or
                // null when there is none.
                val item = snapshot.pages.firstOrNull { it.loadType == LoadType.REFRESH }
                if (item != null) item.state else null
            }
        }
    }
}
