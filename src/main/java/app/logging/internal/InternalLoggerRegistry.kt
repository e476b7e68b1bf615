/*
 * Keeps an insertion-ordered map; the constructor's logger is never stored.
 */
package app.logging.internal

import logging.InternalLogger

class InternalLoggerRegistry(internalLogger: InternalLogger) {
    val entries = LinkedHashMap<Any, Any>()
}
