/*
 * Holds the chat repository and dispatchers provider that FindChatThreadCoroutine reads from.
 */
package app.chat

import app.chat.repository.ChatRepository
import app.ui2.DispatchersProvider

class FindChatThreadUseCase(val messagesThreadRepository: ChatRepository, val dispatchersProvider: DispatchersProvider): FindChatThreadUseCaseContract
