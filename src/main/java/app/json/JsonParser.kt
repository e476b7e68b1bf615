package app.json

/** The owner whose parse JsonContinuation re-enters with itself. */
interface JsonParser {
    suspend fun parse(input: Any?): Any?
}
