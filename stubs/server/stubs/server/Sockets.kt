// Stand-in for the school platform's server, for running the app here: the two WebSockets.
//  * chat (/mercury/query?token=..): subscription `monitorIDs(idPairs:[{id, chan}])`; pushes new messages (chan 1),
//    read marks (chan 2, keyed by class), flags (chan 3) and removed flags (chan 8).
//  * badges (/appsync-realtime-api/graphql?header=base64(..)&payload=..): subscription onUpdateUserBadges; pushes a class's
//    counts whenever they change.
// Both speak the same frames: connection_init -> connection_ack, then ka once and ka_response every second (heartbeat),
// start -> start_ack, data frames, stop -> complete. Only the first connection_init of a socket is acknowledged.
package stubs.server

import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class Sockets(private val stub: StubServer) {
    inner class Session(val badges: Boolean, var userId: String?) : WebSocketListener() {
        var ws: WebSocket? = null
        var acked = false
        var seq = 0
        /** subscription id -> the (id, chan) pairs it listens to (chat) */
        val chatSubs = mutableMapOf<String, List<Pair<String, Int>>>()
        /** subscription id -> the last counts sent (badges) */
        val badgeSubs = mutableMapOf<String, Map<String, Map<String, Int>>>()

        fun send(o: JsonObject) { ws?.send(gson.toJson(o)) }

        override fun onOpen(webSocket: WebSocket, response: Response) { ws = webSocket }
        override fun onMessage(webSocket: WebSocket, text: String) {
            ws = webSocket
            val m = try { parse(text).asJsonObject } catch (e: Exception) { return send(obj("type" to "error", "payload" to obj("message" to "not JSON"))) }
            val id = m.str("id") ?: m.findStr("subscriptionId", "connectionId")
            synchronized(stub.lock) {
                when (m.str("type")) {
                    "connection_init" -> if (!acked) {
                        acked = true
                        send(obj("type" to "connection_ack", "payload" to obj("connectionTimeoutMs" to 300000)))
                        send(obj("type" to "ka"))
                    }
                    "ka", "ping", "heartbeat" -> beat()
                    "start" -> start(id ?: "sub", m.o("payload") ?: obj())
                    "stop" -> { chatSubs.remove(id); badgeSubs.remove(id); send(obj("type" to "complete", "id" to id)) }
                    "connection_terminate" -> webSocket.close(1000, "bye")
                    else -> send(obj("type" to "error", "id" to id, "payload" to obj("message" to "unknown frame type ${m.str("type")}")))
                }
            }
        }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sessions.remove(this); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sessions.remove(this) }

        /**
         * Heartbeats after the first go out as ka_response frames carrying a seq and a time. AWS
         * AppSync's real-time endpoint, which the appsync-realtime-api path imitates, keeps
         * sending plain ka frames instead. A client that treats only ka as a keep-alive therefore
         * sees just the single ka sent on connection_ack.
         */
        fun beat() = send(obj("type" to "ka_response", "payload" to obj("seq" to ++seq, "at" to now())))

        private fun start(id: String, payload: JsonObject) {
            payload.o("extensions")?.o("authorization")?.str("Authorization")?.let { t -> stub.tokens.userOf(t.removePrefix("Bearer "))?.let { userId = it.str("userId") } }
            val query = payload.str("query").orEmpty()
            if (badges) {
                val user = stub.store.user(userId) ?: stub.store.defaultUser()
                userId = user.str("userId")
                badgeSubs[id] = stub.store.badges(user)
            } else {
                chatSubs[id] = Regex("id:\\s*\\\\?\"([^\"\\\\]+)\\\\?\"\\s*,\\s*chan:\\s*(\\d+)").findAll(query)
                    .map { it.groupValues[1] to it.groupValues[2].toInt() }.toList()
            }
            send(obj("type" to "start_ack", "id" to id))
        }
    }

    val sessions = CopyOnWriteArrayList<Session>()
    private val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stub-heartbeat").apply { isDaemon = true } }
        .also { it.scheduleAtFixedRate({ sessions.filter { s -> s.acked }.forEach { s -> s.beat() } }, 1, 1, TimeUnit.SECONDS) }

    fun accept(req: RecordedRequest, url: HttpUrl, segments: List<String>): MockResponse {
        val badges = segments.firstOrNull() == "appsync-realtime-api"
        if (!badges && segments.firstOrNull() != "mercury") return jsonResponse(404, obj("error" to "no socket at ${url.encodedPath}"))
        val token = url.queryParameter("token") ?: url.queryParameter("header")?.let { h ->
            try { parse(String(Base64.getDecoder().decode(h))).asJsonObject.str("Authorization") } catch (e: Exception) { null } }
        val user = synchronized(stub.lock) {
            if (token.isNullOrEmpty()) stub.store.defaultUser()
            else stub.tokens.userOf(token.removePrefix("Bearer ")) ?: return jsonResponse(401, obj("error" to "invalid token"))
        }
        val s = Session(badges, user.str("userId"))
        sessions += s
        val r = MockResponse().withWebSocketUpgrade(s)
        req.getHeader("Sec-WebSocket-Protocol")?.let { r.setHeader("Sec-WebSocket-Protocol", it.substringBefore(',').trim()) }
        return r
    }

    /** Called by the Store (under the lock) after each change. */
    fun changed(c: Change) {
        val store = stub.store
        fun push(key: String?, chan: Int, payload: Any) = sessions.filter { !it.badges }.forEach { s ->
            s.chatSubs.filter { (_, pairs) -> key to chan in pairs }.keys.forEach { id ->
                s.send(obj("id" to id, "type" to "data", "payload" to obj("data" to obj("monitorIDs" to obj("id" to key, "chan" to chan,
                    "body" to obj("payload" to gson.toJson(json(payload))), "dropped" to false)))))
            }
        }
        when (c) {
            is Change.NewMessage -> push(c.thread.str("id"), 1, store.messageDto(c.message, c.thread))
            is Change.ReadAt -> push(c.thread.str("classId"), 2, obj("chatThreadId" to c.thread.str("id"), "userId" to c.userId, "lastMessageReadAt" to c.at))
            is Change.Flag -> push(c.thread.str("id"), if (c.flagged) 3 else 8, store.messageDto(c.message, c.thread))
            Change.Badges -> sessions.filter { it.badges }.forEach { s ->
                val user = store.user(s.userId) ?: return@forEach
                val nowCounts = store.badges(user)
                s.badgeSubs.entries.forEach { e ->
                    for ((classId, counts) in nowCounts) for ((type, n) in counts) if (e.value[classId]?.get(type) != n)
                        s.send(obj("id" to e.key, "type" to "data", "payload" to obj("data" to obj("userBadges" to obj(
                            "data" to gson.toJson(counts), "badgeType" to type, "classId" to classId, "userId" to user.str("userId"),
                            "clientId" to store.clientUrn, "__typename" to "UserBadges")))))
                    e.setValue(nowCounts)
                }
            }
        }
    }

    fun closeAll() {
        sessions.forEach { it.ws?.close(1001, "server reset") }
        sessions.clear()
    }
}
