/*
 * Wraps an exception as a Message whose id is always null.
 */
package app.messaging

class FailedResponse(
    cause: Exception
) : Message {
    val cause: Throwable = cause

    override val id: String?
        get() = null
}
