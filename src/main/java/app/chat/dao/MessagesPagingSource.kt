/*
 * A positional paging source over the stored messages of one thread. Each load counts the thread's
 * rows, reads one LIMIT/OFFSET slice through ChatQueryCallable, and returns row offsets as its
 * keys. The table observer is added on the first load and removed once this source is invalidated,
 * after which the pager builds a new source.
 */
package app.chat.dao

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.lists.MessageWithReceipts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pages through one thread's stored messages (pending and failed ones first, then newest first),
 * by position. A write to the message, member or receipt tables invalidates it, so the list shows
 * what the socket and the server stored since.
 */
class MessagesPagingSource(
    private val dao: ChatDao,
    private val threadId: String
) : PagingSource<Int, MessageWithReceipts>() {

    /**
     * Any write to one of the watched tables invalidates this source.
     */
    private val observer = object : InvalidationTracker.Observer(TABLES) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }
    /**
     * Makes sure that concurrent loads register the observer only once.
     */
    private val observing = AtomicBoolean(false)

    init {
        // The observer is removed when this source is invalidated.
        registerInvalidatedCallback { dao.database.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageWithReceipts> =
        withContext(Dispatchers.IO) {
            if (observing.compareAndSet(false, true)) {
                dao.database.invalidationTracker.addWeakObserver(observer)
            }
            val key = params.key ?: 0
            // For a prepend, the key is the offset of the first row already loaded, and the page
            // ends just before it. Key 30 with loadSize 20 gives limit 20 and offset 10; key 5
            // gives limit 5 and offset 0.
            val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            // The total is counted separately and drives nextKey and itemsAfter.
            val total = count()

            val query = RoomSQLiteQuery.acquire("$MESSAGES LIMIT ? OFFSET ?", 3)
            query.bindString(1, threadId)
            query.bindLong(2, limit.toLong())
            query.bindLong(3, offset.toLong())
            // Kind 2 reads every row of the slice and releases the query.
            val rows = (ChatQueryCallable(dao, query, 2).call() as List<*>).filterIsInstance<MessageWithReceipts>()

            // If a write invalidated this source during the load, its page is discarded.
            if (invalid) {
                LoadResult.Invalid()
            } else {
                // With offset 20, 20 rows and a total of 45, the page gets prevKey 20, nextKey 40
                // and itemsAfter 5.
                LoadResult.Page(
                    data = rows,
                    prevKey = if (offset > 0) offset else null,
                    nextKey = if (offset + rows.size < total) offset + rows.size else null,
                    itemsBefore = offset,
                    itemsAfter = maxOf(0, total - offset - rows.size)
                )
            }
        }

    private fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM MessageEntity WHERE chat_thread_id == ?", 1)
        query.bindString(1, threadId)
        val cursor = query(dao.database, query, false, null)
        return try {
            // A count query with no row counts as 0.
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** Reloads around the item the user was looking at. */
    override fun getRefreshKey(state: PagingState<Int, MessageWithReceipts>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    private companion object {
        val TABLES = arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity")
        const val MESSAGES =
            "SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC"
    }
}
