/*
 * Adapts a string handler into a handler of sent-message events.
 */
package app.flow

import events.MessageSentEvent

/**
 * The block runs only when the event's message is non-null.
 */
fun valueSuspendLambda(block: suspend (String) -> Unit): suspend (MessageSentEvent<*>) -> Unit = { value ->
    value.message()?.let { block(it) }
}
