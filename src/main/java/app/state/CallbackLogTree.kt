/*
 * Forwards log lines to a callback as a tag and message pair.
 */
package app.state

import android.util.Log
import logging.LogTree

class CallbackLogTree(val callback: (tag: String, message: String) -> Unit) : LogTree() {
    /**
     * Every priority other than verbose, debug and info passes, such as warn and error. A null tag
     * is sent as an empty string.
     */
    override fun isLoggable(priority: Int): Boolean =
        priority != Log.VERBOSE &&
                priority != Log.DEBUG &&
                priority != Log.INFO

    override fun writeLog(priority: Int, tag: String?, message: String) {
        if (isLoggable(priority))
            callback.invoke(tag ?: "", message)
    }
}
