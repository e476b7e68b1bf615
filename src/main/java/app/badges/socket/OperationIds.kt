package app.badges.socket

import java.security.MessageDigest

/**
 * An operation's id: the SHA-256 of its document, in hex (the persisted-query hash).
 */
internal fun operationId(document: String): String =
    MessageDigest.getInstance("SHA-256").digest(document.toByteArray())
        .joinToString("") { "%02x".format(it) }
