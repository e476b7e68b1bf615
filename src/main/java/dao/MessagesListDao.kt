package dao

import androidx.room.CoroutinesRoom
import app.chat.dao.ChatInsertAdapter
import app.chat.model.ChatEntity
import app.lists.ParticipantChatThreadCrossRef
import app.lists.ParticipantEntity
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.google.gson.Gson
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable

/** Writes thread snapshots: the `chats` rows, their members and the links between them. */
class MessagesListDao(private val database: MessagesListDB) {
    /** Turns list columns (the wards of a thread) into JSON. */
    val gson = Gson()
    private val chatInserter = ChatInsertAdapter(this, database, 0)
    private val crossRefInserter = ChatInsertAdapter(this, database, 1)
    private val participantInserter = ChatInsertAdapter(this, database, 2)

    /** Stores the threads and their members in one transaction. */
    suspend fun insertThreadWithParticipants(
        chats: List<ChatEntity>,
        participants: List<ParticipantEntity>
    ) {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction {
                chatInserter.insert(chats)
                participantInserter.insert(participants)
            }
        })
    }

    suspend fun insertParticipantCrossRef(crossRefs: List<ParticipantChatThreadCrossRef>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction {
                crossRefInserter.insert(crossRefs)
            }
        })
    }

    /** The stored snapshot of one thread, or null when none is stored. */
    suspend fun getChat(threadId: String): ChatEntity? =
        CoroutinesRoom.execute(database, false, Callable {
            database.query(SimpleSQLiteQuery("SELECT * FROM `chats` WHERE `chatThreadId` = ?", arrayOf(threadId))).use { c ->
                if (!c.moveToFirst()) return@use null
                fun text(name: String) = c.getString(c.getColumnIndexOrThrow(name)) ?: ""
                fun number(name: String) = c.getLong(c.getColumnIndexOrThrow(name))
                ChatEntity(
                    text("chatThreadId"), text("term_id"), text("class_id"), text("channel"), text("title"),
                    number("attachment_count").toInt(), text("last_message_content"), text("last_message_send_at"),
                    number("unread_messages") != 0L, number("unread_messages_count").toInt(),
                    number("total_participants").toInt(), number("flagged_message").toInt(), number("flagged") != 0L,
                    gson.fromJson(text("wards").ifEmpty { "[]" }, List::class.java).orEmpty().filterNotNull(),
                    text("sent_by"), text("thread_type"), number("last_message_read_at"),
                    number("show_translate_banner") != 0L, text("flag_status"), text("resolution_type"), text("visibility")
                )
            }
        })

    /** Stores a thread's snapshot in place of the one stored under its id. */
    suspend fun insertChat(chat: ChatEntity) {
        CoroutinesRoom.execute(database, true, Callable { chatInserter.insert(chat) })
    }
}
