package events

/**
 * A one-shot event for observers: [getContentIfNotHandled] hands the content out once, [content]
 * stays readable.
 */
open class MessageSentEvent<out T>(val content: T, hasBeenHandled: Boolean = false) {

    var hasBeenHandled: Boolean = hasBeenHandled
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** The content ([content]), as some readers name it. */
    val data: T get() = content
}
