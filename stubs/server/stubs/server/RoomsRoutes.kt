// Stand-in for the school platform's server, for running the app here: the Rooms calls (classes, streams, classwork and
// submissions, attachments, forms, behaviour; /rooms/) and the class materials (/files-api/).
package stubs.server

import com.google.gson.JsonObject

internal fun StubServer.roomsRoutes() = with(router) {
    fun cls(c: Call, id: String?) = store.classOf(id).also { if (!store.canSee(c.user, it) && !store.isStaff(c.user)) throw HttpError(403, "not your class") }
    fun author(id: String?) = store.person(id, null, false).let { obj("userId" to it.str("userId"), "firstName" to it.str("firstName"),
        "lastName" to it.str("lastName"), "avatarUrl" to it.str("avatarUrl")) }
    fun me(u: JsonObject) = obj("userId" to u.str("userId"), "districtId" to "${store.root.o("organization")!!.int("id")}", "clientId" to store.clientUrn,
        "firstName" to u.str("firstName"), "lastName" to u.str("lastName"), "email" to u.str("email"), "avatarUrl" to u.str("avatarUrl"),
        "entityType" to u.str("entityType"), "updatedAt" to "2026-12-01T00:00:00Z", "archivedAt" to null, "timeZone" to u.str("timeZone"),
        "notificationPreferences" to u.a("notificationPreferences"))
    fun assignmentDto(a: JsonObject, c: Call): JsonObject {
        val cl = store.classOf(a.str("classId"))
        val student = c.q("student_id") ?: store.studentIn(c.user, cl)
        val subs = store.list("submissions").objs().filter { it.str("assignmentId") == a.str("id") }
        val sub = store.submissionFor(a.str("id"), student)
        return a.copy().apply {
            add("teacher", store.person(a.str("teacher"), null, false).let { p -> obj("id" to p.str("id"), "firstName" to p.str("firstName"),
                "lastName" to p.str("lastName"), "avatarUrl" to p.str("avatarUrl"), "userId" to p.str("userId")) })
            add("statistics", obj("totalAssigned" to "${a.a("studentsIds").size()}", "totalSubmitted" to "${subs.count { it.bool("turnedIn") }}",
                "unreviewedSubmissionsCount" to "${subs.count { it.bool("turnedIn") && !it.bool("reviewed") }}"))
            add("submission", sub?.copy()?.apply { remove("history")
                add("firstName", json(store.user(sub.str("studentId"))?.str("firstName"))); add("lastName", json(store.user(sub.str("studentId"))?.str("lastName"))) })
            addProperty("status", when { sub == null -> "NOT_ASSIGNED"; sub.bool("reviewed") -> "REVIEWED"; sub.bool("turnedIn") -> "TURNED_IN"
                instant(a.str("dueDate")) < java.time.Instant.now() -> "MISSING"; else -> "ASSIGNED" })
            c.q("language")?.let { l -> add("translatedAssignmentDTO", obj("title" to store.translate(a.str("title"), l),
                "instructions" to store.translate(a.str("instructions"), l), "name" to store.translate(a.str("title"), l))) }
        }
    }
    fun postDto(p: JsonObject, c: Call): JsonObject = p.copy().apply {
        add("author", author(p.str("author")))
        addProperty("primaryDate", p.str("createdAt"))
        addProperty("seen", store.isSeen(c.userId, p.str("id")))
        p.str("assignmentId")?.let { id -> store.byId("assignments", id)?.let { a -> assignmentDto(a, c).let { d ->
            addProperty("dueDate", d.str("dueDate")); addProperty("status", d.str("status")); addProperty("assignmentType", d.str("assignmentType")) } } }
    }

    on("GET", "rooms/v1/me") { c -> me(c.user) }
    on("GET", "rooms/v1/users/{user_id}/dns_settings") {
        obj("badgesHttpsUrl" to urls.badges, "badgesWssUrl" to urls.badgesWs, "chatBaseUrl" to urls.chat,
            "lmsChatWebsocketsUrl" to urls.chatWs, "graphqlWebsocketsUrl" to urls.chatWs)
    }
    on("GET", "rooms/v1/users/{user_id}/wards") { c -> obj("wards" to store.wards(c.user).map { me(it) }) }
    on("GET", "rooms/v1/users/{user_id}/classes") { c ->
        val who = store.user(c.p("user_id"))?.takeIf { it == c.user || it.str("userId") in c.user.a("wards").strs() } ?: c.user
        val list = store.classesOf(who).sortedWith(compareBy({ !it.bool("published") }, { it.str("className") }))
        obj("classes" to list.map { cl -> cl.copy().apply { remove("settings")
            add("teachers", arr(cl.a("teachers").strs().map { store.person(it, null, false) })); remove("students")
            addProperty("studentsCount", cl.a("students").size()) } })
    }
    on("GET", "rooms/v1/classes/{class_id}") { c -> cls(c, c.p("class_id")).copy().apply {
        add("teachers", arr(a("teachers").strs().map { store.person(it, null, false) })); remove("students") } }
    on("GET", "rooms/v1/classes/{class_id}/settings") { c -> obj("settings" to cls(c, c.p("class_id")).o("settings")) }

    // Streams: announcements and classwork posts of a class, newest first, paged by page_token (offset).
    on("GET", "rooms/v1/classes/{class_id}/streams") { c ->
        cls(c, c.p("class_id"))
        page(store.posts(c.p("class_id"), c.q("type")).map { postDto(it, c) }, c, "streams")
    }
    // The list reads its assignments' times with microseconds (yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'), as a timestamp with a
    // fraction is sent; whole-second seed times get a zero fraction.
    fun micros(a: JsonObject): JsonObject = a.apply {
        fun fix(o: JsonObject?, key: String) { o?.str(key)?.takeIf { Regex(".*:\\d\\dZ").matches(it) }?.let { o.addProperty(key, it.dropLast(1) + ".000000Z") } }
        fix(this, "dueDate"); (get("submission") as? JsonObject)?.let { sub -> listOf("updatedAt", "turnedInAt").forEach { fix(sub, it) } }
    }
    // The classwork list asks by filter: FILTER_CREATED keeps the assignments not turned in yet, FILTER_SUBMITTED the
    // turned-in (and reviewed) ones; each post carries its assignment as the caller (or the guardian's ward) has it.
    on("GET", "rooms/v1/classes/{class_id}/classwork") { c ->
        cls(c, c.p("class_id"))
        val posts = store.posts(c.p("class_id"), "STREAM_TYPE_CLASSWORK").map { p -> postDto(p, c).apply {
            p.str("assignmentId")?.let { id -> store.byId("assignments", id)?.let { add("assignment", micros(assignmentDto(it, c))) } } } }
        val done = setOf("TURNED_IN", "REVIEWED")
        page(when (c.q("filter")) {
            "FILTER_CREATED" -> posts.filter { it.str("status") !in done }
            "FILTER_SUBMITTED" -> posts.filter { it.str("status") in done }
            else -> posts
        }, c, "streams")
    }
    on("POST", "rooms/v1/classes/{class_id}/streams/validate") { c ->
        val ids = c.body.a("streamIds").strs().ifEmpty { c.body.a("items").strs() }
        val known = store.posts(c.p("class_id"), null).map { it.str("id") }
        obj("validStreamIds" to ids.filter { it in known }, "invalidStreamIds" to ids.filter { it !in known })
    }
    on("GET", "rooms/v1/streams/{stream_id}") { c -> postDto(store.need("streams", c.p("stream_id")), c) }
    // Marks a post seen by the caller (a guardian's mark counts for the ward given too): it stops counting in the badges.
    on("POST|GET", "rooms/v1/streams/{stream_id}/seen") { c ->
        val p = store.need("streams", c.p("stream_id"))
        store.markSeen(c.userId, p.str("id")!!)
        val ward = c.q("ward_id")?.let { store.user(it) }
        ward?.let { store.markSeen(it.str("userId")!!, p.str("id")!!) }
        // The post as the ward's screen shows it: with its class's name and the ward's name.
        obj("stream" to postDto(p, c), "className" to store.classOf(p.str("classId")).str("className"),
            "ward" to obj("userId" to ward?.str("userId"), "name" to ward?.let { "${it.str("firstName")} ${it.str("lastName")}" }))
    }
    on("POST", "rooms/v1/streams/translate") { c ->
        val p = store.need("streams", c.body.findStr("stream_id", "streamId"))
        val l = c.body.findStr("language_to_translate", "language") ?: "es"
        cls(c, p.str("classId"))
        obj("streamId" to p.str("id"), "title" to PostTranslator.translate(p.str("title"), l), "content" to PostTranslator.translate(p.str("content"), l))
    }

    // Assignments and submissions.
    // With its times as the list has them (the history reads the turn-in and due times with microseconds).
    on("GET", "rooms/v1/assignments/{id}") { c -> micros(assignmentDto(store.need("assignments", c.p("id")), c)) }
    on("POST", "rooms/v1/assignments/{id}/submissions") { c ->
        val a = store.need("assignments", c.p("id"))
        val student = c.body.findStr("studentId") ?: store.studentIn(c.user, store.classOf(a.str("classId"))) ?: throw HttpError(403, "no student in this class")
        val atts = c.body.a("attachmentIds").strs().map { id -> store.byId("attachments", id) ?: throw HttpError(422, "unknown attachment $id") }
        if (a.bool("fileRequired") && atts.isEmpty()) throw HttpError(422, "this assignment needs a file")
        val sub = store.submissionFor(a.str("id"), student) ?: obj("id" to store.nextId("sub"), "assignmentId" to a.str("id"),
            "classId" to a.str("classId"), "studentId" to student, "createdAt" to now()).also { store.list("submissions").add(it) }
        sub.o("content")?.let { sub.a("history").add(it) }
        val content = obj("id" to store.nextId("subc"), "content" to c.body.findStr("content", "comment").orEmpty(), "feedback" to "",
            "version" to "${sub.a("history").size() + 1}", "createdAt" to now(), "turnedAt" to now(),
            "attachments" to atts.map { obj("id" to it.str("id"), "fileName" to it.str("file_name"), "mimeType" to it.str("mime_type"), "url" to it.str("public_url")) })
        sub.add("content", content); sub.addProperty("turnedIn", true); sub.addProperty("reviewed", false)
        sub.addProperty("turnedInAt", now()); sub.addProperty("updatedAt", now())
        store.list("streams").objs().firstOrNull { it.str("assignmentId") == a.str("id") }?.let { store.markSeen(c.userId, it.str("id")!!) }
        assignmentDto(a, c)
    }
    on("POST", "rooms/v1/submissions/{id}/unsubmit") { c ->
        val s = store.need("submissions", c.p("id"))
        s.addProperty("turnedIn", false); s.addProperty("updatedAt", now())
        assignmentDto(store.need("assignments", s.str("assignmentId")), c)
    }
    on("GET", "rooms/v1/assignments/{id}/submissions") { c ->
        val a = store.need("assignments", c.p("id"))
        val sub = store.submissionFor(a.str("id"), c.q("student_id") ?: store.studentIn(c.user, store.classOf(a.str("classId"))))
        obj("submissions" to (sub?.a("history")?.toList().orEmpty() + listOfNotNull(sub?.o("content"))).reversed())
    }

    // Attachments: create gives a presigned URL on this server; PUT the bytes there; public_url serves them.
    on("POST", "rooms/v1/{section}/attachments") { c ->
        val id = store.nextId("att")
        val a = obj("id" to id, "section" to c.p("section"), "file_name" to c.body.findStr("fileName", "file_name", "filename"),
            "mime_type" to c.body.findStr("mimeType", "mime_type"), "altText" to c.body.findStr("altText", "alt_text"),
            "presigned_url" to "${urls.base}/uploads/$id", "public_url" to "${urls.base}/uploads/$id", "isFlagged" to false)
        store.list("attachments").add(a); a
    }
    on("GET", "rooms/v1/{section}/attachments") { c ->
        val ids = c.q("ids").orEmpty().trim('[', ']').split(',').map { it.trim() }
        obj("attachments" to store.list("attachments").objs().filter { it.str("id") in ids })
    }

    // Behaviour (PBIS): notes, incentives, rewards and the points balance.
    fun student(id: String?) = (store.user(id) ?: store.users().firstOrNull { it.str("externalId") == id } ?: throw HttpError(404, "no student $id")).let {
        obj("userId" to it.str("userId"), "firstName" to it.str("firstName"), "lastName" to it.str("lastName"), "email" to it.str("email"),
            "avatarUrl" to it.str("avatarUrl"), "externalId" to it.str("externalId"), "balance" to store.root.o("balances")!!.int(it.str("userId")!!)) }
    fun notes(c: Call, classId: String?) =
        obj("notes" to store.list("notes").objs().filter { it.str("studentId") == c.p("student_id") && (c.q("term_id") == null || it.str("termId") == c.q("term_id"))
                && (classId == null || it.str("classId") == classId) }
            .sortedByDescending { instant(it.str("createdAt")) }
            .map { n -> n.copy().apply { add("author", author(n.str("author")))
                c.q("language")?.let { add("translatedNoteDTO", obj("note" to store.translate(n.str("note"), it))) } } })
    on("GET", "rooms/v1/students/{student_id}/notes") { c -> notes(c, null) }
    // A student's notes in one class.
    on("GET", "rooms/v1/classes/{class_id}/students/{student_id}/notes") { c -> notes(c, c.p("class_id")) }
    on("POST", "rooms/v1/students/{student_id}/notes") { c ->
        if (!store.isStaff(c.user)) throw HttpError(403, "only staff write notes")
        val inc = c.body.findStr("incentiveId")?.let { store.need("incentives", it) }
        val n = obj("id" to store.nextId("note"), "studentId" to c.p("student_id"), "classId" to c.body.findStr("classId"), "termId" to "term-2026-fall",
            "author" to c.userId, "note" to c.body.findStr("note"), "createdAt" to now(), "incentiveId" to inc?.str("id"))
        inc?.let { store.root.o("balances")!!.addProperty(c.p("student_id"), (store.root.o("balances")!!.int(c.p("student_id")) ?: 0) + it.int("points")!!) }
        store.list("notes").add(n); n
    }
    on("GET", "rooms/v1/students/{student_id}/incentives") { c ->
        // Called with a class id (the class's rewards on offer), the rewards come as incentives priced in points.
        if (store.byId("classes", c.p("student_id")) != null)
            obj("student" to null, "rewardIncentives" to store.list("rewards").objs().map { obj("id" to it.str("id"), "name" to it.str("name"), "points" to it.int("cost"), "icon" to (it.str("icon") ?: "reward")) })
        else obj("student" to student(c.p("student_id")), "rewardIncentives" to store.list("incentives"))
    }
    // The student's behaviour log (in one class with class_id): each note that gave an incentive, newest first.
    on("GET", "rooms/v1/students/{student_id}/overview") { c ->
        val log = store.list("notes").objs().filter { it.str("studentId") == c.p("student_id") && it.str("incentiveId") != null
                && (c.q("class_id") == null || it.str("classId") == c.q("class_id")) }
            .sortedByDescending { instant(it.str("createdAt")) }
            .map { n -> val inc = store.need("incentives", n.str("incentiveId")); val points = inc.int("points") ?: 0
                obj("id" to n.str("id"), "name" to inc.str("name"), "points" to points, "description" to n.str("note"), "image" to inc.str("icon"),
                    "type" to if (points < 0) "INCENTIVE_NEGATIVE" else "INCENTIVE_POSITIVE") }
        obj("student" to student(c.p("student_id")), "incentives" to log)
    }
    on("GET", "rooms/v1/students/{student_id}/rewards") { c -> obj("student" to student(c.p("student_id")), "rewards" to store.list("rewards")) }
    on("GET", "rooms/v1/organizations/{org_id}/students/{external_id}/incentives") { c ->
        obj("student" to student(c.p("external_id")), "rewardIncentives" to store.list("incentives"), "rewards" to store.list("rewards"))
    }

    // Rooms forms: one response per (form, user); opening marks it seen, submitting completes it.
    fun response(c: Call, formId: String) = store.list("formResponses").objs().firstOrNull { it.str("formId") == formId && it.str("userId") == c.userId }
        ?: obj("id" to store.nextId("resp"), "formId" to formId, "userId" to c.userId, "responseStatus" to "RESPONSE_STATUS_PENDING", "seenAt" to "")
            .also { store.list("formResponses").add(it) }
    fun formDto(f: JsonObject, r: JsonObject) = obj("id" to r.str("id"), "type" to "form_response", "responseStatus" to r.str("responseStatus"),
        "seenAt" to r.str("seenAt"), "attributes" to obj("formId" to f.str("id"), "name" to f.str("name"), "title" to f.str("name"),
            "description" to f.str("description"), "status" to f.str("status"), "closeDate" to f.str("closeDate"), "createdAt" to f.str("createdAt"),
            "publishDate" to f.str("publishDate"), "owner" to author(f.str("owner")), "roomClassesIds" to f.a("classIds"),
            "url" to "${urls.rooms}v1/forms/${f.str("id")}", "settings" to obj(), "mimeGroup" to null, "mimeType" to null))
    on("GET", "rooms/v1/forms") { c ->
        val mine = store.classesOf(c.user).map { it.str("id") }
        val want = c.q("status")?.uppercase()?.takeIf { it.isNotEmpty() && it != "ALL" } // "all" (the lists' filter state): every form
        val list = store.list("roomsForms").objs().filter { f -> f.a("classIds").strs().any { it in mine } }
            .map { formDto(it, response(c, it.str("id")!!)) }
            .filter { want == null || it.str("responseStatus")!!.endsWith(want.removePrefix("RESPONSE_STATUS_")) }
            .filter { c.q("search") == null || it.o("attributes")!!.str("name")!!.contains(c.q("search")!!, true) }
        page(list, c, "forms")
    }
    on("GET", "rooms/v1/forms/{form_id}") { c ->
        val f = store.need("roomsForms", c.p("form_id"))
        val r = response(c, f.str("id")!!)
        if (r.str("seenAt").isNullOrEmpty()) r.addProperty("seenAt", now())
        obj("form" to formDto(f, r), "data" to formDto(f, r))
    }
    on("GET", "rooms/v1/forms/{form_id}/elements") { c ->
        val f = store.need("roomsForms", c.p("form_id"))
        val els = f.a("elements").objs()
        obj("formID" to f.str("id"), "data" to els.map { e -> obj("id" to e.str("id"), "type" to "element",
            "attributes" to obj("title" to e.str("title"), "position" to e.int("position"), "config" to e.o("config"),
                "titleEditedWithAnswers" to false, "elementType" to e.str("elementType")),
            "relationships" to obj("elementChoices" to obj("data" to e.a("choices").objs().map { obj("id" to it.str("id"), "type" to "element_choice") }),
                "form" to obj("data" to obj("id" to f.str("id"), "type" to "form")))) },
            "included" to els.flatMap { e -> e.a("choices").objs().mapIndexed { i, ch -> obj("id" to ch.str("id"), "type" to "element_choice",
                "attributes" to obj("title" to ch.str("title"), "position" to i + 1, "elementId" to e.str("id"))) } })
    }
    // Answers: [{element_id, answer_text | element_choice_id | accepted_at}]; required elements must be answered.
    on("PATCH|POST|PUT", "rooms/v1/form_responses/{response_id}") { c ->
        val r = store.need("formResponses", c.p("response_id"))
        if (r.str("userId") != c.userId) throw HttpError(403, "not your response")
        val answers = (c.body.find("answers") ?: c.body.find("items"))?.takeIf { it.isJsonArray }?.asJsonArray?.objs().orEmpty()
        val f = store.need("roomsForms", r.str("formId"))
        val missing = f.a("elements").objs().filter { e -> e.o("config")?.bool("requiredAnswer") == true &&
            answers.none { it.str("element_id") == e.str("id") && listOf("answer_text", "element_choice_id", "accepted_at").any { k -> !it.str(k).isNullOrBlank() } } }
        if (missing.isNotEmpty()) throw HttpError(422, "required: " + missing.joinToString { it.str("title")!! })
        r.add("answers", arr(answers)); r.addProperty("responseStatus", "RESPONSE_STATUS_COMPLETED"); r.addProperty("submittedAt", now())
        formDto(f, r)
    }

    // Class materials (files-api): a class's tree of inodes; `mimeGroup == "dir"` is a folder.
    fun inode(n: JsonObject) = n.copy().apply {
        addProperty("childrenCount", store.list("files").objs().count { it.str("parentId") == n.str("id") })
        add("metadata", obj("fileSize" to n.int("size"), "mimeType" to n.str("mimeType")))
        add("owner", store.person(n.str("owner"), null, false).let { obj("arn" to "arn:stub:user/${it.str("userId")}", "name" to "${it.str("firstName")} ${it.str("lastName")}",
            "email" to it.str("email"), "avatar" to it.str("avatarUrl")) })
        add("groupNames", a("groups")); addProperty("downloadUrl", if (n.str("mimeGroup") == "dir") "" else "${urls.base}/static/files/${n.str("id")}.pdf")
    }
    // A section document of Media (documents.assets) is looked up by its id as well. isRead: the
    // caller has marked it read (POST .../read keeps that per user in documentReads).
    fun document(c: Call) = (store.byId("files", c.p("id"))?.let(::inode) ?: sectionDocument(c.p("id"))).apply {
        addProperty("isRead", store.list("documentReads").objs().any { it.str("userId") == c.userId && it.str("documentId") == c.p("id") })
    }
    on("GET", "files-api/v1/documents/{id}") { c -> document(c) }
    on("POST", "files-api/v1/documents/{id}/read") { c ->
        document(c)
        if (store.list("documentReads").objs().none { it.str("userId") == c.userId && it.str("documentId") == c.p("id") })
            store.list("documentReads").add(obj("userId" to c.userId, "documentId" to c.p("id")))
        document(c)
    }
    on("GET", "files-api/v1/inodes/{id}/children") { c ->
        val id = c.p("id")
        val children = store.list("files").objs().filter { it.str("parentId") == id || (it.str("parentId") == null && it.str("classId") == id) }.map(::inode)
        // The folder as FilesApi.getParentDirectory's ParentDirectoryDTO reads it (its numeric id left out: inode ids are text)
        val folder = store.list("files").objs().firstOrNull { it.str("id") == id } ?: store.classOf(id)
        obj("filename" to (folder.str("filename") ?: folder.str("className")), "createdAt" to folder.str("createdAt"), "updatedAt" to folder.str("updatedAt"),
            "directories" to arr(children.filter { it.str("mimeGroup") == "dir" }), "files" to arr(children.filter { it.str("mimeGroup") != "dir" }), "inodes" to arr(children))
    }
    on("GET", "files-api/v1/categories/{category_id}/search") { c ->
        val q = c.q("q").orEmpty()
        obj("inodes" to store.list("files").objs().filter { it.str("classId") == c.p("category_id") &&
            (if (q.isEmpty()) it.str("parentId") == null else it.str("filename")!!.contains(q, true)) }.map(::inode))
    }
}
