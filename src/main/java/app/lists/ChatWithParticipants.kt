package app.lists

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import app.chat.model.ChatEntity

/**
 * A stored thread (a `chats` row) with its members: the `ParticipantEntity` rows whose `userId`
 * the `ParticipantChatThreadCrossRef` table links to the thread's `chatThreadId`.
 */
data class ChatWithParticipants(
    @Embedded val chat: ChatEntity?,
    @Relation(
        parentColumn = "chatThreadId",
        entityColumn = "userId",
        associateBy = Junction(ParticipantChatThreadCrossRef::class)
    )
    val participants: List<ParticipantEntity>
)
