package app.cachekeys

import java.security.MessageDigest

/** Adds an option's value to a cache key's digest. */
interface KeyDigestUpdater {
    fun updateDigest(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest)
}
