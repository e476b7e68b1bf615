/*
 * Casts the incoming event to UserLocaleReceived and runs the handler on it while the view model's
 * lock is held.
 */
package app.login.flow

import app.events2.BaseEventViewModel

internal suspend fun userLocaleEventHandler(
    viewModel: BaseEventViewModel<*>,
    handler: suspend (UserLocaleReceived, EventEmitterLambda) -> Unit,
    event: Any?
) {
    val mutex = viewModel.scope
    mutex.lock(null)
    return try {
        // If the event is another type, the cast throws here and finally still unlocks.
        handler(event as UserLocaleReceived, EventEmitterLambda(1, viewModel))
    } finally {
        mutex.unlock(null)
    }
}
