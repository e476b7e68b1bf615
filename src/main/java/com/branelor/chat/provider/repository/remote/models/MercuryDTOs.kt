package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Keeps a JSON value as its text: a string stays as it is, any other value (an object, a number)
 * is kept as the JSON that spells it, so it can be parsed again later.
 */
class RawJsonStringAdapter : TypeAdapter<String?>() {
    override fun write(out: JsonWriter, value: String?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): String? = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.STRING -> reader.nextString()
        else -> JsonParser.parseReader(reader).toString()
    }
}

/** A frame pushed on the chat socket: `{"data": {"monitorIDs": {...}}}`. */
@Keep
data class MercuryResponseDTO(
    @field:SerializedName("data") val dataDTO: MercuryDataDTO? = null
)

@Keep
data class MercuryDataDTO(
    @field:SerializedName("monitorIDs") val monitorIDs: MonitorIdsDTO? = null
)

/**
 * One update of a watched id: [chan] names the kind of update, [body] holds its JSON text
 * (`{"payload": "<JSON>"}`).
 */
@Keep
data class MonitorIdsDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("chan") val chan: Int? = null,
    @field:SerializedName("body") @JsonAdapter(RawJsonStringAdapter::class) val body: String? = null,
    @field:SerializedName("dropped") val dropped: Boolean? = null
)

/** The body of a socket update: its payload, itself JSON text. */
@Keep
data class BodyDTO(
    @field:SerializedName("payload") @JsonAdapter(RawJsonStringAdapter::class) val payload: String? = null
)

/** A read mark pushed on the class channel, or stored for a participant. */
@Keep
data class LastMessageReadAtDTO(
    @field:SerializedName("chatThreadId") val chatThreadId: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    /** Epoch milliseconds or an ISO-8601 instant, as the server sends it. */
    @field:SerializedName("lastMessageReadAt") @JsonAdapter(RawJsonStringAdapter::class) val lastMessageReadAt: String? = null
)

/** The first frame on a socket: `{"type": "connection_init", "payload": {}}`. */
@Keep
data class SubscriptionInit(
    @field:SerializedName("type") val type: String = "connection_init",
    @field:SerializedName("payload") val payload: Map<String, String> = emptyMap()
)

/** Ends this client's subscriptions: `{"type": "stop", "connectionId": ...}`. */
@Keep
data class MercurySubscriptionDisconnectCommand(
    @field:SerializedName("type") val type: String = "stop",
    @field:SerializedName("connectionId") val connectionId: String? = null
)
