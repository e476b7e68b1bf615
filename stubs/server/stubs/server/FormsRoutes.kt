// Stand-in for the school platform's server, for running the app here: Forms V2 surveys (JSON:API, /forms/), their
// branding (/branding/), and the badges GraphQL endpoint (AppSync-style, /appsync-api/graphql).
package stubs.server

import com.google.gson.JsonObject

internal fun StubServer.formsRoutes() = with(router) {
    fun answered(surveyId: String?, userId: String) = store.list("surveyResponses").objs().any { it.str("surveyId") == surveyId && it.str("userId") == userId }
    fun survey(s: JsonObject, userId: String) = obj("type" to "surveys", "id" to s.str("id"),
        "attributes" to obj("name" to s.str("name"), "description" to s.str("description"), "status" to s.str("status"), "uniqueId" to s.str("id"),
            "settings" to s.o("settings"), "organizationId" to s.int("organizationId"), "responded" to answered(s.str("id"), userId)),
        "relationships" to obj("icon" to obj("data" to obj("type" to "icons", "id" to s.o("icon")!!.str("id")))))

    // Active surveys of an organization: filter[status], filter[search], sort (a visibility setting that must be true), page[number]/page[size].
    on("GET", "forms/api/v1/organizations/{org_id}/surveys") { c ->
        val status = c.q("filter[status]") ?: c.q("status")
        val search = c.q("filter[search]") ?: c.q("search")
        val visible = c.q("sort")?.let { mapOf("visible_on_school_app_menu" to "school_app_menu_visibility",
            "visible_on_school_mobile_app" to "school_mobile_app_visibility")[it] }
        val all = store.list("surveys").objs().filter { s -> (status == null || s.str("status") == status) &&
            (search == null || s.str("name")!!.contains(search, true)) && (visible == null || s.o("settings")!!.bool(visible)) }
        val size = c.qi("page[size]", 20); val n = c.qi("page[number]", 1); val pages = maxOf(1, (all.size + size - 1) / size)
        fun link(p: Int) = obj("href" to c.url.newBuilder().setQueryParameter("page[number]", "$p").build().toString())
        val pageItems = all.drop((n - 1) * size).take(size)
        obj("data" to pageItems.map { survey(it, c.userId) },
            "included" to pageItems.map { obj("type" to "icons", "id" to it.o("icon")!!.str("id"), "attributes" to obj("url" to it.o("icon")!!.str("url"))) },
            "links" to obj("self" to link(n), "first" to link(1), "last" to link(pages)), "meta" to obj("totalCount" to all.size, "totalPages" to pages))
    }
    on("GET", "forms/api/v1/surveys/{form_id}") { c -> obj("data" to survey(store.need("surveys", c.p("form_id")), c.userId)) }
    on("GET", "forms/api/v1/surveys/{form_id}/elements") { c ->
        val els = store.need("surveys", c.p("form_id")).a("elements").objs()
        obj("data" to els.map { e -> obj("type" to "elements", "id" to e.str("id"),
            "attributes" to obj("title" to e.str("title"), "position" to e.int("position"), "elementType" to e.str("elementType"), "config" to e.o("config")),
            "relationships" to obj("element_choices" to obj("data" to e.a("choices").objs().map { obj("type" to "element_choices", "id" to it.str("id")) }))) },
            "included" to els.flatMap { e -> e.a("choices").objs().mapIndexed { i, ch -> obj("type" to "element_choices", "id" to ch.str("id"),
                "attributes" to obj("title" to ch.str("title"), "position" to i + 1)) } })
    }
    // Email check before an answer: a code goes "out" (the seed's passwordlessCode) and must come back.
    on("POST", "forms/api/v1/email_verifications") { c ->
        val email = c.body.findStr("email") ?: throw HttpError(422, "email is required")
        store.list("emailCodes").add(obj("email" to email, "code" to store.root.str("passwordlessCode"))); obj("success" to true)
    }
    on("POST", "forms/api/v1/email_verifications/verify") { c ->
        val email = c.body.findStr("email"); val code = c.body.findStr("otpCode", "otp_code", "code")
        val ok = store.list("emailCodes").objs().any { it.str("email") == email && it.str("code") == code }
        if (ok) store.list("verifiedEmails").add(json(email))
        obj("success" to ok)
    }
    // Multipart answers: data[attributes][answers][][element_id|answer_text|element_choice_id|accepted_at|files][], data[attributes][viewed_at].
    on("POST", "forms/api/v1/organizations/{org_id}/surveys/{form_id}/responses") { c ->
        val s = store.need("surveys", c.p("form_id"))
        val answers = mutableListOf<JsonObject>()
        val parts = if (c.contentType.startsWith("multipart/")) c.parts() else c.body.entrySet().map { it.key to it.value.toString() }
        parts.forEach { (k, v) ->
            val field = Regex("answers\\]\\[\\]\\[([a-z_]+)\\]").find(k)?.groupValues?.get(1) ?: return@forEach
            if (field == "element_id" || answers.isEmpty()) answers += obj()
            if (field == "files") answers.last().a("files").add(v) else answers.last().addProperty(field, v)
        }
        val missing = s.a("elements").objs().filter { e -> e.o("config")?.bool("requiredAnswer") == true && answers.none { it.str("element_id") == e.str("id") } }
        if (missing.isNotEmpty()) throw HttpError(422, "required: " + missing.joinToString { it.str("title")!! })
        // Response ids are numbers, as the app reads them.
        val r = obj("id" to "${store.list("surveyResponses").size() + 1}", "surveyId" to s.str("id"), "userId" to c.userId, "answers" to answers,
            "viewedAt" to parts.firstOrNull { it.first.endsWith("[viewed_at]") }?.second, "submittedAt" to now())
        store.list("surveyResponses").add(r)
        obj("id" to r.str("id"), "type" to "responses", "data" to obj("id" to r.str("id"), "type" to "responses", "attributes" to obj("submittedAt" to r.str("submittedAt"))))
    }
    on("GET", "branding/api/v1/organizations/{org_id}/brand") { c ->
        val b = store.root.o("organization")!!.o("branding")!!
        obj("id" to c.p("org_id"), "name" to b.str("school_name"), "logo_with_name" to (b.str("logo_url") != null), "logo" to b.str("logo_url"),
            "link_color" to b.o("links_color")!!.str("hex"), "primary_color" to b.o("primary_color")!!.str("hex"))
    }

    // Badges over GraphQL (POST JSON body, or GET with query/operationName/variables parameters). The token is raw (no Bearer).
    val graphql: Handler = { c ->
        val b = if (c.method == "GET") obj("operationName" to c.q("operationName"), "query" to c.q("query"),
            "variables" to (c.q("variables")?.let { parse(it) } ?: obj())) else c.body
        val vars = b.o("variables") ?: obj()
        val u = vars.str("token")?.let { tokens.userOf(it.removePrefix("Bearer ")) ?: throw HttpError(401, "invalid token") } ?: c.user
        val op = b.str("operationName").orEmpty() + " " + b.str("query").orEmpty()
        val badges = store.badges(u)
        val total = badges.values.sumOf { it.values.sum() }
        when {
            "resetBadgeCount" in op || "Mutation" in op -> {
                val classId = vars.str("classId") ?: vars.str("class_id") ?: throw HttpError(400, "classId is required")
                val type = (vars.str("badgeType") ?: vars.str("badge_type") ?: "messages").lowercase()
                store.resetBadge(u.str("userId")!!, classId, type)
                obj("data" to obj("resetBadgeCount" to obj("badge_type" to type, "badges" to gson.toJson(store.badges(u)[classId]),
                    "class_id" to classId, "client_id" to store.clientUrn, "user_id" to u.str("userId"), "__typename" to "BadgeTypeData")))
            }
            else -> obj("data" to obj("getUserBadges" to obj("badges" to gson.toJson(badges), "class_id" to null,
                "client_id" to store.clientUrn, "total_badges" to total, "user_id" to u.str("userId"), "__typename" to "UserBadges")))
        }
    }
    on("POST|GET", "appsync-api/graphql", graphql)
}
