/*
 * Looks up the current rooms user, fetches the endpoint set for that user's id and saves five
 * endpoint URLs into the ward repository's key-value preferences. A failed user lookup is returned
 * unchanged. A failed endpoint fetch writes nothing and still ends in Success(Unit).
 */
package app.wards

import app.result.Failure
import app.result.Result
import app.result.Success
import app.tasks.ChatService
import repository.RoomsRepository

class ChatConfigLoader(
    val getRoomsUser: ChatService,
    val repository: RoomsRepository
) {
    suspend fun saveChatConfig(): Result<*> {
        // The Failure is returned as is, so the caller sees the user lookup's own error.
        val roomsUser = when (val userResult = getRoomsUser.getCurrentUser()) {
            is Failure -> return userResult
            is Success -> userResult.value
        }
        when (val endpointsResult = repository.endpointsService.fetchEndpoints(roomsUser.userId)) {
            is Failure -> {
            }
            is Success -> {
                val endpoints = endpointsResult.value
                val chatUrl = endpoints.chatBaseUrl
                val badgesUrl = endpoints.badgesHttpsUrl
                val chatWebsocketsUrl = endpoints.lmsChatWebsocketsUrl
                val badgesWebsocketsUrl = endpoints.badgesWssUrl
                val graphqlWebsocketsUrl = endpoints.graphqlWebsocketsUrl
                // Code that reads these URLs must use these exact key strings.
                repository.wardRepository.run {
                    keyValueDataSource.preferences.run {
                        put("chat_url", chatUrl)
                        put("badges_url", badgesUrl)
                        put("ws_chat_url", chatWebsocketsUrl)
                        put("ws_badges_url", badgesWebsocketsUrl)
                        put(
                            "graphql_websockets_url",

                            graphqlWebsocketsUrl
                        )
                    }
                }
                Success(Unit)
            }
        }
        return Success(Unit)
    }
}
