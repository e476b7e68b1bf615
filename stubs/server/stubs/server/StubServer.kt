// Stand-in for the school platform's server, for running the app here.
// One okhttp MockWebServer on the loopback interface answers every call the app makes (stubs/ROUTES.md),
// with its own logic over in-memory state seeded from stubs/data/seed.json. Start: StubServer().start(port), or main(port).
package stubs.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The base URL of each host the app reaches, all on this one server; keys are the app's settings names. */
data class StubUrls(val base: String) {
    val auth = "$base/auth/"
    val chat = "$base/chat/"
    val media = "$base/media/"
    val rooms = "$base/rooms/"
    val files = "$base/files-api/"
    val forms = "$base/forms/"
    val formsBranding = "$base/branding/"
    val push = "$base/push/"
    val badges = "$base/appsync-api/graphql"
    val badgesWs = "$base/appsync-realtime-api/graphql"
    val chatWs = "$base/mercury/query"
    val analytics = "$base/amplitude/"
    val flags = "$base/flags/"

    fun settings(): Map<String, String> = linkedMapOf(
        "auth_url" to auth, "chat_url" to chat, "media_url" to media, "rooms_url" to rooms, "files_url" to files,
        "forms_url" to forms, "forms_branding_url" to formsBranding, "push_url" to push, "badges_url" to badges,
        "ws_badges_url" to badgesWs, "ws_chat_url" to chatWs, "graphql_websockets_url" to chatWs, "amplitude_url" to analytics, "flags_url" to flags)
}

class StubServer(private val seed: File? = null) {
    private var server: MockWebServer? = null
    lateinit var urls: StubUrls; private set
    lateinit var store: Store; private set
    lateinit var tokens: Tokens; private set
    val sockets = Sockets(this)
    val router = Router()
    /** The last requests, "VERB /path?query", newest last (tests may look). */
    val log = ArrayDeque<String>()
    /** The requests of [log] that carried an `Authorization` header. */
    val signed = ArrayDeque<String>()
    val lock = Any()
    /** How many chat message sends to refuse (503) before one is taken again (`_stub/refuse_sends`, the host's `refuse send`). */
    @Volatile var refusedSends = 0

    init {
        authRoutes(); chatRoutes(); mediaRoutes(); roomsRoutes(); formsRoutes(); flagRoutes(); otherRoutes()
    }

    /** Starts on 127.0.0.1/localhost (loopback only); port 0 picks a free one. Returns the base URLs. */
    fun start(port: Int = 0): StubUrls {
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                while (s.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit // keep the recorded queue empty
                return handle(request)
            }
        }
        s.start(InetAddress.getLoopbackAddress(), port)
        server = s
        urls = StubUrls("http://${s.hostName}:${s.port}")
        reset()
        return urls
    }

    fun shutdown() {
        sockets.closeAll()
        server?.shutdown()
        server = null
    }

    /** Back to the seed data; every token and socket goes. */
    fun reset() = synchronized(lock) {
        sockets.closeAll()
        store = Store((seed ?: Store.seedFile()).readText(), urls.base)
        store.listener = { sockets.changed(it) }
        tokens = Tokens(store)
    }

    /** A token for a seeded user, as sign-in would hand it (for tests that skip the sign-in screens). */
    fun tokenFor(emailOrId: String): String = synchronized(lock) {
        tokens.issue(store.login(emailOrId) ?: error("no user $emailOrId")).str("id_token")!!
    }

    private fun handle(req: RecordedRequest): MockResponse {
        val url = req.requestUrl ?: return jsonResponse(400, obj("error" to "bad request line"))
        val line = "${req.method} ${url.encodedPath}${url.encodedQuery?.let { "?$it" } ?: ""}"
        synchronized(log) { log.addLast(line); if (log.size > 500) log.removeFirst() }
        if (req.getHeader("Authorization") != null) synchronized(log) { signed.addLast(line); if (signed.size > 500) signed.removeFirst() }
        return try {
            val segments = url.pathSegments.filter { it.isNotEmpty() }
            if (req.getHeader("Upgrade").equals("websocket", true)) return sockets.accept(req, url, segments)
            val (route, params) = router.match(req.method ?: "GET", segments)
                ?: return jsonResponse(404, obj("error" to "no route for ${req.method} ${url.encodedPath}"))
            synchronized(lock) { toResponse(route.handler(Call(req, url, params, this))) }
        } catch (e: HttpError) {
            jsonResponse(e.code, obj("error" to e.message, "status" to e.code))
        } catch (e: Exception) {
            e.printStackTrace()
            jsonResponse(500, obj("error" to e.toString()))
        }
    }

    /** Test and housekeeping routes, and the plain files the data points at. */
    private fun otherRoutes() = with(router) {
        on("POST", "_stub/reset") { reset(); obj("reset" to true) }
        on("POST", "_stub/expire_tokens") { tokens.revokeAll(); obj("expired" to true) }
        on("POST", "_stub/refuse_sends") { c -> refusedSends = c.body.int("count") ?: 1; obj("refused" to refusedSends) }
        on("GET", "_stub/state") { store.root }
        on("GET", "_stub/log") { synchronized(log) { log.toList() } }
        on("GET", "_stub/urls") { urls.settings() }
        // Someone else writes in a thread (to see a live update): {threadId, from, content}
        on("POST", "_stub/messages") { c ->
            val t = store.need("chatThreads", c.body.str("threadId"))
            store.messageDto(store.addMessage(t, c.body.str("from") ?: t.a("participants").strs().first(), c.body.str("content")), t)
        }
        // A teacher posts to a class stream: {classId, type, title, content}
        on("POST", "_stub/streams") { c ->
            val cl = store.classOf(c.body.str("classId"))
            val p = obj("id" to store.nextId("post"), "classId" to cl.str("id"), "type" to (c.body.str("type") ?: "STREAM_TYPE_ANNOUNCEMENT"),
                "title" to c.body.str("title"), "content" to c.body.str("content"), "summary" to c.body.str("content"),
                "author" to cl.a("teachers").strs().first(), "createdAt" to now(), "link" to "", "attachments" to arr(emptyList()))
            store.list("streams").add(p); store.listener(Change.Badges); p
        }
        on("POST", "amplitude/2/httpapi") { c -> analytics(c) }
        on("POST", "amplitude/batch") { c -> analytics(c) }
        on("GET", "static/*") { c -> staticFile(c.p("*")) }
        // An upload is kept with its own bytes (Base64 in the store), so a file is served back as it was sent.
        on("GET", "uploads/{id}") { c -> store.root.o("uploads")?.str(c.p("id"))?.let { MockResponse().setBody(okio.Buffer().write(java.util.Base64.getDecoder().decode(it))) } ?: throw HttpError(404, "no upload") }
        on("PUT|POST", "uploads/{id}") { c ->
            store.root.o("uploads") ?: store.root.add("uploads", obj())
            store.root.o("uploads")!!.addProperty(c.p("id"), java.util.Base64.getEncoder().encodeToString(c.bytes)); MockResponse().setResponseCode(200)
        }
    }

    private fun analytics(c: Call): Any {
        val events = c.body.a("events")
        events.objs().forEach { store.list("analytics").add(obj("event_type" to it.str("event_type"), "at" to now())) }
        return obj("code" to 200, "events_ingested" to events.size(), "payload_size_bytes" to c.bytes.size, "server_upload_time" to System.currentTimeMillis())
    }

    /** A file stored under stubs/data/static (beside the seed file), served with its own bytes. */
    private fun seededFile(path: String): MockResponse? {
        val file = File(Store.seedFile(seed?.path).parentFile, "static/$path").takeIf { it.isFile && ".." !in path } ?: return null
        val type = mapOf("pdf" to "application/pdf", "png" to "image/png", "jpg" to "image/jpeg", "mp4" to "video/mp4")[file.extension] ?: "application/octet-stream"
        return MockResponse().setHeader("Content-Type", type).setBody(okio.Buffer().write(file.readBytes()))
    }

    private fun staticFile(path: String): MockResponse = seededFile(path) ?: when (path.substringAfterLast('.', "")) {
        "html" -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><head><title>${path.substringAfterLast('/')}</title></head><body><h1>${path.substringAfterLast('/').substringBefore('.')}</h1><p>Page served by the stand-in server.</p></body></html>")
        "pdf" -> MockResponse().setHeader("Content-Type", "application/pdf")
            .setBody("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
        "mp4" -> MockResponse().setHeader("Content-Type", "video/mp4").setBody(okio.Buffer().write(Mp4.BYTES))
        else -> MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(PNG))
    }

    companion object {
        /** A 1x1 grey PNG for every image address in the data. */
        private val PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==")

        /** `main [port] [seed.json]`: starts the server, prints its base URL and each setting, and runs until killed. */
        @JvmStatic fun main(args: Array<String>) {
            val stub = StubServer(args.getOrNull(1)?.let { File(it) })
            val urls = stub.start(args.getOrNull(0)?.toIntOrNull() ?: 0)
            println("stub server: ${urls.base}")
            urls.settings().forEach { (k, v) -> println("$k=$v") }
            System.out.flush()
            Runtime.getRuntime().addShutdownHook(Thread { stub.shutdown() })
            Thread.currentThread().join()
        }
    }
}
