package logging

import java.text.ParseException

/**
 * Fans every call out to each tree in AppLogs.trees and writes nothing itself; with no trees a
 * call does nothing.
 */
class Logger : LogTree() {
  /**
   * Log a debug message with optional format args.
   */
  override fun debug(message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.debug(message, *args)
    }
  }

  /**
   * Log an exception with a debug message and optional format args.
   */
  override fun debugThrowable(t: Throwable?, message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.debugThrowable(t, message, *args)
    }
  }

  /**
   * Log an exception.
   */
  override fun debugParseException(t: ParseException?) {
    for (tree in AppLogs.trees) {
      tree.debugParseException(t)
    }
  }

  /**
   * Log an error with optional format args.
   *
   */
  override fun error(message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.error(message, *args)
    }
  }

  /**
   * Log a message with optional format args.
   */
  override fun info(message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.info(message, *args)
    }
  }

  /**
   * Log an exception with a message with optional format args.
   */
  override fun infoThrowable(t: Throwable?, message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.infoThrowable(t, message, *args)
    }
  }

  /**
   * Every level method is overridden to delegate, so the base formatting path does not reach this;
   * if it is reached, it throws.
   */
  override fun writeLog(priority: Int, tag: String?, message: String) {
    throw AssertionError()
  }

  /**
   * Log an error message with optional format args.
   */
  override fun errorThrowable(t: Throwable?, message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.errorThrowable(t, message, *args)
    }
  }

  /**
   * Log an exception.
   */
  override fun errorException(t: Exception?) {
    for (tree in AppLogs.trees) {
      tree.errorException(t)
    }
  }

  /**
   * Log a warning message with optional format args.
   */
  override fun warn(message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.warn(message, *args)
    }
  }

  /**
   * Log a assert message with optional format args.
   */
  override fun wtf(message: String?, vararg args: Any?) {
    for (tree in AppLogs.trees) {
      tree.wtf(message, *args)
    }
  }

  /**
   * Sets a tag for all upcoming logs.
   */
  fun setTag(tag: String) {
    // Sets the tag only for the current thread in each tree; each tree clears it on its next log
    // call there, so it covers one message per tree. This logger's own tag holder is left unset.
    for (tree in AppLogs.trees) {
      tree.tagHolder.set(tag)
    }
  }
}
