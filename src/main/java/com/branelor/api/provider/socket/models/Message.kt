package com.branelor.api.provider.socket.models

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import messages.MessageType

/**
 * One frame read from a socket: its kind, its subscription id and its payload as JSON text
 * (null when the frame has none).
 */
data class Message(
    val type: MessageType?,
    val id: String?,
    val body: String?
) {
    companion object {
        /** Reads a frame's JSON text; text that is not a JSON object gives null. */
        fun parse(text: String): Message? {
            val json: JsonObject = try {
                JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: return null
            } catch (e: RuntimeException) {
                return null
            }
            val type = json.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val id = json.get("id")?.takeIf { it.isJsonPrimitive }?.asString
            val payload = json.get("payload")?.takeIf { !it.isJsonNull }?.toString()
            return Message(MessageType.fromWireType(type), id, payload)
        }
    }
}
