/*
 * Writes chat threads, participant-thread links and participants into Room tables as INSERT OR
 * REPLACE rows, so a row whose key already exists is overwritten rather than rejected. One adapter
 * serves one table, chosen by kind. Room's EntityInsertionAdapter compiles the SQL from
 * createQuery once and then calls bind for each entity being inserted. The column list in each
 * query and the bind positions in the matching branch must stay in the same order and count. A
 * Gson instance taken from the DAO holder turns the chat's wards into a JSON text column.
 */
package app.chat.dao

import app.chat.model.ChatEntity
import dao.MessagesListDao
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.lists.ParticipantChatThreadCrossRef
import app.lists.ParticipantEntity
import com.branelor.chat.provider.repository.local.MessagesListDB

/**
 * The entities passed in must be of the type that kind expects, since bind casts them without
 * checking; a ParticipantEntity given to a kind 0 adapter fails with ClassCastException at insert
 * time.
 */
class ChatInsertAdapter(
    val holder: MessagesListDao,
    db: MessagesListDB,
    val kind: Int,
) : EntityInsertionAdapter<Any>(db) {
    /**
     * Only 0 and 1 are matched exactly; any other value, including negatives and 2, selects the
     * ParticipantEntity query.
     */
    override fun createQuery(): String = when (kind) {
        // The 21 placeholders match bind positions 1 to 21 in the kind 0 branch, column by column;
        // adding a column needs a new placeholder and a new bind call at the same index.
        0 -> "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`,`thread_type`,`last_message_read_at`,`show_translate_banner`,`flag_status`,`resolution_type`,`visibility`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // This row links one thread to one user.
        1 -> "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `ParticipantEntity` (`userId`,`threadId`,`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`wards`,`translateMessages`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }
    /**
     * Statement indices start at 1. Each nullable string is bound as SQL NULL when absent, so the
     * column stores NULL rather than an empty string.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val item = entity as ChatEntity
                // The entity's id fills the chatThreadId column, the first column of the chats
                // query.
                val id = item.id
                if (id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, id)
                }
                val termId = item.termId
                if (termId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, termId)
                }
                val classId = item.classId
                if (classId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, classId)
                }
                val channel = item.channel
                if (channel == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, channel)
                }
                val title = item.title
                if (title == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, title)
                }
                // Int counters are widened with toLong because SQLite integer binding takes a
                // Long; attachment_count, for example, is bound from attachmentCount.
                statement.bindLong(6, item.attachmentCount.toLong())
                val lastMessage = item.lastMessage
                if (lastMessage == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, lastMessage)
                }
                // The send time is stored as text in last_message_send_at, as given, with no
                // parsing.
                val sentAt = item.sentAt
                if (sentAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, sentAt)
                }
                // Booleans are stored as integers, so unreadMessages true becomes 1 and false
                // becomes 0; the same rule applies at positions 13 and 18.
                statement.bindLong(9, if (item.unreadMessages) 1L else 0L)
                statement.bindLong(10, item.unreadMessagesCount.toLong())
                statement.bindLong(11, item.totalParticipants.toLong())
                statement.bindLong(12, item.flaggedMessage.toLong())
                statement.bindLong(13, if (item.isFlagged) 1L else 0L)
                // The wards are serialized with the holder's Gson, so the column holds a JSON
                // string that must be read back with a matching Gson conversion.
                val wardsJson = holder.gson.toJson(item.wards)
                if (wardsJson == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, wardsJson)
                }
                val sentBy = item.sentBy
                if (sentBy == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, sentBy)
                }
                val threadType = item.threadType
                if (threadType == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, threadType)
                }
                // Unlike sentAt, the read time is an integer column bound through toLong.
                statement.bindLong(17, item.lastMessageReadAt.toLong())
                statement.bindLong(18, if (item.showTranslateBanner) 1L else 0L)
                val flagStatus = item.flagStatus
                if (flagStatus == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, flagStatus)
                }
                val resolutionType = item.resolutionType
                if (resolutionType == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, resolutionType)
                }
                val visibility = item.visibility
                if (visibility == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, visibility)
                }
            }
            // The link row's two columns map straight from the entity's two fields, in the same
            // order.
            1 -> {
                val item = entity as ParticipantChatThreadCrossRef
                val chatThreadId = item.chatThreadId
                if (chatThreadId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, chatThreadId)
                }
                val userId = item.userId
                if (userId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, userId)
                }
            }
            else -> {
                // The field names here differ from the column names: chatThreadId fills threadId,
                // id fills participantId, and guardianNames fills the wards column.
                val item = entity as ParticipantEntity
                val userId = item.userId
                if (userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, userId)
                }
                val threadId = item.chatThreadId
                if (threadId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, threadId)
                }
                val participantId = item.id
                if (participantId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, participantId)
                }
                val firstName = item.firstName
                if (firstName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, firstName)
                }
                val lastName = item.lastName
                if (lastName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, lastName)
                }
                val email = item.email
                if (email == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, email)
                }
                val avatarUrl = item.avatarUrl
                if (avatarUrl == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, avatarUrl)
                }
                val type = item.participantType
                if (type == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, type)
                }
                // Unlike the chats table, this wards column takes the string from guardianNames as
                // it stands, with no JSON conversion.
                val wards = item.guardianNames
                if (wards == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, wards)
                }
                // translateMessages is stored as 1 or 0 in the last column.
                statement.bindLong(10, if (item.translateMessages) 1L else 0L)
            }
        }
    }
}
