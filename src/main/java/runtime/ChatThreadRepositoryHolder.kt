package runtime

import app.chat.repository.ChatRepository

/**
 * Gives the thread screen's thread creation ([app.chat.ChatThreadLookup]) the chat repository that
 * creates and stores a new thread.
 */
class ChatThreadRepositoryHolder(val repository: ChatRepository)
