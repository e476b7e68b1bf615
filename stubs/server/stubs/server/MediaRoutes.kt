// Stand-in for the school platform's server, for running the app here: the Media calls (the school's public content, /media/),
// and the push-device calls (/push/). Lists are paged by page_no/page_size, with meta.links.last carrying page_no.
package stubs.server

import com.google.gson.JsonObject
import java.time.Instant

internal fun StubServer.mediaRoutes() = with(router) {
    fun inSection(item: JsonObject, section: String) = item.get("section")?.let { s ->
        if (s.isJsonArray) s.asJsonArray.strs().contains(section) else s.asString == section } ?: true
    fun filtered(name: String, c: Call, section: String = c.p("section")) = store.list(name).objs()
        .filter { inSection(it, section) && (c.q("filter_id") == null || it.str("filter_id") == c.q("filter_id")) }
    fun ago(at: String?): String {
        val m = java.time.Duration.between(instant(at), Instant.now()).toMinutes()
        fun n(v: Long, unit: String) = "$v $unit${if (v == 1L) "" else "s"} ago"
        return when { m < 60 -> n(m, "minute"); m < 1440 -> n(m / 60, "hour"); else -> n(m / 1440, "day") }
    }
    fun article(a: JsonObject) = a.copy().apply { remove("section"); remove("students"); addProperty("time_ago", ago(a.str("published_at"))) }

    on("GET", "media/v2/s/{section}/articles.json") { c ->
        mediaPage(filtered("news", c).sortedByDescending { instant(it.str("published_at")) }.map(::article), c, "articles")
    }
    on("GET", "media/v2/s/{section}/events.json") { c ->
        val day = c.q("date")
        val list = filtered("events", c).filter { day == null || it.str("start_at")!!.startsWith(day) || instant(it.str("start_at")) >= instant("${day}T00:00:00Z") }
            .sortedBy { instant(it.str("start_at")) }.map { it.copy().apply { remove("section"); remove("filter_id") } }
        mediaPage(list, c, "events")
    }
    // Dates that have events, for the calendar: {calendars:{dates:{"2026-12-18":1}}}.
    on("GET", "media/v2/s/{section}/calendars.json") { c ->
        val counts = filtered("events", c).groupingBy { it.str("start_at")!!.take(10) }.eachCount()
        obj("calendars" to obj("dates" to counts))
    }
    // News and live-feed posts together, newest first.
    on("GET", "media/v2/s/{section}/combined_feeds.json") { c ->
        val news = store.list("news").objs().map { article(it).apply { addProperty("source", "article"); addProperty("status", "") } }
        val live = store.list("liveFeeds").objs().map { f -> obj("id" to f.int("id"), "source" to "live_feed", "title" to "", "content" to f.str("status"),
            "content_text" to f.str("status"), "status" to f.str("status"), "time_ago" to ago(f.str("published_at")), "author" to f.str("author"),
            "author_avatar" to f.str("avatar"), "cover_image" to f.a("live_feed_images").objs().firstOrNull()?.str("url"), "link" to "",
            "published_at" to f.str("published_at"), "live_feed_images" to f.a("live_feed_images").toList().take(c.qi("max_images", 10)),
            "gallery_images" to arr(emptyList())) }
        mediaPage((news + live).sortedByDescending { instant(it.str("published_at")) }, c, "combined_feeds")
    }
    on("GET", "media/v2/s/{section}/directories.json") { c -> mediaPage(filtered("staff", c), c, "directories") }
    on("GET", "media/v2/s/{section}/directories/search") { c ->
        val q = c.q("q").orEmpty()
        val hits = filtered("staff", c).filter { s -> listOf("full_name", "title", "department", "email").any { s.str(it).orEmpty().contains(q, true) } }
        obj("directories" to hits, "results" to hits, "meta" to meta(c, 1))
    }
    // filter_id: one of the live feed section's filters (a source of posts); without it, every post.
    on("GET", "media/v2/s/{section}/live_feeds.json") { c ->
        val all = filtered("liveFeeds", c).sortedByDescending { instant(it.str("published_at")) }
            .map { it.copy().apply { addProperty("time_ago", ago(it.str("published_at"))); remove("filter_id") } }
        val limit = c.qi("limit", c.qi("page_size", 20)); val from = (c.qi("page_no", 1) - 1) * limit
        obj("live_feeds" to all.drop(from).take(limit), "meta" to meta(c, (all.size + limit - 1) / limit))
    }
    on("GET", "media/v2/s/{section}/scores_schedules.json") { c ->
        // sport: one sport, or the app's team filter, a comma-separated list of team (filter) ids
        val sports = c.q("sport")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        // season: a season's name, or the app's calendar date (yyyy-MM-dd): the games of that day and later
        val season = c.q("season")?.takeIf { it.isNotEmpty() }
        val day = season?.takeIf { Regex("\\d{4}-\\d{2}-\\d{2}").matches(it) }
        val list = store.list("athletics").objs().filter { (sports == null || it.str("sport") in sports || it.get("filter_id")?.takeIf { f -> !f.isJsonNull }?.asString in sports) &&
            (season == null || (if (day != null) it.str("date_time")!!.take(10) >= day else it.str("season") == season)) }
        val size = c.qi("page_size", 20)
        obj("scores_schedules" to list.drop((c.qi("page_no", 1) - 1) * size).take(size), "total_pages" to maxOf(1, (list.size + size - 1) / size))
    }
    on("GET", "media/v2/s/{section}/menus.json") { c ->
        // the path names the dining section (its own days, those without a menu) or one of its menus
        val days = store.root.o("menus")!!.a("days").objs().let { all ->
            all.filter { it.str("menu") == c.p("section") }.ifEmpty { all.filter { it.str("menu") == null } } }
        val size = c.qi("page_size", 7)
        obj("days" to days.drop((c.qi("page_no", 1) - 1) * size).take(size), "page_count" to maxOf(1, (days.size + size - 1) / size))
    }
    on("GET", "media/v2/s/{section}/menus/disclaimer.json") { obj("disclaimer" to store.root.o("menus")!!.str("disclaimer")) }
    on("GET", "media/v2/pages.json") {
        // page_start and page_end carry the school's and the open section's ids (GetPagesUseCase); the seed's pages are the school's
        obj("pages" to store.list("pages"))
    }
    // Notifications: the school-wide ones and the ones for this student; seen ones stop counting.
    on("GET", "media/v2/notifications.json") { c ->
        val student = c.q("student_id")
        val seen = store.seen(c.userId).strs()
        val list = store.list("notifications").objs().filter { it.a("students").size() == 0 || student == null || student in it.a("students").strs() }
            .map { article(it).apply { addProperty("is_seen", str("id") in seen) } }
        mediaPage(list, c, "notifications").apply { addProperty("unseen_count", list.count { !it.bool("is_seen") }) }
    }
    on("POST", "media/v2/notifications/{id}/seen") { c -> store.markSeen(c.userId, c.p("id")); obj("success" to true) }
    on("GET", "media/v2/o/{org_id}/home.json") { c ->
        val sections = school(c.p("org_id"))?.a("sections")?.objs().orEmpty()
        fun sec(f: String) = sections.firstOrNull { it.a("features").strs().firstOrNull() == f }?.str("id")
        val events = store.list("events").objs().filter { e -> sec("events")?.let { inSection(e, it) } ?: true }
            .filter { instant(it.str("start_at")) >= Instant.now().minusSeconds(86400) }.sortedBy { instant(it.str("start_at")) }.take(3)
            .map { obj("id" to it.int("id"), "title" to it.str("title"), "venue" to it.str("venue"), "all_day" to it.bool("all_day"),
                "start_at" to it.str("start_at"), "end_at" to it.str("end_at"), "custom_section_id" to sec("events")?.toInt()) }
        val feed = store.list("news").objs().sortedByDescending { instant(it.str("published_at")) }.take(3)
            .map { article(it).apply { addProperty("source", "article") } }
        obj("home" to obj("events" to events, "combined_feed" to feed, "menus" to store.root.o("menus")!!.a("home")),
            "meta" to obj("logo_url" to school(c.p("org_id"))?.str("logo_url")))
    }
    on("GET", "media/v2/o/{org_id}/info.json") {
        val org = store.root.o("organization")!!
        obj("id" to org.int("id"), "name" to org.str("name"), "secondary_organizations" to org.a("schools"),
            "parent_organization_feature_flags" to org.o("feature_flags"))
    }
    on("GET", "media/v2/o/{org_id}/branding.json") { c ->
        val b = store.root.o("organization")!!.o("branding")!!
        obj("info" to obj("school_name" to (school(c.p("org_id"))?.str("name") ?: b.str("school_name")),
            "primary_color" to b.o("primary_color"), "links_color" to b.o("links_color")), "logo" to obj("url" to b.str("logo_url")))
    }
    // Documents: a section's root folder, one folder, and a search over file names.
    on("GET", "media/v2/o/{org_id}/s/{section}/documents.json") { c -> folderContent(c.p("section"), null) }
    on("GET", "media/v2/o/{org_id}/s/{section}/folders/{id}.json") { c ->
        val f = store.root.o("documents")!!.a("folders").objs().firstOrNull { it.str("id") == c.p("id") }
            ?: throw HttpError(404, "no folder")
        obj("folder" to folderContent(c.p("section"), c.p("id")).apply { addProperty("id", f.int("id")); addProperty("folder_name", f.str("folder_name")) })
    }
    on("GET", "media/v2/s/{section}/documents/search") { c ->
        val q = c.q("q") ?: c.q("query") ?: ""
        obj("results" to store.root.o("documents")!!.a("assets").objs().filter { it.str("file_name")!!.contains(q, true) }.map(::asset))
    }
    // Media forms: the section's links.forms URL; a submission is kept and counted.
    on("GET", "media/v2/s/{section}/forms/{id}.json") { c ->
        val f = store.list("mediaForms").objs().firstOrNull { it.str("id") == c.p("id") } ?: throw HttpError(404, "no form")
        obj("form" to f.copy().apply { remove("section"); addProperty("url", "${urls.media}v2/s/${c.p("section")}/forms/${f.str("id")}.json") })
    }
    on("POST", "media/v2/s/{section}/forms/{id}.json") { c ->
        val f = store.list("mediaForms").objs().firstOrNull { it.str("id") == c.p("id") } ?: throw HttpError(404, "no form")
        val missing = f.a("fields").objs().filter { fld -> fld.bool("is_required") && c.body.findStr(fld.str("name")!!, fld.str("id")!!).isNullOrBlank() }
        if (missing.isNotEmpty()) throw HttpError(422, "required: " + missing.joinToString { it.str("label")!! })
        val s = obj("id" to store.nextId("mform-sub"), "formId" to f.int("id"), "userId" to c.userId, "answers" to c.body, "createdAt" to now())
        store.list("mediaFormSubmissions").add(s)
        obj("success" to true, "id" to s.str("id"), "message" to f.str("conclusion_message_description"))
    }

    // Push devices and notification groups.
    on("POST", "push/v1/devices") { c ->
        // Device ids are numbers (the app reads a long).
        val d = obj("id" to store.list("pushDevices").size() + 1, "token" to c.body.findStr("token"), "uuid" to c.body.findStr("uuid"),
            "platform" to c.body.findStr("platform"), "isEnable_notifications" to true)
        store.list("pushDevices").add(d); obj("success" to true, "data" to obj("id" to d.int("id"), "isEnable_notifications" to true))
    }
    on("GET", "push/v1/organizations/{org_id}/groups") { c ->
        val subs = store.list("groupSubscriptions").objs()
        obj("groups" to store.list("notificationGroups").objs().filter { c.p("org_id") == "${store.root.o("organization")!!.int("id")}" || it.str("org_id") == c.p("org_id") }
            .map { g -> g.copy().apply { addProperty("subscribed", subs.any { it.str("groupId") == g.str("id") }) } })
    }
    on("POST", "push/v1/organizations/{org_id}/groups/{group_id}/subscriptions") { c ->
        store.list("notificationGroups").objs().firstOrNull { it.str("id") == c.p("group_id") } ?: throw HttpError(404, "no group")
        store.list("groupSubscriptions").add(obj("groupId" to c.p("group_id"), "name" to c.body.findStr("name"), "userId" to c.userId))
        obj("success" to true)
    }
    on("DELETE", "push/v1/organizations/{org_id}/groups/{group_id}/subscriptions/{user_id}") { c ->
        val l = store.list("groupSubscriptions")
        l.objs().filter { it.str("groupId") == c.p("group_id") }.forEach { l.remove(it) }
        obj("success" to true)
    }
}

private fun StubServer.school(id: String) = store.root.o("organization")!!.a("schools").objs().firstOrNull { it.str("id") == id }
    ?: store.root.o("organization")!!.a("schools").objs().firstOrNull()

private fun asset(a: JsonObject) = a.copy().apply { remove("section"); remove("folder") }

/** A section document (documents.assets) as the files service describes a document (DocumentDTO). */
internal fun StubServer.sectionDocument(id: String): JsonObject {
    val a = store.root.o("documents")!!.a("assets").objs().firstOrNull { it.str("id") == id } ?: throw HttpError(404, "no document $id")
    val type = if (a.str("file_extension") == "pdf") "application/pdf" else a.str("mime_group")
    val folder = store.root.o("documents")!!.a("folders").objs().firstOrNull { it.str("id") == a.str("folder") }
    return obj("id" to a.str("id"), "filename" to a.str("file_name"), "mimeGroup" to a.str("mime_group"), "mimeType" to type,
        "size" to a.str("file_size"), "metadata" to obj("fileSize" to a.str("file_size"), "mimeType" to type),
        "downloadUrl" to a.str("url"), "isFilePublic" to a.bool("is_file_public"), "childrenCount" to "0",
        "groupNames" to listOfNotNull(folder?.str("folder_name")))
}

private fun StubServer.folderContent(section: String, folder: String?): JsonObject {
    val d = store.root.o("documents")!!
    val folders = d.a("folders").objs().filter { it.str("section") == section && it.str("parent") == folder }
    val assets = d.a("assets").objs().filter { it.str("section") == section && it.str("folder") == folder }
    return obj("assets" to assets.map(::asset), "folders" to folders.map { f -> obj("id" to f.int("id"), "folder_name" to f.str("folder_name"),
        "items_count" to d.a("assets").objs().count { it.str("folder") == f.str("id") } + d.a("folders").objs().count { it.str("parent") == f.str("id") }) })
}

/** A page by page_no/page_size, with meta.links.last carrying the last page_no. */
internal fun mediaPage(all: List<Any?>, c: Call, key: String): JsonObject {
    val size = c.qi("page_size", 20); val pageNo = c.qi("page_no", 1)
    return obj(key to all.drop((pageNo - 1) * size).take(size), "meta" to meta(c, maxOf(1, (all.size + size - 1) / size)))
}

internal fun meta(c: Call, pages: Int): JsonObject {
    fun link(n: Int) = c.url.newBuilder().setQueryParameter("page_no", "$n").build().toString()
    val pageNo = c.qi("page_no", 1)
    return obj("current_page" to pageNo, "total_pages" to pages, "links" to obj("self" to link(pageNo), "first" to link(1), "last" to link(pages),
        "next" to if (pageNo < pages) link(pageNo + 1) else null, "prev" to if (pageNo > 1) link(pageNo - 1) else null))
}
