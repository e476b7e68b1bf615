// Stand-in for the school platform's server, for running the app here: identity and account calls (the auth_url host, /auth/).
// Sign-in is a plain stand-in: the seeded users get unsigned JWTs; web sign-in pages are one small form.
package stubs.server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

internal fun StubServer.authRoutes() = with(router) {
    fun userParam(c: Call): JsonObject = store.user(c.p("user_id"))?.takeIf { it.str("userId") == c.userId || store.isStaff(c.user) } ?: c.user

    // Password grant and refresh grant share the path; the body tells them apart.
    on("POST", "auth/oauth/token") { c ->
        val b = c.body
        val grant = b.findStr("grant_type", "grantType")
        val rt = b.findStr("refresh_token", "refreshToken")
        if (grant == "refresh_token" || (grant == null && rt != null && b.findStr("password") == null)) {
            val u = tokens.refreshUser(rt) ?: throw HttpError(401, "invalid_grant")
            return@on tokens.issue(u)
        }
        val u = store.login(b.findStr("username", "email", "login"))
        if (u == null || u.str("password") != b.findStr("password")) throw HttpError(401, "invalid_grant")
        // An account whose profile is not set up yet is refused until it is (the app says so).
        if (u.bool("profileSetupPending")) throw HttpError(422, "profile setup unfinished")
        tokens.issue(u)
    }
    // Passwordless: without a code the server "sends" one (the seed's passwordlessCode); with the right code it signs in.
    on("POST", "auth/auth/passwordless_session") { c ->
        val b = c.body
        val phone = b.findStr("phone_number", "phoneNumber", "phone")
        val u = store.login(b.findStr("email", "username", "login") ?: phone) ?: throw HttpError(404, "no such user")
        val code = b.findStr("code", "otp", "otp_code", "otpCode", "token", "password")
        when {
            code == null -> jsonResponse(201, obj("message" to "code sent", "delivery" to if (phone != null) "sms" else "email"))
            // Every account takes the one code from the seed's passwordlessCode, and that code
            // still works after it has been used. A real one-time code service would issue a fresh
            // code for each request.
            code == store.root.str("passwordlessCode") -> tokens.issue(u)
            else -> throw HttpError(401, "wrong code")
        }
    }
    // This answers "code sent" without reading the body or finding the user, and no code goes out
    // by SMS or email, unlike a real resend.
    on("POST", "auth/auth/passwordless_session/resend_code") { obj("message" to "code sent") }
    on("GET", "auth/api/v1/terms_of_use") { store.root.o("termsOfUse") }
    on("POST", "auth/api/v1/users/{user_id}/accept_terms_of_use") { c ->
        val u = userParam(c)
        u.addProperty("pendingTermsOfUse", false)
        obj("accepted" to true, "terms_of_use_id" to store.root.o("termsOfUse")!!.int("id"), "tokens" to tokens.issue(u))
    }
    on("GET", "auth/time_zones.json") { store.list("timeZones") }
    on("GET", "auth/api/v1/clients/{client_id}/mobile_settings") { c -> c.user; store.root.o("client")!!.o("mobileSettings") }
    on("POST", "auth/api/v1/users/{user_id}/record_device") { c ->
        val d = c.body.copy().apply { addProperty("userId", userParam(c).str("userId")); addProperty("recordedAt", now()) }
        store.list("devices").add(d); obj("success" to true)
    }
    on("PUT|PATCH", "auth/api/v1/users/notification_preferences") { c ->
        val name = c.body.findStr("name", "channel") ?: "push"
        val group = c.body.findStr("preferenceGroup", "preference_group", "service") ?: "rooms"
        val enabled = c.body.find("enabled")?.asBoolean ?: true
        val prefs = c.user.a("notificationPreferences")
        val p = prefs.objs().firstOrNull { it.str("service") == group && it.str("channel") == name }
            ?: obj("service" to group, "channel" to name).also { prefs.add(it) }
        p.addProperty("enabled", enabled); p
    }
    // JSON:API user update: attributes.timeZone (time zone screen) or attributes.locale (language).
    on("PUT|PATCH", "auth/api/v1/users/{user_id}") { c ->
        val u = userParam(c)
        c.body.findStr("timeZone", "time_zone")?.let { u.addProperty("timeZone", it) }
        c.body.findStr("locale")?.let { u.addProperty("locale", it) }
        obj("data" to obj("type" to "users", "id" to u.str("userId"),
            "attributes" to obj("timeZone" to u.str("timeZone"), "locale" to u.str("locale"), "email" to u.str("email"))))
    }
    on("POST", "auth/api/v1/users/{user_id}/device_tokens") { c ->
        val t = obj("id" to store.nextId("devtok"), "userId" to userParam(c).str("userId"),
            "token" to c.body.findStr("token", "device_token", "fcm_token"), "createdAt" to now())
        store.list("deviceTokens").add(t); t
    }
    on("DELETE", "auth/api/v1/users/{user_id}/device_tokens/{token_id}") { c ->
        val l = store.list("deviceTokens")
        l.objs().filter { it.str("id") == c.p("token_id") || it.str("token") == c.p("token_id") }.forEach { l.remove(it) }
        obj("success" to true)
    }
    on("GET", "auth/api/v1/subscriptions") { store.root.o("subscriptions") }
    on("POST", "auth/users/password") { c ->
        val email = c.body.findStr("user[email]", "email", "username") ?: throw HttpError(422, "email is required")
        // The request is only recorded in passwordResets so it can be read back. No mail is sent,
        // although the reply says reset instructions are on their way.
        store.list("passwordResets").add(obj("email" to email, "at" to now()))
        obj("message" to "If $email has an account, reset instructions are on their way.")
    }

    // Web sign-in (the social buttons and the OIDC page open these in a WebView): one form, then the cookies the app reads.
    val page = { _: Call -> MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
        "<html><body><h1>Sign in</h1><form method='post' action='/auth/users/sign_in'>" +
            "<input name='email' id='email'/><input name='password' id='password' type='password'/>" +
            "<button type='submit' id='sign_in'>Sign in</button></form></body></html>") }
    on("GET", "auth/users/sign_in", page)
    on("GET", "auth/users/auth/{provider}", page)
    on("GET", "auth/oauth/authorize", page)
    on("POST", "auth/users/sign_in") { c ->
        val u = store.login(c.body.findStr("email", "username"))?.takeIf { it.str("password") == c.body.findStr("password") }
        if (u == null) MockResponse().setResponseCode(302).setHeader("Location", "/auth/users/sign_in")
            .addHeader("Set-Cookie", "mobile_error=invalid_credentials; Path=/")
        else tokens.issue(u).let { t ->
            MockResponse().setResponseCode(302).setHeader("Location", "/auth/auth/sso_oidc/callback")
                .addHeader("Set-Cookie", "auth._token.branelor=${t.str("id_token")}; Path=/")
                .addHeader("Set-Cookie", "auth._refresh_token.branelor=${t.str("refresh_token")}; Path=/")
        }
    }
    on("GET", "auth/auth/sso_oidc/callback") { MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Signed in.</body></html>") }
}
