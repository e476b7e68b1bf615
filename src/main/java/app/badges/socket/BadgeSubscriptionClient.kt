/*
 * Loads the signed-in user's badge list with a GraphQL query, then opens a badge socket and keeps
 * that list current from the pushed updates. subscribe first fills messagesState from the query,
 * then sends an init command and a subscription message over the socket, and then reads the
 * socket's channel until it closes. Each update replaces the badge with the same classId and
 * badgeType and is also published on its own in lastUpdateState. socket and subscriptionId are
 * public and set by subscribe, because BadgeSubscriptionManager.disconnect reads them to
 * unsubscribe and close, so subscribe must run before disconnect can do anything.
 */
package app.badges.socket

import app.badges2.Badge
import app.paging.ApolloConnector
import app.socket.SocketCommandSender
import app.socket.SubscriptionUtils
import app.socket.buildSubscriptionMessage
import app.socket.parseBadgeList
import app.socket.parseBadgeSubscription
import auth.AuthRepository
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.branelor.badges.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import java.net.URL
import java.util.UUID

class BadgeSubscriptionClient(
    private val connector: ApolloConnector,
    clientId: Int,
    private val authRepository: AuthRepository,
    private val webSocketFactory: BadgeSocketFactory,
    private val mapper: SubscriptionUtils
) : BadgeRepository {

    /**
     * The whole badge list: replaced by the init query result at each subscribe, then changed one
     * badge at a time by socket updates.
     */
    private val messagesState = MutableStateFlow<List<Badge>>(listOf())
    override val messagesFlow = messagesState.asStateFlow()

    /**
     * The most recently parsed update; null until one arrives and again after clear.
     */
    private val lastUpdateState = MutableStateFlow<Badge?>(null)
    override val lastUpdateFlow = lastUpdateState.asStateFlow()

    /**
     * Written by subscribe; BadgeSubscriptionManager.disconnect sends through it and then sets it
     * to null.
     */
    var socket: SocketCommandSender? = null
    var subscriptionId: UUID? = null
    /**
     * For example, a clientId of 7 gives "urn:branelor:global:sso:client:7", which is sent as the
     * client argument of the query, the mutation and the subscription message.
     */
    private val clientUrn: String = "urn:branelor:global:sso:client:$clientId"

    /** Forgets the badges of the user who signed out, so the next user's start from none. */
    fun clear() {
        messagesState.value = emptyList()
        lastUpdateState.value = null
    }

    /**
     * The token argument is the current value of userTokenState, not the result of getUserToken.
     */
    suspend fun executeInitQuery(): ApolloResponse<UserBadgesData> {
        return connector.coroutineClient().query(
            BadgeInitQuery(
                token = authRepository.userTokenState.value,
                clientUrn = clientUrn
            )
        ).execute()
    }

    override suspend fun subscribe(coroutineScope: CoroutineScope) {
        // An ApolloException from the query, a response with null data, or an ApolloException
        // while parsing all give an empty list, so subscribe still goes on to open the socket.
        val badges = try {
            executeInitQuery()
        } catch (exception: ApolloException) {
            null
        }?.let { response ->
            try {
                response.data?.let { mapper.parseBadgeList(it.getUserBadges?.badges) }
            } catch (exception: ApolloException) {
                emptyList()
            }
        } ?: emptyList()
        // This is set before the socket is opened, so collectors see the loaded list even when the
        // socket step fails later.
        messagesState.value = badges

        try {
            socket = webSocketFactory.createWebSocketSession(coroutineScope)
            // The init command must go out before the subscription message, which is sent next on
            // the same socket.
            socket?.sendCommand(
                Gson().toJson(SubscriptionInit())
                    .replace("\\\\n", "")
                    .replace("\\\\u003d", "=")
            )

            // A new id is made on each subscribe and kept so that disconnect can name this
            // subscription in its disconnect command.
            subscriptionId = UUID.randomUUID()
            // When webSocketFactory.url is null, URL("") throws MalformedURLException, and the
            // outer catch ends subscribe after the init command has already been sent.
            socket?.sendCommand(
                mapper.buildSubscriptionMessage(
                    clientId = clientUrn,
                    userId = authRepository.userTokenState.value,
                    token = authRepository.getUserToken(),
                    host = URL(webSocketFactory.url ?: "").host ?: "",
                    id = subscriptionId!!
                )
            )

            val messageList = socket?.channel
            // With no channel there is nothing to listen to, so subscribe returns right after
            // sending both commands.
            if (messageList == null) return

            // consumeEach suspends here for as long as the channel stays open, so subscribe
            // returns only when the socket channel closes or this coroutine is cancelled.
            messageList.consumeEach { element ->
                if (element.exception != null) {
                    // An error element is logged and skipped, and the loop goes on with the next
                    // message.
                    Timber.d("Error Occurred", element.exception)
                } else {
                    element.message?.body?.let { json ->
                        try {
                            val update = mapper.parseBadgeSubscription(json)
                            // Every parsed update becomes lastUpdate, even one that matches no
                            // badge in the list, or a null result.
                            lastUpdateState.value = update

                            // Update existing badge in the list
                            messagesState.value = messagesState.value.map { badge ->
                                if (update != null && update.classId == badge.classId && update.badgeType == badge.badgeType) {
                                    // The match is on the classId and badgeType pair. Given
                                    // [(A,x),(B,y)], an update (B,y) replaces the second entry,
                                    // while an update (C,z) leaves the list as it was, because no
                                    // badge is ever added.
                                    update
                                } else {
                                    badge
                                }
                            }
                        } catch (e: Exception) {
                            // A body that fails to parse is logged by its message only, and
                            // listening goes on.
                            Timber.d(e.message.toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while creating the socket, sending or reading ends subscribe quietly,
            // and the list loaded by the query stays as it is.
            Timber.d("Error Occurred", e)
        }
    }

    /**
     * Returns the raw Apollo response as Any?. Nothing is caught here;
     * BadgeSubscriptionManager.subscribe catches and logs the errors.
     */
    override suspend fun executeMutation(classId: String, badgeType: String): Any? {
        return connector.coroutineClient().mutation(
            BadgeMutation(
                token = authRepository.userTokenState.value,
                clientUrn = clientUrn,
                classId = classId,
                badgeType = badgeType
            )
        ).execute()
    }
}
