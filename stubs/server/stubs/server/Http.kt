// Stand-in for the school platform's server, for running the app here: the route table, request context and tokens.
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.util.Base64

class HttpError(val code: Int, message: String) : RuntimeException(message)

/** One request as the handlers see it. */
class Call(val req: RecordedRequest, val url: HttpUrl, val params: Map<String, String>, val stub: StubServer) {
    val method: String = req.method ?: "GET"
    val bytes: ByteArray = req.body.readByteArray()
    val text: String get() = String(bytes, Charsets.UTF_8)
    val contentType: String = req.getHeader("Content-Type").orEmpty()

    /** The JSON body, or the form fields of a multipart / url-encoded body flattened into one object. */
    val body: JsonObject by lazy {
        when {
            contentType.startsWith("multipart/") -> JsonObject().also { o -> parts().forEach { (k, v) -> o.addProperty(k, v) } }
            contentType.startsWith("application/x-www-form-urlencoded") ->
                JsonObject().also { o -> text.split('&').filter { it.contains('=') }.forEach {
                    o.addProperty(dec(it.substringBefore('=')), dec(it.substringAfter('='))) } }
            else -> try { parse(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("items", it) } } }
                    catch (e: Exception) { throw HttpError(400, "body is not JSON") }
        }
    }

    /** Multipart parts as (name, text or file name); repeated names keep their order. */
    fun parts(): List<Pair<String, String>> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyList()
        val out = mutableListOf<Pair<String, String>>()
        MultipartReader(Buffer().write(bytes), boundary).use { r ->
            while (true) {
                val p = r.nextPart() ?: break
                val cd = p.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(cd)?.groupValues?.get(1) ?: ""
                val file = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
                val value = p.body.readUtf8()
                out += name to (file?.let { "file:$it (${value.length} bytes)" } ?: value)
            }
        }
        return out
    }

    fun q(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotEmpty() }
    fun qi(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default
    fun p(name: String): String = params[name] ?: ""

    /** The signed-in user: from `Authorization` (Bearer or raw), `?token=`, `?jwt=`. A bad or revoked token gets 401. */
    val user: JsonObject by lazy {
        val raw = req.getHeader("Authorization")?.removePrefix("Bearer ")?.removePrefix("bearer ")?.trim()
            ?: q("token") ?: q("jwt")
        if (raw.isNullOrEmpty() || raw == "null") stub.store.defaultUser()
        else stub.tokens.userOf(raw) ?: throw HttpError(401, "invalid or expired token")
    }
    val userId: String get() = user.str("userId")!!
}

private fun dec(s: String) = java.net.URLDecoder.decode(s, "UTF-8")

typealias Handler = (Call) -> Any?

class Route(val verbs: List<String>, val pattern: List<String>, val handler: Handler)

/** Routes match on verb and path segments; `{name}` takes one segment (`{name}.json` one ending so), a trailing `*` takes the rest. First match wins. */
class Router {
    val routes = mutableListOf<Route>()

    fun on(verbs: String, path: String, handler: Handler) {
        routes += Route(verbs.split('|'), path.trim('/').split('/'), handler)
    }

    fun match(method: String, segments: List<String>): Pair<Route, Map<String, String>>? {
        for (r in routes) {
            if (method !in r.verbs) continue
            val params = mutableMapOf<String, String>()
            var ok = true
            for ((i, p) in r.pattern.withIndex()) {
                if (p == "*") { params["*"] = segments.drop(i).joinToString("/"); break }
                val s = segments.getOrNull(i)
                if (s == null) { ok = false; break }
                if (p.startsWith("{")) {
                    val suffix = p.substringAfter('}')
                    if (!s.endsWith(suffix)) { ok = false; break }
                    params[p.substring(1).substringBefore('}')] = s.removeSuffix(suffix)
                } else if (p != s) { ok = false; break }
            }
            if (ok && (r.pattern.last() == "*" || r.pattern.size == segments.size)) return r to params
        }
        return null
    }
}

fun jsonResponse(code: Int, body: Any?): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(json(body)))

fun toResponse(value: Any?): MockResponse = when (value) {
    is MockResponse -> value
    null, Unit -> MockResponse().setResponseCode(204)
    is JsonElement, is Map<*, *>, is List<*> -> jsonResponse(200, value)
    else -> jsonResponse(200, value)
}

/** Unsigned but well-formed JWTs (header.payload.signature, base64url) for the seeded users, and refresh tokens. */
class Tokens(private val store: Store) {
    private val b64 = Base64.getUrlEncoder().withoutPadding()
    private val revoked = mutableSetOf<String>()
    private val refresh = mutableMapOf<String, String>()
    private var serial = 0
    var lifetimeSeconds = 7200L

    @Synchronized fun issue(user: JsonObject): JsonObject {
        val iat = System.currentTimeMillis() / 1000
        val jti = "jti-${++serial}"
        val claims = obj(
            "sub" to user.str("userId"), "email" to user.str("email"), "avatar" to user.str("avatarUrl"),
            "roles" to user.o("roles"), "client" to store.clientId, "pending_terms_of_use" to user.bool("pendingTermsOfUse"),
            "locale" to user.str("locale"), "name" to "${user.str("firstName")} ${user.str("lastName")}",
            "iss" to "stub", "iat" to iat, "exp" to iat + lifetimeSeconds, "jti" to jti)
        // The signature part is the literal text "stub" and no key is used, whereas a standard
        // unsecured JWT (alg "none") has an empty signature part after the second dot.
        val jwt = listOf(obj("alg" to "none", "typ" to "JWT"), claims)
            .joinToString(".") { b64.encodeToString(gson.toJson(it).toByteArray()) } + ".stub"
        val rt = "rt-${user.str("userId")}-$serial"
        refresh[rt] = user.str("userId")!!
        return obj("access_token" to jwt, "id_token" to jwt, "refresh_token" to rt, "token_type" to "Bearer",
            "scope" to "openid profile email", "created_at" to iat, "expires_in" to lifetimeSeconds)
    }

    /**
     * Only the payload is decoded; the signature is never checked, unlike standard JWT validation,
     * which rejects a token whose signature does not verify. So userOf accepts any well-formed
     * token whose jti is not revoked, whose exp has not passed and whose sub names a stored user.
     */
    fun claims(jwt: String): JsonObject? = try {
        parse(String(Base64.getUrlDecoder().decode(jwt.split('.')[1]))).asJsonObject
    } catch (e: Exception) { null }

    @Synchronized fun userOf(jwt: String): JsonObject? {
        val c = claims(jwt) ?: return null
        if (c.str("jti") in revoked || (c.get("exp")?.asLong ?: 0) < System.currentTimeMillis() / 1000) return null
        return store.user(c.str("sub"))
    }

    @Synchronized fun refreshUser(rt: String?): JsonObject? = refresh[rt]?.let { store.user(it) }

    /** Every access token issued so far stops working (the app then has to use its refresh token). */
    @Synchronized fun revokeAll() { (1..serial).forEach { revoked += "jti-$it" } }
}
