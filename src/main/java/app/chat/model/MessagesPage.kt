package app.chat.model

import com.branelor.chat.provider.domain.models.Message

/** One page of a thread's messages, with the tokens of its neighbour pages. */
data class MessagesPage(
    val items: List<Message> = emptyList(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalItems: Int = 0,
    val totalPages: Int = 1,
    val participants: List<ChatParticipantData> = emptyList()
)
