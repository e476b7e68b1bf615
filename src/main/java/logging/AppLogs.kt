package logging

import timber.log.Timber

/** The app's log, written through Timber: plain calls, the documents' logger and named channels. */
object AppLogs {
    /** The channel of the documents' breadcrumb trail. */
    val BREADCRUMB = Channel("BREADCRUMB")

    val logger = this

    fun e(message: String) = Timber.e(message)
    fun i(message: String) = Timber.i(message)
    fun w(message: String) = Timber.w(message)
    fun error(message: String) = Timber.e(message)
    fun info(message: String) = Timber.i(message)

    /** A log channel: its messages carry its name as their tag. */
    class Channel(private val name: String) : LogChannel {
        fun log(message: String) = Timber.tag(name).i(message)
    }
}
