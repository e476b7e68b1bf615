/*
 * Carries a CoroutineScope inside a coroutine context, where it can be found under its companion
 * Key, as in context[CoroutineScopeElement].
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class CoroutineScopeElement(
    dispatcher: CoroutineDispatcher, coroutineScope: CoroutineScope
) : CoroutineContext.Element {
    val coroutineScope: CoroutineScope = coroutineScope

    override val key: Key
        get() = Key

    companion object Key : CoroutineContext.Key<CoroutineScopeElement>
}
