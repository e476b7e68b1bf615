/*
 * Casts the incoming event to AppLocaleReceived and runs the handler on it while the view model's
 * lock is held.
 */
package app.login.flow

import app.events2.BaseEventViewModel

internal suspend fun appLocaleEventHandler(
    viewModel: BaseEventViewModel<*>,
    handler: suspend (AppLocaleReceived, EventEmitterLambda) -> Unit,
    event: Any?
) {
    val mutex = viewModel.scope
    mutex.lock(null)
    return try {
        // If the event is another type, the cast throws here and finally still unlocks.
        handler(event as AppLocaleReceived, EventEmitterLambda(2, viewModel))
    } finally {
        mutex.unlock(null)
    }
}
