package messages

/** The kinds of frame the app's sockets receive, each with the `type` it carries on the wire. */
enum class MessageType(val wireType: String) {
    INITIAL_CONNECTION_ACK("connection_ack"),
    HEARTBEAT("ka"),
    HEARTBEAT_RESPONSE("ka_response"),
    PUSH_UPDATE("data"),
    SUBSCRIPTION_ACK("start_ack"),
    COMPLETE("complete"),
    ERROR("error");

    companion object {
        fun fromWireType(type: String?): MessageType? = entries.firstOrNull { it.wireType == type }
    }
}
