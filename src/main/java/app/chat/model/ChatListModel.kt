package app.chat.model

/** One page of a user's chat threads, with the tokens of the pages around it. */
data class ChatListModel(
    val chatList: List<Chat> = emptyList(),
    val nextPageToken: String = "",
    val prevPageToken: String = "",
    val totalItems: Int = 0,
    val totalPages: Int = 1
)
