// Stand-in for the school platform's server, for running the app here: the feature-flag host (/flags/), which the
// app's flag client asks for one context's flag values. Flags live in the seed's "flags": each has a default
// "value", optional per-context-key values ("contexts") and rules ("rules": attribute, values, value), first match wins.
package stubs.server

import com.google.gson.JsonObject
import java.util.Base64

internal fun StubServer.flagRoutes() = with(router) {
    // The context is the client's context JSON, base64url: {"kind":"user","key":..., attributes...} or a multi-kind one.
    on("GET", "flags/contexts/{context}") { c ->
        val ctx = try {
            parse(String(Base64.getUrlDecoder().decode(c.p("context").trimEnd('=')), Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) { throw HttpError(400, "context is not base64url JSON") }
        val user = if (ctx.str("kind") == "multi") ctx.o("user") ?: throw HttpError(400, "no user in the context") else ctx
        val key = user.str("key") ?: throw HttpError(400, "context has no key")
        val flags = store.root.o("flags") ?: JsonObject()
        JsonObject().also { out -> flags.entrySet().filter { it.value.isJsonObject }.forEach { (name, f) -> out.add(name, evaluate(f.asJsonObject, key, user)) } }
    }
    // Tests: set a flag's default value, {value}.
    on("PUT", "_stub/flags/{key}") { c ->
        val flags = store.root.o("flags") ?: JsonObject().also { store.root.add("flags", it) }
        val f = flags.o(c.p("key")) ?: JsonObject().also { flags.add(c.p("key"), it) }
        f.add("value", c.body.get("value") ?: throw HttpError(422, "value is required"))
        f
    }
}

private fun evaluate(flag: JsonObject, key: String, context: JsonObject) =
    flag.o("contexts")?.get(key)
        ?: (flag.get("rules")?.takeIf { it.isJsonArray }?.asJsonArray?.objs() ?: emptyList()).firstOrNull { r -> context.str(r.str("attribute") ?: "") in r.a("values").strs() }?.get("value")
        ?: flag.get("value") ?: json(null)
