package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.text.ParseException

abstract class LogTree {
  /**
   * The tag is per thread and applies to the next log call on that thread only.
   */
  val tagHolder = ThreadLocal<String>()

  /**
   * Log a debug message with optional format args.
   */
  open fun debug(message: String?, vararg args: Any?) {
    prepareAndLog(Log.DEBUG, null, message, *args)
  }

  /**
   * Log an exception with a debug message and optional format args.
   */
  open fun debugThrowable(t: Throwable?, message: String?, vararg args: Any?) {
    prepareAndLog(Log.DEBUG, t, message, *args)
  }

  /**
   * Log an exception.
   */
  open fun debugParseException(t: ParseException?) {
    prepareAndLog(Log.DEBUG, t, null)
  }

  /**
   * Log an error with optional format args.
   *
   */
  open fun error(message: String?, vararg args: Any?) {
    prepareAndLog(Log.ERROR, null, message, *args)
  }

  /**
   * Returns the pending tag and clears it, so one tag is used by at most one log call.
   */
  open fun consumeTag(): String? {
    var tag: String? = tagHolder.get()
    if (tag != null) {
      tagHolder.remove()
    }
    return tag
  }

  /**
   * Log a message with optional format args.
   */
  open fun info(message: String?, vararg args: Any?) {
    prepareAndLog(Log.INFO, null, message, *args)
  }

  /**
   * Log an exception with a message with optional format args.
   */
  open fun infoThrowable(t: Throwable?, message: String?, vararg args: Any?) {
    prepareAndLog(Log.INFO, t, message, *args)
  }

  /**
   * Return whether a message at `priority` should be logged.
   */
  open fun isLoggable(priority: Int): Boolean {
    // Default logs every priority; override to filter.
    return true
  }

  /**
   * Log an error message with optional format args.
   */
  open fun errorThrowable(t: Throwable?, message: String?, vararg args: Any?) {
    prepareAndLog(Log.ERROR, t, message, *args)
  }

  /**
   * Log a message and/or an exception at the given priority, with optional format args.
   */
  fun prepareAndLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
    var message: String? = message
    // The tag is consumed before the loggable check, so a filtered message still uses it up.
    val tag = consumeTag()

    // Filter out logs based on log level.
    if (!isLoggable(priority)) {
      return
    }
    // With a null or empty message only the stack trace is written; with neither message nor
    // throwable nothing is written.
    if (message != null && !message.isEmpty()) {
      // Formatting runs only with args, so a message holding a stray % but no args is written
      // unchanged.
      if (args.isNotEmpty()) {
        // Copy the arguments before formatting.
        val realArgs = arrayOfNulls<Any>(args.size)
        for (i in args.indices) {
          realArgs[i] = args[i]
        }
        message = message.format(*realArgs)
      }
      if (t != null) {
        // For example "x=%d" with 5 and an exception gives "x=5", a newline, then the trace.
        message += "\n" + t.getStackTraceString()
      }
    } else {
      if (t == null) {
        return
      }
      message = t.getStackTraceString()
    }
    writeLog(priority, tag, message)
  }

  /**
   * Render the stack trace of this throwable as a string.
   */
  private fun Throwable.getStackTraceString(): String {
    // 256 is only the starting buffer size; it grows for longer traces.
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
  }

  /**
   * Log an exception.
   */
  open fun errorException(t: Exception?) {
    prepareAndLog(Log.ERROR, t, null)
  }

  /**
   * Log a warning message with optional format args.
   */
  open fun warn(message: String?, vararg args: Any?) {
    prepareAndLog(Log.WARN, null, message, *args)
  }

  /**
   * Log a assert message with optional format args.
   */
  open fun wtf(message: String?, vararg args: Any?) {
    prepareAndLog(Log.ASSERT, null, message, *args)
  }

  /**
   * Write a log message to its destination. Called for all level-specific methods by default.
   */
  abstract fun writeLog(priority: Int, tag: String?, message: String)
}
