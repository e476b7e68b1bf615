// Stand-in for the school platform's server, for running the app here: small JSON helpers over Gson trees.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.Instant

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** Any Kotlin value (map, list, string, number, boolean, Json tree, null) as a Json tree. */
fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), json(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
    is Array<*> -> json(v.toList())
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = json(mapOf(*pairs)) as JsonObject
fun arr(items: Iterable<Any?>): JsonArray = json(items) as JsonArray
fun parse(text: String): JsonElement = if (text.isBlank()) JsonObject() else JsonParser.parseString(text)

fun JsonObject.str(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.int(k: String): Int? = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()
fun JsonObject.bool(k: String): Boolean = get(k)?.takeIf { it.isJsonPrimitive }?.asString == "true"
fun JsonObject.o(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.a(k: String): JsonArray = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(k, it) }
fun JsonObject.copy(): JsonObject = deepCopy()
fun JsonArray.objs(): List<JsonObject> = filter { it.isJsonObject }.map { it.asJsonObject }
fun JsonArray.strs(): List<String> = filter { it.isJsonPrimitive }.map { it.asString }

/** Looks a key up in a body whether it is flat or wrapped once or twice (`{data:{attributes:{..}}}`, `{user:{..}}`). */
fun JsonObject.find(vararg keys: String): JsonElement? {
    for (k in keys) get(k)?.takeIf { !it.isJsonNull }?.let { return it }
    for ((_, v) in entrySet()) if (v.isJsonObject) v.asJsonObject.find(*keys)?.let { return it }
    return null
}
fun JsonObject.findStr(vararg keys: String): String? = find(*keys)?.takeIf { it.isJsonPrimitive }?.asString

/**
 * The clock's time as the app reads a time: six fraction digits, which its patterns (`ss.SSSSSS'Z'`) read as a count of
 * milliseconds (SimpleDateFormat's S); so the milliseconds stand there, and the app shows the moment itself.
 */
fun now(): String = Instant.now().let { it.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString().dropLast(1) + ".%06dZ".format(it.toEpochMilli() % 1000) }
fun instant(s: String?): Instant = try { if (s.isNullOrEmpty()) Instant.EPOCH else Instant.parse(s) } catch (e: Exception) {
    try { java.time.OffsetDateTime.parse(s).toInstant() } catch (e2: Exception) { Instant.EPOCH }
}
