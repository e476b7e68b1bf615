package app.chat

/** How sending a message ended. */
sealed interface SendResult {
    /** A send's last word: [SendSent], [SendFailure] or [SendSkipped]. */
    sealed interface Final : SendResult
}

/** The message was posted to its thread. */
object SendSent : SendResult.Final

/** The message could not be posted (no user, or the server refused it). */
class SendFailure : SendResult.Final

/** Nothing was posted: the message said nothing. */
object SendSkipped : SendResult.Final
