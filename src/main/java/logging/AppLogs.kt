package logging

import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log: its trees, to which [Logger] hands each call on, and the plain calls, the
 * documents' logger and named channels, written through Timber.
 */
object AppLogs {
    val trees = CopyOnWriteArrayList<LogTree>()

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
