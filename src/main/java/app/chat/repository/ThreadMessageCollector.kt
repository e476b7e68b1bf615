/*
 * Subscribes to live updates for one thread over a websocket session and dispatches each incoming
 * update by its channel number. A new session is created only when none is cached for the thread
 * id. It is stored in the repository's webSocketSessions map, so later calls reuse it. Updates are
 * read from the session's channel until it closes. Errors in a single update are logged and
 * skipped, while a failure of the channel itself ends collection.
 */
package app.chat.repository

import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber

class ThreadMessageCollector(
    private val repository: ChatRepository,
    private val threadId: String,
    private val classId: String,
    private val chatKey: String,
    private val notifyFlag: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(repository) {
            // If the key exists but maps to null, the call ends without creating a new session.
            val session = if (webSocketSessions.containsKey(threadId)) {
                webSocketSessions[threadId] ?: return
            } else {
                // The first header is the serialized SubscriptionInit with escape sequences
                // stripped. The second starts a subscription, using clientId as its id, that
                // watches channels 1, 3, 6 and 8 on the thread id and channel 2 on classId.
                val headers = listOf(
                    Gson().toJson(
                        SubscriptionInit()
                    ).replace("\\\\n", "").replace("\\\\u003d", "="),
                    "{\n" +
                            "    \"id\": \"$clientId\",\n" +
                            "    \"payload\": {\n" +
                            "        \"extensions\": {},\n" +
                            "        \"query\": \"subscription { monitorIDs( idPairs: [{id:\\\"$threadId\\\", chan: 1},{id:\\\"$classId\\\", chan: 2},{id:\\\"$threadId\\\", chan: 3},{id:\\\"$threadId\\\", chan: 8},{id:\\\"$threadId\\\", chan: 6}]) { id chan body dropped } }\",\n" +
                            "        \"variables\": {}\n" +
                            "    },\n" +
                            "    \"type\": \"start\"\n" +
                            "}",
                )
                webSocketFactory.createCommandSender(scope, headers).also {
                    webSocketSessions[threadId] = it
                }
            }
            try {
                // A session without a channel returns quietly. consumeEach cancels the channel
                // once the loop ends or throws.
                val channel = session.channel ?: return
                channel.consumeEach { update ->
                    update.exception?.let { exception ->
                        logError(exception)
                        // The labeled return leaves only this update's lambda, so later updates
                        // are still read.
                        return@consumeEach
                    }
                    Timber.d("Thread listener Incoming message: ${update.message?.body}")
                    // Parse errors for one update are caught here so they do not end the whole
                    // subscription.
                    try {
                        gson.fromJson(
                            update.message?.body,
                            MercuryResponseDTO::class.java
                        )
                            ?.dataDTO?.monitorIDs?.let { monitorIDs ->
                                when (monitorIDs.chan) {
                                    // Non-empty channel 1 bodies go to ReceivedMessageHandler in a
                                    // new coroutine, so the loop moves on without waiting for it.
                                    1 -> monitorIDs.body?.let { body ->
                                        if (body.isNotEmpty()) {
                                            // Handled on the repository's own scope, not the collecting one
                                            scope.launch {
                                                ReceivedMessageHandler(
                                                    chatRepository = repository,
                                                    threadId = threadId,
                                                    data = body,
                                                    userId = chatKey,
                                                    isSocket = notifyFlag,
                                                ).invoke(this)
                                            }
                                        }
                                    }

                                    3, 8 -> {
                                        // The body is JSON whose payload holds the message JSON.
                                        // It is parsed a second time into MessageDTO, then mapped
                                        // to a Message for updateMessageFlag.
                                        gson.fromJson(
                                            monitorIDs.body,
                                            BodyDTO::class.java,
                                        ).payload.let { payload ->
                                            gson.fromJson(
                                                payload,
                                                MessageDTO::class.java,
                                            ).also {
                                                updateMessageFlag(
                                                    mapper.toMessageFromDto(it)
                                                )
                                            }
                                        }
                                    }

                                    // Channel 6 updates are dropped here even though they are
                                    // subscribed to, as are any unlisted channels.
                                    6 -> Unit

                                    // Channel 2 is the one subscribed on classId, and its body
                                    // goes to handleLastReadEvent.
                                    2 -> monitorIDs.body?.let { handleLastReadEvent(it) }

                                    else -> Unit
                                }
                            }
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                        Timber.d("Collecting: ${update.message?.body}")
                    }
                }
            } catch (e: Exception) {
                // Reached when reading the channel itself fails, and collection stops after
                // logging.
                logError(e)
            }
        }
    }
}
