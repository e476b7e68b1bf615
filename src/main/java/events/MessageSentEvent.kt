package events

/**
 * A one-shot event for observers: [getContentIfNotHandled] hands the content out once, [content]
 * stays readable.
 */
open class MessageSentEvent<out T>(val content: T, hasBeenHandled: Boolean = false) {
    /** The content, under the names some loaders and handlers read it by. */
    val data: T get() = content
    val value: T get() = content

    /** The content as a message's text, or null where it holds none (app.flow.valueSuspendLambda). */
    fun message(): String? = content as? String


    var hasBeenHandled: Boolean = hasBeenHandled
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
