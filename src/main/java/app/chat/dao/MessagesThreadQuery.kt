package app.chat.dao

import java.util.concurrent.Callable

/**
 * One write on a stored thread, run through Room's executor. Kind 1 sets whether the thread shows
 * its translation banner ([flag]); kind 0 drops the thread's sent messages.
 */
class MessagesThreadQuery(
    private val dao: ChatDao,
    private val flag: Boolean,
    private val threadId: String,
    private val kind: Int
) : Callable<Unit> {
    override fun call() {
        val statement = when (kind) {
            0 -> dao.deleteMessagesByStatus
            else -> dao.hideTranslateBannerStatement
        }
        val sqlite = statement.acquire()
        if (kind == 0) {
            sqlite.bindString(1, threadId)
        } else {
            sqlite.bindLong(1, if (flag) 1L else 0L)
            sqlite.bindString(2, threadId)
        }
        dao.database.beginTransaction()
        try {
            sqlite.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            statement.release(sqlite)
        }
    }
}
