/*
 * Sends logger messages to standard output through one static log function that filters by level.
 */
package app.logging

public class ConsoleLogger : Logger {
  override fun logSkippedOptOut() {
    log(LogLevel.Info, "Skip event for opt out config.")
  }

  override fun error(message: String) {
    log(LogLevel.Error, message)
  }

  override fun warn(message: String) {
    log(LogLevel.Warn, message)
  }

  override fun debug(message: String) {
    log(LogLevel.Debug, message)
  }

  public companion object {
    // Prints only messages at Info level or above.
    @JvmStatic
    public fun log(atLevel: LogLevel, message: String) {
      // logSkippedOptOut logs at Info itself, so it always passes this check.
      if (LogLevel.Info <= atLevel) {
        println(message)
      }
    }
  }
}
