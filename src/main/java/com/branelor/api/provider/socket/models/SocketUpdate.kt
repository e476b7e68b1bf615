package com.branelor.api.provider.socket.models

/** What a socket hands its collectors: a received frame, or the failure that ended it. */
data class SocketUpdate(
    val message: Message? = null,
    val exception: Throwable? = null
)
