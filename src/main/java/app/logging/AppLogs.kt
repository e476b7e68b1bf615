package app.logging

import timber.log.Timber

/** The shell's debug log, written through Timber. */
object AppLogs {
    val instance = this

    fun log(message: String) = Timber.d(message)
    fun log(t: Throwable?, message: String, args: Array<Any?>) = Timber.d(t, message, *args)
    fun logMessage(message: String) = Timber.d(message)
}
