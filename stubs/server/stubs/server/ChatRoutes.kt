// Stand-in for the school platform's server, for running the app here: the Rooms chat calls (the chat_url host, /chat/).
// Threads, messages, read marks, flags and translations live in the Store; a new message is pushed on the chat socket.
package stubs.server

import com.google.gson.JsonObject

internal fun StubServer.chatRoutes() = with(router) {
    /** `[class_id]` is sent literally unless the app's interceptor fills it: then `class_id`/`X-Class-Id` or all classes. */
    fun classParam(c: Call): String? = c.p("class_id").takeIf { it != "[class_id]" && it.isNotEmpty() }
        ?: c.q("class_id") ?: c.req.getHeader("X-Class-Id")
    fun participantIds(b: JsonObject): List<String> = b.a("participants").map {
        if (it.isJsonObject) it.asJsonObject.str("userId") ?: it.asJsonObject.str("id") ?: "" else it.asString }
        .let { it.ifEmpty { b.a("participantIds").strs() } }.filter { it.isNotEmpty() }

    on("GET", "chat/v1/classes/{class_id}/chat_threads") { c ->
        val list = store.threadsOf(c.user, classParam(c)).map { store.threadDto(it, c.userId) }
            .sortedByDescending { instant(it.str("updatedAt")) }
        page(list, c, "chat_threads")
    }
    on("GET", "chat/v1/chat_threads/{id}") { c -> store.threadDto(store.thread(c.p("id"), c.user), c.userId) }
    on("POST", "chat/v1/chat_threads") { c ->
        val who = (participantIds(c.body) + c.userId).distinct()
        who.forEach { store.user(it) ?: throw HttpError(422, "unknown participant $it") }
        val classId = c.body.findStr("classId", "class_id") ?: store.classesOf(c.user).firstOrNull { cl -> who.all { id ->
            store.inClass(cl, id) || store.user(id)!!.a("wards").strs().any { store.inClass(cl, it) } } }?.str("id")
        val t = obj("id" to store.nextId("thread"), "classId" to classId, "termId" to (c.body.findStr("termId") ?: "term-2026-fall"),
            "channel" to if (who.size > 2) "CHANNEL_GROUP" else "CHANNEL_DIRECT",
            "title" to (c.body.findStr("title", "name")?.takeIf { it.isNotBlank() } ?: who.filter { it != c.userId }.joinToString { store.user(it)!!.str("firstName")!! }),
            "createdBy" to c.userId, "createdAt" to now(), "participants" to who, "lastMessageReadAt" to obj(c.userId to now()))
        store.list("chatThreads").add(t)
        store.threadDto(t, c.userId)
    }
    // The thread with exactly these participants (the caller included), or 404 with the gRPC status NOT_FOUND (code 5).
    on("POST", "chat/v1/chat_threads/find") { c ->
        val who = (participantIds(c.body) + c.userId).toSet()
        val term = c.body.findStr("termId")
        store.threadsOf(c.user).firstOrNull { it.a("participants").strs().toSet() == who && (term == null || it.str("termId") == term) }
            ?.let { store.threadDto(it, c.userId) }
            ?: jsonResponse(404, obj("code" to 5, "message" to "no such thread", "details" to emptyList<Any>()))
    }
    // Newest first, `page_size` a page; `page_token` is the offset given back as nextPageToken (anything else starts at 0).
    on("GET", "chat/v1/chat_threads/{id}/messages") { c ->
        val t = store.thread(c.p("id"), c.user)
        var msgs = store.messagesOf(t).reversed()
        if (c.q("filter") == "MESSAGES_FILTER_ATTACHMENTS") msgs = msgs.filter { it.a("attachments").size() > 0 }
        val size = c.qi("page_size", 20); val from = c.q("page_token")?.toIntOrNull() ?: 0
        val pageItems = msgs.drop(from).take(size)
        if (c.q("updateLastMessageReadAt") == "UPDATE_LAST_MESSAGE_READ_AT") store.markRead(t, c.userId)
        val lang = c.q("languageToTranslate")
        obj("messages" to pageItems.map { store.messageDto(it, t, lang) },
            "nextPageToken" to (if (from + size < msgs.size) "${from + size}" else ""),
            "previousPageToken" to (if (from > 0) "${maxOf(0, from - size)}" else ""),
            "before" to pageItems.lastOrNull()?.str("createdAt"), "after" to pageItems.firstOrNull()?.str("createdAt"),
            "meta" to obj("totalItems" to msgs.size, "totalPages" to (msgs.size + size - 1) / size),
            "participants" to t.a("participants").strs().map { store.person(it, t) })
    }
    on("POST", "chat/v1/chat_threads/{id}/messages") { c ->
        val t = store.thread(c.p("id"), c.user)
        // The chat server is unavailable for as many sends as a test or script asked (then takes them again).
        if (refusedSends > 0) { refusedSends--; throw HttpError(503, "the chat service is unavailable") }
        val b = c.body
        val ids = b.a("attachmentIds").strs()
        val atts = arr(ids.map { id -> store.byId("attachments", id)?.let { a -> obj("id" to id, "altText" to a.str("altText"),
            "fileName" to a.str("file_name"), "mimeType" to a.str("mime_type"), "url" to a.str("public_url")) } ?: throw HttpError(422, "unknown attachment $id") })
        if (b.str("content").isNullOrBlank() && ids.isEmpty()) throw HttpError(422, "a message needs content or an attachment")
        // A behaviour note's message names the note by id: the association's label is the note's text.
        b.o("association")?.takeIf { it.str("type") == "RESOURCE_TYPE_PBIS" }?.let { a -> store.byId("notes", a.str("id"))?.let { a.addProperty("label", it.str("note")) } }
        val extra = obj("deliveryId" to b.str("id"), "association" to b.o("association"), "notificationSendId" to b.str("notificationSendId"),
            "deliveryConstraint" to b.get("deliveryConstraint"))
        store.messageDto(store.addMessage(t, c.userId, b.str("content"), atts, extra), t)
    }
    on("POST", "chat/v1/messages/mark_as_read") { c ->
        store.markRead(store.thread(c.body.findStr("threadId", "chatThreadId", "thread_id"), c.user), c.userId); null
    }
    on("POST", "chat/v1/messages/{id}/flag") { c ->
        val m = store.need("messages", c.p("id"))
        val f = obj("id" to store.nextId("flag"), "status" to "FLAG_STATUS_OPEN", "reportedBy" to c.userId,
            "reason" to c.body.findStr("reason", "description", "flagReason"), "createdAt" to now())
        m.add("flag", f)
        val t = store.need("chatThreads", m.str("chatThreadId"))
        store.listener(Change.Flag(t, m, true))
        store.messageDto(m, t)
    }
    on("PATCH|POST", "chat/v1/message_flags/{id}/remove") { c ->
        val m = store.list("messages").objs().firstOrNull { it.o("flag")?.str("id") == c.p("id") } ?: throw HttpError(404, "no flag")
        m.o("flag")!!.apply { addProperty("status", "FLAG_STATUS_RESOLVED"); addProperty("resolutionType", "RESOLUTION_TYPE_REMOVED"); addProperty("resolvedAt", now()) }
        val t = store.need("chatThreads", m.str("chatThreadId"))
        store.listener(Change.Flag(t, m, false))
        store.messageDto(m, t)
    }
    on("POST", "chat/v1/messages/{id}/translate") { c ->
        val m = store.need("messages", c.p("id"))
        val lang = c.body.findStr("languageToTranslate", "language", "targetLanguage") ?: c.user.str("locale") ?: "es"
        obj("messageId" to m.str("id"), "content" to store.translate(m.str("content"), lang), "language" to lang)
    }
    on("GET", "chat/v1/classes/{class_id}/attendees") { c -> attendees(c, classParam(c)) }
    on("GET", "chat/v1/attendees") { c -> attendees(c, c.q("class_id")) }
    // {translateMessages} (ParticipantUpdateBody, ParticipantFilter) changes the caller's setting; a body without it only reads.
    on("PATCH", "chat/v1/chat_threads/{id}/participants/{pid}") { c ->
        val t = store.thread(c.p("id"), c.user)
        if (c.p("pid") !in t.a("participants").strs()) throw HttpError(404, "not in this thread")
        c.body.find("translateMessages", "translate_messages")?.let {
            t.o("translate") ?: t.add("translate", obj()); t.o("translate")!!.addProperty(c.p("pid"), it.asBoolean) }
        store.person(c.p("pid"), t)
    }
    on("POST", "chat/v1/chat_threads/{id}/participants/{pid}/search") { c ->
        val t = store.thread(c.p("id"), c.user)
        val q = c.body.findStr("query", "search", "q").orEmpty()
        val found = t.a("participants").strs().map { store.person(it, t) }
            .filter { "${it.str("firstName")} ${it.str("lastName")}".contains(q, true) }
        obj("participants" to found.take(c.body.int("limit") ?: 50))
    }
}

/** Teachers and students of one class (or of every class the caller sees), students with their guardians. */
private fun StubServer.attendees(c: Call, classId: String?): JsonObject {
    val classes = classId?.let { listOf(store.classOf(it)) } ?: store.classesOf(c.user)
    return obj("teachers" to classes.flatMap { it.a("teachers").strs() }.distinct().map { store.person(it, null, false) },
        "students" to classes.flatMap { it.a("students").strs() }.distinct().map { store.person(it) })
}

/** A page of a list by `page_token` (offset) and `page_size`, with the rooms paging fields. */
internal fun page(all: List<Any?>, c: Call, key: String, defaultSize: Int = 20): JsonObject {
    val size = c.qi("page_size", c.qi("take", defaultSize)); val from = c.q("page_token")?.toIntOrNull() ?: c.qi("skip", 0)
    return obj(key to all.drop(from).take(size), "next_page_token" to (if (from + size < all.size) "${from + size}" else ""),
        "nextPageToken" to (if (from + size < all.size) "${from + size}" else ""),
        "previous_page_token" to (if (from > 0) "${maxOf(0, from - size)}" else ""),
        "previousPageToken" to (if (from > 0) "${maxOf(0, from - size)}" else ""),
        "page_info" to obj("totalItems" to all.size, "totalPages" to (all.size + size - 1) / size),
        "pageInfo" to obj("totalItems" to all.size, "totalPages" to (all.size + size - 1) / size))
}
