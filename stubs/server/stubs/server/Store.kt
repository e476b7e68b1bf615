// Stand-in for the school platform's server, for running the app here: the in-memory state, loaded from stubs/data/seed.json,
// and the rules that tie it together (who sees which class, unread counts, seen posts, badges).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import java.time.Instant

/** What changed, for the sockets to push. */
sealed class Change {
    class NewMessage(val thread: JsonObject, val message: JsonObject) : Change()
    class ReadAt(val thread: JsonObject, val userId: String, val at: String) : Change()
    class Flag(val thread: JsonObject, val message: JsonObject, val flagged: Boolean) : Change()
    object Badges : Change()
}

class Store(seedText: String, val base: String) {
    val root: JsonObject = parse(seedText.replace("{base}", base)).asJsonObject
    val clientId: Int = root.o("client")!!.int("id")!!
    val clientUrn = "urn:branelor:global:sso:client:$clientId"
    var listener: (Change) -> Unit = {}
    private var serial = 1000
    fun nextId(prefix: String) = "$prefix-${++serial}"

    fun list(name: String): JsonArray = root.a(name)
    fun byId(name: String, id: String?): JsonObject? = list(name).objs().firstOrNull { it.str("id") == id }
    fun need(name: String, id: String?): JsonObject = byId(name, id) ?: throw HttpError(404, "no $name $id")

    // ---- people ----
    fun users() = list("users").objs()
    fun user(id: String?): JsonObject? = users().firstOrNull { it.str("userId") == id }
    fun defaultUser(): JsonObject = users().first()
    fun login(name: String?): JsonObject? = users().firstOrNull {
        name != null && (it.str("email").equals(name, true) || it.str("userId") == name ||
            (it.str("phoneNumber") != null && name.filter(Char::isDigit).endsWith(it.str("phoneNumber")!!)))
    }
    fun wards(u: JsonObject): List<JsonObject> = u.a("wards").strs().mapNotNull { user(it) }
    fun isStaff(u: JsonObject) = u.str("entityType") == "staff"

    /** A participant as the chat and rooms calls show one. */
    /** The chat server's participant type: staff members are PARTICIPANT_TYPE_STAFF, as the app's mappers read it. */
    fun participantType(u: JsonObject): String? =
        if (u.str("entityType") == "staff") "PARTICIPANT_TYPE_STAFF" else u.str("participantType")

    fun person(id: String?, thread: JsonObject? = null, withFamily: Boolean = true): JsonObject {
        val u = user(id) ?: return obj("id" to id, "userId" to id, "firstName" to "", "lastName" to "")
        return obj("id" to u.str("userId"), "userId" to u.str("userId"), "firstName" to u.str("firstName"),
            "lastName" to u.str("lastName"), "avatarUrl" to u.str("avatarUrl"), "email" to u.str("email"),
            "participantType" to participantType(u), "friendlyId" to u.str("externalId"),
            "lastMessageReadAt" to thread?.o("lastMessageReadAt")?.str(id!!),
            "translateMessages" to (thread?.o("translate")?.bool(id!!) ?: false),
            "guardians" to if (withFamily) u.a("guardians").strs().map { person(it, thread, false) } else emptyList<Any>(),
            "wards" to if (withFamily) u.a("wards").strs().map { person(it, thread, false) } else emptyList<Any>())
    }

    // ---- classes ----
    fun classes() = list("classes").objs()
    fun classOf(id: String?) = need("classes", id)
    fun inClass(c: JsonObject, userId: String) = userId in c.a("teachers").strs() || userId in c.a("students").strs()

    /** The classes a user sees: their own, and for a guardian every ward's. */
    fun classesOf(u: JsonObject): List<JsonObject> {
        val ids = listOf(u.str("userId")!!) + u.a("wards").strs()
        return classes().filter { c -> ids.any { inClass(c, it) } }
    }
    fun canSee(u: JsonObject, c: JsonObject) = classesOf(u).any { it.str("id") == c.str("id") }

    // ---- chat ----
    fun threadsOf(u: JsonObject, classId: String? = null) = list("chatThreads").objs()
        .filter { u.str("userId") in it.a("participants").strs() && (classId == null || it.str("classId") == classId) }
    fun thread(id: String?, u: JsonObject): JsonObject = need("chatThreads", id).also {
        if (u.str("userId") !in it.a("participants").strs() && !isStaff(u)) throw HttpError(403, "not a participant")
    }
    fun messagesOf(t: JsonObject) = list("messages").objs().filter { it.str("chatThreadId") == t.str("id") && !it.bool("deleted") }
        .sortedBy { instant(it.str("createdAt")) }

    fun unread(t: JsonObject, userId: String, after: Instant = Instant.EPOCH): List<JsonObject> {
        val readAt = maxOf(instant(t.o("lastMessageReadAt")?.str(userId)), after)
        return messagesOf(t).filter { it.str("createdBy") != userId && instant(it.str("createdAt")) > readAt }
    }

    fun messageDto(m: JsonObject, t: JsonObject, language: String? = null): JsonObject {
        val flag = m.o("flag")
        val tr = language?.let { translate(m.str("content"), it) }
        return obj("id" to m.str("id"), "deliveryId" to (m.str("deliveryId") ?: m.str("id")), "chatThreadId" to t.str("id"),
            "createdAt" to m.str("createdAt"), "createdBy" to person(m.str("createdBy"), t, false),
            "association" to m.o("association"), "isFlagged" to (flag != null && flag.str("status") == "FLAG_STATUS_OPEN"),
            "attachments" to m.a("attachments"), "content" to m.str("content"),
            "flagDetails" to flag?.let { f -> obj("messageFlagId" to f.str("id"), "status" to f.str("status"),
                "resolutionType" to f.str("resolutionType"), "resolvedAt" to f.str("resolvedAt"),
                "reportedBy" to person(f.str("reportedBy"), null, false)) },
            "messageType" to (m.str("messageType") ?: "MESSAGE_TYPE_DEFAULT"), "visibility" to (m.str("visibility") ?: "VISIBILITY_ALL"),
            "translated" to tr?.let { obj("content" to it, "language" to language) })
    }

    fun threadDto(t: JsonObject, viewer: String): JsonObject {
        val msgs = messagesOf(t)
        val unread = unread(t, viewer).size
        return obj("id" to t.str("id"), "termId" to t.str("termId"), "classId" to t.str("classId"), "channel" to t.str("channel"),
            "title" to t.str("title"), "attachmentCount" to msgs.sumOf { it.a("attachments").size() },
            "lastMessageSent" to msgs.lastOrNull()?.let { messageDto(it, t) },
            "participants" to t.a("participants").strs().map { person(it, t) },
            "unreadMessages" to (unread > 0), "unreadMessagesCount" to unread,
            "totalParticipantsCount" to t.a("participants").size(),
            "flaggedMessageCount" to msgs.count { it.o("flag")?.str("status") == "FLAG_STATUS_OPEN" },
            "createdBy" to t.str("createdBy"), "showTranslateBanner" to (t.bool("showTranslateBanner") && t.o("translate")?.bool(viewer) != true), "updatedAt" to (msgs.lastOrNull()?.str("createdAt") ?: t.str("createdAt")))
    }

    fun markRead(t: JsonObject, userId: String) {
        val at = now()
        t.o("lastMessageReadAt") ?: t.add("lastMessageReadAt", JsonObject())
        t.o("lastMessageReadAt")!!.addProperty(userId, at)
        listener(Change.ReadAt(t, userId, at)); listener(Change.Badges)
    }

    fun addMessage(t: JsonObject, from: String, content: String?, attachments: JsonArray = JsonArray(), extra: JsonObject? = null): JsonObject {
        val m = obj("id" to nextId("msg"), "chatThreadId" to t.str("id"), "createdBy" to from, "createdAt" to now(),
            "content" to content.orEmpty(), "attachments" to attachments)
        extra?.entrySet()?.forEach { (k, v) -> if (!m.has(k) && !v.isJsonNull) m.add(k, v) }
        list("messages").add(m)
        t.o("lastMessageReadAt")?.addProperty(from, m.str("createdAt"))
        listener(Change.NewMessage(t, m)); listener(Change.Badges)
        return m
    }

    /** "Translation" here is a visible marker, enough to tell translated text from the original. */
    fun translate(text: String?, language: String) = "[$language] ${text.orEmpty()}"

    // ---- stream posts, seen state ----
    fun posts(classId: String?, type: String?) = list("streams").objs().filter {
        (classId == null || it.str("classId") == classId) &&
            (type.isNullOrEmpty() || type == "STREAM_TYPE_UNSPECIFIED" || it.str("type") == type)
    }.sortedByDescending { instant(it.str("createdAt")) }

    fun seen(userId: String): JsonArray {
        val s = root.o("seenStreams") ?: JsonObject().also { root.add("seenStreams", it) }
        return s.get(userId)?.asJsonArray ?: JsonArray().also { s.add(userId, it) }
    }
    fun isSeen(userId: String, postId: String?) = seen(userId).strs().contains(postId)
    fun markSeen(userId: String, postId: String) {
        if (!isSeen(userId, postId)) { seen(userId).add(postId); listener(Change.Badges) }
    }

    // ---- assignments ----
    fun submissionFor(assignmentId: String?, studentId: String?) = list("submissions").objs()
        .firstOrNull { it.str("assignmentId") == assignmentId && it.str("studentId") == studentId }
    /** Whose work a viewer looks at in a class: a student their own, a guardian their ward in that class. */
    fun studentIn(u: JsonObject, c: JsonObject): String? =
        (listOf(u.str("userId")!!) + u.a("wards").strs()).firstOrNull { it in c.a("students").strs() }

    // ---- badges: per class, counted from the state, minus what the user reset ----
    fun resetAt(userId: String, classId: String, type: String): Instant =
        instant(root.o("badgeResets")?.str("$userId|$classId|$type"))
    fun resetBadge(userId: String, classId: String, type: String) {
        root.o("badgeResets") ?: root.add("badgeResets", JsonObject())
        root.o("badgeResets")!!.addProperty("$userId|$classId|$type", now())
        listener(Change.Badges)
    }
    fun badges(u: JsonObject): Map<String, Map<String, Int>> {
        val me = u.str("userId")!!
        return classesOf(u).associate { c ->
            val id = c.str("id")!!
            fun unseen(type: String, badge: String) = posts(id, type).count {
                !isSeen(me, it.str("id")) && instant(it.str("createdAt")) > resetAt(me, id, badge) }
            id to mapOf(
                "messages" to threadsOf(u, id).sumOf { unread(it, me, resetAt(me, id, "messages")).size },
                "stream" to unseen("STREAM_TYPE_ANNOUNCEMENT", "stream"),
                "classwork" to unseen("STREAM_TYPE_CLASSWORK", "classwork"))
        }
    }

    companion object {
        /** The seed file: a given path, else stubs/data/seed.json found from the working directory upwards. */
        fun seedFile(path: String? = System.getProperty("stubs.seed")): File {
            path?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                File(dir, "stubs/data/seed.json").takeIf { it.isFile }?.let { return it }
                dir = dir.parentFile
            }
            throw IllegalStateException("stubs/data/seed.json not found above ${File("").absolutePath}")
        }
    }
}
