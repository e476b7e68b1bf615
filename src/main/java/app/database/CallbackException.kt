/*
 * Pairs a callback's failure with the name of that callback.
 */
package app.database

class CallbackException(
    val callbackName: CallbackName, override val cause: Throwable,
) : RuntimeException(cause)
