package dao

import androidx.room.CoroutinesRoom
import app.chat.dao.ChatInsertAdapter
import app.chat.model.ChatEntity
import app.lists.ParticipantChatThreadCrossRef
import app.lists.ParticipantEntity
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.google.gson.Gson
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
}
